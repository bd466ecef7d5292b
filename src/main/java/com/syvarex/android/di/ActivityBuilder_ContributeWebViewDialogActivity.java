/*
 * Wires WebViewDialogActivity into the class-keyed injector map. The subcomponent lists no
 * modules, so the dialog activity's members are injected from parent bindings only.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.WebViewDialogActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivityBuilder_ContributeWebViewDialogActivity.WebViewDialogActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeWebViewDialogActivity {

  private ActivityBuilder_ContributeWebViewDialogActivity() {}

  @Binds
  @IntoMap
  @ClassKey(WebViewDialogActivity.class)
  public abstract AndroidInjector.Factory<?> bindWebViewDialogActivityFactory(WebViewDialogActivitySubcomponent.Factory builder);

  @Subcomponent()
  public interface WebViewDialogActivitySubcomponent extends AndroidInjector<WebViewDialogActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WebViewDialogActivity> {}
  }
}
