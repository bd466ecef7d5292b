/*
 * Registers a factory for SearchActivity's subcomponent in the class-keyed injector map. The
 * subcomponent pulls its extra bindings from BaseAddressBarActivityBuildersModule.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.SearchActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSearchActivity.SearchActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSearchActivity {

  private ActivityBuilder_ContributeSearchActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SearchActivity.class)
  public abstract AndroidInjector.Factory<?> bindSearchActivityFactory(SearchActivitySubcomponent.Factory builder);

  /**
   * VendorListActivity, ZooketProductListActivity and ZooketSearchActivity install the same
   * module. Each activity still gets its own subcomponent instance built from it.
   */
  @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
  public interface SearchActivitySubcomponent extends AndroidInjector<SearchActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SearchActivity> {}
  }
}
