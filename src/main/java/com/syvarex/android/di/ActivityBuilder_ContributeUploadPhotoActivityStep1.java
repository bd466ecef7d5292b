/*
 * Registers UploadPhotoActivityStep1 for class-keyed injection. Its subcomponent has no modules of
 * its own, so its injected fields resolve against the parent graph alone.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.UploadPhotoActivityStep1;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeUploadPhotoActivityStep1.UploadPhotoActivityStep1Subcomponent.class)
public abstract class ActivityBuilder_ContributeUploadPhotoActivityStep1 {

  private ActivityBuilder_ContributeUploadPhotoActivityStep1() {}

  @Binds
  @IntoMap
  @ClassKey(UploadPhotoActivityStep1.class)
  public abstract AndroidInjector.Factory<?> bindUploadPhotoActivityStep1Factory(UploadPhotoActivityStep1Subcomponent.Factory builder);

  @Subcomponent()
  public interface UploadPhotoActivityStep1Subcomponent extends AndroidInjector<UploadPhotoActivityStep1> {

    /**
     * create(activity) returns a subcomponent bound to that one instance. A new subcomponent is
     * built per create call.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UploadPhotoActivityStep1> {}
  }
}
