/*
 * Registers an injector subcomponent for UserRegisterFragmentA and maps that fragment class to the
 * subcomponent factory in Dagger's multibound injector map.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserRegisterFragmentA;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserRegisterFragmentA.UserRegisterFragmentASubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserRegisterFragmentA {

    /**
     * Private because the abstract module holds only binding declarations and is never
     * instantiated.
     */
    private UserAuthenticationBuildersModule_ContributeUserRegisterFragmentA() {
    }

    @Binds
    @ClassKey(UserRegisterFragmentA.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserRegisterFragmentAInjector(UserRegisterFragmentASubcomponent.Factory factory);

    @Subcomponent
    public interface UserRegisterFragmentASubcomponent extends AndroidInjector<UserRegisterFragmentA> {

        /**
         * Left empty because create(instance) is inherited from AndroidInjector.Factory and
         * returns the injector for that instance.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserRegisterFragmentA> {

        }
    }
}
