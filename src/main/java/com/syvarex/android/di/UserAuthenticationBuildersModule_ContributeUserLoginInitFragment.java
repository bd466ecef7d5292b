/*
 * Makes UserLoginInitFragment injectable through Dagger Android by declaring a subcomponent for it
 * and registering that subcomponent's factory under the fragment class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.UserLoginInitFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeUserLoginInitFragment.UserLoginInitFragmentSubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeUserLoginInitFragment {

    private UserAuthenticationBuildersModule_ContributeUserLoginInitFragment() {
    }

    @Binds
    @ClassKey(UserLoginInitFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserLoginInitFragmentInjector(UserLoginInitFragmentSubcomponent.Factory factory);

    /**
     * Lists no modules, so every dependency comes from the parent graph.
     */
    @Subcomponent
    public interface UserLoginInitFragmentSubcomponent extends AndroidInjector<UserLoginInitFragment> {

        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UserLoginInitFragment> {

        }
    }
}
