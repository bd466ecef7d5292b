/*
 * Fills a navigation menu in a RecyclerView, where each row shows an item's name, an icon and an
 * optional notification count badge. The icon is loaded from a URL with Picasso when one is given,
 * and falls back to a bundled drawable otherwise. Taps report the row position to the
 * OnItemSelectListener, and updateData replaces the whole item list and refreshes every row.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.NavigationMenuItem;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewNavigationMenuItemAdapter extends RecyclerView.Adapter<RecyclerViewNavigationMenuItemAdapter.ViewHolder> {

    public Context context;
    public ArrayList<NavigationMenuItem> items;
    public OnItemSelectListener listener;

    public RecyclerViewNavigationMenuItemAdapter(Context context, ArrayList<NavigationMenuItem> objects, OnItemSelectListener listener) {

        this.context = context;
        this.items = objects;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces the list reference itself rather than copying entries, and rebinds every row.
     */
    public void updateData(ArrayList<NavigationMenuItem> newDataSet) {
        this.items = newDataSet;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.nameText.setText(items.get(position).getName());

        // A non-empty URL loads the remote icon; an empty one means the item's resource icon is
        // used.
        if (items.get(position).getIconUrl().length() > 0) {

            Picasso.get().load(items.get(position).getIconUrl()).fit().into(holder.iconImage);

        } else {

            // Cancelling first keeps an earlier URL load for this recycled view from overwriting
            // the resource icon.
            Picasso.get().cancelRequest(holder.iconImage);
            holder.iconImage.setImageResource(items.get(position).getImageResourceId());
        }

        // The badge appears only for a count above zero and is hidden otherwise, so a recycled row
        // does not keep a stale count.
        if (items.get(position).getNotificationCount() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(String.valueOf(items.get(position).getNotificationCount()));
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        // The container gets the item's content description, since it is the element that takes
        // the tap.
        holder.container.setContentDescription(items.get(position).getContenDescription());
        // The position is captured at bind time and passed to onItemClick when the row is tapped.
        holder.container.setOnClickListener(view -> onItemClick(position, view));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = layoutInflater.inflate(R.layout.recycler_view_navigation_menu_list, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {

        public LocaleAwareTextView nameText;
        public ImageView iconImage;
        public LocaleAwareTextView countText;
        public LinearLayout container;

        public ViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtMenuName);
            iconImage = (ImageView) itemView.findViewById(R.id.imgMenuImage);
            countText = (LocaleAwareTextView) itemView.findViewById(R.id.txtNotificationCount);
        }
    }

    /**
     * Only the position is passed on, and the listener resolves it against its own copy of the
     * items.
     */
    private void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onItemSelect(position);
        }
    }

}
