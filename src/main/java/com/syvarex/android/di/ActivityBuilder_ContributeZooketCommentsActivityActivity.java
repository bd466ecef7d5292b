/*
 * Makes ZooketCommentsActivity injectable by class lookup. The subcomponent installs
 * ZooketCommentListBuilderModule, whose bindings belong to each comments activity's own graph and
 * any child graphs.
 */
package com.syvarex.android.di;

import com.syvarex.android.zooket.detail.ZooketCommentsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeZooketCommentsActivityActivity.ZooketCommentsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeZooketCommentsActivityActivity {

  private ActivityBuilder_ContributeZooketCommentsActivityActivity() {}

  /**
   * The map stores the factory rather than the subcomponent, so no subcomponent exists until the
   * activity's class is looked up and create is called.
   */
  @Binds
  @IntoMap
  @ClassKey(ZooketCommentsActivity.class)
  public abstract AndroidInjector.Factory<?> bindZooketCommentsActivityFactory(ZooketCommentsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = ZooketCommentListBuilderModule.class)
  public interface ZooketCommentsActivitySubcomponent extends AndroidInjector<ZooketCommentsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ZooketCommentsActivity> {}
  }
}
