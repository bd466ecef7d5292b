/*
 * Lets SimilarProductsActivity be injected by class lookup. The parent map maps its class to this
 * subcomponent's factory, and the factory creates a graph that includes
 * SimilarProductsActivityBuildersModule for the given instance.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.SimilarProductsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeSimilarProductsActivity.SimilarProductsActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSimilarProductsActivity {

  private ActivityBuilder_ContributeSimilarProductsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(SimilarProductsActivity.class)
  public abstract AndroidInjector.Factory<?> bindSimilarProductsActivityFactory(SimilarProductsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = SimilarProductsActivityBuildersModule.class)
  public interface SimilarProductsActivitySubcomponent extends AndroidInjector<SimilarProductsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SimilarProductsActivity> {}
  }
}
