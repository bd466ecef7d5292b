/*
 * Maps NewMainActivity to a subcomponent factory in the class-keyed injector map. The subcomponent
 * installs NewMainBuildersModule, whose bindings apply only while injecting that activity.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.NewMainActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeNewMainActivity.NewMainActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeNewMainActivity {
    private ActivityBuilder_ContributeNewMainActivity() {
    }

    @Binds
    @ClassKey(NewMainActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindNewMainActivityFactory(final NewMainActivitySubcomponent.Factory builder);

    /**
     * The activity passed to the factory's create call is bound here, alongside
     * NewMainBuildersModule's bindings and the parent's.
     */
    @Subcomponent(modules = NewMainBuildersModule.class)
    public interface NewMainActivitySubcomponent extends AndroidInjector<NewMainActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<NewMainActivity> {
        }
    }
}
