/*
 * Splits a flat list of services into pages of four, and each page holds its own four-column grid.
 * getItemCount rounds up, so a final partial group still gets a page. onBindViewHolder gives that
 * page's slice to a new MainPageNormalServicesAdapter, along with the listener, the analytics
 * helper and parentPosition. setParentPosition only stores the value, so it affects pages bound
 * after the call.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.view.RtlGridLayoutManager;

import java.util.List;

public class MainPageServicesPagerAdapter extends RecyclerView.Adapter<MainPageServicesPagerAdapter.ViewHolder> {
    public Context context;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener listener;
    public AnalyticsHelper analyticsHelper;
    public int parentPosition;

    public MainPageServicesPagerAdapter(
            final Context context,
            final List<MainPageItemServices.MainPageItemServicesService> services,
            OnMainPageItemClickListener onMainPageItemClickListener, final AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.services = services;
        this.listener = onMainPageItemClickListener;
        this.analyticsHelper = analyticsHelper;
        ContextCompat.getColor(context, R.color.colorPrimary);

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_services_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The float division rounds up, so 10 services give ceil(2.5) = 3 pages, and an empty list
        // gives 0.
        return (int) Math.ceil((float) services.size() / 4);
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A new layout manager and inner adapter are created on every bind instead of reusing the
        // holder's previous ones.
        final RtlGridLayoutManager gridLayoutManager = new RtlGridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        holder.itemsList.setLayoutManager(gridLayoutManager);
        // The end index is clamped to the list size, so page 2 of 10 services takes subList(8,
        // 10); subList returns a view backed by services, not a copy.
        final MainPageNormalServicesAdapter normalServicesAdapter = new MainPageNormalServicesAdapter(context
                , services.subList(position * 4, Math.min(services.size(), (position + 1) * 4))
                , listener
                , parentPosition
                , analyticsHelper);
        holder.itemsList.setAdapter(normalServicesAdapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView itemsList;

        public ViewHolder(final View itemView) {
            super(itemView);

            itemsList = itemView.findViewById(R.id.rclItems);
        }
    }
}
