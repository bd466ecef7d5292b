/*
 * Shows the cuisines of a cuisine collection as fixed-size cards in a RecyclerView. The card size
 * is computed once from the screen width in the constructor and applied when each holder is
 * created. Binding sets the name and either loads the background image with Picasso or shows a
 * placeholder. A tap logs an analytics event and a KeplerEvent tagged with the adapter's
 * parentPosition and the row position, then notifies the click listener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.Cuisine;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MainPageItemCuisineCollection;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.List;

public class MainPageCuisineAdapter extends RecyclerView.Adapter<MainPageCuisineAdapter.ViewHolder> {

    public Context context;
    public List<Cuisine> cuisines;
    public OnMainPageItemClickListener clickListener;
    public AnalyticsHelper analyticsHelper;
    /**
     * Set from the constructor's adapterId and written into every KeplerEvent built here.
     */
    public int parentPosition;
    public int itemWidth;
    public int itemHeight;

    public MainPageCuisineAdapter(Context context, MainPageItemCuisineCollection cuisines, OnMainPageItemClickListener clickListener, int adapterId, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.analyticsHelper = analyticsHelper;
        this.parentPosition = adapterId;
        this.clickListener = clickListener;
        // Only the cuisine list is kept from the collection, so getData() must return a non-null
        // value here.
        this.cuisines = cuisines.getData().getCuisines();
        // This must run before any holder is created, because the ViewHolder constructor reads
        // itemWidth and itemHeight, and both are 0 until this call.
        initDimensions();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final View view = inflater.inflate(R.layout.item_main_page_cuisine, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final Cuisine cuisine = cuisines.get(position);

        holder.nameView.setText(cuisine.getName());

        // Only strings that pass isValidString are handed to Picasso; any other value shows the
        // ph_cuisine placeholder.
        if (ValidatorHelper.isValidString(cuisine.getBackgroundImage())) {
            Picasso.get()
                    .load(cuisine.getBackgroundImage())
                    .into(holder.imageView);
        } else {
            // Cancels any load still pending from this holder's earlier binding, so it cannot
            // replace the placeholder later.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ph_cuisine);
        }

        holder.containerView.setOnClickListener(v -> onCuisineItemClick(cuisine, holder, v));
    }

    @Override
    public int getItemCount() {
        return cuisines.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView nameView;
        public ViewGroup containerView;
        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.txtCuisine);
            containerView = view.findViewById(R.id.lytMain);
            imageView = view.findViewById(R.id.imgCuisine);

            // Every card gets the same width and height, fixed when the adapter was built.
            containerView.getLayoutParams().width = itemWidth;
            containerView.getLayoutParams().height = itemHeight;
        }
    }

    private void onCuisineItemClick(Cuisine cuisine, ViewHolder holder, View v) {
        // When there is no listener, neither the analytics calls nor the click callback run.
        if (clickListener != null) {
            // The KeplerEvent is passed as a lambda, so createKeplerEvent runs inside
            // logKeplerEvent rather than at this point.
            analyticsHelper.logKeplerEvent("categories", () -> createKeplerEvent(cuisine, holder));
            analyticsHelper.setEvent("cuisine item", "" + cuisine.getCuisineId());
            clickListener.onCuisineClicked(cuisine);
        }
    }

    private KeplerEvent createKeplerEvent(Cuisine cuisine, ViewHolder holder) {
        // The row position is read from the holder when the event is built. It is the adapter
        // position at that moment and can be RecyclerView.NO_POSITION if the row was removed in
        // between.
        return new KeplerEvent(
                "home_page",
                "",
                new KeplerEvent.StringDetail(cuisine.getName()),
                "click",
                String.valueOf(holder.getAdapterPosition()),
                parentPosition,
                String.valueOf(cuisine.getCuisineId())
        );
    }


    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////
    public final void initDimensions() {
        this.itemWidth = computeItemWidth();
        this.itemHeight = computeHeight(itemWidth);
    }

    public final int computeHeight(int width) {
        // The height is 45% of the width, truncated, so a 472-pixel width gives 212.
        return (int) (0.45 * width);
    }

    public final int computeItemWidth() {
        // Example: on a 1080-pixel-wide screen where 20dp converts to 60 pixels, totalWidth is
        // 1020. The item width is then 1020 / 2.16 = 472.2, truncated to 472, so a little over two
        // cards span the width.
        double totalWidth = (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20f));
        return (int) (totalWidth / 2.16);
    }
}
