/*
 * Lists coupons on a vendor page, showing earned and locked state and marking the basket's
 * currently selected coupon. Earned coupons are drawn fully opaque with a gift icon and a visible
 * action button, while locked ones are dimmed, show a lock, hide the button and shake their
 * description when tapped. Selecting, adding and deleting all go through ObservableOrderManager
 * for the given basket, together with analytics events. The adapter does not refresh itself after
 * these calls, so rows change only when their owner rebinds them.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCouponListAdapter extends RecyclerView.Adapter<RecyclerViewCouponListAdapter.ViewHolder> {

    public AnalyticsHelper analyticsHelper;
    public ObservableOrderManager orderManager;
    public ArrayList<Coupon> coupons;
    public Basket basket;
    public Context context;

    public RecyclerViewCouponListAdapter(Context context, ArrayList<Coupon> coupons, ObservableOrderManager orderManager, AnalyticsHelper analyticsHelper, Basket basket) {
        this.context = context;
        this.coupons = coupons;
        this.analyticsHelper = analyticsHelper;
        this.orderManager = orderManager;
        this.basket = basket;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.coupons_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Coupon coupon = coupons.get(position);
        // The button is hidden first and shown only for earned coupons, so a holder recycled from
        // an earned row never keeps it visible.
        holder.ctaView.setVisibility(View.GONE);
        if (coupon.isEarned()) {
            holder.iconView.setImageResource(R.drawable.svg_coupon_gift);
            holder.ctaView.setVisibility(View.VISIBLE);
            holder.containerView.setAlpha(1f);
        } else {
            holder.containerView.setAlpha(0.5f);
            holder.iconView.setImageResource(R.drawable.svg_coupon_lock);
        }

        // The selected coupon's row drops its container click and turns its button into delete,
        // while other rows select on click and show an add button. Both branches set every
        // property so recycled holders carry no stale state.
        if (coupon.equals(basket.getSelectedCoupon())) { // coupon is selected
            holder.containerView.setBackgroundResource(R.drawable.shape_rect_dash_border_color);
            holder.containerView.setOnClickListener(null);
            holder.ctaView.setOnClickListener(this::onDeleteClick);
            holder.ctaView.setImageResource(R.drawable.svg_delete_colored);
            // Padding values are in pixels, and the else branch resets them to 0.
            holder.ctaView.setPadding(5, 5, 5, 5);
        } else {
            holder.containerView.setOnClickListener(v -> onCouponClick(coupon, holder, v));
            holder.containerView.setBackgroundResource(R.drawable.shape_rect_dash_border);
            holder.ctaView.setOnClickListener(v -> onAddClick(coupon, v));
            holder.ctaView.setImageResource(R.drawable.svg_plus_colored);
            holder.ctaView.setPadding(0, 0, 0, 0);
        }

        holder.descriptionView.setText(coupon.getDescriptions());
        holder.nameView.setText(coupon.getTitle());
    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }


    private void onCouponClick(Coupon coupon, ViewHolder holder, View v) {
        if (coupon.isEarned()) {
            // "coupon changed" is logged only when the basket already had an active coupon, before
            // the general selection event.
            if (orderManager.hasActiveCoupon(basket)) {
                analyticsHelper.setEvent("coupon changed", "vendor");
            }
            analyticsHelper.setEvent("select coupon in restaurant page", "");
            selectCoupon(coupon);
        } else {
            // A locked coupon is not selected and shakes its description instead.
            Animation animShake = AnimationUtils.loadAnimation(context, R.anim.little_shake);
            holder.descriptionView.startAnimation(animShake);
        }
    }

    /**
     * Has no isEarned check; it can only be reached through the button, which is visible only for
     * earned coupons.
     */
    private void onAddClick(Coupon coupon, View v) {
        selectCoupon(coupon);
    }

    private void onDeleteClick(View v) {
        // The basket's coupon is removed through the order manager before the event is logged and
        // the toast is shown.
        orderManager.deleteCoupon(basket);
        analyticsHelper.setEvent("coupon delete button", "vendor");
        Toast.makeText(context, context.getString(R.string.couponRemovedFromRestaurantPage), 0).show();
    }

    public final void selectCoupon(Coupon coupon) {
        // The near message is set on the coupon object before it is handed to the order manager,
        // so it travels with the selected coupon.
        coupon.setNearMessage(context.getString(R.string.couponSelectedForYou, coupon.getTitle()));
        orderManager.setCoupon(basket, coupon,true);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup containerView;
        public ImageView iconView, ctaView;
        public LocaleAwareTextView nameView, descriptionView;

        public ViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.lnlContainer);
            iconView = itemView.findViewById(R.id.imgPic);
            ctaView = itemView.findViewById(R.id.imgCTA);
            nameView = itemView.findViewById(R.id.txtName);
            descriptionView = itemView.findViewById(R.id.txtDescription);
        }
    }
}
