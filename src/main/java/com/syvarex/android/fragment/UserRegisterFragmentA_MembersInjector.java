/*
 * Fills the two injected fields of UserRegisterFragmentA from Dagger providers. The
 * analyticsHelper field, inherited from V4Fragment, is written through V4Fragment_MembersInjector;
 * viewModelFactory is the fragment's own field. The constructor and create only store the
 * providers, and nothing is fetched until injectMembers runs. That call must happen before
 * initializeViewModel reads the factory.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class UserRegisterFragmentA_MembersInjector implements MembersInjector<UserRegisterFragmentA> {
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public UserRegisterFragmentA_MembersInjector(Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UserRegisterFragmentA> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new UserRegisterFragmentA_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UserRegisterFragmentA instance) {
    // Each call fetches fresh values from both providers, writing the inherited field first and
    // then the subclass's own field.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the field this method writes. The assignment is direct, so that field
   * must stay non-private.
   */
  @InjectedFieldSignature("com.syvarex.android.fragment.UserRegisterFragmentA.viewModelFactory")
  public static void injectViewModelFactory(UserRegisterFragmentA instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
