/*
 * Binds main-page service cards in a RecyclerView. Each card is sized from the screen width, shows
 * its first icon loaded with Picasso, is tinted from the service's color string, and reports taps
 * to the click listener. One Rebound spring is shared by the whole adapter. Each bound holder
 * registers a listener that sets its item view's scale to the spring's current value, so
 * animateItems makes all currently bound cards grow from 0 to full size together. Holders remove
 * their previous listener on rebind, so each holder keeps only one listener on the spring.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.MainPageItemServices;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.List;

public class MainPageBoldServicesAdapter extends RecyclerView.Adapter<MainPageBoldServicesAdapter.ViewHolder> {

    public Context context;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener clickListener;
    public int primaryColor;
    /**
     * This spring is shared across all rows, and its current value is the scale factor applied to
     * each bound item view.
     */
    public Spring spring;

    public MainPageBoldServicesAdapter(Context context,
                                       List<MainPageItemServices.MainPageItemServicesService> services,
                                       OnMainPageItemClickListener clickListener,
                                       AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.services = services;
        this.clickListener = clickListener;
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);

        spring = SpringSystem.create()
                .createSpring();

        // In Rebound, this config sets a tension of 400 and a friction of 30. An end value of 1
        // makes full size the resting scale.
        spring.setSpringConfig(new SpringConfig(400, 30));
        spring.setEndValue(1f);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.item_main_page_bold_services, parent, false);

        return new MainPageBoldServicesAdapter.ViewHolder(view);
    }

    public void setParentPosition(int parentPosition) {
    }

    @Override
    public void onBindViewHolder(MainPageBoldServicesAdapter.ViewHolder holder, int position) {

        final MainPageItemServices.MainPageItemServicesService service = services.get(position);

        // Changes the container's existing layout params in place, setting the height derived from
        // the screen width through getCardHeight.
        ViewGroup.LayoutParams params = holder.containerView.getLayoutParams();
        params.height = getCardHeight();

        // A recycled holder still carries the listener from its earlier binding. Removing it first
        // keeps one listener per holder on the shared spring; without this, listeners would pile
        // up with each rebind and keep scaling views.
        if (holder.springListener != null) {
            spring.removeListener(holder.springListener);
        }
        holder.springListener = new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                holder.itemView.setScaleX(value);
                holder.itemView.setScaleY(value);
            }
        };
        spring.addListener(holder.springListener);

        holder.titleView.setText(service.getTitle());

        // Cancelling the request and clearing the image first stops a pending load for the
        // holder's previous service from landing on this row. It also leaves a blank icon when the
        // service has no icon URL.
        Picasso.get().cancelRequest(holder.iconView);
        holder.iconView.setImageResource(android.R.color.transparent);
        // Only the first URL in the icon list is loaded.
        if (ValidatorHelper.listSize(service.getIcon()) > 0) {
            Picasso.get().load(service.getIcon().get(0)).into(holder.iconView);
        }

        // primaryColor is resolved once in the constructor and passed to tryParseColor alongside
        // the service's color string for every row.
        holder.cardView.setCardBackgroundColor(Utils.tryParseColor(service.getBackgroundColor(), primaryColor));

        holder.cardView.setOnClickListener(v -> onServiceClick(service, v));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public CardView cardView;
        public LocaleAwareTextView titleView;
        public ViewGroup containerView;
        public SimpleSpringListener springListener;

        public ViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.imgIcon);
            cardView = view.findViewById(R.id.lytMain);
            titleView = view.findViewById(R.id.txtTitle);
            containerView = view.findViewById(R.id.lytContainer);
        }
    }

    private void onServiceClick(MainPageItemServices.MainPageItemServicesService service, View v) {
        if (clickListener != null) {
            clickListener.onServiceClicked(service);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    public final int getCardWidth() {
        // Example: on a 1080-pixel-wide screen where 20dp converts to 60 pixels, the card width is
        // (1080 - 60) / 2 = 510 pixels.
        return (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20f)) / 2;
    }

    public final int getCardHeight() {
        // The height is three quarters of the width. A 510-pixel width gives 382.5, which is
        // truncated to 382.
        return (int) (getCardWidth() * 3f / 4f);
    }

    public void animateItems() {
        // Jumping to 0 and then setting the end value back to 1 restarts the motion. Each holder
        // whose listener is registered rescales in step with the others.
        spring.setCurrentValue(0);
        spring.setEndValue(1);
    }
}
