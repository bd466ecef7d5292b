/*
 * Contributes a class-keyed entry for DevSettingsActivity to the injector factory map. When that
 * activity asks for injection, the entry's factory creates the subcomponent below and fills the
 * activity's injected members.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.DevSettingsActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeDevSettingsActivity.DevSettingsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeDevSettingsActivity {
    /**
     * Every method is abstract and the constructor is private, so Dagger reads this class only for
     * its annotations.
     */
    private ActivityBuilder_ContributeDevSettingsActivity() {
    }

    @Binds
    @ClassKey(DevSettingsActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindDevSettingsActivityFactory(final DevSettingsActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface DevSettingsActivitySubcomponent extends AndroidInjector<DevSettingsActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DevSettingsActivity> {
        }
    }
}
