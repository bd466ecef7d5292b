/*
 * Adds UserReviewListActivity to the injector map through a subcomponent with no modules, so its
 * dependencies come only from the enclosing component.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UserReviewListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUserReviewListActivity.UserReviewListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeUserReviewListActivity {

  private ActivityBuilder_ContributeUserReviewListActivity() {}

  /**
   * The parameter type selects the nested Factory. Dagger implements it because the class
   * annotation names the subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(UserReviewListActivity.class)
  public abstract AndroidInjector.Factory<?> bindUserReviewListActivityFactory(UserReviewListActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface UserReviewListActivitySubcomponent extends AndroidInjector<UserReviewListActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserReviewListActivity> {}
  }
}
