/*
 * Registers IncreaseCreditActivity in the class-keyed injector factory map. Looking up that class
 * yields this subcomponent's factory, and the factory builds an injector for a single activity
 * instance.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.IncreaseCreditActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeIncreaseCreditActivity.IncreaseCreditActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeIncreaseCreditActivity {
    private ActivityBuilder_ContributeIncreaseCreditActivity() {
    }

    @Binds
    @ClassKey(IncreaseCreditActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindIncreaseCreditActivityFactory(final IncreaseCreditActivitySubcomponent.Factory builder);

    /**
     * Extending AndroidInjector<IncreaseCreditActivity> means its inject method accepts only that
     * activity type, and it relies only on parent bindings.
     */
    @Subcomponent
    public interface IncreaseCreditActivitySubcomponent extends AndroidInjector<IncreaseCreditActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IncreaseCreditActivity> {
        }
    }
}
