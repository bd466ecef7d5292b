/*
 * Shows one main product and then similar products in a RecyclerView, and lets the user add each
 * one to a basket or remove it. Position 0 is bound by bindMainViewHolder from mainProduct, and
 * each later position by bindSideViewHolder from products, shifted by one. Taps on the add and
 * remove images call the ObservableOrderManager's putFood and removeFood, and thumbnail taps go to
 * onThumbnailImageClick. After a basket change, notifyProductAction stores the action and rebinds
 * all rows. The row whose product id matches the action animates it, and the other rows just show
 * their current count.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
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
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.model.MainPageProduct;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class SimilarProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller; it supplies basket counts, stock and the restaurant, and all add,
     * remove and thumbnail taps go through it.
     */
    public ObservableOrderManager orderManager;
    public ArrayList<MainPageProduct> products;
    public Basket basket;
    public Activity activity;
    public MainPageProduct mainProduct;
    /**
     * Set by notifyProductAction and cleared by the first bound row whose product id matches, so
     * one action animates at most one row per rebind.
     */
    public BasketAction pendingAction = null;

    public SimilarProductsAdapter(Activity activity, ArrayList<MainPageProduct> products,
                           ObservableOrderManager orderManager, MainPageProduct mainProduct, Basket basket) {
        this.activity = activity;
        this.products = products;
        this.basket = basket;
        this.orderManager = orderManager;
        this.mainProduct = mainProduct;
    }

    /**
     * The four add and remove helpers all pass the same basket and the dailyDeals tag; they differ
     * only in the product and in the call made, and their View argument is unused.
     */
    private void addMainProduct(View v) {
        this.orderManager.putFood(this.basket, this.mainProduct, true, "dailyDeals");
    }

    private void removeMainProduct(View v) {
        this.orderManager.removeFood(this.basket, this.mainProduct, false, "dailyDeals");
    }

    private void addProduct(MainPageProduct product, View v) {
        this.orderManager.putFood(this.basket, product, true, "dailyDeals");
    }

    private void removeProduct(MainPageProduct product, View v) {
        this.orderManager.removeFood(this.basket, product, false, "dailyDeals");
    }

    // the first row shows the main product, the rest the similar ones
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        // The extra row is for the main product, so an empty products list still gives one row.
        return products.size() + 1;
    }

    public final void bindMainViewHolder(MainViewHolder mainViewHolder) {
        mainViewHolder.nameText.setText(this.mainProduct.getProductVariationTitle());
        mainViewHolder.vendorTypeText.setText(this.mainProduct.getVendorType());

        // Stock is read once here; the count display at the end of this method uses it, together
        // with the restaurant's vendor availability, to set up the add and remove controls.
        final int stock = this.orderManager.getStockForProduct(mainProduct.getId());

        // With at least one image, the first image's thumbnail is loaded only if its URL passes
        // isValidString; with no images, the food placeholder is set directly.
        if (ValidatorHelper.listSize(this.mainProduct.getImages()) > 0) {
            if (ValidatorHelper.isValidString(this.mainProduct.getImages().get(0).getImageThumbnailSrc())) {
                Picasso.get().load(this.mainProduct.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(activity, R.drawable.svg_dim_ph_food))
                        .into(mainViewHolder.thumbnail);
            }
        } else {
            mainViewHolder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        }

        mainViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single product is wrapped in a new FoodVariationContainer because
                // onThumbnailImageClick takes a container; null is passed as the third argument.
                FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
                foodVariationContainer.addFood(mainProduct);
                SimilarProductsAdapter.this.orderManager.onThumbnailImageClick(SimilarProductsAdapter.this.activity, foodVariationContainer, null);
            }
        });

        if (this.mainProduct.getDiscount() > 0) {
            mainViewHolder.discountContainer.setVisibility(View.VISIBLE);
            // The badge shows the discount ratio cast to int, so a ratio of 12.7 shows as 12.
            mainViewHolder.discountText.setText("٪" + (int) this.mainProduct.getDiscountRatio() + " " + "تخفیف");
        } else {
            mainViewHolder.discountContainer.setVisibility(View.GONE);
        }

        // A fee of -1 hides the fee container with INVISIBLE, which keeps its space in the layout;
        // a fee of 0 shows the free string, and any other value is formatted into the toman
        // string.
        if (this.mainProduct.getDeliveryFee() != -1) {
            mainViewHolder.deliveryFeeContainer.setVisibility(View.VISIBLE);
            if (this.mainProduct.getDeliveryFee() == 0) {
                mainViewHolder.deliveryFeeText.setText(R.string.free);
            } else {
                mainViewHolder.deliveryFeeText.setText(this.activity.getString(R.string.formattedToman,
                        NumberHelper.with().formattedPersianNumber(this.mainProduct.getDeliveryFee())));
            }
        } else {
            mainViewHolder.deliveryFeeContainer.setVisibility(View.INVISIBLE);
        }

        // Express products get the primary colour and the express icon; other products get gray
        // and the biker icon, with a title built from the vendor type title. Both branches set the
        // same views, so a recycled holder never keeps the other style.
        if (this.mainProduct.isExpress()) {
            mainViewHolder.deliveryFeeTitle.setText(R.string.snappExpressDeliveryTextSmall);
            mainViewHolder.deliveryFeeTitle.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
            mainViewHolder.colonText.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
            mainViewHolder.deliveryFeeText.setTextColor(this.activity.getResources().getColor(R.color.colorPrimary));
            mainViewHolder.deliveryFeeIcon.setImageResource(R.drawable.svg_express_color_primary);
        } else {
            mainViewHolder.deliveryFeeTitle.setText(this.activity.getString(R.string.vendorDeliveryTextSmall, this.mainProduct.getVendorTypeTitle()));
            mainViewHolder.deliveryFeeTitle.setTextColor(this.activity.getResources().getColor(R.color.n_text_color_gray));
            mainViewHolder.colonText.setTextColor(this.activity.getResources().getColor(R.color.n_text_color_gray));
            mainViewHolder.deliveryFeeText.setTextColor(this.activity.getResources().getColor(R.color.n_text_color_gray));
            mainViewHolder.deliveryFeeIcon.setImageResource(R.drawable.svg_vendor_biker_color_gray);
        }

        mainViewHolder.descriptionText.setText(this.mainProduct.getDescription());
        mainViewHolder.vendorTitleText.setText(this.mainProduct.getVendorTitle());

        if (this.mainProduct.getDiscount() > 0) {
            // The discounted price is price minus discount: a price of 50000 with a discount of
            // 8000 shows 42000 in discountPriceText next to the full price.
            String price = NumberHelper.with().formattedPersianNumber(this.mainProduct.getPrice()) + " " +
                    this.activity.getString(R.string.toman);
            String discountPrice = NumberHelper.with().formattedPersianNumber(this.mainProduct.getPrice() -
                    this.mainProduct.getDiscount()) + " " +
                    this.activity.getString(R.string.toman);
            mainViewHolder.priceText.setText(price);
            mainViewHolder.discountPriceText.setText(discountPrice);
            mainViewHolder.discountPriceText.setVisibility(View.VISIBLE);
        } else {
            // Without a discount, priceText and discountPriceText both get the price and
            // discountPriceText is then hidden.
            mainViewHolder.priceText.setText(NumberHelper.with().formattedPersianNumber(this.mainProduct.getPrice()) +
                    " " + this.activity.getString(R.string.toman));
            mainViewHolder.discountPriceText.setText(NumberHelper.with().formattedPersianNumber(this.mainProduct.getPrice()) +
                    " " + this.activity.getString(R.string.toman));
            mainViewHolder.discountPriceText.setVisibility(View.GONE);
        }
        mainViewHolder.rate.setText(this.mainProduct.getRating());
        mainViewHolder.imgAddFood.setOnClickListener(v -> addMainProduct(v));
        mainViewHolder.imgRemoveFood.setOnClickListener(v -> removeMainProduct(v));

        int foodCount = this.orderManager.getCountByFoodId(this.mainProduct, this.basket);

        // Animates only when the pending action is for the main product, then clears it so that
        // later rebinds only show the count.
        if (pendingAction != null && this.mainProduct.getId() == this.pendingAction.getFood().getId()) {
            mainViewHolder.animateActions(mainViewHolder, this.pendingAction, foodCount,
                    this.orderManager.getRestaurant().isVendorAvailable(), stock, activity.getResources());
            pendingAction = null;
        } else {
            // Without a matching action, the count display is refreshed without animation, using
            // the real stock and the restaurant's vendor availability.
            mainViewHolder.checkFoodCount(mainViewHolder, foodCount, this.orderManager.getRestaurant().isVendorAvailable(), stock, activity.getResources());
        }
    }

    /**
     * Binds a similar product from products at position; onBindViewHolder has already shifted that
     * position down by one.
     */
    public final void bindSideViewHolder(SideViewHolder sideViewHolder, int position) {

        final MainPageProduct product = this.products.get(position);

        sideViewHolder.nameText.setText(product.getTitle());
        if (product.getDiscount() > 0) {
            // Both price strings end with a space and the discounted one starts with a newline, so
            // the two prices sit on separate lines within one spannable text.
            String price = NumberHelper.with().formattedPersianNumber(product.getPrice()) + " " +
                    this.activity.getString(R.string.toman) + " ";
            String discountPrice = "\n" + NumberHelper.with().formattedPersianNumber(product.getPrice() -
                    product.getDiscount()) + " " +
                    this.activity.getString(R.string.toman) + " ";
            // BufferType.SPANNABLE makes getText return a Spannable, which the cast on the next
            // line depends on.
            sideViewHolder.priceText.setText(price + discountPrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) sideViewHolder.priceText.getText();
            // The strikethrough stops one character early so the trailing space is left unmarked;
            // a 10-character price string gets the span over indices 0 to 8. The grey span then
            // covers the whole second string, newline included.
            spannable.setSpan(new StrikethroughSpan(), 0, price.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#9f9f9f")), price.length(), price.length() + discountPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            sideViewHolder.priceText.setText(NumberHelper.with().formattedPersianNumber(product.getPrice())
                    + " " + this.activity.getString(R.string.toman));
        }

        int foodCount = this.orderManager.getCountByFoodId(product, this.basket);

        sideViewHolder.imgAddFood.setOnClickListener(v -> addProduct(product, v));
        sideViewHolder.imgRemoveFood.setOnClickListener(v -> removeProduct(product, v));

        if (ValidatorHelper.listSize(product.getImages()) > 0) {
            if (ValidatorHelper.isValidString(product.getImages().get(0).getImageThumbnailSrc())) {
                Picasso.get().load(product.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(activity, R.drawable.svg_dim_ph_food))
                        .into(sideViewHolder.thumbnail);
            } else {
                // Cancels any Picasso load still tied to this recycled image view, so that a load
                // finishing later cannot overwrite the placeholder.
                Picasso.get().cancelRequest(sideViewHolder.thumbnail);
                sideViewHolder.thumbnail.setImageResource(R.drawable.svg_ph_food);
            }
        } else {
            Picasso.get().cancelRequest(sideViewHolder.thumbnail);
            sideViewHolder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        }
        sideViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FoodVariationContainer foodVariationContainer = new FoodVariationContainer();
                foodVariationContainer.addFood(product);
                SimilarProductsAdapter.this.orderManager.onThumbnailImageClick(SimilarProductsAdapter.this.activity, foodVariationContainer, null);
            }
        });

        // Uses the same single-use pending action check as the main row, but side rows pass true
        // for availability and -1 for stock instead of the manager's values.
        if (this.pendingAction != null && product.getId() == pendingAction.getFood().getId()) {
            sideViewHolder.animateActions(sideViewHolder, this.pendingAction, foodCount,
                    true, -1, activity.getResources());
            this.pendingAction = null;
        } else {
            sideViewHolder.checkFoodCount(sideViewHolder, foodCount, true, -1, activity.getResources());
        }
    }

    /**
     * Called after a basket change; the full rebind lets the matching row animate the new count
     * while every other row just refreshes.
     */
    public void notifyProductAction(BasketAction basketAction) {
        this.pendingAction = basketAction;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        switch (getItemViewType(i)) {
            case 1:
                this.bindMainViewHolder((MainViewHolder) holder);
                break;
            case 2:
                // Position 1 maps to products.get(0), because position 0 is the main product.
                this.bindSideViewHolder((SideViewHolder) holder, i - 1);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder recyclerViewHolder = null;
        // Type 1 gets the main card layout and MainViewHolder, and any other type gets a side row
        // and SideViewHolder, matching the casts in onBindViewHolder.
        if (i == 1) {
            View view = inflater.inflate(R.layout.item_similar_product, viewGroup, false);
            recyclerViewHolder = new MainViewHolder(view);
        } else {
            View sideProductView = inflater.inflate(R.layout.item_similar_side_product, viewGroup, false);
            recyclerViewHolder = new SideViewHolder(sideProductView);
        }
        return recyclerViewHolder;
    }

    /**
     * Holder for the main product card; it passes false to ProductActionsViewHolder, while
     * SideViewHolder passes true.
     */
    public class MainViewHolder extends ProductActionsViewHolder {
        public ViewGroup discountContainer;
        public ViewGroup deliveryFeeContainer;
        public ImageView thumbnail;
        public ImageView deliveryFeeIcon;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;
        public LocaleAwareTextView descriptionText;
        public LocaleAwareTextView discountText;
        public LocaleAwareTextView discountPriceText;
        public LocaleAwareTextView vendorTypeText;
        public LocaleAwareTextView vendorTitleText;
        public LocaleAwareTextView deliveryFeeTitle;
        public LocaleAwareTextView deliveryFeeText;
        public LocaleAwareTextView colonText;
        public Rate rate;

        public MainViewHolder(View v) {
            super(v, false);

            final ViewGroup rootContainer = (ViewGroup) v.findViewById(R.id.lnlContainer);
            this.rate = (Rate) v.findViewById(R.id.rate);
            this.nameText = (LocaleAwareTextView) v.findViewById(R.id.txtName);
            this.descriptionText = (LocaleAwareTextView) v.findViewById(R.id.txtFoodDescription);
            this.discountPriceText = (LocaleAwareTextView) v.findViewById(R.id.txtDiscountPrice);
            this.priceText = (LocaleAwareTextView) v.findViewById(R.id.txtPrice);
            this.thumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
            this.discountContainer = (ViewGroup) v.findViewById(R.id.lytDiscount);
            this.discountText = (LocaleAwareTextView) v.findViewById(R.id.txtDiscount);
            this.deliveryFeeContainer = (ViewGroup) v.findViewById(R.id.lytDeliveryFee);
            this.deliveryFeeIcon = (ImageView) v.findViewById(R.id.imgDeliveryFee);
            this.deliveryFeeTitle = (LocaleAwareTextView) v.findViewById(R.id.txtDeliveryFeeTitle);
            this.deliveryFeeText = (LocaleAwareTextView) v.findViewById(R.id.txtDeliveryFee);
            this.vendorTypeText = (LocaleAwareTextView) v.findViewById(R.id.txtVendorType);
            ImageView vendorImage = (ImageView) v.findViewById(R.id.imgVendorType);
            this.vendorTitleText = (LocaleAwareTextView) v.findViewById(R.id.txtVendorTitle);
            this.colonText = (LocaleAwareTextView) v.findViewById(R.id.txtColon);
        }
    }

    /**
     * Holder for a similar-product row, with only an image, a name and the combined price text.
     */
    public class SideViewHolder extends ProductActionsViewHolder {
        public ImageView thumbnail;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;

        public SideViewHolder(View v) {
            super(v, true);

            final ViewGroup rootContainer = (ViewGroup) v.findViewById(R.id.lnlContainer);
            this.nameText = (LocaleAwareTextView) v.findViewById(R.id.txtName);
            this.priceText = (LocaleAwareTextView) v.findViewById(R.id.txtPrice);
            this.thumbnail = (ImageView) v.findViewById(R.id.imgThumbnail);
        }
    }
}
