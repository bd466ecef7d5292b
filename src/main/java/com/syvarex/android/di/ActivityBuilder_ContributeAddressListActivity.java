/*
 * Adds AddressListActivity to the class-keyed injector factory map, so member injection for that
 * activity runs through the subcomponent declared here.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.AddressListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeAddressListActivity.AddressListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAddressListActivity {
    private ActivityBuilder_ContributeAddressListActivity() {
    }

    @Binds
    @ClassKey(AddressListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAddressListActivityFactory(final AddressListActivitySubcomponent.Factory builder);

    /**
     * The annotation lists no modules, so this subcomponent can inject only what its parent
     * component already provides.
     */
    @Subcomponent
    public interface AddressListActivitySubcomponent extends AndroidInjector<AddressListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddressListActivity> {
        }
    }
}
