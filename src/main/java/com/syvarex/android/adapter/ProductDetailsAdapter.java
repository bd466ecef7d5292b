/*
 * Renders a product detail screen as one RecyclerView whose rows are ProductDetailItem entries.
 * Each entry maps to a numeric view type, a holder class and a bind method. getItemViewType sends
 * comment rows to a layout by their comment type and otherwise uses the item's own type;
 * onCreateViewHolder and onBindViewHolder switch on the same numbers, so all three switches must
 * stay in step. Price rows read stock and basket counts from the order manager and pass add and
 * remove taps to the food click listener. A basket action given to notifyProductAction waits until
 * its matching row binds, which animates it once and clears it.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.interfaces.OnFoodListClickListener;
import com.syvarex.android.interfaces.OnItemSelectListener;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.Basket;
import com.syvarex.android.model.BasketAction;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.model.KeplerEvent;
import com.syvarex.android.model.ProductDetailItem;
import com.syvarex.android.model.ProductDetailItemComment;
import com.syvarex.android.model.ProductDetailItemDescription;
import com.syvarex.android.model.ProductDetailItemImage;
import com.syvarex.android.model.ProductDetailItemNonVariant;
import com.syvarex.android.model.ProductDetailItemTopImages;
import com.syvarex.android.model.ProductDetailItemVariant;
import com.syvarex.android.model.ProductDetailItemZooketCategory;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.model.social.AndroidImage;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;
import com.syvarex.android.view.SmartLayout;
import com.syvarex.android.zooket.product.ZooketProductListActivity;
import com.syvarex.android.zooket.productdetail.ProductDetailCatAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

import kotlin.Unit;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Every holder is an inner class, so holders and bind methods share the activity, the row list and
 * the basket context kept here.
 */
