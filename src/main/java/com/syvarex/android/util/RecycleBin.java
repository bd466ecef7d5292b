/*
 * Keeps page views that have left the screen so they can be reused, in one SparseArray per view
 * type keyed by the position each view came from. setViewTypeCount must be called first to create
 * these piles. addScrapView and moveActiveToScrap fill them, and getScrapView takes a view back
 * out. pruneScrapViews caps each pile at the length of activeViews.
 */
package com.syvarex.android.util;

import android.os.Build;
import android.util.SparseArray;
import android.view.View;

public class RecycleBin {
    /**
     * scrapViews is the same object as scrapViewsByType[0] and is used directly when there is only
     * one view type.
     */
    public SparseArray<View>[] scrapViewsByType;
    public SparseArray<View> scrapViews;
    public int viewTypeCount;
    public View[] activeViews = new View[0];
    public int[] activeViewTypes = new int[0];

    /**
     * Prefers the view scrapped from the same position; otherwise removes and returns the view
     * with the highest key, since SparseArray keeps its keys in ascending order. Example: with
     * keys {1, 3, 7}, position 3 returns the view at 3 and position 5 returns the view at 7. An
     * empty pile gives null.
     */
    public static View findScrapView(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();

        if (size > 0) {
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }

            int index = size - 1;
            View r = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return r;
        } else {
            return null;
        }
    }

    /**
     * With one view type the viewType argument is ignored; otherwise it must be a valid index into
     * scrapViewsByType. A view already stored at the same position is replaced.
     */
    public void addScrapView(View scrap, int position, int viewType) {
        if(viewTypeCount == 1) {
            scrapViews.put(position, scrap);
        } else {
            scrapViewsByType[viewType].put(position, scrap);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * When there are several types, an out-of-range type gives null.
     */
    public View getScrapView(int position, int viewType) {
        if(viewTypeCount == 1) {
            return findScrapView(scrapViews, position);
        } else if(viewType >= 0 && viewType < scrapViewsByType.length) {
            return findScrapView(scrapViewsByType[viewType], position);
        }

        return null;
    }

    public final void pruneScrapViews() {
        // Example: a pile of 5 with 2 active slots has 3 extras, so the entries at indices 4, 3
        // and 2, the highest keys, are removed; a pile no larger than the cap is left alone.
        int maxScrapViews = activeViews.length;
        int viewTypeCount = this.viewTypeCount;
        SparseArray[] scrapViewsByType = this.scrapViewsByType;

        for (int i = 0; i < viewTypeCount; i++) {
            SparseArray<View> scrapPile = (SparseArray<View>) scrapViewsByType[i];
            int size = scrapPile.size();
            int extras = size - maxScrapViews;
            size--;
            for(int j = 0; j < extras; j++) {
                scrapPile.remove(scrapPile.keyAt(size--));
            }
        }
    }

    /**
     * Walks from the last slot down and empties every activeViews slot, setting the view to null
     * and the type to -1. Each view with a non-negative type is filed in its type's pile under its
     * slot index, and the piles are then trimmed.
     */
    public void moveActiveToScrap() {
        View[] activeViews = this.activeViews;
        int[] activeViewTypes = this.activeViewTypes;
        boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = this.scrapViews;
        int i = activeViews.length - 1;
        while(i >= 0) {
            View view = activeViews[i];
            if(view != null) {
                int whichScrap = activeViewTypes[i];
                activeViews[i] = null;
                activeViewTypes[i] = -1;
                if(shouldRecycleViewType(whichScrap)) {
                    if(multipleScraps) {
                        // The local variable is repointed for each view, so every view goes to the
                        // pile of its own type.
                        scrapViews = scrapViewsByType[whichScrap];
                    }
                    scrapViews.put(i, view);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        view.setAccessibilityDelegate(null);
                    }
                }
            }
            --i;
        }
        pruneScrapViews();
    }

    public void setViewTypeCount(int viewTypeCount) {
        if(viewTypeCount < 1) {
            throw new IllegalArgumentException("Can\'t have a viewTypeCount < 1");
        }

        // Every call builds new empty piles and drops any views already scrapped.
        SparseArray[] arr = new SparseArray[viewTypeCount];

        for(int i = 0; i < viewTypeCount; i++) {
            arr[i] = new SparseArray<>();
        }
        this.viewTypeCount = viewTypeCount;
        this.scrapViews = arr[0];
        this.scrapViewsByType = arr;
    }

    public boolean shouldRecycleViewType(int viewType) {
        // Negative types, such as AdapterView.ITEM_VIEW_TYPE_IGNORE, are never kept for reuse.
        return viewType >= 0;
    }
}
