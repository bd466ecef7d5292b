/*
 * Registers BasketListActivity for Dagger's Android injection. A subcomponent that injects the
 * activity is declared here, and its builder is bound as that activity's injector factory.
 */
package com.syvarex.android.di;

import android.app.Activity;

import com.syvarex.android.activity.BasketListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

@Module(subcomponents =
        ActivityBuilder_ContributeBasketListActivity.BasketListActivitySubcomponent.class
)
public abstract class ActivityBuilder_ContributeBasketListActivity {
    private ActivityBuilder_ContributeBasketListActivity() {}

    /**
     * Puts the subcomponent builder into the injector-factory map under the BasketListActivity
     * key, where injecting that activity looks it up.
     */
    @Binds
    @IntoMap
    @ActivityKey(BasketListActivity.class)
    abstract AndroidInjector.Factory<? extends Activity>
    bindBasketListActivityFactory(BasketListActivitySubcomponent.Builder builder);


    /**
     * The subcomponent installs BasketListBuildersModule, so that module's bindings are available
     * while the activity is injected.
     */
    @Subcomponent(
            modules =
                    BasketListBuildersModule.class
    )
    public interface BasketListActivitySubcomponent
            extends AndroidInjector<BasketListActivity> {

    @Subcomponent.Builder
    abstract class Builder
            extends AndroidInjector.Builder<BasketListActivity> {
    }
}





}
