/*
 * Makes VisitorClientActivity injectable through the class-keyed factory map. The module-less
 * subcomponent resolves everything from the parent component.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.VisitorClientActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeVisitorClientActivity.VisitorClientActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeVisitorClientActivity {

  /**
   * All methods are abstract, and Dagger reads them only as declarations, so no instance is ever
   * needed.
   */
  private ActivityBuilder_ContributeVisitorClientActivity() {}

  @Binds
  @IntoMap
  @ClassKey(VisitorClientActivity.class)
  public abstract AndroidInjector.Factory<?> bindVisitorClientActivityFactory(VisitorClientActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface VisitorClientActivitySubcomponent extends AndroidInjector<VisitorClientActivity> {

    /**
     * Dagger implements create, which binds the activity into a new subcomponent ready to call
     * inject on.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VisitorClientActivity> {}
  }
}
