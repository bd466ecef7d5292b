/*
 * Registers VendorListActivity for class-keyed injection. Its subcomponent draws its extra
 * bindings from BaseAddressBarActivityBuildersModule, the same module several other activities
 * install in their own subcomponents.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.VendorListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeVendorListActivity.VendorListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeVendorListActivity {

  private ActivityBuilder_ContributeVendorListActivity() {}

  /**
   * The map entry is keyed by VendorListActivity.class. A duplicate key elsewhere in the same map
   * would make the graph fail to build.
   */
  @Binds
  @IntoMap
  @ClassKey(VendorListActivity.class)
  public abstract AndroidInjector.Factory<?> bindVendorListActivityFactory(VendorListActivitySubcomponent.Factory builder);

  @Subcomponent(modules = BaseAddressBarActivityBuildersModule.class)
  public interface VendorListActivitySubcomponent extends AndroidInjector<VendorListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VendorListActivity> {}
  }
}
