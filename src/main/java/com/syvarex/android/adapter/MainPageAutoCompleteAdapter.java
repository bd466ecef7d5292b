/*
 * Shows search suggestions in a RecyclerView and uses the hash of each item's type string as its
 * view type. Divider entries get their own layout and holder, while all other types share the
 * suggestion row. Binding sets the label, an icon chosen by type and an optional divider, and
 * sends taps to the QuickSearchPanelController. getItemViewType, onCreateViewHolder and
 * onBindViewHolder must all use the same divider hash value for this split to hold.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.interfaces.QuickSearchPanelController;
import com.syvarex.android.model.SuggestionItem;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class MainPageAutoCompleteAdapter extends RecyclerView.Adapter<MainPageAutoCompleteAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SuggestionItem> items;
    public QuickSearchPanelController panelController;
    public MainPageAutoCompleteAdapter(Context context, ArrayList<SuggestionItem> items, QuickSearchPanelController panelController) {
        this.context = context;
        this.items = items;
        this.panelController = panelController;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // view type is the hash code of the item type; this one marks a divider
        if (viewType == -1902665991) {
            // DividerViewHolder still runs ViewHolder's lookups against the divider layout. Its
            // fields are never read, because binding returns early for this view type.
            final View view = inflater.inflate(R.layout.auto_complete_divider, parent, false);
            return new DividerViewHolder(view);
        }

        View view = inflater.inflate(R.layout.item_main_page_auto_conmplete, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Divider rows have nothing to bind, so the method returns before items.get and before any
        // holder field is touched.
        if (getItemViewType(position) == -1902665991) {
            return;
        }

        final SuggestionItem item = items.get(position);

        holder.labelView.setText(item.getTitle());
        holder.containerView.setOnClickListener(v -> onSuggestionClick(item, v));

        // A type outside these three cases leaves the icon as it already is. Holders are pooled by
        // view type, so a reused holder normally comes from a row with the same type string.
        switch (item.getType()) {
            case "AREA":
                holder.iconView.setImageResource(R.drawable.svg_location_gray);
                break;
            case "VENDOR":
                holder.iconView.setImageResource(R.drawable.svg_restaurant_gray);
                break;
            case "CUISINE":
                holder.iconView.setImageResource(R.drawable.svg_auto_complete_cuisine);
                break;
        }

        // Both branches are needed so that a recycled row does not keep the divider visibility of
        // its previous item.
        if (item.isHasDivider()) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type string's hashCode is the view type, so every "VENDOR" item maps to the same
        // int. The type must be non-null, and two type strings with the same hash would share a
        // holder pool.
        return items.get(position).getType().hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Has no members of its own and is created only for the divider view type. It extends
     * ViewHolder so that the adapter's generic type and onBindViewHolder's signature accept it.
     */
    public class DividerViewHolder extends ViewHolder {

        public DividerViewHolder(View view) {
            super(view);

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public LocaleAwareTextView labelView;
        public ViewGroup dividerView;
        public ViewGroup containerView;

        public ViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.imgIcon);
            labelView = view.findViewById(R.id.txtLabel);
            dividerView = view.findViewById(R.id.lytDivider);
            containerView = view.findViewById(R.id.lytContainer);
        }
    }

    /**
     * Passes the tapped suggestion to the panel controller, which is called without a null check.
     */
    private void onSuggestionClick(SuggestionItem item, View v) {
        panelController.onSuggestionItemClick(item);
    }

}
