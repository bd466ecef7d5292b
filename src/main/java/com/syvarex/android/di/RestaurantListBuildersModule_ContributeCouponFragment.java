/*
 * Declares a Dagger subcomponent for CouponFragment and puts its factory into the multibound map
 * of Android injector factories, keyed by the fragment class.
 */
package com.syvarex.android.di;

import com.syvarex.android.fragment.CouponFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = RestaurantListBuildersModule_ContributeCouponFragment.CouponFragmentSubcomponent.class)
public abstract class RestaurantListBuildersModule_ContributeCouponFragment {

    private RestaurantListBuildersModule_ContributeCouponFragment() {
    }

    @ClassKey(CouponFragment.class)
    @Binds
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCouponFragmentInjector(CouponFragmentSubcomponent.Factory factory);

    @Subcomponent
    public interface CouponFragmentSubcomponent extends AndroidInjector<CouponFragment> {

        /**
         * Inherits create(instance), which binds the given fragment into a new subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CouponFragment> {

        }
    }
}
