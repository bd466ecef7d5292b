/*
 * Registers AddressBarFragment for Dagger's Android injection of support-library fragments. A
 * subcomponent that injects the fragment is declared here, and its builder is bound as that
 * fragment's injector factory.
 */
package com.syvarex.android.di;

import android.support.v4.app.Fragment;

import com.syvarex.android.fragment.AddressBarFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
        SocialSearchBuilderModule_ContributeAddressBarFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease.AddressBarFragmentSubcomponent.class
)
public abstract class SocialSearchBuilderModule_ContributeAddressBarFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease {
    private SocialSearchBuilderModule_ContributeAddressBarFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease() {}

    /**
     * The builder enters the map of support Fragment injector factories under the
     * AddressBarFragment key, which is where injecting that fragment finds it.
     */
    @Binds
    @IntoMap
    @FragmentKey(AddressBarFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindAddressBarFragmentFactory(AddressBarFragmentSubcomponent.Builder builder);


    /**
     * No modules are listed, so the fragment is injected from bindings its parent components
     * already offer.
     */
    @Subcomponent
    public interface AddressBarFragmentSubcomponent
            extends AndroidInjector<AddressBarFragment> {

    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<AddressBarFragment> {
    }
}





}
