/*
 * Shows a collection's restaurants as fixed-width cards with an image, a closed or pre-order
 * overlay, description, discount, rating and a nested row of option chips. A loading or retry
 * footer can appear on the last card. Restaurants are read from the collection given to the second
 * constructor or to setCollection; the first constructor leaves both unset, so setCollection must
 * run before the adapter is attached. setError and setLoading flip shared flags and rebind all
 * rows, which updates the footer on the last item. Clicks go to OnMainPageItemClickListener: card
 * taps log analytics first, the retry view requests more items for this collection, and coupon
 * chips pass the vendor code.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnMainPageItemClickListener;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.MainPageItemRestaurantCollection;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.VendorOption;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.util.RTextView;
import com.syvarex.android.util.Utils;
import com.syvarex.android.view.FixedRatioImageViewLayout;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

import kotlin.Unit;

public class MainPageRestaurantAdapter extends RecyclerView.Adapter<MainPageRestaurantAdapter.ViewHolder> {
    public final LayoutInflater inflater;
    public Context context;
    public ArrayList<Restaurant> restaurants;
    public OnMainPageItemClickListener listener;
    /**
     * Passed unchanged into the analytics event and the load-more request; this adapter does not
     * interpret it.
     */
    public int parentPosition;
    public MainPageItemRestaurantCollection collection;
    public int cardWidth;
    public AnalyticsHelper analyticsHelper;
    /**
     * error and loading only affect the last position, where they show the retry view or the
     * loading view.
     */
    public boolean error;
    public boolean loading;

    public MainPageRestaurantAdapter(final Context context
            , final int parentPosition
            , final OnMainPageItemClickListener listener
            , final AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.parentPosition = parentPosition;
        this.listener = listener;
        this.analyticsHelper = analyticsHelper;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        initSizes();
    }

    public MainPageRestaurantAdapter(
            final Context context,
            final int parentPosition,
            final MainPageItemRestaurantCollection collection,
            final OnMainPageItemClickListener onMainPageItemClickListener,
            final AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.parentPosition = parentPosition;
        this.collection = collection;
        // restaurants refers to the collection's own list, so it changes together with the
        // collection's data.
        restaurants = this.collection.getData().getRestaurants();
        this.listener = onMainPageItemClickListener;
        this.analyticsHelper = analyticsHelper;

        inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        initSizes();
    }

    /**
     * 20 dp is converted to pixels and subtracted from the screen width before dividing by 1.75;
     * if 20 dp comes to 60 px on a 1080 px screen, the width is 1020 / 1.75 = 582.857, truncated
     * to 582.
     */
    public final int computeCardWidth() {
        double screenWidth = MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(20);
        return (int) (screenWidth / 1.75);
    }

    /**
     * The height is truncated after scaling, so a card width of 582 gives 756.6, stored as 756.
     */
    public final int computeImageHeight(int cardWidth) {
        return (int) (cardWidth * 1.3);
    }

    /**
     * Both constructors call this before any holder exists, because each ViewHolder constructor
     * reads cardWidth.
     */
    public final void initSizes() {
        final int cardWidth = computeCardWidth();
        final int imageHeight = computeImageHeight(cardWidth);
        this.cardWidth = cardWidth;
    }

    /**
     * Replacing the collection also replaces the restaurants list, and every row is rebound
     * because every item may have changed.
     */
    public void setCollection(final MainPageItemRestaurantCollection collection) {
        this.collection = collection;
        restaurants = this.collection.getData().getRestaurants();
        notifyDataSetChanged();
    }

    /**
     * The flag only changes the last row, but all rows are rebound.
     */
    public void setError(final boolean error) {
        this.error = error;
        notifyDataSetChanged();
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_main_page_restaurant, parent, false));
    }

    /**
     * getAdapterPosition is read when the click happens, so it reflects any moves since binding;
     * the collection id and the parent position identify where the card sits.
     */
    private KeplerEvent createKeplerEvent(Restaurant restaurant, ViewHolder holder) {
        return new KeplerEvent("home_page", restaurant.getVendorCode(), new KeplerEvent.VendorDetail(restaurant), "click", String.valueOf(holder.getAdapterPosition()), parentPosition, String.valueOf(collection.getId()));
    }

    /**
     * Nothing is logged or forwarded when listener is null. The event is passed as a lambda, so
     * createKeplerEvent runs only if logKeplerEvent calls it.
     */
    private void onRestaurantItemClick(final Restaurant restaurant, final ViewHolder holder, final View view) {
        if (listener != null) {
            analyticsHelper.logKeplerEvent(collection.title(), () -> createKeplerEvent(restaurant, holder));
            analyticsHelper.setEvent("vendor group item", collection.getId() + "");

            listener.onRestaurantClick(restaurant);
        }
    }

    @Override
    public int getItemCount() {
        // Requires restaurants to be set, either by the second constructor or by setCollection.
        return restaurants.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final Restaurant restaurant = restaurants.get(position);

        // Open vendors hide the overlay; closed ones show the pre-order label if pre-order is
        // enabled, otherwise a closed message built with the vendor type title.
        if (restaurant.isOpen())
            holder.closeOverlay.setVisibility(View.GONE);
        else {
            holder.closeOverlay.setVisibility(View.VISIBLE);

            if (restaurant.isPreOrderEnabled())
                holder.closeOverlay.setText(context.getString(R.string.preOrder));
            else
                holder.closeOverlay.setText(context.getString(R.string.restaurantIsClosed, restaurant.getVendorTypeTitle()));
        }

        // Cancels any pending load on the recycled image. The color filter is cleared so a card
        // without a background image does not keep the filter from its previous restaurant.
        Picasso.get().cancelRequest(holder.picture);
        holder.picture.setImageResource(R.drawable.svg_dim_ph_food);
        holder.picture.clearColorFilter();
        if (ValidatorHelper.isValidString(restaurant.getBackgroundImage())) {
            Picasso.get()
                    .load(restaurant.getBackgroundImage())
                    .placeholder(AppCompatResources.getDrawable(context, R.drawable.svg_dim_ph_food))
                    .transform(ImageLoader.getRoundedTransformation(4))
                    .into(holder.picture);
            // The filter from Utils.brightIt(-50) goes only on cards with a background image,
            // which is why it is cleared above for every bind.
            holder.picture.setColorFilter(Utils.brightIt(-50));
        }

        // INVISIBLE rather than GONE keeps the description line's space when there is no
        // description.
        if (ValidatorHelper.isValidString(restaurant.getDescription())) {
            holder.vendorType.setVisibility(View.VISIBLE);

            holder.vendorType.setText(restaurant.getDescription());
        } else holder.vendorType.setVisibility(View.INVISIBLE);

        // Visibility depends on getDiscountValueForView, but the text prefers getDiscountValue
        // when it is positive: a value of 0 with a view value of 15 shows 15, and a value of 20
        // shows 20.
        if (restaurant.getDiscountValueForView() > 0) {
            holder.discount.setText(context.getString(R.string.txtDiscount, NumberHelper.percentFormatter(restaurant.getDiscountValue() > 0 ? restaurant.getDiscountValue() : restaurant.getDiscountValueForView()), context.getString(R.string.percentage)));
            holder.discount.setVisibility(View.VISIBLE);
        } else holder.discount.setVisibility(View.GONE);

        holder.title.setText(restaurant.getTitle());
        holder.rate.setText(restaurant.getRating());

        holder.container.setOnClickListener(view -> onRestaurantItemClick(restaurant, holder, view));

        // The loading and error footers are checked separately, so both show on the last card when
        // both flags are true.
        if (loading && position == restaurants.size() - 1)
            holder.loadingView.setVisibility(View.VISIBLE);
        else
            holder.loadingView.setVisibility(View.GONE);


        if (error && position == restaurants.size() - 1) {
            holder.errorView.setVisibility(View.VISIBLE);
            // The retry listener is set on every bind that shows the error view and triggers
            // onLoadMoreClick.
            holder.errorView.setOnClickListener(this::onLoadMoreClick);
        } else
            holder.errorView.setVisibility(View.GONE);

        // The holder's option list is rebuilt from scratch on every bind, in the order coupon,
        // delivery fee, delay, so chips from a recycled restaurant do not remain.
        holder.vendorOptions.clear();

        // The coupon count is joined to the coupon string with no separator in between.
        if (restaurant.isHasCoupon())
            holder.vendorOptions.add(new VendorOption(restaurant.getCouponCount() + context.getString(R.string.coupon), R.drawable.svg_main_page_option_coupon, () -> onCouponClick(restaurant)));

        if (restaurant.getDeliveryFee() != -1) {
            final String formattedDeliveryFee = restaurant.getDeliveryFee() == 0 ? context.getString(R.string.free) : context.getString(R.string.formattedToman, NumberHelper.with().formattedPersianNumber(restaurant.getDeliveryFee()));
            // The express icon replaces the delivery icon for ZFExpress vendors, and the chip has
            // no click action; a fee of 0 shows the free label.
            holder.vendorOptions.add(new VendorOption(formattedDeliveryFee, restaurant.isZFExpress() ? R.drawable.svg_main_page_option_express : R.drawable.svg_main_page_option_delivery, null));
        }

        if (ValidatorHelper.isValidString(restaurant.getDelay()))
            holder.vendorOptions.add(new VendorOption(restaurant.getDelay(), R.drawable.svg_main_page_option_delay, null));

        // The nested adapter is notified only after all chips for this restaurant have been added.
        holder.optionsAdapter.notifyDataSetChanged();
    }

    /**
     * Sends parentPosition and the collection id so the listener knows which collection to extend.
     */
    private void onLoadMoreClick(final View view) {
        listener.onLoadMore(parentPosition, collection.getId());
    }

    /**
     * The Unit return type lets this method act as the Kotlin callback given to VendorOption for
     * coupon chips.
     */
    private Unit onCouponClick(final Restaurant restaurant) {
        listener.onCouponClicked(restaurant.getVendorCode());
        return null;
    }

    /**
     * Each holder creates its own option list, flexbox layout manager and nested adapter once, and
     * every bind reuses them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public Rate rate;
        public LocaleAwareTextView title;
        public LocaleAwareTextView vendorType;
        public FixedRatioImageViewLayout picture;
        public LocaleAwareTextView discount;
        public RTextView closeOverlay;
        public ViewGroup loadingView;
        public ViewGroup errorView;
        public RecyclerView optionsList;
        public ArrayList<VendorOption> vendorOptions = new ArrayList<>();
        public MainPageRestaurantOptionsAdapter optionsAdapter;

        public ViewHolder(final View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lytMain);
            rate = itemView.findViewById(R.id.rate);
            title = itemView.findViewById(R.id.txtTitle);
            vendorType = itemView.findViewById(R.id.txtVendorType);
            picture = itemView.findViewById(R.id.imgPic);
            discount = itemView.findViewById(R.id.txtDiscount);

            // The image frame gets a fixed ratio of two thirds through FixedRatioImageViewLayout.
            picture.setRatio(0.6666666666666666666666666666666666666666666666666666666f);

            closeOverlay = itemView.findViewById(R.id.txtCloseOverlay);
            loadingView = itemView.findViewById(R.id.lytLoading);
            errorView = itemView.findViewById(R.id.lytError);
            // The container width comes from the cardWidth computed in initSizes.
            container.getLayoutParams().width = cardWidth;

            optionsList = itemView.findViewById(R.id.rclOptions);

            final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
            // A reversed row direction with FLEX_START packs the chips from the row's starting
            // edge in reverse order and wraps them onto further lines as needed.
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            optionsList.setLayoutManager(flexboxLayoutManager);

            optionsAdapter = new MainPageRestaurantOptionsAdapter(context, vendorOptions, false);

            optionsList.setAdapter(optionsAdapter);
        }
    }
}
