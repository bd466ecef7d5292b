/*
 * Single-choice list of cities with a tick marking the selected one. Selection is matched by city
 * id rather than by object identity, so a separately loaded City with the same id still shows as
 * selected. A row click stores that city in selectedCity, redraws every row so the old tick
 * clears, and then reports the position to the OnItemSelectListener. getSelectedCity returns the
 * latest click, or the constructor's value, which may be null, until a click happens.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.City;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCityListAdapter extends RecyclerView.Adapter<RecyclerViewCityListAdapter.ViewHolder> {

    public ArrayList<City> cities;
    public Context context;
    /**
     * May be null, in which case every row is drawn unticked in the hint color.
     */
    public City selectedCity;
    public OnItemSelectListener listener;

    public RecyclerViewCityListAdapter(Context context, ArrayList<City> cities, City selectedCity, OnItemSelectListener onItemSelectListener, boolean isRtl) {
        this.context = context;
        this.cities = cities;
        this.selectedCity = selectedCity;
        this.listener = onItemSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recycler_view_city_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.nameView.setText(cities.get(position).getName());

        // A selected row gets the "on" tick and primary text color, and all others get the "off"
        // tick and hint color; both branches set both so recycled rows are reset.
        if (selectedCity == null || cities.get(position).getCityId() != selectedCity.getCityId()) {
            holder.checkView.setImageResource(R.drawable.svg_tick_off);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        } else {
            holder.checkView.setImageResource(R.drawable.svg_tick_on);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        }


        // The lambda captures the position the row had when it was bound.
        holder.containerView.setOnClickListener(v -> onCityClick(position, v));
    }

    private void onCityClick(int position, View v) {
        // selectedCity is assigned before the listener runs, so a listener calling getSelectedCity
        // sees the clicked city.
        selectedCity = cities.get(position);
        notifyDataSetChanged();
        listener.onItemSelect(position);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameView;
        public ImageView checkView;
        public LinearLayout containerView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            checkView = itemView.findViewById(R.id.imgCheckState);
            containerView = itemView.findViewById(R.id.lnlContainer);
        }
    }
}
