/*
 * Renders a food menu as cards in a RecyclerView, with an optional coupon banner at adapter
 * position 0 that shifts every food row down by one. Foods are grouped into FoodVariationContainer
 * entries, and each entry's type picks one of two cards: a single product with price, stock state
 * and add/remove controls, or a card hosting a nested list of variations. Binding reads shared
 * state: the basket, the order manager, a pending basketAction set by notifyProductAction and
 * cleared by the row that matches it, and animateItemId, which the next bound food row consumes.
 * Taps go to the OnFoodListClickListener with the holder's adapter position at tap time.
 */
package com.syvarex.android.adapter;

import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.activity.BaseActivity;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Coupon;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodVariationContainer;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.util.ImageLoader;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewFoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseActivity activity;
    public LayoutInflater inflater;
    public ArrayList<FoodVariationContainer> foodVariationContainers;
    public OnFoodListClickListener listener;
    public Basket basket;
    public ObservableOrderManager orderManager;
    public boolean basketActionEnabled;
    public BasketAction basketAction;
    public int margin;
    public int animateItemId;
    public Coupon coupon;
    public int primaryColor;

    public RecyclerViewFoodListAdapter(BaseActivity activity, ArrayList<Food> foods, Basket basket, ObservableOrderManager orderManager, boolean isAddButtonEnable, Coupon coupon, OnFoodListClickListener listener) {

        // Starting with no pending action means the first binds show plain counts with no change
        // animation.
        this.basketAction = null;
        this.activity = activity;
        // All food positions index into these grouped containers, not into the flat food list
        // passed in.
        this.foodVariationContainers = FoodVariationContainer.getFoodVariationContainers(foods);
        this.listener = listener;
        this.basket = basket;
        this.basketActionEnabled = isAddButtonEnable;
        this.orderManager = orderManager;
        this.coupon = coupon;
        this.inflater = LayoutInflater.from(activity);
        // Cards get a full margin on the outside edges and half a margin between neighbours, so
        // two adjacent cards end up one full margin apart.
        this.margin = MyApplication.convertDpToPixel( 10f);
        this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);
    }

    // view types: 1 = non variation, 2 = variation, 3 = coupon header
    @Override
    public int getItemViewType(int position) {

        // With a coupon, the banner takes position 0 and food rows are offset by one; for example,
        // adapter position 3 reads container index 2.
        if(coupon != null){
            if(position == 0) return 3;
            return foodVariationContainers.get(position -1).getType();
        }

        return foodVariationContainers.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;

        View view;
        // Types 1 and 2 both create ParentViewHolder subclasses, which onBindViewHolder relies on
        // when it casts for bindProduct.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.recycler_view_food_list, parent, false);
                holder = new NonVariationViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.recycler_view_food_variation_item, parent, false);
                holder = new VariationViewHolder(view);
                break;

            case 3:
                view = inflater.inflate(R.layout.sample_coupon_item, parent, false);
                holder = new CouponDetailViewHolder(view);
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        // Position 0 is only the banner when a coupon is set; otherwise it is the first food row.
        if(position == 0 && coupon != null){
            bindCoupon((CouponDetailViewHolder) holder);
        }else{
            // Converts the adapter position into a container index for the bind methods.
            position = coupon == null ? position: position - 1;
            bindProduct((ParentViewHolder) holder, position);

            // getItemViewType expects an adapter position, so the offset is added back; with a
            // coupon, adapter position 4 becomes index 3 here and is looked up again as 4.
            switch (getItemViewType(position+(coupon == null ? 0 : 1)))
            {
                case 1:
                    bindNonVariation((NonVariationViewHolder) holder, position);
                    break;

                case 2:
                    bindVariation((VariationViewHolder) holder, position);
                    break;
            }


        }
    }

    @Override
    public int getItemCount() {
        // The coupon banner adds one row on top of the containers.
        return foodVariationContainers.size() + (coupon == null ? 0: 1);
    }

    /**
     * Every row is rebound, and the first row whose food matches the action animates it and clears
     * it.
     */
    public void notifyProductAction(BasketAction basketAction) {
        this.basketAction = basketAction;
        this.notifyDataSetChanged();
    }

    /**
     * Position is a container index. Fills the card parts shared by both row types from the
     * container's first food.
     */
    public final void bindProduct(final ParentViewHolder holder, final int position) {

        final Food food = foodVariationContainers.get(position).getFirstVariation();

        // The badge is hidden explicitly so a recycled holder does not keep the previous item's
        // badge.
        if(ValidatorHelper.isValidString(food.getPopularityBadgeURL())){

            holder.popularityBadge.setVisibility(View.VISIBLE);
            Picasso.get().load(food.getPopularityBadgeURL()).into(holder.popularityBadge);
        }else{
            holder.popularityBadge.setVisibility(View.GONE);
        }

        holder.descriptionText.setText(NumberHelper.with().toPersianNumber(food.getDescription()));

        // Only the first image's thumbnail is used; when there is none, the pending Picasso
        // request is cancelled so a late load for the holder's previous item cannot replace the
        // placeholder.
        if (food.getImages() != null && food.getImages().size() > 0) {

            if(ValidatorHelper.isValidString(food.getImages().get(0).getImageThumbnailSrc())){
                Picasso.get()
                        .load(food.getImages().get(0).getImageThumbnailSrc())
                        .placeholder(AppCompatResources.getDrawable(this.activity, R.drawable.svg_ph_food))
                        .transform(ImageLoader.getRoundedTransformation(2))
                        .into(holder.thumbnail);
            }else{
                Picasso.get().cancelRequest(holder.thumbnail);
                holder.thumbnail.setImageResource(R.drawable.svg_ph_food);
            }

        }else{
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageResource(R.drawable.svg_ph_food);
        }



        // The lambda captures the container index and food at bind time, while the adapter
        // position is read when the tap happens.
        holder.thumbnail.setOnClickListener(view -> onThumbnailClick(position, food, holder, view));

        // Edges are judged by container index, so with a single container the card takes the
        // first-item margins.
        if (position == 0) { //first item

            holder.cardView.setLayoutParams(firstItemLayoutParams(holder));

        } else if (position == foodVariationContainers.size() - 1) { //last item

            holder.cardView.setLayoutParams(lastItemLayoutParams(holder));

        } else { //middle item

            holder.cardView.setLayoutParams(middleItemLayoutParams(holder));
        }

        // Any food in the container with the matching id starts the fade. The id is reset after
        // the first row bound while it is positive, match or not, so the animation only plays if
        // the target row is the next one bound.
        if (animateItemId > 0) {

            for (int j = 0, l = foodVariationContainers.get(position).getFoods().size(); j < l; j++) {

                if (foodVariationContainers.get(position).getFoods().get(j).getId() == animateItemId) {
                    holder.cardView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.fade_in_fade_out));
                }
            }

            animateItemId = -1;
        }

    }

    /**
     * Only called for position 0 while coupon is non-null.
     */
    public final void bindCoupon(final CouponDetailViewHolder holder){
        holder.titleText.setText(coupon.getTitle());
        holder.descriptionText.setText(coupon.getDescriptions());
        holder.container.setOnClickListener(this::onMoreCouponsClick);
        holder.closeButton.setOnClickListener(this::onCloseCouponsClick);
    }

    public final void bindNonVariation(final NonVariationViewHolder holder, final int position) {

        final Food food = foodVariationContainers.get(position).getNonVariation();
        holder.nameText.setText(NumberHelper.with().toPersianNumber(food.getTitle()));
        int stockBalance = orderManager.getStockForProduct(food.getId());
        // With a discount, the old price is struck through and shrunk on the first line and the
        // reduced price follows in the primary colour; for example, price 50000 with discount
        // 10000 shows 50000 crossed out above 40000.
        if(food.getDiscount() > 0){
            String old = NumberHelper.with().formattedPersianNumber(food.getPrice())+ " " + activity.getString(R.string.toman) + " ";
            String current = NumberHelper.with().formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman)+" ";
            String price = old + "\n";
            // The SPANNABLE buffer type is what lets getText be cast to Spannable for the spans
            // below.
            holder.costText.setText(price + current, TextView.BufferType.SPANNABLE );
            Spannable spannable = (Spannable)holder.costText.getText();
            // The first two spans cover the old price including its newline; the colour span
            // covers only the current price after it.
            spannable.setSpan(new StrikethroughSpan(), 0, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new RelativeSizeSpan(0.85f), 0, price.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), price.length(), (price+current).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );

        }else{
            holder.costText.setText(NumberHelper.with().formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }

        // A disabled food hides the buy controls and shows the finished label instead.
        if(food.isDisabledUntil()){
            holder.buyProductsLayout.setVisibility(View.GONE);
            holder.finishedText.setVisibility(View.VISIBLE);
        }else{
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
            holder.finishedText.setVisibility(View.GONE);
        }

        holder.container.setOnClickListener(view -> onItemClick(food, holder, view));

        holder.imgAddFood.setOnClickListener(view -> onAddClick(food, holder, view));

        holder.imgRemoveFood.setOnClickListener(view -> onRemoveClick(food, holder, view));
        // When the pending action is for this food, the count change is animated and the action is
        // cleared so later rebinds show only the count; otherwise the current count is drawn
        // directly.
        if(basketAction != null && food.getId() == basketAction.getFood().getId()){
            int count = orderManager.getCountByFoodId(basketAction.getFood(), basket);
            holder.animateActions(holder, basketAction, count, basketActionEnabled, stockBalance,activity.getResources());
            basketAction = null;
        }else{
            holder.checkFoodCount(holder, orderManager.getCountByFoodId(food, basket), basketActionEnabled, stockBalance ,activity.getResources());
        }
    }

    /**
     * A new layout manager and nested adapter are created on every bind, and the pending
     * basketAction is handed to the nested adapter.
     */
    public final void bindVariation(final VariationViewHolder holder, int position) {

        FoodVariationContainer foodVariationContainer = foodVariationContainers.get(position);
        holder.nameText.setText(NumberHelper.with().toPersianNumber(foodVariationContainer.getFirstVariation().getProductTitle()));
        holder.variationList.setLayoutManager(new LinearLayoutManager(activity));
        holder.variationList.setAdapter(new FoodVariationContainerAdapter(activity, foodVariationContainer, this.basketActionEnabled, this.listener,basketAction, orderManager, basket));
        // The match is by product id, so an action on any variation of this product is cleared
        // here after the nested adapter receives it.
        if(basketAction != null && basketAction.getFood().getProductId() == foodVariationContainer.getFirstVariation().getProductId()){
            basketAction = null;
        }

    }

    /**
     * Copies the card's current params so its width and height are kept and only the margins
     * change.
     */
    public final RecyclerView.LayoutParams firstItemLayoutParams(ParentViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        layoutParams.setMargins(margin, margin, margin, margin / 2);
        return layoutParams;
    }

    public final RecyclerView.LayoutParams middleItemLayoutParams(ParentViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        layoutParams.setMargins(margin, margin / 2, margin, margin / 2);
        return layoutParams;
    }

    public final RecyclerView.LayoutParams lastItemLayoutParams(ParentViewHolder holder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(holder.cardView.getLayoutParams());
        layoutParams.setMargins(margin, margin / 2, margin, margin);
        return layoutParams;
    }

    /**
     * The container at the bound index goes to the listener along with the food and the holder's
     * current adapter position.
     */
    private void onThumbnailClick(int position, Food food, ParentViewHolder holder, View view) {
        if (listener != null) {
            listener.onImageClick(foodVariationContainers.get(position), food, holder.getAdapterPosition());
        }
    }

    private void onMoreCouponsClick(View view) {
        listener.onMoreCouponsClick();
    }

    private void onCloseCouponsClick(View view) {
        listener.onCloseCouponsClick();
    }

    private void onItemClick(Food food, NonVariationViewHolder holder, View view) {
        if (listener != null) {
            listener.onItemClick(food, holder.getAdapterPosition());
        }
    }

    private void onAddClick(Food food, NonVariationViewHolder holder, View view) {
        if (listener != null) {
            listener.onAddButtonClick(food, holder.getAdapterPosition());
        }
    }

    private void onRemoveClick(Food food, NonVariationViewHolder holder, View view) {
        if (listener != null) {
            listener.onRemoveButtonClick(food, holder.getAdapterPosition());
        }
    }

    /**
     * Returns the live list held by the adapter.
     */
    public ArrayList<FoodVariationContainer> getProductVariationContainers() {
        return foodVariationContainers;
    }

    /**
     * Read during the next bind; the rows must be rebound for it to show.
     */
    public void setAnimateItemId(int value) {
        this.animateItemId = value;
    }

    /**
     * Adding or removing the banner shifts every food position, so all rows are refreshed.
     */
    public void setCoupon(Coupon coupon){
        this.coupon = coupon;
        this.notifyDataSetChanged();
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * Regroups the new foods and refreshes every row.
     */
    public void setFoods(ArrayList<Food> foods){
        this.foodVariationContainers = FoodVariationContainer.getFoodVariationContainers(foods);
        this.notifyDataSetChanged();
    }

    /**
     * Holds the card views shared by both food row types, so bindProduct can fill either one.
     */
    public class ParentViewHolder extends ProductActionsViewHolder {


        public CardView cardView;

        public ImageView thumbnail;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView descriptionText;
        public ImageView popularityBadge;

        public ParentViewHolder(View view) {
            super(view, false);

            cardView = (CardView) view.findViewById(R.id.cardView);
            thumbnail = (ImageView) view.findViewById(R.id.imgThumbnail);
            nameText = (LocaleAwareTextView) view.findViewById(R.id.txtName);
            descriptionText = (LocaleAwareTextView) view.findViewById(R.id.txtFoodDescription);
            popularityBadge = (ImageView) view.findViewById(R.id.popularityBadge);
        }
    }

    /**
     * Single-product row: adds the clickable container, the price text and the finished label to
     * the shared card.
     */
    public class NonVariationViewHolder extends ParentViewHolder {

        public LinearLayout container;
        public LocaleAwareTextView costText;
        public LocaleAwareTextView finishedText;


        public NonVariationViewHolder(View view) {
            super(view);

            container = (LinearLayout) view.findViewById(R.id.lnlContainer);
            costText = (LocaleAwareTextView) view.findViewById(R.id.txtFoodCost);
            finishedText = (LocaleAwareTextView) view.findViewById(R.id.txtFinishedProduct);
        }
    }

    /**
     * Variation row: the shared card plus a nested list filled by FoodVariationContainerAdapter.
     */
    public class VariationViewHolder extends ParentViewHolder {

        public RecyclerView variationList;

        public VariationViewHolder(View view) {
            super(view);
            variationList = (RecyclerView) view.findViewById(R.id.rclVariation);
        }
    }

    public class CouponDetailViewHolder extends RecyclerView.ViewHolder{

        public LocaleAwareTextView titleText;
        public LocaleAwareTextView descriptionText;
        ImageView iconImage;
        public ViewGroup container;
        public ImageView closeButton;

        public CouponDetailViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.lnlContainer);
            closeButton = itemView.findViewById(R.id.imgCloseCoupons);
            iconImage = itemView.findViewById(R.id.imgPic);
            titleText = itemView.findViewById(R.id.txtName);
            descriptionText = itemView.findViewById(R.id.txtDescription);

        }
    }
}
