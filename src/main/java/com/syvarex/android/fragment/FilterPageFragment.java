/*
 * Shows one page of restaurant filter options of a single type in a two-column grid and keeps the
 * list of checked filter values. newInstance copies the checked values into a field and puts the
 * filter type in the arguments Bundle, which onCreate reads back. Once the view exists,
 * setupRecyclerView builds the adapter over the filter type and the checked list. Callers read the
 * selection through hasCheckedItem and getCheckedFilters, and when the page appears the screen
 * name is sent to analytics.
 */
package com.syvarex.android.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.adapter.FiltersAdapter;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.play.R;
import com.syvarex.android.view.RtlGridLayoutManager;

import java.util.ArrayList;

public class FilterPageFragment extends com.syvarex.android.util.BaseFragment {

    public static final String TAG = "tag.FilterPageFragment";
    /**
     * Key under which newInstance stores the filter type Parcelable and onCreate reads it back.
     */
    private static String filterTypeArgKey = "ARG_FILTER_TYPE";
    private RestaurantFilterType filterType;
    /**
     * Starts empty and is never null here; setCheckedFilters copies the caller's elements into it,
     * so the caller's own list object is not kept.
     */
    private ArrayList<String> checkedFilters = new ArrayList<>();
    private RecyclerView rclFilters;
    private FiltersAdapter adapter;

    public static FilterPageFragment newInstance(ArrayList<String> checkedFilter, RestaurantFilterType filterType) {
        FilterPageFragment f = new FilterPageFragment();
        Bundle args = new Bundle();
        // Called before any view exists, so adapter is still null and only the copy happens.
        f.setCheckedFilters(checkedFilter);
        args.putParcelable(filterTypeArgKey, filterType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // filterType stays null when there are no arguments, which getAnalyticsTag allows but
            // getSelfTag does not.
            filterType = getArguments().getParcelable(filterTypeArgKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(com.syvarex.android.R.layout.fragment_filter_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecyclerView(view);
    }

    private void setupRecyclerView(View view){
        rclFilters = view.findViewById(R.id.rclFilters);
        // The grid has two columns; the layout manager is an RtlGridLayoutManager rather than the
        // stock grid class.
        rclFilters.setLayoutManager(new RtlGridLayoutManager(getContext(), 2));
        adapter = new FiltersAdapter(getContext(),filterType, checkedFilters, analyticsHelper);
        rclFilters.setAdapter(adapter);
    }

    public void setCheckedFilters(ArrayList<String> checkedFilters) {
        this.checkedFilters.clear();
        this.checkedFilters.addAll(checkedFilters);

        // adapter is null until onViewCreated runs, so the refresh is skipped for calls made
        // earlier.
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public boolean hasCheckedItem(){
        // True only when at least one filter value is checked; an empty list returns false.
        return checkedFilters != null && checkedFilters.size() > 0;
    }

    /**
     * Returns the field itself, so changes made by the caller change this page's selection too.
     */
    public ArrayList<String> getCheckedFilters() {
        return checkedFilters;
    }

    @Override
    public String getAnalyticsTag(){
        // Falls back to an empty string when filterType is null.
        return filterType == null ? "" : filterType.getValue();
    }

    @Override
    public String getSelfTag() {
        // Appends the filter type's value to TAG, so pages of different types get different tags;
        // filterType must be set, since it is dereferenced without a check.
        return TAG + filterType.getValue();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Returns false until the view has been set up and rclFilters found.
        return rclFilters != null && rclFilters.canScrollVertically(direction);
    }

    @Override
    public CharSequence getTitle(Resources resources) {
        // Always an empty title, whatever the resources.
        return "";
    }

    @Override
    public void onPageAppear() {
        super.onPageAppear();
        // Reported each time the page appears, not only when it is created.
        analyticsHelper.setScreenName(AnalyticsHelper.getSimpleClassName(getClass()));
    }
}
