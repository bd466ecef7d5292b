/*
 * Coupon chooser shown inside a dialog, listing coupons by title with the basket's selected one in
 * the darker color and a colored gift icon. A tap on any row logs the change, shows a toast naming
 * the coupon, sets it on the basket through ObservableOrderManager and then dismisses the dialog.
 * Both text colors are resolved once in the constructor and reused on every bind. The list is not
 * redrawn after a pick because the dialog closes.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.fragment.BaseDialogFragment;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.Toast;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCouponPickerAdapter extends RecyclerView.Adapter<RecyclerViewCouponPickerAdapter.ViewHolder> {

    public ArrayList<Coupon> coupons;
    public Basket basket;
    public Context context;
    public BaseDialogFragment dialogFragment;

    /**
     * Text colors for the selected and unselected rows.
     */
    public int selectedColor, unselectedColor;

    public ObservableOrderManager orderManager;
    public AnalyticsHelper analyticsHelper;

    public RecyclerViewCouponPickerAdapter(Context context, ArrayList<Coupon> coupons, ObservableOrderManager orderManager, BaseDialogFragment baseDialogFragment, AnalyticsHelper analyticsHelper, Basket basket) {
        this.context = context;
        this.coupons = coupons;
        this.dialogFragment = baseDialogFragment;
        this.orderManager = orderManager;
        this.basket = basket;
        this.analyticsHelper = analyticsHelper;

        selectedColor = ContextCompat.getColor(context, R.color.textColorDarkInput);
        unselectedColor = ContextCompat.getColor(context, R.color.textColorDarkHint);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recycler_view_coupon_picker, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Coupon coupon = coupons.get(position);
        // Attached for every row, so tapping the already selected coupon repeats the same steps.
        holder.containerView.setOnClickListener(v -> onCouponClick(coupon, v));

        holder.nameView.setText(coupon.getTitle());
        // Compared with equals against the basket's selection; with no selection all rows come out
        // gray. Both branches set color and icon so recycled rows are reset.
        if (coupon.equals(basket.getSelectedCoupon())) {
            holder.nameView.setTextColor(selectedColor);
            holder.iconView.setImageResource(R.drawable.svg_coupon_gift);
        } else {
            holder.nameView.setTextColor(unselectedColor);
            holder.iconView.setImageResource(R.drawable.svg_coupon_gift_gray);
        }
    }

    private void onCouponClick(Coupon coupon, View v) {
        analyticsHelper.setEvent("coupon changed", "basket");
        Toast.makeText(context, context.getString(R.string.yourCouponHasBeenChanged, coupon.getTitle()), 0).show();

        // The coupon is set on the basket before the dialog is dismissed, so the change happens
        // while the dialog's fragment is still showing.
        orderManager.setCoupon(basket, coupon, true);
        dialogFragment.dismiss();
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameView;
        public ImageView iconView;
        public ViewGroup containerView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txtName);
            iconView = itemView.findViewById(R.id.imgIcon);
            containerView = itemView.findViewById(R.id.lnlContainer);
        }
    }
}
