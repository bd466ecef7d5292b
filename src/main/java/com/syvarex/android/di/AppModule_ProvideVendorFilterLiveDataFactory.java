/*
 * Supplies a MutableLiveData that holds a map from strings to vendor filter lists by calling
 * AppModule.provideVendorFilterLiveData. The factory caches nothing, so each get() runs the module
 * method, and a null result fails with NullPointerException.
 */
package com.syvarex.android.di;

import androidx.lifecycle.MutableLiveData;

import com.syvarex.android.model.VendorFilter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;

@DaggerGenerated
public final class AppModule_ProvideVendorFilterLiveDataFactory implements Factory<MutableLiveData<HashMap<String, ArrayList<VendorFilter>>>> {
  public final AppModule module;

  public AppModule_ProvideVendorFilterLiveDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> get() {
    return provideVendorFilterLiveData(module);
  }

  public static AppModule_ProvideVendorFilterLiveDataFactory create(AppModule module) {
    return new AppModule_ProvideVendorFilterLiveDataFactory(module);
  }

  /**
   * This static entry skips the factory instance and serves components that call the module
   * directly.
   */
  public static MutableLiveData<HashMap<String, ArrayList<VendorFilter>>> provideVendorFilterLiveData(
      AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVendorFilterLiveData());
  }
}
