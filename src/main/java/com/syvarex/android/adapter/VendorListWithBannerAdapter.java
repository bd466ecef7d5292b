/*
 * Mixes vendor rows and banner rows in one RecyclerView, choosing the row kind from each item's
 * type string. Subclasses create and bind vendor rows through the two abstract methods, while
 * banner rows are built and bound here and their clicks forwarded to onRestaurantSelectListener.
 * getItemViewType, onCreateViewHolder and onBindViewHolder apply the same "VENDOR" check, so a
 * vendor item reaches a subclass holder and any other item a banner holder.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.ListBanner;
import com.syvarex.android.model.VendorListBanner;
import com.syvarex.android.model.VendorListItem;

import java.util.ArrayList;

public abstract class VendorListWithBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<VendorListItem> items;
    public LayoutInflater inflater;
    public OnRestaurantSelectListener onRestaurantSelectListener;
    /**
     * Ten dp in pixels, computed once; banners get it left and right and half of it above and
     * below, so two stacked banners sit a full margin apart.
     */
    public final int margin;

    public VendorListWithBannerAdapter(Context context, ArrayList<VendorListItem> items, OnRestaurantSelectListener onRestaurantSelectListener) {
        this.context = context;
        this.items = items;
        this.onRestaurantSelectListener = onRestaurantSelectListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        margin = MyApplication.convertDpToPixel(10f);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "VENDOR" maps to type 1; any other type, including different
        // casing, becomes banner type 2. A null type would throw here.
        return  (items.get(position).getType().equals("VENDOR")) ? 1 : 2;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Here's where you select different item layout based on viewType
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1)
            return onCreateVendorViewHolder(parent, viewType);

        View itemView = inflater.inflate(R.layout.recycler_view_restaurant_list_banner, parent, false);
        // The cast holds because inflating with the parent as root, without attaching, gives the
        // view RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.setMargins(margin, margin / 2, margin, margin / 2);
        return new ListBanner.BaseBannerViewHolder(itemView);
    }

    public abstract ViewHolder onCreateVendorViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        if (items.get(i).getType().equals("VENDOR"))
            onBindRestaurantViewHolder(viewHolder, i);
        else onBindBannerViewHolder(viewHolder, i);
    }

    public abstract void onBindRestaurantViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i);

    public void onBindBannerViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, int i) {
        // Both casts assume a banner item: the holder must come from the banner branch of
        // onCreateViewHolder and getItem must return a VendorListBanner, or a ClassCastException
        // is thrown.
        ListBanner.BaseBannerViewHolder bannerViewHolder = (ListBanner.BaseBannerViewHolder) viewHolder;

        VendorListBanner vendorListBanner = (VendorListBanner) items.get(i).getItem();
        ListBanner banner = vendorListBanner.getData();

        // A banner with no data is skipped: its container is hidden and has no click listener.
        if (banner == null) {
            bannerViewHolder.lnlBannerContainer.setVisibility(View.GONE);
            bannerViewHolder.lnlBannerContainer.setOnClickListener(null);
            return;
        }
        bannerViewHolder.lnlBannerContainer.setVisibility(View.VISIBLE);
        bannerViewHolder.bind(banner);
        bannerViewHolder.lnlBannerContainer.setOnClickListener((@NonNull final View view) -> onBannerClicked(banner, view));
    }

    private void onBannerClicked(ListBanner banner, View view) {
        // There is no null check, so a listener must be supplied whenever a banner can be clicked.
        onRestaurantSelectListener.onBannerSelect(banner);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
