/*
 * Builds the view model factory from a provider of the map from view model classes to their
 * providers. get() resolves the map and passes it to newInstance, which calls the constructor;
 * create() only wraps the provider.
 */
package com.syvarex.android.ui;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnappFoodViewModelFactory_Factory implements Factory<SnappFoodViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public SnappFoodViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public SnappFoodViewModelFactory get() {
    // The map is fetched on each call, so each factory built here holds whatever map the provider
    // returns at that moment.
    return newInstance(creatorsProvider.get());
  }

  public static SnappFoodViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new SnappFoodViewModelFactory_Factory(creatorsProvider);
  }

  public static SnappFoodViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new SnappFoodViewModelFactory(creators);
  }
}
