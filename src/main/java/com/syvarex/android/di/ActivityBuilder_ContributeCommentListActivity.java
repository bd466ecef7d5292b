/*
 * Maps CommentListActivity to its subcomponent factory so that activity can be injected by class;
 * the subcomponent adds no modules and uses its parent's bindings.
 */
package com.syvarex.android.di;

import com.syvarex.android.activity.CommentListActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = ActivityBuilder_ContributeCommentListActivity.CommentListActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeCommentListActivity {
    private ActivityBuilder_ContributeCommentListActivity() {
    }

    /**
     * The dispatching injector matches the instance's exact runtime class, so a subclass of
     * CommentListActivity would not find this entry.
     */
    @Binds
    @ClassKey(CommentListActivity.class)
    @IntoMap
    public abstract AndroidInjector.Factory<?> bindCommentListActivityFactory(final CommentListActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface CommentListActivitySubcomponent extends AndroidInjector<CommentListActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<CommentListActivity> {
        }
    }
}
