/*
 * Shows a list of MainPageProduct entries as fixed-width cards with name, stock, price with any
 * discount, delivery fee and vendor. When the adapter is inactive or an item has no stock, its
 * card is greyed out. onCreateViewHolder inflates item_main_product, and the ViewHolder sets each
 * card to three quarters of the screen width. onBindViewHolder resets and fills every view for the
 * position, because holders are recycled and would otherwise keep the previous product's state. A
 * tap logs an analytics event with the position, then passes the product, the shared active flag
 * and whether stock is positive to the click listener.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageProductClickListener;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.Discount;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class MainPageProductAdapter extends RecyclerView.Adapter<MainPageProductAdapter.ViewHolder> {
    public Context context;
    public OnMainPageProductClickListener productController;
    public ArrayList<MainPageProduct> products;
    public AnalyticsHelper analyticsHelper;
    /**
     * Shared by every row: when false, all cards get the overlay and grey text, and the value is
     * also handed to the listener on click.
     */
    public boolean active;
    /**
     * Computed once here and applied in each ViewHolder constructor, so holders created after
     * construction all get the same width.
     */
    public int cardWidth;

    public int textColor;
    public int disabledTextColor;

    public MainPageProductAdapter(final Context context, final ArrayList<MainPageProduct> products, final OnMainPageProductClickListener productController, final boolean active, final AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.products = products;
        this.active = active;
        this.productController = productController;
        this.analyticsHelper = analyticsHelper;

        // Integer arithmetic multiplies before dividing, so a 1080 px wide screen gives 1080 * 3 /
        // 4 = 810 px; it reads the app-wide display metrics held by MyApplication.
        cardWidth = MyApplication.metrics.widthPixels * 3 / 4;

        // Both colors are resolved once, so binding a row only switches between the two stored
        // ints.
        textColor = ContextCompat.getColor(context, R.color.textColorGray);
        disabledTextColor = Color.parseColor("#a3a3a3");
    }

    /**
     * The flag affects the styling of every row, so all rows are rebound rather than one item.
     */
    public void setActive(boolean active) {
        this.active = active;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_main_product, parent, false);
        return new ViewHolder(view);
    }

    /**
     * position is the bind-time adapter position and is sent to analytics as a string; stock > 0
     * tells the listener whether the item can be ordered.
     */
    private void onProductItemClick(final int position, MainPageProduct product, final int stock, View view) {
        analyticsHelper.setEvent("search result product", position + "");
        if (productController != null)
            productController.onProductClick(product, active, stock > 0);
    }

    @Override
    public int getItemCount() {
        // products is kept by reference from the constructor, so it must be non-null; the caller's
        // changes to it appear only after a notify call.
        return products.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final MainPageProduct product = products.get(position);
        holder.nameText.setText(product.getProductVariationTitle());
        // The model's stock is converted to an int; zero or any negative value is treated as sold
        // out.
        int stock = ObservableOrderManager.convertStockFormat(product.getStock());
        // Each branch sets the text and visibility of all stock views, so a recycled holder never
        // keeps a count from a sold-out or in-stock product.
        if (stock > 0) {
            holder.stockTitleText.setText(R.string.stock);
            holder.stockText.setText(stock + "");
            holder.stockText.setVisibility(View.VISIBLE);
            holder.addIcon.setVisibility(View.VISIBLE);
        } else {
            holder.stockTitleText.setText(R.string.soldOut);
            holder.stockText.setVisibility(View.GONE);
            holder.addIcon.setVisibility(View.GONE);
        }

        // A card is enabled only when both conditions hold; for example, an active adapter with
        // stock 0 still shows the overlay and grey text.
        if (active && stock > 0) {
            holder.overlay.setVisibility(View.GONE);

            holder.stockText.setText(stock + "");
            holder.nameText.setTextColor(textColor);
            holder.vendorTitleText.setTextColor(textColor);
            holder.discountPriceText.setTextColor(textColor);
            holder.optionTitleText.setTextColor(textColor);
            holder.discount.setEnabled(true);
        } else {
            holder.overlay.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(disabledTextColor);
            holder.vendorTitleText.setTextColor(disabledTextColor);
            holder.discountPriceText.setTextColor(disabledTextColor);
            holder.optionTitleText.setTextColor(disabledTextColor);
            holder.discount.setEnabled(false);
        }

        // Cancels any pending load for this recycled ImageView, so a slow request for the previous
        // product cannot overwrite this one. The placeholder and option icon are then reset before
        // a new load starts.
        Picasso.get().cancelRequest(holder.thumbnail);
        holder.thumbnail.setImageResource(R.drawable.svg_dim_ph_food);
        holder.optionIcon.setImageResource(R.drawable.svg_main_page_option_express);
        // Only the first image's thumbnail is used; listSize guards a null or empty list before
        // get(0) is reached.
        if (ValidatorHelper.listSize(product.getImages()) > 0 && ValidatorHelper.isValidString(product.getImages().get(0).getImageThumbnailSrc())) {
            Picasso.get()
                    .load(product.getImages().get(0).getImageThumbnailSrc())
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food))
                    .into(holder.thumbnail);
        }

        // The ratio is floored to an int for the Discount view, so 12.7 shows as 12; zero or a
        // negative ratio hides the badge.
        if (product.getDiscountRatio() > 0) {
            holder.discount.setVisibility(View.VISIBLE);
            holder.discount.setText((int) Math.floor(product.getDiscountRatio()));
        } else
            holder.discount.setVisibility(View.GONE);


        // -1 hides the delivery row with INVISIBLE, which keeps its space in the layout; 0 shows
        // the free label; any other fee is formatted into the toman string.
        if (product.getDeliveryFee() != -1) {
            holder.optionMainLayout.setVisibility(View.VISIBLE);
            if (product.getDeliveryFee() == 0)
                holder.optionTitleText.setText(R.string.free);
            else
                holder.optionTitleText.setText(context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(product.getDeliveryFee())));
        } else
            holder.optionMainLayout.setVisibility(View.INVISIBLE);

        holder.vendorTitleText.setText(product.getVendorTypeTitle() + " " + product.getVendorTitle());


        // The lambda captures the bind-time position, product and stock, so a click reports the
        // values from the last bind of this holder.
        holder.container.setOnClickListener(view -> onProductItemClick(position, product, stock, view));

        // The discount is an absolute amount taken off the price: with a price of 50000 and a
        // discount of 10000, priceText shows the formatted 50000 without a currency suffix, and
        // discountPriceText shows 40000 followed by the toman string.
        if (product.getDiscount() > 0) {
            final String main = NumberHelper.with().formattedPersianNumber(product.getPrice());
            final String discount = NumberHelper.with().formattedPersianNumber(product.getPrice() - product.getDiscount()) + " " + context.getString(R.string.toman);

            holder.priceText.setText(main);
            holder.discountPriceText.setText(discount);
            holder.discountPriceText.setVisibility(View.VISIBLE);
        } else {
            final String s = NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + context.getString(R.string.toman);
            holder.priceText.setText(s);
            holder.discountPriceText.setVisibility(View.GONE);
        }
    }

    /**
     * The ViewHolder is an inner class so its constructor can read the adapter's cardWidth.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;
        public ViewGroup optionMainLayout;
        public ViewGroup cardView;
        public ViewGroup container;
        public ImageView thumbnail;
        public LocaleAwareTextView discountPriceText;
        public LocaleAwareTextView optionTitleText;
        public ImageView optionIcon;
        public LocaleAwareTextView vendorTitleText;
        public Discount discount;
        public LocaleAwareTextView stockTitleText;
        public LocaleAwareTextView stockText;
        public ImageView addIcon;
        public View overlay;
        public ImageView optionDivider;

        public ViewHolder(View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.cardView);
            container = itemView.findViewById(R.id.lnlContainer);
            nameText = itemView.findViewById(R.id.txtName);
            priceText = itemView.findViewById(R.id.txtPrice);
            thumbnail = itemView.findViewById(R.id.imgThumbnail);
            discountPriceText = itemView.findViewById(R.id.txtDiscountPrice);
            optionTitleText = itemView.findViewById(R.id.txtOptionTitle);
            optionIcon = itemView.findViewById(R.id.imgOptionIcon);
            vendorTitleText = itemView.findViewById(R.id.txtVendorTitle);
            discount = itemView.findViewById(R.id.discount);
            optionMainLayout = itemView.findViewById(R.id.lytOptionMain);
            stockTitleText = itemView.findViewById(R.id.txtStockTitle);
            stockText = itemView.findViewById(R.id.txtStock);
            addIcon = itemView.findViewById(R.id.imgAdd);
            overlay = itemView.findViewById(R.id.imgOverlay);
            optionDivider = itemView.findViewById(R.id.imgOptionDivider);

            // The width is written into the existing layout params before the first layout pass,
            // so the inflated width is overridden for every card.
            cardView.getLayoutParams().width = cardWidth;
            // The unfilled discount style and the hidden divider are set once per holder because
            // onBindViewHolder never changes them.
            discount.setFilled(false);
            optionDivider.setVisibility(View.GONE);
        }
    }
}
