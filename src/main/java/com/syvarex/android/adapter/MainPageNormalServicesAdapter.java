/*
 * Binds the smaller main-page service tiles. Each tile shows a title, an optional status label,
 * the first icon loaded with Picasso and a card background tinted from the service's color string.
 * Taps are forwarded to the click listener when one is set. Each holder fixes its inner layout's
 * height when it is created, at a quarter of the screen width minus 60dp, so every tile has that
 * same height whatever its content.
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

public class MainPageNormalServicesAdapter extends RecyclerView.Adapter<MainPageNormalServicesAdapter.ViewHolder> {

    public Context context;
    public List<MainPageItemServices.MainPageItemServicesService> services;
    public OnMainPageItemClickListener clickListener;
    public int primaryColor;

    public MainPageNormalServicesAdapter(Context context,
                                         List<MainPageItemServices.MainPageItemServicesService> services,
                                         OnMainPageItemClickListener clickListener,
                                         int adapterId,
                                         AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.services = services;
        this.clickListener = clickListener;
        // Resolved once here and reused as the second argument to tryParseColor for every row.
        primaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.item_main_page_normal_services, parent, false);

        return new MainPageNormalServicesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MainPageNormalServicesAdapter.ViewHolder holder, int position) {
        final MainPageItemServices.MainPageItemServicesService service = services.get(position);

        holder.titleView.setText(service.getTitle());

        // An empty status hides the label with GONE, and any other string is shown. equals is
        // called on the status, so it must be non-null. Both branches are needed because holders
        // are recycled.
        if (!service.getStatus().equals("")) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusView.setText(service.getStatus());
        } else {
            holder.statusView.setVisibility(View.GONE);
        }

        // Clearing the image and cancelling the pending load stops a recycled holder from showing,
        // or later receiving, the icon of its previous service.
        Picasso.get().cancelRequest(holder.iconView);
        holder.iconView.setImageResource(android.R.color.transparent);
        if (ValidatorHelper.listSize(service.getIcon()) > 0) {
            Picasso.get().load(service.getIcon().get(0)).into(holder.iconView);
        }

        holder.backgroundView.setCardBackgroundColor(Utils.tryParseColor(service.getBackgroundColor(), primaryColor));
        holder.containerView.setOnClickListener(v -> onServiceClick(service, v));
    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public ViewGroup containerView;
        public LocaleAwareTextView titleView;
        public CardView backgroundView;
        public LocaleAwareTextView statusView;
        public ViewGroup constraintLayout;


        public ViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.imgIcon);
            containerView = view.findViewById(R.id.lytMain);
            titleView = view.findViewById(R.id.txtTitle);
            backgroundView = view.findViewById(R.id.lytBackground);
            statusView = view.findViewById(R.id.txtStatus);
            constraintLayout = view.findViewById(R.id.lytConstraint);

            // Example: on a 1080-pixel-wide screen where 60dp converts to 180 pixels, the height
            // is (1080 - 180) / 4 = 225 pixels.
            constraintLayout.getLayoutParams().height =
                    (MyApplication.metrics.widthPixels - (MyApplication.convertDpToPixel(60f)))/4;
        }
    }

    private void onServiceClick(MainPageItemServices.MainPageItemServicesService service, View v) {
        // With a null listener, a tap does nothing instead of throwing.
        if (clickListener != null) {
            clickListener.onServiceClicked(service);
        }
    }
}