public class ProductDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    @NonNull
    public final Activity activity;
    @NonNull
    public final ArrayList<ProductDetailItem> items;
    @NonNull
    public final LayoutInflater inflater;
    @NonNull
    public final OnItemSelectListener itemSelectListener;
    /**
     * Resolved once in the constructor and used only to colour the discounted price in the two
     * price bindings.
     */
    public int primaryColor;
    /**
     * Supplies stock per product, basket counts per food and the current restaurant whose vendor
     * code the category navigation and analytics use.
     */
    public ObservableOrderManager orderManager;
    public Basket basket;
    /**
     * Set by notifyProductAction and cleared by the first description or non-variant row that
     * binds with the same food id, so the animation plays once.
     */
    public BasketAction pendingAction;
    public AnalyticsHelper analyticsHelper;
    public OnFoodListClickListener foodClickListener;

    /**
     * Passed unchanged to the holders' animateActions and checkFoodCount calls, which decide how
     * the add and remove controls look.
     */
    public boolean basketActionEnabled;


    /**
     * Only the inflater and primaryColor are derived here; every other argument is stored as
     * passed.
     */
    public ProductDetailsAdapter(@NonNull Activity activity, @NonNull OnItemSelectListener itemSelectListener, @NonNull ArrayList<ProductDetailItem> items, ObservableOrderManager orderManager, Basket basket, boolean basketActionEnabled, OnFoodListClickListener foodClickListener, AnalyticsHelper analyticsHelper) {
        this.activity = activity;
        this.itemSelectListener = itemSelectListener;
        this.items = items;
        this.orderManager = orderManager;
        this.basket = basket;
        this.analyticsHelper = analyticsHelper;
        this.foodClickListener = foodClickListener;
        this.basketActionEnabled = basketActionEnabled;
        inflater = LayoutInflater.from(activity);
        this.primaryColor = ContextCompat.getColor(activity, R.color.colorPrimary);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Comment rows whose payload is a RestaurantComment get their view type from the comment
        // type instead of from getType, so both comment layouts share one item class.
        if (items.get(position) instanceof ProductDetailItemComment && ((ProductDetailItemComment) items.get(position)).getRestaurantComment() instanceof RestaurantComment) {
            // Comment type 2 uses the user comment layout (8) and type 3 uses the restaurant
            // comment layout (7); any other comment type falls through to the item's own type.
            if (((RestaurantComment) ((ProductDetailItemComment) items.get(position)).getRestaurantComment()).getCommentType() == 2)
                return 8;
            else if (((RestaurantComment) ((ProductDetailItemComment) items.get(position)).getRestaurantComment()).getCommentType() == 3)
                return 7;
        }
        // All rows not rerouted above must report one of the types handled in onCreateViewHolder.
        return items.get(position).getType();
    }

    /**
     * Builds the food label rows under a comment: it inflates one label per comment food, clears
     * the container, then packs the labels into SmartLayout rows no wider than the holder's
     * maxTextWidth.
     */
    public final void bindFoodLabels(CommentViewHolder holder, RestaurantComment item) {
        // Sorts the model's own list in place, shortest title first, so each later bind sees it
        // already sorted and short labels fill the first rows.
        Collections.sort(item.getCommentFoods(), (lhs, rhs) -> lhs.getTitle().length() - rhs.getTitle().length());

        // The label count, from ValidatorHelper.listSize, bounds both the packing loop and the
        // sublist passed to each row.
        int requiredProductCount = ValidatorHelper.listSize(item.getCommentFoods());

        ArrayList<View> generatedViews = new ArrayList<>();
        for (RestaurantComment.CommentFood commentFood : item.getCommentFoods()) {
            View generatedView = inflater.inflate(R.layout.recycler_view_restaurant_comment_label, null);
            LocaleAwareTextView txtProductName = (LocaleAwareTextView) generatedView.findViewById(R.id.txtLabel);
            txtProductName.setText(commentFood.getTitle());
            txtProductName.setBackgroundResource(R.drawable.shape_gray_border);

            generatedViews.add(generatedView);
        }

        // Clearing first is needed because holders are recycled; without it labels from an earlier
        // comment would stay above the new ones.
        holder.productsContainer.removeAllViews();

        if (requiredProductCount > 0) {
            int previousInsertedProductCount = 0;
            // Each pass gives SmartLayout the labels not yet placed and advances by the count it
            // accepted. With 5 labels where the first row takes 3, the second pass offers the last
            // 2, and the loop ends after two rows.
            while (previousInsertedProductCount < requiredProductCount) {
                SmartLayout generatedLayout = new SmartLayout(activity);
                int count = generatedLayout.putViews(generatedViews.subList(previousInsertedProductCount, requiredProductCount), holder.maxTextWidth);
                previousInsertedProductCount += count;
                holder.productsContainer.addView(generatedLayout);
            }
        }
    }

    /**
     * Rebinds every row instead of a single position because the matching row is found by food id
     * during binding, not by index.
     */
    public void notifyProductAction(BasketAction pendingAction) {
        this.pendingAction = pendingAction;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Type 6, the comment title, has no case because its holder shows only static layout
        // content.
        switch (getItemViewType(position)) {
            case 1:
                bindTopImages((TopImagesViewHolder) holder, position);
                break;
            case 5:
                bindImages((ImageViewHolder) holder, position);
                break;
            case 3:
                bindVariant((VariantViewHolder) holder, position);
                break;
            case 4:
                bindDescription((DescriptionViewHolder) holder, position);
                break;
            case 2:
                bindNonVariant((NonVariantViewHolder) holder, position);
                break;
            case 9:
                bindCategory((CategoryViewHolder) holder, position);
                break;
            case 7:
                bindComment((CommentViewHolder) holder, position);
                break;
            case 8:
                bindUserComment((CommentViewHolder) holder, position);
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder = null;

        // Each case inflates with the parent but attachToParent false, as RecyclerView requires,
        // so the layout params of the parent apply while the RecyclerView still adds the view
        // itself.
        switch (viewType) {
            case 5:
                view = inflater.inflate(R.layout.item_product_detail_image, parent, false);
                holder = new ImageViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.item_product_variant_holder, parent, false);
                holder = new VariantViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.item_product_description_holder, parent, false);
                holder = new DescriptionViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.item_product_non_variant_holder, parent, false);
                holder = new NonVariantViewHolder(view);
                break;
            case 9:
                view = inflater.inflate(R.layout.item_product_zooket_category, parent, false);
                holder = new CategoryViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.item_product_top_images_holder, parent, false);
                holder = new TopImagesViewHolder(view);
                break;
            // The comment title row gets a holder with no fields; onBindViewHolder never binds it.
            case 6:
                view = inflater.inflate(R.layout.item_product_comment_title, parent, false);
                holder = new CommentTitleViewHolder(view);
                break;
            // Types 7 and 8 both use CommentViewHolder with different layouts, so each bind method
            // touches only the fields its own layout provides.
            case 7:
                view = inflater.inflate(R.layout.recycler_view_restaurant_comment_list, parent, false);
                holder = new CommentViewHolder(view);
                break;
            case 8:
                view = inflater.inflate(R.layout.recyclerview_user_comment, parent, false);
                holder = new CommentViewHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Binds one variation row: title, price, rating, divider, stock, basket controls and sold-out
     * state, all read from the row's Food and the order manager.
     */
    public final void bindDescription(final DescriptionViewHolder holder, final int position) {
        ProductDetailItemDescription description = (ProductDetailItemDescription) items.get(position).getItem();
        final Food food = description.getFood();
        holder.variationTitleText.setText(food.getProductVariationTitle());


        // A positive discount shows the full price, then the reduced price, in one spannable text;
        // with no discount only the full price is shown.
        if (food.getDiscount() > 0) {
            String txtDetail = NumberHelper.with()
                    .formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";

            String txtOffPrice = NumberHelper.with()
                    .formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";

            holder.priceText.setText(txtDetail + txtOffPrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.priceText.getText();
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            // The strike ends one character before the end of the first part so its trailing space
            // is not struck. If txtDetail is 9 characters, characters 0 to 7 are struck and index
            // 8, the space, is not.
            spannable.setSpan(strikeSpan, 0, txtDetail.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span starts right after the struck part and runs to the end, so only the
            // reduced price and its suffix take primaryColor.
            spannable.setSpan(new ForegroundColorSpan(primaryColor), txtDetail.length(), (txtDetail + txtOffPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.priceText.setText(NumberHelper.with()
                    .formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }


        holder.rate.setText(food.getRating());

        // The divider is hidden only on the variation whose id matches the container's last food
        // id, so the final variation ends without a separator.
        if (food.getId() == description.getFoodVariationContainer().getLastFoodID())
            holder.divider.setVisibility(View.GONE);
        else
            holder.divider.setVisibility(View.VISIBLE);


        int stock = orderManager.getStockForProduct(food.getId());
        // A negative stock value hides the stock row; zero or more shows the number with a fixed
        // suffix.
        if (stock >= 0) {
            holder.stockLayout.setVisibility(View.VISIBLE);
            holder.stockText.setText(stock + " عدد");
        } else
            holder.stockLayout.setVisibility(View.GONE);


        // Tapping the whole row and tapping the add icon both reach onAddButtonClick with the same
        // food and position.
        holder.container.setOnClickListener(v -> onAddFoodClick(food, position, v));
        holder.imgAddFood.setOnClickListener(v -> onAddVariantClick(food, position, v));
        holder.imgRemoveFood.setOnClickListener(v -> onRemoveVariantClick(food, position, v));

        // When this row's food matches the pending action, the basket count is read for the
        // action's food and the controls animate; the action is then cleared so later rebinds just
        // show the current count.
        if (pendingAction != null && food.getId() == pendingAction.getFood().getId()) {
            int foodCountInBasket = orderManager.getCountByFoodId(pendingAction.getFood(), basket);
            holder.animateActions(holder, pendingAction, foodCountInBasket, basketActionEnabled, stock, activity.getResources());
            pendingAction = null;
        } else {
            int foodCountInBasket = orderManager.getCountByFoodId(food, basket);
            holder.checkFoodCount(holder, foodCountInBasket, basketActionEnabled, stock, activity.getResources());
        }

        // isDisabledUntil swaps the buy controls for the sold-out text, whatever the count and
        // stock bound above.
        if (food.isDisabledUntil()) {
            holder.finishedProductText.setVisibility(View.VISIBLE);
            holder.buyProductsLayout.setVisibility(View.GONE);
        } else {
            holder.finishedProductText.setVisibility(View.GONE);
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add and remove taps go straight to the screen's listener; the adapter itself never changes
     * the basket.
     */
    private void onAddVariantClick(Food food, int position, View v) {
        foodClickListener.onAddButtonClick(food, position);
    }

    private void onRemoveVariantClick(Food food, int position, View v) {
        foodClickListener.onRemoveButtonClick(food, position);
    }

    /**
     * Fills the horizontal strip of pictures; a null or empty map hides the whole container.
     */
    public final void bindImages(final ImageViewHolder holder, final int position) {
        ProductDetailItemImage image = (ProductDetailItemImage) items.get(position).getItem();
        LinkedHashMap<FoodImage, Food> comment = image.getImages();

        if (comment != null && comment.size() > 0) {
            holder.container.setVisibility(View.VISIBLE);
            // A new layout manager and adapter are set on every bind, so a recycled holder never
            // keeps the pictures of another row.
            holder.picturesRecycler.setLayoutManager(new RtlLinearLayoutManager(activity, LinearLayout.HORIZONTAL, false));
            RecyclerViewRestaurantCommentPicturesAdapter picturesAdapter = new RecyclerViewRestaurantCommentPicturesAdapter(activity, comment, itemSelectListener);
            holder.picturesRecycler.setAdapter(picturesAdapter);
        } else
            holder.container.setVisibility(View.GONE);
    }

    /**
     * Binds the single-product row with the same price, basket and sold-out rules as
     * bindDescription, plus description, rating, capacity and category chips.
     */
    public final void bindNonVariant(final NonVariantViewHolder holder, final int position) {
        final ProductDetailItemNonVariant nonVariant = (ProductDetailItemNonVariant) items.get(position).getItem();
        final Food food = nonVariant.getFood();


        holder.nameText.setText(food.getTitle());

        // Both the description container and its text are toggled together, so an invalid string
        // leaves no empty block behind.
        if (ValidatorHelper.isValidString(food.getDescription())) {
            holder.descriptionContainer.setVisibility(View.VISIBLE);
            holder.descriptionText.setVisibility(View.VISIBLE);
            holder.descriptionText.setText(food.getDescription());
        } else {
            holder.descriptionContainer.setVisibility(View.GONE);
            holder.descriptionText.setVisibility(View.GONE);
        }

        if (food.getDiscount() > 0) {
            String txtDetail = NumberHelper.with()
                    .formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman) + " ";

            String txtOffPrice = NumberHelper.with()
                    .formattedPersianNumber(food.getPrice() - food.getDiscount()) + " " + activity.getString(R.string.toman) + " ";

            holder.priceText.setText(txtDetail + txtOffPrice, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) holder.priceText.getText();
            StrikethroughSpan strikeSpan = new StrikethroughSpan();
            spannable.setSpan(strikeSpan, 0, txtDetail.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(primaryColor), txtDetail.length(), (txtDetail + txtOffPrice).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            holder.priceText.setText(NumberHelper.with()
                    .formattedPersianNumber(food.getPrice()) + " " + activity.getString(R.string.toman));
        }

        // A rating of 0 hides the numeric rate block; the star bar below is still set from the
        // same value.
        if (food.getRating() == 0)
            holder.rateContainer.setVisibility(View.GONE);
        else {
            holder.rateContainer.setVisibility(View.VISIBLE);
            holder.rate.setText(food.getRating());
        }


        // Capacity shows only when positive, joined to a fixed suffix.
        if (food.getCapacity() > 0) {
            holder.capContainer.setVisibility(View.VISIBLE);
            holder.capText.setText(food.getCapacity() + " عدد");
        } else holder.capContainer.setVisibility(View.GONE);

        int stock = orderManager.getStockForProduct(food.getId());

        // The star bar gets half the food rating, so a rating of 8 shows 4 on the bar.
        holder.ratingBar.setRating(food.getRating() / 2);

        // Same pending-action rule as in bindDescription: the first matching row to bind animates
        // and clears the shared action.
        if (pendingAction != null && food.getId() == pendingAction.getFood().getId()) {
            int foodCountInBasket = orderManager.getCountByFoodId(pendingAction.getFood(), basket);
            holder.animateActions(holder, pendingAction, foodCountInBasket, basketActionEnabled, stock, activity.getResources());
            pendingAction = null;
        } else {
            int foodCountInBasket = orderManager.getCountByFoodId(food, basket);
            holder.checkFoodCount(holder, foodCountInBasket, basketActionEnabled, stock, activity.getResources());
        }

        holder.imgAddFood.setOnClickListener(v -> onAddNonVariantClick(food, position, v));
        holder.imgRemoveFood.setOnClickListener(v -> onRemoveNonVariantClick(food, position, v));

        if (food.isDisabledUntil()) {
            holder.finishedProductText.setVisibility(View.VISIBLE);
            holder.buyProductsLayout.setVisibility(View.GONE);
        } else {
            holder.finishedProductText.setVisibility(View.GONE);
            holder.buyProductsLayout.setVisibility(View.VISIBLE);
        }

        // A null category list hides the chips; a non-null list, even an empty one, shows the
        // container.
        ArrayList categories = nonVariant.getZooketCategories();
        if (categories != null) {
            holder.categoriesContainer.setVisibility(View.VISIBLE);
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
            // ROW_REVERSE with FLEX_START lays chips out from the right edge toward the left,
            // wrapping onto new lines as needed.
            layoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            holder.categoriesRecycler.setLayoutManager(layoutManager);
            ProductDetailCatAdapter adapter = new ProductDetailCatAdapter(activity, categories,
                    (categoryID, categoryTitle) -> startCategoryActivity(categoryID, categoryTitle));
            holder.categoriesRecycler.setAdapter(adapter);
        } else holder.categoriesContainer.setVisibility(View.GONE);

    }


    /**
     * Binds the square image pager, its page indicator and the discount badge.
     */
    public final void bindTopImages(final TopImagesViewHolder holder, final int position) {
        ProductDetailItemTopImages topImages = (ProductDetailItemTopImages) items.get(position).getItem();
        ArrayList<AndroidImage> images = new ArrayList<>();
        // Each FoodImage becomes an AndroidImage carrying only its image source; the other two
        // arguments are null.
        for (int i = 0; i < topImages.getImages().size(); i++)
            images.add(new AndroidImage(((FoodImage) topImages.getImages().get(i)).getImageSrc(), null, null));
        holder.imagesRecycler.setAdapter(new RecyclerViewImagesAdapter(activity, images));
        // Restores the page saved through setTopImageItem, so a rebind does not jump back to the
        // first image.
        holder.imagesRecycler.scrollToPosition(topImages.getCurrentItem());

        // The indicator is attached only when there is at least one image; with none it is hidden.
        if(images.size()>0){
            holder.pagerIndicator.setVisibility(View.VISIBLE);
            holder.pagerIndicator.attachToRecyclerView(holder.imagesRecycler);
        }else
            holder.pagerIndicator.setVisibility(View.GONE);

        float discountRatio = topImages.getDiscountRatio();
        if(discountRatio>0){
            holder.discountBadge.setVisibility(View.VISIBLE);
            // The cast truncates, so a ratio of 12.7 shows as 12; the badge text then places this
            // number between fixed characters.
            int discount = (int)discountRatio;
            holder.discountText.setText("\u066a" +discount+" \u062a\u062e\u0641\u06cc\u0641");
        }else
            holder.discountBadge.setVisibility(View.GONE);

    }

    /**
     * Binds a comment on the restaurant layout: sender, text, date, feeling icon, replies grouped
     * by source, then food labels.
     */
    public final void bindComment(final CommentViewHolder holder, final int position) {

        // Set data

        ProductDetailItemComment restaurantCommentParent = (ProductDetailItemComment) items.get(position).getItem();
        RestaurantComment restaurantComment = (RestaurantComment) restaurantCommentParent.getRestaurantComment();

        holder.senderText.setText(restaurantComment.getSender());
        holder.commentText.setText(restaurantComment.getCommentText());
        holder.dateText.setText(restaurantComment.getDate());

        holder.feelingIcon.setImageResource(restaurantComment.getFeelingIcon());

        // When there's no replies.

        if (restaurantComment.getReplies() == null || !(restaurantComment.getReplies().size() > 0)) {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        // Determine if there's any replies, if so, fill the appropriate data on views.

        else {
            BaseCommentModel.Reply restaurantReply = null;
            BaseCommentModel.Reply syvaRexReply = null;

            // The loop keeps the last reply seen for each source, so when two replies share a
            // source the later one is shown.
            for (BaseCommentModel.Reply reply : restaurantComment.getReplies()) {
                // Calling equals on the constant gives false for a null source instead of
                // throwing.
                if ("SYVAREX".equals(reply.getSource())) {
                    syvaRexReply = reply;
                }

                if ("VENDOR".equals(reply.getSource())) {
                    restaurantReply = reply;
                }
            }

            if (syvaRexReply != null) {
                holder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.syvaRexReplyContainer.setVisibility(View.GONE);
            }

            if (restaurantReply != null) {
                holder.restaurantReplyText.setText(restaurantReply.getCommentText());
                holder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.restaurantReplyContainer.setVisibility(View.GONE);
            }

        }

        // Product Labels

        bindFoodLabels(holder, restaurantComment);
    }


    /**
     * Binds a comment on the user layout, which adds a review status, a rate and a placeholder for
     * empty text, then shares the reply and label steps with bindComment.
     */
    public final void bindUserComment(final CommentViewHolder holder, final int position) {

        // Set data

        ProductDetailItemComment restaurantCommentParent = (ProductDetailItemComment) items.get(position).getItem();
        RestaurantComment restaurantComment = (RestaurantComment) restaurantCommentParent.getRestaurantComment();


        // An empty comment text shows the order_comment string in its place, plus a status label
        // whose text and background come from the comment's feeling.
        String commentText = activity.getString(R.string.order_comment);
        if (!restaurantComment.getCommentText().isEmpty()) {
            commentText = restaurantComment.getCommentText();
            holder.userCommentStatusText.setVisibility(View.GONE);
        } else {
            holder.userCommentStatusText.setVisibility(View.VISIBLE);
            holder.userCommentStatusText.setText(activity.getString(restaurantComment.getFeelingText()));
            holder.userCommentStatusText.setBackground(ContextCompat.getDrawable(activity, restaurantComment.getFeelingBack()));
        }
        holder.commentText.setText(commentText);

        // The rate block appears only for a positive rate.
        if (((RestaurantComment) restaurantCommentParent.getRestaurantComment()).getRate() > 0) {
            holder.rateContainer.setVisibility(View.VISIBLE);
            holder.rate.setText(((RestaurantComment) restaurantCommentParent.getRestaurantComment()).getRate());
        } else
            holder.rateContainer.setVisibility(View.GONE);

        holder.statusText.setVisibility(View.VISIBLE);
        // Status 0, 1 and 2 each set their own string and colour; other values set no text here.
        switch (restaurantComment.getStatus()) {
            case 0:
                holder.statusText.setText(activity.getString(R.string.inReview));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.under_review_comment));
                break;
            case 1:
                holder.statusText.setText(activity.getString(R.string.approved));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.colorDarkGreen));
                break;
            case 2:
                holder.statusText.setText(activity.getString(R.string.rejected));
                holder.statusText.setTextColor(ContextCompat.getColor(activity, R.color.reject_comment));
                break;
        }

        holder.dateText.setText(restaurantComment.getDate());

        holder.feelingIcon.setImageResource(restaurantComment.getFeelingIcon());

        // When there's no replies.

        if (restaurantComment.getReplies() == null || !(restaurantComment.getReplies().size() > 0)) {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        // Determine if there's any replies, if so, fill the appropriate data on views.

        else {
            BaseCommentModel.Reply restaurantReply = null;
            BaseCommentModel.Reply syvaRexReply = null;

            // Same grouping as in bindComment: the last reply per source wins.
            for (BaseCommentModel.Reply reply : restaurantComment.getReplies()) {
                if (reply.getSource().equals("SYVAREX"))
                    syvaRexReply = reply;

                if (reply.getSource().equals("VENDOR"))
                    restaurantReply = reply;
            }

            if (syvaRexReply != null) {
                holder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                holder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.syvaRexReplyContainer.setVisibility(View.GONE);
            }

            if (restaurantReply != null) {
                holder.restaurantReplyText.setText(restaurantReply.getCommentText());
                holder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else {
                holder.restaurantReplyContainer.setVisibility(View.GONE);
            }

        }

        // Product Labels

        bindFoodLabels(holder, restaurantComment);
    }


    /**
     * Binds the header for a product with variations, using only the first variation for the
     * title, description and capacity.
     */
    public final void bindVariant(final VariantViewHolder holder, final int position) {
        ProductDetailItemVariant restaurant = (ProductDetailItemVariant) items.get(position).getItem();

        // The container must hold at least one variation, since all fields below are read from it.
        Food food = restaurant.getFoodVariationContainer().getFirstVariation();

        holder.nameText.setText(food.getProductTitle());
        holder.descriptionText.setText(food.getDescription());
        if (food.getCapacity() > 0) {
            holder.capText.setText(food.getCapacity() + activity.getString(R.string.piece));
            holder.capContainer.setVisibility(View.VISIBLE);
        } else
            holder.capContainer.setVisibility(View.GONE);

    }

    /**
     * Binds a standalone row of category chips with the same flexbox setup and click handling as
     * in bindNonVariant.
     */
    public final void bindCategory(final CategoryViewHolder holder, final int position) {
        ProductDetailItemZooketCategory categoryItem = (ProductDetailItemZooketCategory) items.get(position).getItem();

        ArrayList categories = categoryItem.getCategories();
        // A new layout manager is made on each bind rather than once in the holder.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        layoutManager.setFlexDirection(FlexDirection.ROW_REVERSE);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        holder.categoriesRecycler.setLayoutManager(layoutManager);
        ProductDetailCatAdapter adapter = new ProductDetailCatAdapter(activity, categories,
                (categoryID, categoryTitle) -> startCategoryActivity(categoryID, categoryTitle));
        holder.categoriesRecycler.setAdapter(adapter);
    }

    /**
     * Opens the product list for the tapped category of the current restaurant, then logs the
     * click. It returns Unit because ProductDetailCatAdapter takes the callback as a Kotlin
     * function.
     */
    private Unit startCategoryActivity(Integer categoryID, String categoryTitle) {
        ZooketProductListActivity.Companion
                .starter(activity, categoryTitle, orderManager.getRestaurant()
                        .getVendorCode(), categoryID.toString());
        // The event is given as a lambda, so buildCategoryEvent runs only when the analytics
        // helper calls it.
        analyticsHelper.logKeplerEvent("category", () -> buildCategoryEvent(categoryID));
        return null;

    }

    /**
     * Builds the category click event from the current restaurant's vendor code and details and
     * the category id as text; the other values are fixed.
     */
    private KeplerEvent buildCategoryEvent(Integer categoryID) {
        return new KeplerEvent(
                "zooket_product",
                orderManager.getRestaurant().getVendorCode(),
                new KeplerEvent.VendorDetail(orderManager.getRestaurant()),
                "click",
                "-1",
                -1,
                categoryID.toString()
        );
    }

    /**
     * Lets inner holders reach the adapter's activity through ProductDetailsAdapter.this.
     */
    public static Activity getActivity(ProductDetailsAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Orders comment foods by title length, shortest first; the difference of two non-negative
     * lengths cannot overflow.
     */
    public static int compareFoodsByTitle(RestaurantComment.CommentFood lhs, RestaurantComment.CommentFood rhs) {
        return lhs.getTitle().length() - rhs.getTitle().length();
    }

    /**
     * These handlers behave like the variation ones but are kept apart per row kind.
     */
    private void onAddNonVariantClick(Food food, int position, View v) {
        foodClickListener.onAddButtonClick(food, position);
    }

    private void onRemoveNonVariantClick(Food food, int position, View v) {
        foodClickListener.onRemoveButtonClick(food, position);
    }

    private void onAddFoodClick(Food food, int position, View v) {
        foodClickListener.onAddButtonClick(food, position);
    }

    /**
     * Saves the image pager page and rebinds row 0 so bindTopImages scrolls to it; it does nothing
     * if row 0 is not the image pager. items must not be empty, since get(0) throws on an empty
     * list.
     */
    public void setTopImageItem(int currentItem) {
        if(items.get(0).getItem() instanceof ProductDetailItemTopImages){
            ((ProductDetailItemTopImages)items.get(0).getItem()).setCurrentItem(currentItem);
            notifyItemChanged(0);
        }
    }

    /**
     * Holds the horizontal image pager with page snapping, its indicator and the discount badge.
     */
    public class TopImagesViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup imagesContainer;
        public RecyclerView imagesRecycler;
        public LinearLayout discountBadge;
        public LocaleAwareTextView discountText;
        public ScrollingPagerIndicator pagerIndicator;

        public TopImagesViewHolder(View itemView) {
            super(itemView);

            imagesContainer = (ViewGroup) itemView.findViewById(R.id.lytImagesParent);
            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.rclImages);

            // Setting the height to the screen width makes the image area a square as wide as the
            // screen.
            imagesContainer.getLayoutParams().height = MyApplication.metrics.widthPixels;

            // The layout manager is set once here, so bindTopImages only swaps the adapter and
            // scroll position.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(ProductDetailsAdapter.this), LinearLayoutManager.HORIZONTAL, false);
            imagesRecycler.setLayoutManager(layoutManager);

            discountBadge = (LinearLayout) itemView.findViewById(R.id.discountBadge);
            discountText = (LocaleAwareTextView) itemView.findViewById(R.id.item_discountBadgePrimary_txtTitle);
            pagerIndicator = (ScrollingPagerIndicator) itemView.findViewById(R.id.indicator);

            // PagerSnapHelper settles the list on one full image after each swipe, so it behaves
            // like a pager.
            SnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(imagesRecycler);
        }
    }

    /**
     * Has no views to look up, since the title row is never bound.
     */
    public class CommentTitleViewHolder extends RecyclerView.ViewHolder {


        public CommentTitleViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Wraps the picture strip and the container bindImages hides when there are no pictures.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ViewGroup container;
        public RecyclerView picturesRecycler;

        public ImageViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup) itemView.findViewById(R.id.lytPictures);
            picturesRecycler = (RecyclerView) itemView.findViewById(R.id.rclPictures);
        }
    }

    /**
     * Add, remove, stock and buy controls come from ProductActionsViewHolder; this class adds the
     * variation title, price, rate, divider and sold-out text.
     */
    public class DescriptionViewHolder extends ProductActionsViewHolder {

        public LocaleAwareTextView variationTitleText;
        public LocaleAwareTextView priceText;
        public View divider;
        public Rate rate;

        public ViewGroup container;
        public LocaleAwareTextView finishedProductText;

        public DescriptionViewHolder(View itemView) {
            super(itemView,false);
            variationTitleText = (LocaleAwareTextView) itemView.findViewById(R.id.txtFoodVariationTitle);
            priceText = (LocaleAwareTextView) itemView.findViewById(R.id.txtPrice);
            rate = (Rate) itemView.findViewById(R.id.rate);

            divider = itemView.findViewById(R.id.divider);
            container = itemView.findViewById(R.id.lytContainer);
            finishedProductText = itemView.findViewById(R.id.txtFinishedProduct);
        }
    }

    /**
     * Holds only the text and capacity views of the variation header; it has no basket controls.
     */
    public class VariantViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView nameText;
        public LocaleAwareTextView descriptionText;
        public LocaleAwareTextView capText;
        public ViewGroup capContainer;

        public VariantViewHolder(View itemView) {
            super(itemView);

            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            descriptionText = (LocaleAwareTextView) itemView.findViewById(R.id.txtDescription);
            capContainer = (ViewGroup) itemView.findViewById(R.id.lytCap);
            capText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCap);
        }
    }

    /**
     * Like DescriptionViewHolder it inherits the basket controls, and adds description, ratings,
     * capacity and category chip views.
     */
    public class NonVariantViewHolder extends ProductActionsViewHolder {

        public LocaleAwareTextView nameText;
        public LocaleAwareTextView priceText;
        public ViewGroup rateContainer;
        public Rate rate;
        public SimpleRatingBar ratingBar;
        public LinearLayout descriptionContainer;
        public LocaleAwareTextView descriptionText;
        public LocaleAwareTextView capText;
        public ViewGroup capContainer;
        public LocaleAwareTextView finishedProductText;

        public RecyclerView categoriesRecycler;
        public LinearLayout categoriesContainer;

        public NonVariantViewHolder(View itemView) {
            super(itemView,false);

            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtName);
            priceText = (LocaleAwareTextView) itemView.findViewById(R.id.txtPrice);
            rateContainer = (ViewGroup) itemView.findViewById(R.id.lytRate);
            rate = (Rate) itemView.findViewById(R.id.rate);
            ratingBar = (SimpleRatingBar) itemView.findViewById(R.id.simpleRatingBar);
            descriptionText = (LocaleAwareTextView) itemView.findViewById(R.id.txtDescription);
            descriptionContainer = (LinearLayout) itemView.findViewById(R.id.lytDescription);
            capText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCap);
            capContainer = (ViewGroup) itemView.findViewById(R.id.lytCap);
            ViewGroup stockContainer = (ViewGroup) itemView.findViewById(R.id.lytStock);
            finishedProductText = (LocaleAwareTextView) itemView.findViewById(R.id.txtFinishedProduct);

            categoriesRecycler= (RecyclerView) itemView.findViewById(R.id.itemProductZooketCategory_rclCategories);
            categoriesContainer= (LinearLayout) itemView.findViewById(R.id.lytCategories);
        }
    }

    /**
     * Shared by the restaurant and user comment layouts; bindComment and bindUserComment each use
     * a different subset of these fields.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout syvaRexReplyContainer;
        public LocaleAwareTextView senderText;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView dateText;
        public LocaleAwareTextView syvaRexReplyText;
        public LocaleAwareTextView restaurantReplyText;
        public LinearLayout restaurantReplyContainer;
        public ImageView feelingIcon;
        public LocaleAwareTextView statusText;
        public LocaleAwareTextView userCommentStatusText;
        public Rate rate;
        public ViewGroup rateContainer;

        /**
         * Maximum row width in pixels that bindFoodLabels gives each SmartLayout; it is computed
         * once per holder in the constructor.
         */
        public int maxTextWidth = 0;

        public ViewGroup productsContainer;

        public CommentViewHolder(View itemView) {
            super(itemView);

            senderText = (LocaleAwareTextView) itemView.findViewById(R.id.txtFirstLastName);
            commentText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCommentText);
            dateText = (LocaleAwareTextView) itemView.findViewById(R.id.txtTime);
            ImageView syvaRexIcon = (ImageView) itemView.findViewById(R.id.imgReply);
            syvaRexReplyText = (LocaleAwareTextView) itemView.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyText = (LocaleAwareTextView) itemView.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyContainer = (LinearLayout) itemView.findViewById(R.id.lnlSyvaRexReplyContainer);
            restaurantReplyContainer = (LinearLayout) itemView.findViewById(R.id.lnlRestaurantReplyContainer);
            View divider = itemView.findViewById(R.id.divider);
            feelingIcon = (ImageView) itemView.findViewById(R.id.imgUserFeeling);
            productsContainer = (ViewGroup) itemView.findViewById(R.id.lytProductsParent);
            statusText = (LocaleAwareTextView) itemView.findViewById(R.id.txtStatus);
            userCommentStatusText = (LocaleAwareTextView) itemView.findViewById(R.id.txtUserCommentStatus);
            rateContainer = (ViewGroup) itemView.findViewById(R.id.lytProductRate);
            rate = (Rate) itemView.findViewById(R.id.commentRate);


            // Label rows use 8/11 of the screen width minus 40dp.
            int percent = 8;
            // Multiplying before dividing keeps integer precision. On a 1080 px wide screen where
            // 40dp is 110 px, this gives (1080 - 110) * 8 / 11 = 7760 / 11 = 705 px.
            maxTextWidth = (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(40)) * percent / 11;

        }
    }


    /**
     * Holds only the chip list that bindCategory fills with a new layout manager and adapter on
     * every bind.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView categoriesRecycler;

        public CategoryViewHolder(View itemView) {
            super(itemView);

            LocaleAwareTextView categoriesTitleText =
                    (LocaleAwareTextView) itemView.findViewById(R.id.itemProductZooketCategory_txtCategories);
            categoriesRecycler = (RecyclerView) itemView.findViewById(R.id.itemProductZooketCategory_rclCategories);
        }
    }
}
