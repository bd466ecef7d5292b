/*
 * Registers AddCommentForRestaurantActivity in the class-keyed map of injector factories, so a
 * dispatching injector can look up that activity's class, create the subcomponent below and inject
 * the activity's members.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.AddCommentForRestaurantActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeAddCommentForRestaurantActivity.AddCommentForRestaurantActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAddCommentForRestaurantActivity {
    private ActivityBuilder_ContributeAddCommentForRestaurantActivity() {
    }

    /**
     * Puts the subcomponent's Factory into the map under the activity's class; a second binding
     * with the same class key in the same map makes the Dagger build fail.
     */
    @Binds
    @ClassKey(AddCommentForRestaurantActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindAddCommentForRestaurantActivityFactory(final AddCommentForRestaurantActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface AddCommentForRestaurantActivitySubcomponent extends AndroidInjector<AddCommentForRestaurantActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<AddCommentForRestaurantActivity> {
        }
    }
}
