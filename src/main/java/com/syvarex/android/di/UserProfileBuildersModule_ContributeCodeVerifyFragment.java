/*
 * Registers a CodeVerifyFragment injector subcomponent for the component that installs this
 * module, mapping the fragment class to that subcomponent's factory.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CodeVerifyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserProfileBuildersModule_ContributeCodeVerifyFragment.CodeVerifyFragmentSubcomponent.class)
public abstract class UserProfileBuildersModule_ContributeCodeVerifyFragment {

    private UserProfileBuildersModule_ContributeCodeVerifyFragment() {
    }

    @ClassKey(CodeVerifyFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindUserProfileCodeVerifyFragmentInjector(CodeVerifyFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface CodeVerifyFragmentSubcomponent extends AndroidInjector<CodeVerifyFragment> {

        /**
         * Inherits create, which binds the fragment instance into the new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CodeVerifyFragment> {

        }
    }
}
