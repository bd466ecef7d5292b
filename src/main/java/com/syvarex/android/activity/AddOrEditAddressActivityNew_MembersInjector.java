/*
 * Fills the injectable fields of AddOrEditAddressActivityNew from one Provider per dependency. The
 * fields declared by its parent classes are set first (the Android injector, then the three
 * BaseActivity helpers), followed by the four fields this activity declares. Each injectMembers
 * call asks every provider for a value, and whether that is a new or a shared instance depends on
 * how the provider is bound. The static per-field methods let other injectors set a single field,
 * and each carries the full name of the field it targets.
 */
package com.syvarex.android.activity;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.InboxHelper;
import com.syvarex.android.observable.NewObservableBasketManager;
import com.syvarex.android.observable.ObservableAddressBarState;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.repository.UserRepository;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class AddOrEditAddressActivityNew_MembersInjector implements MembersInjector<AddOrEditAddressActivityNew> {
  public final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public final Provider<InboxHelper> inboxHelperProvider;

  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderManagerProvider;

  public final Provider<NewObservableBasketManager> basketManagerProvider;

  public final Provider<ObservableAddressBarState> observableAddressBarStateProvider;

  /**
   * Holds the providers without calling them; no dependency is created until injectMembers runs.
   */
  public AddOrEditAddressActivityNew_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.inboxHelperProvider = inboxHelperProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderManagerProvider = observableOrderManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.observableAddressBarStateProvider = observableAddressBarStateProvider;
  }

  /**
   * Static factory with the same parameter order as the constructor, which it simply calls.
   */
  public static MembersInjector<AddOrEditAddressActivityNew> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<InboxHelper> inboxHelperProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderManagerProvider,
      Provider<NewObservableBasketManager> basketManagerProvider,
      Provider<ObservableAddressBarState> observableAddressBarStateProvider) {
    return new AddOrEditAddressActivityNew_MembersInjector(androidInjectorProvider, inboxHelperProvider, analyticsHelperProvider, userRepositoryProvider, viewModelFactoryProvider, observableOrderManagerProvider, basketManagerProvider, observableAddressBarStateProvider);
  }

  /**
   * The assignments run in parent-to-child order, so the base class fields are in place before
   * this activity's own fields.
   */
  @Override
  public void injectMembers(AddOrEditAddressActivityNew instance) {
    // The parent classes' own generated injectors set their fields, so this class needs no
    // knowledge of how those fields are declared.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectInboxHelper(instance, inboxHelperProvider.get());
    BaseActivity_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    BaseActivity_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    // These four fields are the ones AddOrEditAddressActivityNew reads in onCreate and its
    // observers, so injection must finish before onCreate uses them.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderManager(instance, observableOrderManagerProvider.get());
    injectBasketManager(instance, basketManagerProvider.get());
    injectObservableAddressBarState(instance, observableAddressBarStateProvider.get());
  }

  /**
   * Plain field assignment, which is why the target field has to be non-private.
   */
  @InjectedFieldSignature("com.syvarex.android.activity.AddOrEditAddressActivityNew.viewModelFactory")
  public static void injectViewModelFactory(AddOrEditAddressActivityNew instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.AddOrEditAddressActivityNew.observableOrderManager")
  public static void injectObservableOrderManager(AddOrEditAddressActivityNew instance,
      ObservableOrderManager observableOrderManager) {
    instance.observableOrderManager = observableOrderManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.AddOrEditAddressActivityNew.basketManager")
  public static void injectBasketManager(AddOrEditAddressActivityNew instance,
      NewObservableBasketManager basketManager) {
    instance.basketManager = basketManager;
  }

  @InjectedFieldSignature("com.syvarex.android.activity.AddOrEditAddressActivityNew.observableAddressBarState")
  public static void injectObservableAddressBarState(AddOrEditAddressActivityNew instance,
      ObservableAddressBarState observableAddressBarState) {
    instance.observableAddressBarState = observableAddressBarState;
  }
}
