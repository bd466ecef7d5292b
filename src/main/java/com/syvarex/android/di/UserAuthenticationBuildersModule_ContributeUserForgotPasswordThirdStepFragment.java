/*
 * Declares the injector subcomponent for UserForgotPasswordThirdStepFragment and files its factory
 * under that fragment's class in the component's multibound injector-factory map.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserForgotPasswordThirdStepFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The subcomponents attribute makes Dagger generate the subcomponent as a child of whichever
 * component installs this module.
 */
@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserForgotPasswordThirdStepFragment.UserForgotPasswordThirdStepFragmentSubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserForgotPasswordThirdStepFragment {

    private UserAuthenticationBuildersModule_ContributeUserForgotPasswordThirdStepFragment() {
    }

    @Binds
    @ClassKey(UserForgotPasswordThirdStepFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserForgotPasswordThirdStepFragmentInjector(UserForgotPasswordThirdStepFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface UserForgotPasswordThirdStepFragmentSubcomponent extends AndroidInjector<UserForgotPasswordThirdStepFragment> {

        /**
         * Receives the fragment through the inherited create method, which binds it inside the new
         * subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserForgotPasswordThirdStepFragment> {

        }
    }
}
