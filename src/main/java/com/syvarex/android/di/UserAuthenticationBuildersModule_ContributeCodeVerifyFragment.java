/*
 * Registers a Dagger Android subcomponent for CodeVerifyFragment in the injector-factory map, so
 * the fragment can be member-injected by class lookup.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CodeVerifyFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = UserAuthenticationBuildersModule_ContributeCodeVerifyFragment.CodeVerifyFragmentSubcomponent.class)
public abstract class UserAuthenticationBuildersModule_ContributeCodeVerifyFragment {

    private UserAuthenticationBuildersModule_ContributeCodeVerifyFragment() {
    }

    @Binds
    @ClassKey(CodeVerifyFragment.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCodeVerifyFragmentInjector(CodeVerifyFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface CodeVerifyFragmentSubcomponent extends AndroidInjector<CodeVerifyFragment> {

        /**
         * Adds no methods; create comes from AndroidInjector.Factory.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CodeVerifyFragment> {

        }
    }
}
