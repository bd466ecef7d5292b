/*
 * Binds product search results to RecyclerView rows, each showing name, picture, discount,
 * delivery fee, vendor and price. onBindViewHolder reads one SearchResultProduct from the products
 * list and fills a ViewHolder whose views were looked up once in its constructor. A tap logs an
 * analytics event and, when a SearchFragmentController is set, passes the product and its current
 * adapter position to it. Every product needs a vendor, since fee, express flag, type and title
 * are read from it without a null check.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.model.SearchResultProduct;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class ProductSearchAdapter extends RecyclerView.Adapter<ProductSearchAdapter.ViewHolder> {

    public Context context;
    public SearchFragmentController fragmentController;
    public ArrayList<SearchResultProduct> products;
    public AnalyticsHelper analyticsHelper;
    /**
     * When true, titles are drawn from the product's highlight data with spans in accentColor
     * instead of the plain title.
     */
    public boolean highlightTitle;
    /**
     * Resolved once here rather than on every bind.
     */
    public int accentColor;

    public ProductSearchAdapter(Context context, ArrayList<SearchResultProduct> products,
                                SearchFragmentController searchFragmentController, boolean highLightTitle,
                                AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.products = products;
        this.highlightTitle = highLightTitle;
        this.fragmentController = searchFragmentController;
        this.analyticsHelper = analyticsHelper;
        this.accentColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_search_product, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        SearchResultProduct product = products.get(position);

        // The listener is replaced on each bind so a recycled row never reports its previous
        // product; the captured position is the bind-time one and only feeds the analytics label.
        holder.container.setOnClickListener(
                (View view) -> onProductItemClick(position, product, holder, view)
        );

        if (highlightTitle) {
            SearchResultParent.setSpans(holder.nameText, product.getHighlight(), accentColor);
        } else {
            holder.nameText.setText(product.getTitle());
        }

        // Cancels any load still running for this recycled ImageView and resets it to the
        // placeholder. Otherwise a slow download for the previous product could land here, and a
        // product without a valid image string would keep the old picture.
        Picasso.get().cancelRequest(holder.thumbnail);
        holder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        if (ValidatorHelper.isValidString(product.getImage())) {
            Picasso.get()
                    .load(product.getImage())
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food))
                    .into(holder.thumbnail);
        }

        if (product.getDiscount() > 0) {
            holder.discountLayout.setVisibility(View.VISIBLE);
            // The discount is a fraction: 0.25 becomes (int) 25.0, shown as "25 % ".
            holder.discountText.setText((int) (product.getDiscount() * 100) + " % ");
        } else {
            holder.discountLayout.setVisibility(View.GONE);
        }

        // A fee of -1 means there is no fee to show, and INVISIBLE rather than GONE keeps its
        // space in the row. A fee of 0 shows the free text; any other fee shows a formatted amount
        // with the toman string.
        if (product.getVendor().getDeliveryFee() != -1) {

            holder.deliveryFeeLayout.setVisibility(View.VISIBLE);
            if (product.getVendor().getDeliveryFee() == 0) {
                holder.deliveryFeeText.setText(R.string.free);
            } else {
                holder.deliveryFeeText.setText(context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(product.getVendor().getDeliveryFee())));
            }
        } else {
            holder.deliveryFeeLayout.setVisibility(View.INVISIBLE);
        }

        // Both branches set the title, all three text colors and the icon, so no style from a
        // recycled express row carries over to a normal one, or the reverse.
        if (product.getVendor().isExpress()) {
            holder.deliveryTitleText.setText(R.string.snappExpressDeliveryTextSmall);
            holder.deliveryTitleText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.colonText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.deliveryFeeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.deliveryIcon.setImageResource(R.drawable.svg_express_color_primary);

        } else {
            holder.deliveryTitleText.setText(context.getString(R.string.vendorDeliveryTextSmall, product.getVendor().getType()));
            holder.deliveryTitleText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            holder.colonText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            holder.deliveryFeeText.setTextColor(context.getResources().getColor(R.color.n_text_color_gray));
            holder.deliveryIcon.setImageResource(R.drawable.svg_vendor_biker_color_gray);
        }

        holder.descriptionText.setText(product.getDescription());
        holder.vendorTitleText.setText(product.getVendor().getTitle());

        // Old and new price go into one string: a price of 100000 with discount 0.25 gives the old
        // price, five spaces, then a new price of 75000.
        if (product.getDiscount() > 0) {
            String oldPriceString = NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + context.getString(R.string.toman) + " ";
            String newPriceString = "     " + NumberHelper.with().formattedPersianNumber(product.getPrice() - (product.getPrice() * product.getDiscount())) + " " + context.getString(R.string.toman) + " ";
            // BufferType.SPANNABLE makes getText() return a Spannable, which the cast below needs.
            holder.priceText.setText(oldPriceString + newPriceString, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.priceText.getText();
            // The strikethrough stops one char short, so the old price's trailing space isn't
            // struck. The gray span covers the whole new-price part, leading spaces included.
            spannable.setSpan(new StrikethroughSpan(), 0, oldPriceString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), oldPriceString.length(), (oldPriceString + newPriceString).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            holder.priceText.setText(NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " + context.getString(R.string.toman));
        }

        // The rating is multiplied by ten before it is passed to the Rate view.
        holder.rate.setText(product.getRating() * 10);
    }

    /**
     * Analytics gets the bind-time position as text. The controller gets getAdapterPosition(),
     * which follows moves since binding and can be RecyclerView.NO_POSITION.
     */
    private void onProductItemClick(int position, SearchResultProduct product, ViewHolder holder, View view) {
        analyticsHelper.setEvent("search result product", position + "");
        if (fragmentController != null) {
            fragmentController.onProductClick(product, holder.getAdapterPosition());
        }
    }

    /**
     * Finds each row view once when the row is created, so binding only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;

        public LocaleAwareTextView nameText;

        public ImageView thumbnail;

        public ViewGroup discountLayout;
        public LocaleAwareTextView discountText;

        public ViewGroup deliveryFeeLayout;
        public LocaleAwareTextView deliveryTitleText;
        public LocaleAwareTextView deliveryFeeText;
        public LocaleAwareTextView colonText;
        public ImageView deliveryIcon;

        public LocaleAwareTextView vendorTitleText;

        public LocaleAwareTextView descriptionText;

        public LocaleAwareTextView priceText;

        public Rate rate;

        public ViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.lnlContainer);

            rate = view.findViewById(R.id.rate);

            nameText = view.findViewById(R.id.txtName);

            descriptionText = view.findViewById(R.id.txtFoodDescription);

            priceText = view.findViewById(R.id.txtPrice);

            thumbnail = view.findViewById(R.id.imgThumbnail);


            discountLayout = view.findViewById(R.id.lytDiscount);
            discountText = view.findViewById(R.id.txtDiscount);

            deliveryFeeLayout = view.findViewById(R.id.lytDeliveryFee);
            deliveryIcon = view.findViewById(R.id.imgDeliveryFee);
            deliveryTitleText = view.findViewById(R.id.txtDeliveryFeeTitle);
            deliveryFeeText = view.findViewById(R.id.txtDeliveryFee);
            LocaleAwareTextView vendorTypeText = view.findViewById(R.id.txtVendorType);
            vendorTitleText = view.findViewById(R.id.txtVendorTitle);
            colonText = view.findViewById(R.id.txtColon);
        }
    }

}
