/*
 * Registers SocialMainMapFragment for Dagger's Android injection of support-library fragments. A
 * subcomponent that injects the fragment is declared here, and its builder is bound as that
 * fragment's injector factory.
 */
package com.syvarex.android.di;

import android.support.v4.app.Fragment;

import com.syvarex.android.social.search.fragment.SocialMainMapFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
        SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease.SocialMainMapFragmentSubcomponent.class
)
public abstract class SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease {
    private SocialSearchBuilderModule_ContributeSocialMainMapFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease() {}

    /**
     * The builder enters the map of support Fragment injector factories under the
     * SocialMainMapFragment key, which is where injecting that fragment finds it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SocialMainMapFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindSocialMainMapFragmentFactory(SocialMainMapFragmentSubcomponent.Builder builder);


    /**
     * No modules are listed, so the fragment is injected only from bindings its parent components
     * already offer.
     */
    @Subcomponent
    public interface SocialMainMapFragmentSubcomponent
            extends AndroidInjector<SocialMainMapFragment> {

    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<SocialMainMapFragment> {
    }
}





}
