/*
 * Creates WelcomeViewModel for Dagger: get takes a SliderImageRepository from the stored provider
 * on each call and passes it to newInstance, which calls the constructor. create wraps a provider
 * in a new factory.
 */
package com.syvarex.android.viewmodel;

import com.syvarex.android.repository.SliderImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class WelcomeViewModel_Factory implements Factory<WelcomeViewModel> {
  public final Provider<SliderImageRepository> sliderImageRepositoryProvider;

  public WelcomeViewModel_Factory(Provider<SliderImageRepository> sliderImageRepositoryProvider) {
    this.sliderImageRepositoryProvider = sliderImageRepositoryProvider;
  }

  @Override
  public WelcomeViewModel get() {
    return newInstance(sliderImageRepositoryProvider.get());
  }

  public static WelcomeViewModel_Factory create(
      Provider<SliderImageRepository> sliderImageRepositoryProvider) {
    return new WelcomeViewModel_Factory(sliderImageRepositoryProvider);
  }

  public static WelcomeViewModel newInstance(SliderImageRepository sliderImageRepository) {
    // The constructor connects the fetch pipeline to this repository when the view model is built.
    return new WelcomeViewModel(sliderImageRepository);
  }
}
