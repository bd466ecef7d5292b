/*
 * Contributes UserForgotPasswordSecondStepFragment to Dagger Android through a subcomponent that
 * injects one fragment instance and a map binding that ties the fragment class to that
 * subcomponent's factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserForgotPasswordSecondStepFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserForgotPasswordSecondStepFragment.UserForgotPasswordSecondStepFragmentSubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserForgotPasswordSecondStepFragment {

    private UserAuthenticationBuildersModule_ContributeUserForgotPasswordSecondStepFragment() {
    }

    @Binds
    @ClassKey(UserForgotPasswordSecondStepFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserForgotPasswordSecondStepFragmentInjector(UserForgotPasswordSecondStepFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface UserForgotPasswordSecondStepFragmentSubcomponent extends AndroidInjector<UserForgotPasswordSecondStepFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserForgotPasswordSecondStepFragment> {

        }
    }
}
