/*
 * Adds InboxActivity to the class-keyed injector factory map, so it is injected through the
 * subcomponent declared here, which lists no modules.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.InboxActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeInboxActivity.InboxActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeInboxActivity {
    private ActivityBuilder_ContributeInboxActivity() {
    }

    /**
     * As a Binds method, this reuses the subcomponent factory directly as the map value, with no
     * method body.
     */
    @Binds
    @ClassKey(InboxActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindInboxActivityFactory(final InboxActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface InboxActivitySubcomponent extends AndroidInjector<InboxActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<InboxActivity> {
        }
    }
}
