/*
 * Maps AddOrEditAddressActivityNew to the factory of a subcomponent that injects it. That
 * subcomponent installs AddOrEditAddressBuildersModule, so the module's bindings are visible only
 * while injecting this activity.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.AddOrEditAddressActivityNew;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import unnamed.AddOrEditAddressBuildersModule;

@dagger.Module(subcomponents = ActivityBuilder_ContributeAddOrEditAddressActivityNew.AddOrEditAddressActivityNewSubcomponent.class)
public abstract class ActivityBuilder_ContributeAddOrEditAddressActivityNew {
    /**
     * The private constructor stops other code from instantiating or subclassing this class;
     * Dagger needs no instance because every method is abstract.
     */
    private ActivityBuilder_ContributeAddOrEditAddressActivityNew() {
    }

    @Binds
    @ClassKey(AddOrEditAddressActivityNew.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAddOrEditAddressActivityNewFactory(final AddOrEditAddressActivityNewSubcomponent.Factory builder);

    @Subcomponent(modules = AddOrEditAddressBuildersModule.class)
    public interface AddOrEditAddressActivityNewSubcomponent extends AndroidInjector<AddOrEditAddressActivityNew> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddOrEditAddressActivityNew> {
        }
    }
}
