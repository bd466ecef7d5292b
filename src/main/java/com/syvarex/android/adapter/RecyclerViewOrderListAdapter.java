/*
 * Shows a list of orders as cards, each with the vendor's name, the order date, the formatted
 * total, the vendor logo and a nested list of the order's products. The adapter keeps the caller's
 * ArrayList by reference and reads its size on every getItemCount call. Each bound row gets one
 * click listener on three areas, and onItemClick routes the tap to OnOrderListSelectListener by
 * the tapped view's id, together with the position that was bound.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.interfaces.OnOrderListSelectListener;
import com.syvarex.android.model.OrderInfo;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewOrderListAdapter extends RecyclerView.Adapter<RecyclerViewOrderListAdapter.ViewHolder> {
    public Context context;
    public OnOrderListSelectListener selectListener;
    public ArrayList<OrderInfo> orders;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout sendCommentButton;
        public LinearLayout followOrderButton;
        public LinearLayout container;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView timeText;
        public LocaleAwareTextView totalPriceText;
        public RecyclerView productRecycler;
        public ImageView thumbnail;

        public ViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.cardView);
            sendCommentButton = (LinearLayout) itemView.findViewById(R.id.lnlSendComment);
            followOrderButton = (LinearLayout) itemView.findViewById(R.id.lnlFollowOrder);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            timeText = (LocaleAwareTextView) itemView.findViewById(R.id.txtTime);
            totalPriceText = (LocaleAwareTextView) itemView.findViewById(com.syvarex.android.play.R.id.txtTotalPrice);
            productRecycler = (RecyclerView) itemView.findViewById(R.id.productRecyclerView);
            thumbnail = (ImageView) itemView.findViewById(R.id.imgThumbnail);
        }
    }

    public RecyclerViewOrderListAdapter(Context context, ArrayList<OrderInfo> orders, OnOrderListSelectListener selectListener) {
        this.context = context;
        this.orders = orders;
        this.selectListener = selectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.recycler_view_order_list, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerViewOrderListAdapter.ViewHolder holder, final int position) {
        // One listener serves all three tappable areas and holds the position captured at bind
        // time, so a row must be rebound if its position changes; onItemClick tells the areas
        // apart by view id.
        final View.OnClickListener onClickListener = v -> {
            onItemClick(position, v);
        };

        holder.sendCommentButton.setOnClickListener(onClickListener);
        holder.followOrderButton.setOnClickListener(onClickListener);
        holder.container.setOnClickListener(onClickListener);

        // A new layout manager and product adapter are set on every bind, so a recycled row never
        // keeps the products of the order it showed before.
        holder.productRecycler.setLayoutManager(new LinearLayoutManager(context));
        // getProducts needs the Resources object, so the product list is built from the order at
        // each bind rather than stored in this adapter.
        holder.productRecycler
                .setAdapter(new RecyclerViewProductListAdapter(context, orders.get(position).getProducts(context.getResources())));

        holder.nameText.setText(orders.get(position).getVendorTitle());
        holder.timeText.setText(orders.get(position).getDate());
        holder.totalPriceText.setText(NumberHelper.with().formattedPersianNumber(orders.get(position).getTotalValue()));

        // Both branches set visibility, so a recycled row that hid the comment button for a
        // reviewed order shows it again for one without a review.
        if (orders.get(position).isHasReview())
            holder.sendCommentButton.setVisibility(View.GONE);
        else
            holder.sendCommentButton.setVisibility(View.VISIBLE);

        // The placeholder drawable is shown until the logo loads, and the loaded image is drawn
        // with rounded corners of radius 2 by the ImageLoader transformation.
        Picasso.get()
                .load(orders.get(position).getVendorLogo())
                .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_ph_snappfood))
                .transform(ImageLoader.getRoundedTransformation(2))
                .into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * When no listener is set, taps do nothing; an id that matches none of the three cases is also
     * ignored.
     */
    private void onItemClick(int position, View view) {
        switch (view.getId()) {
            case R.id.lnlSendComment:
                if (selectListener != null)
                    selectListener.onSendCommentSelect(position);
                break;
            case R.id.lnlContainer:
                if (selectListener != null)
                    selectListener.onItemSelect(position);
                break;
            case R.id.lnlFollowOrder:
                if (selectListener != null)
                    selectListener.onFollowOrderSelect(position);
                break;
        }
    }
}
