package com.syvarex.android.di;

import dagger.Module;

/**
 * Fragments injected inside the login screen.
 */
@Module(includes = {
        UserAuthenticationBuildersModule_ContributeCodeVerifyFragment.class,
        UserAuthenticationBuildersModule_ContributeUserForgotPasswordSecondStepFragment.class,
        UserAuthenticationBuildersModule_ContributeUserForgotPasswordThirdStepFragment.class,
        UserAuthenticationBuildersModule_ContributeUserLoginInitFragment.class,
        UserAuthenticationBuildersModule_ContributeUserLoginWithCellphoneAndPassFragment.class,
        UserAuthenticationBuildersModule_ContributeUserRegisterFragmentA.class,
        UserAuthenticationBuildersModule_ContributeUserSetPasswordFragmentA.class
})
public abstract class UserAuthenticationBuildersModule {
}
