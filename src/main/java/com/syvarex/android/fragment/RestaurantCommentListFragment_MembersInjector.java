/*
 * Dagger-generated injector that fills the injected fields of RestaurantCommentListFragment. It is
 * built from one Provider per dependency, and each call to injectMembers takes one value from each
 * Provider. The analytics helper is set through V4Fragment's injector because that field belongs
 * to the superclass, and the two fields declared in the fragment are assigned directly by the
 * static methods. This direct assignment is why those fields must stay non-private and non-final.
 */
package com.syvarex.android.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.observable.ObservableOrderManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestaurantCommentListFragment_MembersInjector implements MembersInjector<RestaurantCommentListFragment> {
  // The Providers are held so each injection takes a fresh value from them, rather than storing
  // resolved instances at construction.
  public final Provider<AnalyticsHelper> analyticsHelperProvider;

  public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public final Provider<ObservableOrderManager> observableOrderBasketManagerProvider;

  public RestaurantCommentListFragment_MembersInjector(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider) {
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.observableOrderBasketManagerProvider = observableOrderBasketManagerProvider;
  }

  // Factory method that does the same as the constructor, so components can create the injector
  // through a static call.
  public static MembersInjector<RestaurantCommentListFragment> create(
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ObservableOrderManager> observableOrderBasketManagerProvider) {
    return new RestaurantCommentListFragment_MembersInjector(analyticsHelperProvider, viewModelFactoryProvider, observableOrderBasketManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantCommentListFragment instance) {
    // The superclass field is filled first, through the parent class's injector, and then the two
    // fields declared in this fragment.
    V4Fragment_MembersInjector.injectAnalyticsHelper(instance, analyticsHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectObservableOrderBasketManager(instance, observableOrderBasketManagerProvider.get());
  }

  // The annotation records the fully qualified field this method writes, which links the method to
  // the field it injects.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCommentListFragment.observableOrderBasketManager")
  public static void injectObservableOrderBasketManager(
      RestaurantCommentListFragment instance, ObservableOrderManager observableOrderBasketManager) {
    instance.observableOrderBasketManager = observableOrderBasketManager;
  }

  // Renaming or moving this field in the fragment requires the injector to be generated again,
  // because the assignment below refers to it by name.
  @InjectedFieldSignature("com.syvarex.android.fragment.RestaurantCommentListFragment.viewModelFactory")
  public static void injectViewModelFactory(RestaurantCommentListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
