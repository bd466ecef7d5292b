/*
 * Binds vendor search results into detailed restaurant rows: name, description, address, logo,
 * discount badge, rating, an availability overlay and a horizontal strip of option chips. Each
 * ViewHolder owns an options list and a nested options adapter, which onBindViewHolder clears,
 * refills from the vendor and refreshes. A click disables the row for a moment and forwards the
 * vendor and its position to the optional controller.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class VendorDetailsListAdapter extends RecyclerView.Adapter<VendorDetailsListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SearchResultProduct.Vendor> vendors;
    public SearchFragmentController controller;
    public LayoutInflater inflater;


    public VendorDetailsListAdapter(Context context, ArrayList<SearchResultProduct.Vendor> vendors, SearchFragmentController controller) {
        this.context = context;
        this.vendors = vendors;
        this.controller = controller;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_view_restaurant_list_v, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        final SearchResultProduct.Vendor vendor = vendors.get(i);


        // Three outcomes: hidden when the vendor delivers and is open; shown with the pre-order
        // text, or the closed text formatted with the vendor type, when it delivers but is closed;
        // shown with the out-of-area text when it does not deliver. Each branch sets visibility,
        // so a recycled row never keeps a stale overlay.
        if (vendor.isDeliver()) {
            if (vendor.isOpen()) {
                viewHolder.closeOverlay.setVisibility(View.GONE);
            } else {
                viewHolder.closeOverlay.setVisibility(View.VISIBLE);
                if (vendor.isPreOrderEnabled()){
                    viewHolder.closeOverlay.setText(context.getString(R.string.preOrder));
                }
                else {
                    viewHolder.closeOverlay.setText(context.getString(R.string.restaurantIsClosed,vendor.getType()));
                }
            }
        } else {
            viewHolder.closeOverlay.setVisibility(View.VISIBLE);
            viewHolder.closeOverlay.setText(context.getString(R.string.outOfDeliveryArea));
        }


        // The discount is a fraction turned into a whole percent, so 0.25 shows 25; the int cast
        // truncates any remainder. Zero or negative values hide the badge.
        if (vendor.getDiscount() > 0) {
            viewHolder.discount.setText((int) (vendor.getDiscount() * 100));
            viewHolder.discount.setVisibility(View.VISIBLE);
        } else
            viewHolder.discount.setVisibility(View.GONE);

        viewHolder.nameView.setText(vendor.getTitle());
        viewHolder.kindView.setText(vendor.getDescription());
        viewHolder.addressView.setText(vendor.getAddress());
        // Resetting to the placeholder first keeps a recycled row from showing the previous
        // vendor's logo while Picasso loads the new one.
        viewHolder.thumbnail.setImageResource(R.drawable.svg_ph_snappfood);

        Picasso.get().load(vendor.getLogo())
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_snappfood))
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(viewHolder.thumbnail);

        viewHolder.container.setOnClickListener((@NonNull final View view) -> handleVendorClick(viewHolder, vendor, view));

        // The holder is reused across vendors, so its chip list is emptied before this vendor's
        // options are added; otherwise chips would pile up on every rebind.
        viewHolder.options.clear();

        // A coupon chip needs both the flag and a positive count; a count of 3 gives "3 " followed
        // by the coupon string.
        if (vendor.isHasCoupon() && vendor.getCouponCount() > 0) {
            String couponCount = vendor.getCouponCount() + " " + context.getString(R.string.coupon);
            viewHolder.options.add(new VendorOption(couponCount, R.drawable.svg_main_page_option_coupon, null));
        }

        // A fee of -1 adds no fee chip; 0 shows the free string, and any other value is formatted
        // by NumberHelper into the toman string. The icon is the express one for express vendors,
        // otherwise the delivery one.
        if (vendor.getDeliveryFee() != -1) {
            String deliveryFee = (vendor.getDeliveryFee() == 0) ? context.getString(R.string.free) :
                    context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(vendor.getDeliveryFee()));
            viewHolder.options.add(new VendorOption(deliveryFee, (vendor.isExpress()) ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery, null));
        }

        if (ValidatorHelper.isValidString(vendor.getDelay()))
            viewHolder.options.add(new VendorOption(vendor.getDelay(), R.drawable.svg_main_page_option_delay, null));

        // One refresh after all chips are added, since the list was rebuilt rather than edited
        // item by item.
        viewHolder.optionsAdapter.notifyDataSetChanged();

        viewHolder.commentsCount.setVisibility(View.GONE);
        float rating = vendor.getRating();
        // The rating is scaled by ten before it reaches the Rate view, so 4.5 becomes 45.
        float rateFormat = rating * 10;
        viewHolder.rating.setText(rateFormat);
    }

    // Disables the item for two seconds to avoid repeated clicks
    private void handleVendorClick(@NonNull final ViewHolder viewHolder, final SearchResultProduct.Vendor vendor, View view) {
        viewHolder.container.setEnabled(false);
        // The re-enable is tied to the holder, not the vendor, so it acts on this container even
        // if the row has been rebound in the meantime.
        new Handler().postDelayed(() -> reenableClick(viewHolder), 2000);
        // getAdapterPosition is read at click time, so it reflects later inserts or removals, and
        // it is RecyclerView.NO_POSITION if the item is gone.
        if (controller != null)
            controller.onVendorClick(vendor, viewHolder.getAdapterPosition());
    }

    /**
     * Static because it only touches the holder passed in; it is the delayed second half of
     * handleVendorClick.
     */
    private static void reenableClick(@NonNull ViewHolder viewHolder) {
        viewHolder.container.setEnabled(true);
    }

    @Override
    public int getItemCount() {
        return vendors.size();
    }

    /**
     * Inner rather than static because its constructor uses the adapter's context to build the
     * nested options adapter and its layout manager.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public Rate rating;
        public Discount discount;
        public ViewGroup container;
        public LocaleAwareTextView nameView;
        public LocaleAwareTextView kindView;
        public LocaleAwareTextView addressView;
        public RTextView closeOverlay;
        public LocaleAwareTextView commentsCount;

        public RecyclerView optionsList;
        public MainPageRestaurantOptionsAdapter optionsAdapter;
        /**
         * Per-holder list handed to optionsAdapter; onBindViewHolder rebuilds its contents for
         * each vendor.
         */
        public ArrayList<VendorOption> options = new ArrayList<>();


        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            rating = itemView.findViewById(R.id.rate);
            discount = itemView.findViewById(R.id.discount);
            nameView = itemView.findViewById(R.id.txtName);
            kindView = itemView.findViewById(R.id.txtRestaurantKind);
            addressView = itemView.findViewById(R.id.txtAddress);
            closeOverlay = itemView.findViewById(R.id.txtCloseOverlay);
            commentsCount = itemView.findViewById(R.id.txtCommentsCount);
            container = itemView.findViewById(R.id.lnlContainer);

            optionsList = itemView.findViewById(R.id.rclOptions);
            optionsAdapter = new MainPageRestaurantOptionsAdapter(context, options, true);

            optionsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            optionsList.setAdapter(optionsAdapter);

            discount.setFilled(true);
        }
    }

}
