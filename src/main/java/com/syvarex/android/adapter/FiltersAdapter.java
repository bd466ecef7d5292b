/*
 * Lists one filter category's options as tick-box rows and records which option values are
 * checked. The adapter keeps the caller's checkedFilters list and changes it in place, so the
 * caller sees every selection through the same reference. Binding draws each row's tick and colour
 * from that list. A click toggles the value, logs an analytics event and, in single-choice mode,
 * clears other selections before adding the new one.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.RestaurantFilter;
import com.syvarex.android.model.RestaurantFilterType;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class FiltersAdapter extends RecyclerView.Adapter<FiltersAdapter.ViewHolder> {

  public int selectedColor;
  public int unselectedColor;
  public ArrayList<RestaurantFilter> filters;
  /**
   * Holds filter values (RestaurantFilter.getValue), not titles or positions, and is shared with
   * whoever passed it in.
   */
  public ArrayList<String> checkedFilters;
  public boolean singleChoice;
  public Context context;
  public AnalyticsHelper analyticsHelper;
  public RestaurantFilterType filterType;

  /**
   * Both event builders are passed as lambdas to logKeplerEvent, so an event object is built only
   * if the helper calls the supplier.
   */
  public static KeplerEvent createRemoveEvent(RestaurantFilter filter) {
    return new KeplerEvent("restaurant_list", "", new KeplerEvent.StringDetail(filter.getValue()), "click", "remove", -1);
  }

  public static KeplerEvent createAddEvent(RestaurantFilter filter) {
    return new KeplerEvent("restaurant_list", "", new KeplerEvent.StringDetail(filter.getValue()), "click", "add", -1);
  }

  public FiltersAdapter(
      Context context, RestaurantFilterType filterType, ArrayList<String> checkedFilters, AnalyticsHelper analyticsHelper) {

    this.context = context;
    this.filters = filterType.getRestaurantFilters();
    this.checkedFilters = checkedFilters;
    this.filterType = filterType;
    singleChoice = filterType.isSingleChoice();
    this.analyticsHelper = analyticsHelper;
    selectedColor = Color.parseColor("#2D2D2D");
    unselectedColor = ContextCompat.getColor(context, R.color.textColorDarkHint);
  }

  @Override
  public int getItemCount() {
    return filters.size();
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, final int position) {
    RestaurantFilter filter = filters.get(position);
    holder.titleView.setText(filter.getTitle());
    // Membership in checkedFilters alone decides the tick icon and text colour, so rebinding
    // always reflects the list's current contents.
    if (checkedFilters.contains(filter.getValue())) {
      holder.iconView.setImageResource(R.drawable.svg_tick_on);
      holder.titleView.setTextColor(selectedColor);
    }
    else {
      holder.iconView.setImageResource(R.drawable.svg_tick_off);
      holder.titleView.setTextColor(unselectedColor);
    }

    holder.container.setOnClickListener(view -> onFilterClicked(filter, holder, view));
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = vi.inflate(R.layout.item_filters_list, parent, false);
    return new ViewHolder(v);
  }

  private void onFilterClicked(RestaurantFilter filter, ViewHolder holder, View v) {
    // Removal updates only the clicked row and does not notify the adapter, because no other row's
    // state changes.
    if (checkedFilters.contains(filter.getValue())) {
      holder.iconView.setImageResource(R.drawable.svg_tick_off);
      checkedFilters.remove(filter.getValue());
      holder.titleView.setTextColor(unselectedColor);
      analyticsHelper.logKeplerEvent(filterType.getValue(), () -> createRemoveEvent(filter));
    }
    else {
      analyticsHelper.logKeplerEvent(filterType.getValue(), () -> createAddEvent(filter));
      analyticsHelper.setEvent("filters", filter.getValue());
      // In single-choice mode, any earlier choice is dropped first. Example: checked ["a"],
      // clicking "b" leaves ["b"].
      if (singleChoice && checkedFilters.size() > 0) {
        checkedFilters.clear();
      }

      holder.iconView.setImageResource(R.drawable.svg_tick_on);
      checkedFilters.add(filter.getValue());
      holder.titleView.setTextColor(selectedColor);
      // A full refresh is needed so that a row whose value was just cleared in single-choice mode
      // rebinds and shows its tick off.
      notifyDataSetChanged();
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    public LocaleAwareTextView titleView;
    public LinearLayout container;
    public ImageView iconView;

    public ViewHolder(View v) {
      super(v);
      container = (LinearLayout) v.findViewById(R.id.lnlContainer);
      titleView = (LocaleAwareTextView) v.findViewById(R.id.txtLabel);
      iconView = (ImageView) v.findViewById(R.id.imgIcon);
    }
  }
}
