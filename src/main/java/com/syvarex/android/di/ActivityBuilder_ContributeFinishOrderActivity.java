/*
 * Maps FinishOrderActivity to its subcomponent factory in the injector factory map. Injecting that
 * activity creates the subcomponent, binds the instance and fills its members from parent
 * bindings.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.FinishOrderActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeFinishOrderActivity.FinishOrderActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeFinishOrderActivity {
    private ActivityBuilder_ContributeFinishOrderActivity() {
    }

    /**
     * Dagger can supply this Factory parameter only because the subcomponent is declared in the
     * module annotation above.
     */
    @Binds
    @ClassKey(FinishOrderActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindFinishOrderActivityFactory(final FinishOrderActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface FinishOrderActivitySubcomponent extends AndroidInjector<FinishOrderActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<FinishOrderActivity> {
        }
    }
}
