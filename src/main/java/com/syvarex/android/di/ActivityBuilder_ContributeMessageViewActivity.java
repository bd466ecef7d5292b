/*
 * Adds MessageViewActivity to the injector factory map keyed by activity class, so its member
 * injection goes through the module-less subcomponent declared here.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.MessageViewActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeMessageViewActivity.MessageViewActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeMessageViewActivity {
    private ActivityBuilder_ContributeMessageViewActivity() {
    }

    @Binds
    @ClassKey(MessageViewActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindMessageViewActivityFactory(final MessageViewActivitySubcomponent.Factory builder);

    /**
     * Each injection request creates a fresh subcomponent from the factory, bound to the one
     * MessageViewActivity instance being injected.
     */
    @Subcomponent
    public interface MessageViewActivitySubcomponent extends AndroidInjector<MessageViewActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MessageViewActivity> {
        }
    }
}
