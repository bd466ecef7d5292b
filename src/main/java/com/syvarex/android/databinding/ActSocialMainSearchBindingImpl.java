/*
 * Binds a drawer screen built from two included layouts to one BaseAddressBarObservingViewModel.
 * The static tables map binding slot 0 to the drawer, slot 1 to a LinearLayout, and slots 2 and 3
 * to the bindings of the included content and filter layouts. setViewModel sets dirty bit 0 and
 * requests a rebind. executeBindings then passes the view model into both child bindings and runs
 * them. invalidateAll, hasPendingBindings and setLifecycleOwner each cascade to both children.
 */
package com.syvarex.android.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.syvarex.android.R;

public class ActSocialMainSearchBindingImpl extends ActSocialMainSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the drawer at 0, the LinearLayout at 1, and the two included bindings at 2
        // and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The filter layout is included inside the view at slot 1, and its binding lands in slot
        // 3.
        sIncludes.setIncludes(1, 
            new String[] {"social_search_navigation_filter"},
            new int[] {3},
            new int[] {R.layout.social_search_navigation_filter});
        // The content layout is included inside the root at slot 0, and its binding lands in slot
        // 2.
        sIncludes.setIncludes(0, 
            new String[] {"activity_social_main_search"},
            new int[] {2},
            new int[] {R.layout.activity_social_main_search});
        // No views are located by plain id; every slot comes from the tags and includes.
        sViewsWithIds = null;
    }
    @Nullable
    private final com.syvarex.android.databinding.ActivitySocialMainSearchBinding mboundView01;
    @Nullable
    private final com.syvarex.android.databinding.SocialSearchNavigationFilterBinding mboundView1item;

    public ActSocialMainSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActSocialMainSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.support.v4.widget.DrawerLayout) bindings[0]
            );
        this.actSocialMainSearchLytDrawer.setTag(null);
        this.drawerLayout.setTag(null);
        this.mboundView01 = (com.syvarex.android.databinding.ActivitySocialMainSearchBinding) bindings[2];
        // Registering the child binding ties it to this binding's rebind cycle.
        setContainedBinding(this.mboundView01);
        this.mboundView1item = (com.syvarex.android.databinding.SocialSearchNavigationFilterBinding) bindings[3];
        setContainedBinding(this.mboundView1item);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable. Setting it makes the 0x3 mask test in executeBindings
                // pass, so the current view model, even null, is pushed to both children.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        mboundView1item.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first, then each child, and returns true if any of
            // them has pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (mboundView1item.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, the view model, is accepted; any other id returns false and changes
        // nothing.
        if (1 == variableId) {
            setViewModel((com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps an invalidation already pending in bit 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        mboundView1item.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so only setViewModel and invalidateAll mark this
        // binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setViewModel during execution
            // re-dirties the binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syvarex.android.viewmodel.BaseAddressBarObservingViewModel viewModel = mViewModel;
        // For example, after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so both
        // children receive the view model.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView01.setViewModel(viewModel);
            mboundView1item.setViewModel(viewModel);
        }
        // Child bindings are executed on every pass, whatever this binding's flags are.
        executeBindingsOn(mboundView01);
        executeBindingsOn(mboundView1item);
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
