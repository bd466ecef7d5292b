package com.syvarex.android.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import timber.log.Timber;

/**
 * LinearLayoutManager for nested lists whose adapter data can change between a notify call and
 * the next layout pass. Such a pass throws "Inconsistency detected"; here it is logged and the
 * pass is skipped, and the next layout shows the new data.
 */
public class FixedLinearLayoutManager extends LinearLayoutManager {

    public FixedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Timber.e(e, "layout skipped: adapter changed during layout");
        }
    }

    /**
     * Predictive animations replay the old item positions, which is where the stale-position
     * crash comes from, so they are turned off.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
