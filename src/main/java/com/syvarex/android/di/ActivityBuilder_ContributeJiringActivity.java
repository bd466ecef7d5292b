/*
 * Maps JiringActivity to a subcomponent factory in the class-keyed injector map. That activity's
 * members are injected through the subcomponent declared below, which installs no extra modules.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.JiringActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeJiringActivity.JiringActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeJiringActivity {
    private ActivityBuilder_ContributeJiringActivity() {
    }

    /**
     * The wildcard return type lets factories for different activity types share one map value
     * type.
     */
    @Binds
    @ClassKey(JiringActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindJiringActivityFactory(final JiringActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface JiringActivitySubcomponent extends AndroidInjector<JiringActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<JiringActivity> {
        }
    }
}
