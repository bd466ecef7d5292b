/*
 * Supplies restaurant rows to VendorListWithBannerAdapter, which owns the items list, the inflater
 * and the select listener. A list of Restaurant can be wrapped into VendorListVendor items before
 * it reaches the parent. Binding unwraps the restaurant at a position and sets the closed overlay,
 * the discount badge, the texts, the cover image and the click handling. It then rebuilds the
 * holder's own options list (coupon, delivery fee, delay) and refreshes that holder's horizontal
 * options adapter. A tap on a row disables the row for two seconds before it is passed to the
 * listener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnRestaurantSelectListener;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorListItem;
import com.syvarex.android.model.VendorListVendor;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;

import java.util.ArrayList;

import kotlin.Unit;

public class RecyclerViewRestaurantAdapter extends VendorListWithBannerAdapter {

    public class RestaurantViewHolder extends VendorListWithBannerAdapter.ViewHolder {
        public ImageView thumbnail;
        public Rate rate;
        public Discount discount;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView kindText;
        public LocaleAwareTextView addressText;
        public RTextView closeOverlay;
        public LocaleAwareTextView commentsCountText;
        public ViewGroup container;
        public RecyclerView optionsRecycler;
        /**
         * This list is handed to optionsAdapter by reference, so binding clears and refills it and
         * then notifies the adapter instead of creating a new one.
         */
        public ArrayList<VendorOption> options = new ArrayList<>();
        public MainPageRestaurantOptionsAdapter optionsAdapter;

        public RestaurantViewHolder(View itemView) {
            super(itemView);

            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
            rate = (Rate) itemView.findViewById(R.id.rate);
            discount = (Discount) itemView.findViewById(R.id.discount);
            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            kindText = (LocaleAwareTextView) itemView.findViewById(R.id.txtRestaurantKind);
            addressText = (LocaleAwareTextView) itemView.findViewById(R.id.txtAddress);
            closeOverlay = (RTextView) itemView.findViewById(R.id.txtCloseOverlay);
            LocaleAwareTextView deliveryFeeText = (LocaleAwareTextView) itemView.findViewById(R.id.txtDeliveryFee);
            commentsCountText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCommentsCount);
            LocaleAwareTextView couponCountText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCouponCount);
            container = (ViewGroup) itemView.findViewById(R.id.lnlContainer);
            optionsRecycler = itemView.findViewById(R.id.rclOptions);
            // The holder is an inner class, so context here is the outer adapter's field; one
            // options adapter and layout manager are created per holder and reused across binds.
            optionsAdapter = new MainPageRestaurantOptionsAdapter(context, options, true);
            optionsRecycler.setLayoutManager(new RtlLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            optionsRecycler.setAdapter(optionsAdapter);

            discount.setFilled(true);
        }
    }

    /**
     * Wraps each restaurant in order, so positions in the result match the input list; an empty
     * input gives an empty list.
     */
    public static ArrayList<VendorListItem> toVendorListItems(ArrayList<Restaurant> restaurants) {
        ArrayList<VendorListItem> items = new ArrayList<>();
        for (Restaurant vendor : restaurants) {
            items.add(new VendorListVendor(vendor));
        }
        return items;
    }

    public RecyclerViewRestaurantAdapter(Context context, ArrayList<VendorListItem> items,
                                         OnRestaurantSelectListener selectListener) {
        super(context, items, selectListener);
    }

    /**
     * The parameter order differs from the other constructor because both lists erase to
     * ArrayList, and two constructors with the same erased parameter types would not compile.
     */
    public RecyclerViewRestaurantAdapter(Context context, OnRestaurantSelectListener selectListener, ArrayList<Restaurant> items) {
        this(context, toVendorListItems(items), selectListener);
    }

    public static void reEnableButton(RestaurantViewHolder holder) {
        holder.container.setEnabled(true);
    }

    /**
     * The container is re-enabled 2000 ms later through a Handler built on the current thread's
     * Looper. The position passed on is the one captured when the row was bound.
     */
    private void handleItemClick(RestaurantViewHolder holder, int position, View view) {
        // Ignore further taps for two seconds
        holder.container.setEnabled(false);
        new Handler().postDelayed(() -> reEnableButton(holder), 2000);

        if (onRestaurantSelectListener != null)
            onRestaurantSelectListener.onItemSelect(position);
    }

    /**
     * The result type is Kotlin's Unit so this can serve as the option's click callback; it
     * returns null as that result.
     */
    private Unit handleCouponClick(Restaurant vendor) {
        onRestaurantSelectListener.onCouponClick(vendor.getVendorCode());
        return null;
    }

    @Override
    public VendorListWithBannerAdapter.ViewHolder onCreateVendorViewHolder(ViewGroup parent, int viewType) {

        View inflate = inflater.inflate(R.layout.recycler_view_restaurant_list_v, parent, false);

        return new RestaurantViewHolder(inflate);
    }

    @Override
    public void onBindRestaurantViewHolder(final RecyclerView.ViewHolder vh, final int position) {
        // The cast assumes the parent only routes positions that hold a VendorListVendor item to
        // this method.
        Restaurant vendor = ((VendorListVendor) items.get(position).getItem()).getData();
        final RestaurantViewHolder holder = (RestaurantViewHolder) vh;

        // The holder is recycled, so options from the previous restaurant are cleared before the
        // new ones are added.
        holder.options.clear();

        // A closed vendor shows the overlay, with the pre-order text when pre-order is enabled and
        // otherwise the closed message formatted with the vendor type title.
        if (vendor.isOpen()) {
            holder.closeOverlay.setVisibility(View.GONE);
        } else {
            holder.closeOverlay.setVisibility(View.VISIBLE);
            if (vendor.isPreOrderEnabled()) {
                holder.closeOverlay.setText(context.getString(R.string.preOrder));
            } else {
                holder.closeOverlay.setText(context.getString(R.string.restaurantIsClosed, vendor.getVendorTypeTitle()));
            }
        }

        if (vendor.getDiscountValueForView() > 0) {
            // getDiscountValueForView decides whether the badge appears, but getDiscountValue is
            // shown when it is positive; the value is cast to int for the badge.
            holder.discount.setText((int) (vendor.getDiscountValue() > 0 ? vendor.getDiscountValue() : vendor.getDiscountValueForView()));
            holder.discount.setVisibility(View.VISIBLE);
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        holder.nameText.setText(vendor.getTitle());
        holder.kindText.setText(vendor.getDescription());
        holder.addressText.setText(vendor.getAddress());

        // Cancelling the pending load and resetting the placeholder keeps an earlier image request
        // for this recycled view from landing on the new row. The cover is preferred over the
        // logo, and if neither is a valid string the placeholder stays.
        Picasso.get().cancelRequest(holder.thumbnail);
        holder.thumbnail.setImageResource(R.drawable.svg_ph_snappfood);
        if (ValidatorHelper.isValidString(vendor.getCoverPath()))
            Picasso.get().load(vendor.getCoverPath()).transform(ImageLoader.getRoundedTransformation(8)).into(holder.thumbnail);
        else if (ValidatorHelper.isValidString(vendor.getLogo()))
            Picasso.get().load(vendor.getLogo()).transform(ImageLoader.getRoundedTransformation(8)).into(holder.thumbnail);

        // The listener captures this holder and the bound position, so handleItemClick disables
        // the container of the same row that was tapped.
        holder.container.setOnClickListener(v -> handleItemClick(holder, position, v));

        // The coupon option needs both the coupon flag and a positive count; its label is the
        // count followed by the coupon word, and tapping it goes to handleCouponClick.
        if (vendor.isHasCoupon() && vendor.getCouponCount() > 0) {
            holder.options.add(new VendorOption(vendor.getCouponCount() + " " + context.getString(R.string.coupon),
                    R.drawable.svg_main_page_option_coupon, () -> handleCouponClick(vendor)));
        }

        // A delivery fee of -1 adds no delivery option, 0 shows the free label, and any other
        // value is formatted into the toman string. The express icon replaces the delivery icon
        // when the vendor is express.
        if (vendor.getDeliveryFee() != -1) {
            String deliveryText;

            if (vendor.getDeliveryFee() == 0) {
                deliveryText = context.getString(R.string.free);
            } else {
                deliveryText = context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(vendor.getDeliveryFee()));
            }
            holder.options.add(new VendorOption(deliveryText,
                    vendor.isZFExpress() ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery, null));
        }

        if (ValidatorHelper.isValidString(vendor.getDelay())) {
            holder.options.add(new VendorOption(vendor.getDelay(), R.drawable.svg_main_page_option_delay, null));
        }

        // Options are only added above, so one notifyDataSetChanged after the rebuild refreshes
        // the whole horizontal list.
        holder.optionsAdapter.notifyDataSetChanged();

        // The comment count is shown inside parentheses padded with spaces, for example "( 42 )".
        holder.commentsCountText.setText("( " + vendor.getCommentCount() + " )");
        holder.rate.setText(vendor.getRating());
    }
}
