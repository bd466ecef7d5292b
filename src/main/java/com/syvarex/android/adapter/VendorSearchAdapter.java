/*
 * Lists vendor search results as rows with a highlighted name and a marker for vendors that do not
 * deliver to the current location. Binding sets the name text and the row's look from isDeliver; a
 * click goes to the controller and is then logged with the row's current adapter position.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class VendorSearchAdapter extends RecyclerView.Adapter<VendorSearchAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SearchResultProduct.Vendor> vendors;
    public final SearchFragmentController controller;
    public AnalyticsHelper analytics;
    /**
     * Resolved once from a color resource and passed to every setSpans call.
     */
    public int highlightColor;

    public VendorSearchAdapter(Context context, ArrayList<SearchResultProduct.Vendor> vendors, SearchFragmentController controller, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.vendors = vendors;
        this.controller = controller;
        this.analytics = analyticsHelper;
        highlightColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_search_vendor, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {

        final SearchResultProduct.Vendor vendor = vendors.get(i);
        viewHolder.container.setOnClickListener((@NonNull final View view) -> handleVendorClick(vendor, viewHolder, view));

        // The highlight is used only when ValidatorHelper accepts it as a valid string; otherwise
        // the title is shown.
        String result = ValidatorHelper.isValidString(vendor.getHighlight()) ? vendor.getHighlight() : vendor.getTitle();
        SearchResultParent.setSpans(viewHolder.nameView, result, highlightColor);

        // Both branches set the background and the marker's visibility, so a recycled row switches
        // cleanly between delivering and non-delivering vendors.
        if (vendor.isDeliver()) {
            viewHolder.container.setBackgroundColor(Color.parseColor("#ffffff"));
            viewHolder.outOfPolygonView.setVisibility(View.GONE);
        } else {
            viewHolder.container.setBackgroundColor(Color.parseColor("#F3F3F3"));
            viewHolder.outOfPolygonView.setVisibility(View.VISIBLE);
        }
    }

    private void handleVendorClick(SearchResultProduct.Vendor vendor, @NonNull ViewHolder viewHolder, View view) {
        // Neither the controller nor analytics is checked for null, so both must be supplied. The
        // position is read at click time and is RecyclerView.NO_POSITION if the item has been
        // removed.
        controller.onVendorClick(vendor, viewHolder.getAdapterPosition());
        analytics.setEvent("search result vendor", String.valueOf(viewHolder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public LocaleAwareTextView nameView;
        public LocaleAwareTextView outOfPolygonView;


        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lnlContainer);
            nameView = itemView.findViewById(R.id.txtName);
            // This is the marker that onBindViewHolder shows only for vendors that do not deliver.
            outOfPolygonView = itemView.findViewById(R.id.item_searchVendor_outOfPolygon);
        }
    }

}
