/*
 * Lets ChangePasswordActivity be member-injected by class: the bound map entry supplies this
 * subcomponent's factory, whose create call returns an injector for one activity instance.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.ChangePasswordActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeChangePasswordActivity.ChangePasswordActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeChangePasswordActivity {
    private ActivityBuilder_ContributeChangePasswordActivity() {
    }

    @Binds
    @ClassKey(ChangePasswordActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindChangePasswordActivityFactory(final ChangePasswordActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface ChangePasswordActivitySubcomponent extends AndroidInjector<ChangePasswordActivity> {
        /**
         * The create method inherited from AndroidInjector.Factory takes the activity as a bound
         * instance, so inside the subcomponent the activity itself can be injected.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChangePasswordActivity> {
        }
    }
}
