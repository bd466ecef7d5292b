/*
 * Sets up Dagger Android injection for UserLoginWithCellphoneAndPassFragment with a subcomponent
 * that injects one instance and a multibinding that maps the fragment class to that subcomponent's
 * factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserLoginWithCellphoneAndPassFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserLoginWithCellphoneAndPassFragment.UserLoginWithCellphoneAndPassFragmentSubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserLoginWithCellphoneAndPassFragment {

    private UserAuthenticationBuildersModule_ContributeUserLoginWithCellphoneAndPassFragment() {
    }

    @Binds
    @ClassKey(UserLoginWithCellphoneAndPassFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserLoginWithCellphoneAndPassFragmentInjector(UserLoginWithCellphoneAndPassFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface UserLoginWithCellphoneAndPassFragmentSubcomponent extends AndroidInjector<UserLoginWithCellphoneAndPassFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserLoginWithCellphoneAndPassFragment> {

        }
    }
}
