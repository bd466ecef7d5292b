/*
 * Gives UserSetPasswordFragmentA a Dagger Android subcomponent and contributes its factory, keyed
 * by the fragment's class, to the injector-factory map of the component that installs this module.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserSetPasswordFragmentA;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserSetPasswordFragmentA.UserSetPasswordFragmentASubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserSetPasswordFragmentA {

    private UserAuthenticationBuildersModule_ContributeUserSetPasswordFragmentA() {
    }

    @Binds
    @ClassKey(UserSetPasswordFragmentA.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserSetPasswordFragmentAInjector(UserSetPasswordFragmentASubcomponent.Factory factory);

    @Subcomponent
    public interface UserSetPasswordFragmentASubcomponent extends AndroidInjector<UserSetPasswordFragmentA> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserSetPasswordFragmentA> {

        }
    }
}
