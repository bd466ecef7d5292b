/*
 * Binds the social list fragment layout to a SocialMainSearchViewModel; the only bound value is
 * the cuisine adapter. Five binding slots cover the scroll view root, the cuisine RecyclerView,
 * two overlay widgets and a three-state list. setViewModel sets dirty bit 0 and requests a rebind.
 * executeBindings reads the adapter from the view model and attaches it through
 * SocialCuisineRecyclerViewBinding.
 */
package com.syvarex.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.syvarex.android.play.R;

public class FragmentSocialMainListBindingImpl extends FragmentSocialMainListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views are found by id and placed in slots 2 to 4. Slots 0 and 1, the root
        // and the cuisine list, come from layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_socialSearchCuisine_owMain, 2);
        sViewsWithIds.put(R.id.frg_socialMainList_owMain, 3);
        sViewsWithIds.put(R.id.frg_socialMainList_rvList, 4);
    }

    public FragmentSocialMainListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the five views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSocialMainListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.syvarex.android.view.CustomNestedScrollView2) bindings[0]
            , (com.syvarex.android.view.OverlayWidget) bindings[3]
            , (com.syvarex.android.view.ThreeStateRecyclerView) bindings[4]
            , (com.syvarex.android.view.OverlayWidget) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            );
        this.frgSocialMainListLytMain.setTag(null);
        this.itemSocialSearchCuisineRclCuisine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 has no variable. It only forces the next executeBindings to pass the 0x3
                // mask test and rebind the adapter.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model; any other id returns false.
        if (1 == variableId) {
            setViewModel((com.syvarex.android.social.search.SocialMainSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.syvarex.android.social.search.SocialMainSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is tracked, so only explicit calls dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running concurrently marks the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.syvarex.android.social.search.SocialMainSearchViewModel viewModel = mViewModel;
        com.syvarex.android.social.search.fragment.SocialSearchCuisineAdapter paViewModelGetCuisineListAdapter = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null view model the adapter stays null, and null is passed to
            // bindRecyclerViewAdapter.
            if (viewModel != null) {
                // read viewModel.cuisineListAdapter
                paViewModelGetCuisineListAdapter = viewModel.getCuisineListAdapter();
            }
        }
        // Uses the same mask as above: either a new view model (0x1) or an invalidation (0x2)
        // re-applies the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            com.syvarex.android.social.search.fragment.SocialCuisineRecyclerViewBinding.bindRecyclerViewAdapter(this.itemSocialSearchCuisineRclCuisine, paViewModelGetCuisineListAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
