package com.syvarex.android.interfaces;

import android.view.ViewGroup;

import com.syvarex.android.model.VendorFilter;
import com.syvarex.android.view.FixedSlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The host of FiltersFragment: it owns the sliding panel and the dimming overlay, and applies the
 * chosen filters.
 */
public interface FilterFragmentController {
    ViewGroup getOverlayLayout();

    FixedSlidingUpPanelLayout getSlidingUpPanel();

    /**
     * @param filters the selected filters by section key; an empty map clears all filters
     */
    void submitFilters(HashMap<String, ArrayList<VendorFilter>> filters);
}
