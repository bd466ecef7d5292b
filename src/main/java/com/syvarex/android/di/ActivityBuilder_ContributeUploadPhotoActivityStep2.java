/*
 * Wires UploadPhotoActivityStep2 into the class-keyed factory map. The subcomponent lists no
 * modules, so its @Inject members are satisfied only by what the parent component provides.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UploadPhotoActivityStep2;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUploadPhotoActivityStep2.UploadPhotoActivityStep2Subcomponent.class)
public abstract class ActivityBuilder_ContributeUploadPhotoActivityStep2 {

  private ActivityBuilder_ContributeUploadPhotoActivityStep2() {}

  /**
   * If this module is not included in a parent component, the entry is absent and a lookup for
   * this activity's class finds nothing.
   */
  @Binds
  @IntoMap
  @ClassKey(UploadPhotoActivityStep2.class)
  public abstract AndroidInjector.Factory<?> bindUploadPhotoActivityStep2Factory(UploadPhotoActivityStep2Subcomponent.Factory builder);

  @Subcomponent()
  public interface UploadPhotoActivityStep2Subcomponent extends AndroidInjector<UploadPhotoActivityStep2> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadPhotoActivityStep2> {}
  }
}
