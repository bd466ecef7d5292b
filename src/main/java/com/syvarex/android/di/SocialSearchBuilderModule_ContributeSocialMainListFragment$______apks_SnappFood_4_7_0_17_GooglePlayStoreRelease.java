/*
 * Registers SocialMainListFragment for Dagger's Android injection of support-library fragments. A
 * subcomponent that injects the fragment is declared here, and its builder is bound as that
 * fragment's injector factory.
 */
package com.syvarex.android.di;

import android.support.v4.app.Fragment;

import com.syvarex.android.social.search.fragment.SocialMainListFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
        SocialSearchBuilderModule_ContributeSocialMainListFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease.SocialMainListFragmentSubcomponent.class
)
public abstract class SocialSearchBuilderModule_ContributeSocialMainListFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease {
    private SocialSearchBuilderModule_ContributeSocialMainListFragment$______apks_SnappFood_4_7_0_17_GooglePlayStoreRelease() {}

    /**
     * The builder enters the map of support Fragment injector factories under the
     * SocialMainListFragment key, which is where injecting that fragment finds it.
     */
    @Binds
    @IntoMap
    @FragmentKey(SocialMainListFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>
    bindSocialMainListFragmentFactory(SocialMainListFragmentSubcomponent.Builder builder);


    /**
     * No modules are listed, so the fragment is injected only from bindings its parent components
     * already offer.
     */
    @Subcomponent
    public interface SocialMainListFragmentSubcomponent
            extends AndroidInjector<SocialMainListFragment> {

    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<SocialMainListFragment> {
    }
}





}
