/*
 * Builds the restaurant review list: row 0 is a summary header and each later row shows one
 * RestaurantComment, so adapter position p maps to comments index p - 1. getItemViewType picks a
 * layout from the comment's own type code, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder sends the holder to bindSummary, bindUserComment or bindRestaurantComment. The
 * header reads the Restaurant taken from the ObservableOrderManager in the constructor and hands
 * the restaurant's user pictures to a nested RecyclerViewRestaurantCommentPicturesAdapter. Both
 * comment binders end in bindFoodLabels, which wraps food-title labels into as many SmartLayout
 * rows as they need.
 */
package com.syvarex.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.helper.NumberHelper;
import com.syvarex.android.helper.ValidatorHelper;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.FeelingSummary;
import com.syvarex.android.model.Food;
import com.syvarex.android.model.FoodImage;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.observable.ObservableOrderManager;
import com.syvarex.android.view.LinearProgressBar;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;
import com.syvarex.android.view.RtlLinearLayoutManager;
import com.syvarex.android.view.SmartLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class RecyclerViewRestaurantCommentListAdapter extends RecyclerView.Adapter<RecyclerViewRestaurantCommentListAdapter.ViewHolder> {

    public Activity context;
    /**
     * Backing list read by index on every bind; getItemCount is its size plus one for the header
     * row.
     */
    public ArrayList<RestaurantComment> comments;

    public Restaurant restaurant;
    public ObservableOrderManager orderManager;
    public LayoutInflater inflater;
    /**
     * The three feeling colors are resolved from resources once, in the constructor, and reused
     * for the three summary bars on every header bind.
     */
    public final int happyColor;
    public final int okColor;
    public final int sadColor;
    /**
     * Unfilled track color passed to each of the three summary progress bars.
     */
    public static final int lightGrayColor = Color.parseColor("#ededed");

    /**
     * The restaurant is fetched from orderManager only here and then kept in a field; the inflater
     * is also cached here for use by bindSummary and bindFoodLabels.
     */
    public RecyclerViewRestaurantCommentListAdapter(Activity context, ArrayList<RestaurantComment> comments, ObservableOrderManager orderManager){
        this.context = context;
        this.happyColor = context.getResources().getColor(R.color.review_happy);
        this.okColor = context.getResources().getColor(R.color.review_ok);
        this.sadColor = context.getResources().getColor(R.color.review_sad);
        this.comments = comments;
        this.orderManager = orderManager;
        restaurant = orderManager.getRestaurant();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    @Override
    public RecyclerViewRestaurantCommentListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewRestaurantCommentListAdapter.ViewHolder viewHolder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        switch (viewType) {
            case 1:
                View view = inflater.inflate(R.layout.recycler_view_comment_summary, parent, false);
                viewHolder = new CommentSummaryViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.recycler_view_restaurant_comment_list, parent, false);
                viewHolder = new CommentRowViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.recyclerview_user_comment, parent, false);
                viewHolder = new CommentRowViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.recyclerview_user_comment, parent, false);
                viewHolder = new CommentRowViewHolder(view);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerViewRestaurantCommentListAdapter.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 3:
                bindRestaurantComment((CommentRowViewHolder) holder, position - 1);
                break;
            case 2:
                bindUserComment((CommentRowViewHolder) holder, position - 1);
                break;
            case 1:
                bindSummary((CommentSummaryViewHolder) holder);
                break;
            default:
                bindUserComment((CommentRowViewHolder) holder, position - 1);
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        int type;
        // The first row is always the summary header
        if (position == 0) {
            type = 1;
        }
        else {
            // Shifts past the header, so adapter position 1 reads comments.get(0).
            position = position-1;
            type = comments.get(position).getCommentType();
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty comments list still shows one summary row.
        return comments.size() + 1;
    }

    /**
     * Fills the header from restaurant state alone: the feeling bars, an optional top-product
     * list, the star rating, the comment count and an optional picture strip.
     */
    public final void bindSummary(CommentSummaryViewHolder holder) {
        FeelingSummary feelingSummary = restaurant.getFeelingSummary();
        // With no summary, all three bars show 0 and all three labels show the formatted "0".
        if (feelingSummary == null){
            holder.happyProgressBar.setPercent(0, happyColor, lightGrayColor);
            holder.nothingProgressBar.setPercent(0, okColor, lightGrayColor);
            holder.sadProgressBar.setPercent(0, sadColor, lightGrayColor);
            String textVLaue = formatDiscount("0");
            holder.happyPercentText.setText(textVLaue);
            holder.nothingPercentText.setText(textVLaue);
            holder.sadPercentText.setText(textVLaue);
        } else {
            // The bars take the numeric percentages cast to int, so a fractional value such as
            // 66.7 becomes 66. The labels use the separate string values from getHappy, getNothing
            // and getSad.
            holder.happyProgressBar.setPercent((int) feelingSummary.getHappyPercent(), happyColor, lightGrayColor);
            holder.nothingProgressBar.setPercent((int) feelingSummary.getNothingPercent(), okColor, lightGrayColor);
            holder.sadProgressBar.setPercent((int) feelingSummary.getSadPercent(), sadColor, lightGrayColor);
            holder.happyPercentText.setText(formatDiscount(feelingSummary.getHappy()));
            holder.nothingPercentText.setText(formatDiscount(feelingSummary.getNothing()));
            holder.sadPercentText.setText(formatDiscount(feelingSummary.getSad()));
        }
        if (restaurant.getTopProducts() != null && restaurant.getTopProducts().size() > 0) {
            // The rows are cleared first because the header holder can be rebound, and new rows
            // would otherwise be added after the old ones.
            holder.topProductContainer.removeAllViews();
            holder.topProductsContainer.setVisibility(View.VISIBLE);
            for (int i = 0; i < restaurant.getTopProducts().size(); i++) {
                // Each top product gets its own inflated row, showing its rating and its
                // concatenated name, and the rows are added in list order.
                View itemView = inflater.inflate(R.layout.item_top_product, null);
                Rate rate = itemView.findViewById(R.id.rate);
                LocaleAwareTextView textView = itemView.findViewById(R.id.txtLabel);
                rate.setText(restaurant.getTopProducts().get(i).getRating());
                textView.setText(restaurant.getTopProducts().get(i).getConcatName());
                holder.topProductContainer.addView(itemView);
            }
        } else {
            holder.topProductsContainer.setVisibility(View.GONE);
        }
        // The star bar gets half the restaurant rating, so a rating of 8 shows as 4 stars, while
        // rateView shows the value without halving.
        holder.ratingBar.setRating(restaurant.getRating() / 2.0F);
        holder.rateView.setText(restaurant.getRating());
        // The comment count is turned into a string and inserted into the outOfPoints format
        // resource.
        holder.reviewCountText.setText(String.format(context.getString(R.string.outOfPoints), String.valueOf(restaurant.getCommentCount())));
        // The images come from Restaurant.getAllUserImages, and an empty map hides the whole
        // picture strip.
        LinkedHashMap<FoodImage, Food> imagesHash = Restaurant.getAllUserImages(restaurant);
        if (imagesHash.size() > 0) {
            holder.picturesContainer.setVisibility(View.VISIBLE);
            // A new horizontal RTL layout manager and a new pictures adapter are created on every
            // header bind. The adapter uses the constructor that takes orderManager and sets no
            // listener, so taps go through orderManager's thumbnail handling.
            holder.picturesList.setLayoutManager(new RtlLinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false));
            RecyclerViewRestaurantCommentPicturesAdapter adapter = new RecyclerViewRestaurantCommentPicturesAdapter(context, imagesHash, orderManager);
            holder.picturesList.setAdapter(adapter);
        } else {
            holder.picturesContainer.setVisibility(View.GONE);
        }
    }
    /**
     * Here position is already the comments index, which is the adapter position minus one. The
     * method shows the comment text or a feeling badge, a review-status label, the feeling icon,
     * the replies and the food labels.
     */
    public final void bindUserComment(CommentRowViewHolder holder, int position) {
        RestaurantComment comment = comments.get(position);
        // Starts from a default string. A null or empty comment text keeps that default and shows
        // the feeling badge instead, using the comment's own feeling text and background
        // resources.
        String commentText = context.getString(R.string.order_comment);
        if (comment.getCommentText() != null && !comment.getCommentText().isEmpty()) {
            commentText = comment.getCommentText();
            holder.userCommentStatusText.setVisibility(View.GONE);
        } else {
            holder.userCommentStatusText.setVisibility(View.VISIBLE);
            holder.userCommentStatusText.setText(context.getString(comment.getFeelingText()));
            holder.userCommentStatusText.setBackground(ContextCompat.getDrawable(context, comment.getFeelingBack()));
        }
        holder.commentText.setText(commentText);
        // Status values 1, 0 and 2 map to approved, in review and rejected, each with its own text
        // color.
        holder.statusText.setVisibility(View.VISIBLE);
        switch (comment.getStatus()) {
            case 1:
                holder.statusText.setText(context.getString(R.string.approved));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorDarkGreen));
                break;
            case 0:
                holder.statusText.setText(context.getString(R.string.inReview));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.under_review_comment));
                break;
            case 2:
                holder.statusText.setText(context.getString(R.string.rejected));
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.reject_comment));
                break;
        }
        holder.timeText.setText(comment.getDate());
        holder.feelingIcon.setImageResource(comment.getFeelingIcon());
        // Only replies whose source is exactly "SYVAREX" or "VENDOR" are shown, and replies from
        // any other source are ignored. If several replies share a source, the last one in the
        // list wins.
        if (comment.getReplies() != null && comment.getReplies().size() > 0) {
            BaseCommentModel.Reply syvaRexReply = null, restaurantReply = null;
            for (BaseCommentModel.Reply reply : comment.getReplies()) {
                if (reply.getSource().equals("SYVAREX")) {
                    syvaRexReply = reply;
                }
                if (reply.getSource().equals("VENDOR")) {
                    restaurantReply = reply;
                }
            }
            // Each reply container is set to VISIBLE or GONE on every bind because holders are
            // reused between comments.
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
        } else {
            // A null or empty reply list hides both containers.
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        bindFoodLabels(holder, comment);
    }

    /**
     * Does the same reply and food-label handling as bindUserComment, but shows the sender name
     * and the raw comment text. It has no default text, no status label and no feeling badge.
     */
    public final void bindRestaurantComment(CommentRowViewHolder holder, int position){
        holder.senderName.setText(comments.get(position).getSender());
        holder.commentText.setText(comments.get(position).getCommentText());
        holder.timeText.setText(comments.get(position).getDate());
        holder.feelingIcon.setImageResource(comments.get(position).getFeelingIcon());
        if (comments.get(position).getReplies() != null && comments.get(position).getReplies().size() > 0) {
            BaseCommentModel.Reply syvaRexReply = null, restaurantReply = null;
            for (BaseCommentModel.Reply reply : comments.get(position).getReplies()) {
                if (reply.getSource().equals("SYVAREX")) {
                    syvaRexReply = reply;
                }
                if (reply.getSource().equals("VENDOR")) {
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
        } else {
            holder.restaurantReplyContainer.setVisibility(View.GONE);
            holder.syvaRexReplyContainer.setVisibility(View.GONE);
        }

        bindFoodLabels(holder, comments.get(position));
    }
    /**
     * Sorts the comment's own food list in place by title length, shortest first, so the model's
     * list stays in that order after binding; a 3-character title sorts before a 10-character one.
     */
    public final void bindFoodLabels(CommentRowViewHolder holder, RestaurantComment comment){
        Collections.sort(comment.getCommentFoods(), (foodModel, t1) -> foodModel.getTitle().length() - t1.getTitle().length());

        // The count is taken with ValidatorHelper.listSize and bounds the packing loop below.
        int totalCount = ValidatorHelper.listSize(comment.getCommentFoods());
        ArrayList<View> views = new ArrayList<>();
        for (RestaurantComment.CommentFood food : comment.getCommentFoods()) {
            // One label view is inflated per food, each with the gray-border background.
            View view = inflater.inflate(R.layout.recycler_view_restaurant_comment_label, null);
            LocaleAwareTextView orderViewText = view.findViewById(R.id.txtLabel);
            orderViewText.setText(food.getTitle());
            orderViewText.setBackgroundResource(R.drawable.shape_gray_border);
            views.add(view);
        }
        // Rows left over from the comment this holder showed before are removed before the new
        // rows are added.
        holder.productsContainer.removeAllViews();
        // Each SmartLayout row takes as many labels as fit in the available width
        int position = 0;
        while (position < totalCount) {
            SmartLayout layout = new SmartLayout(context);
            // putViews receives only the labels not yet placed, together with the holder's width,
            // and returns how many labels it placed. For example, with 5 labels, a first row that
            // takes 3 moves position to 3, and a second row that takes the last 2 ends the loop.
            position += layout.putViews(views.subList(position, totalCount), holder.textWidth);
            holder.productsContainer.addView(layout);
        }
    }
    /**
     * Fills the txtDiscount resource with the number converted by NumberHelper's toEnglishNumber,
     * followed by the localized percentage string.
     */
    public final String formatDiscount(String percent) {
        return context.getString(R.string.txtDiscount, NumberHelper.with().toEnglishNumber(percent),
                context.getString(R.string.percentage));
    }

    /**
     * Gives the same ordering as the lambda in bindFoodLabels: a negative result puts the shorter
     * title first.
     */
    public static int compareFoodTitles(RestaurantComment.CommentFood food1, RestaurantComment.CommentFood food2){
        return food1.getTitle().length() - food2.getTitle().length();
    }

    /**
     * Shared base type, so one adapter can create and bind both kinds of holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView){
            super(itemView);
        }
    }
    /**
     * Holds the header's views; the id lookups in the constructor run once for each inflated
     * header.
     */
    public class CommentSummaryViewHolder extends ViewHolder {
        public RecyclerView picturesList;
        public LocaleAwareTextView happyPercentText;
        public LinearProgressBar happyProgressBar;
        public LocaleAwareTextView nothingPercentText;
        public LinearProgressBar nothingProgressBar;
        public LocaleAwareTextView sadPercentText;
        public LinearProgressBar sadProgressBar;
        /**
         * topProductContainer receives the inflated product rows, while topProductsContainer is
         * the wrapper whose visibility bindSummary switches.
         */
        public LinearLayout topProductContainer;
        public LinearLayout topProductsContainer;
        public SimpleRatingBar ratingBar;
        public Rate rateView;
        public LocaleAwareTextView reviewCountText;
        public ViewGroup picturesContainer;

        public CommentSummaryViewHolder(View itemView) {
            super(itemView);
            picturesList = itemView.findViewById(R.id.rclPictures);
            happyPercentText = itemView.findViewById(R.id.txtHappyPercent);
            happyProgressBar = itemView.findViewById(R.id.pgbHappy);
            nothingPercentText = itemView.findViewById(R.id.txtNothingPercent);
            nothingProgressBar = itemView.findViewById(R.id.pgbNothing);
            sadPercentText = itemView.findViewById(R.id.txtSadPercent);
            sadProgressBar = itemView.findViewById(R.id.pgbSad);
            topProductContainer = itemView.findViewById(R.id.lnlTopProductContainer);
            topProductsContainer = itemView.findViewById(R.id.lnlTopProductsContainer);
            ratingBar = itemView.findViewById(R.id.simpleRatingBar);
            rateView = itemView.findViewById(R.id.rate);
            reviewCountText = itemView.findViewById(R.id.txtReviewCount);
            picturesContainer = itemView.findViewById(R.id.lytPictures);
        }
    }
    /**
     * Used for both the user-comment and the restaurant-comment layouts, so all of its views are
     * looked up whichever layout was inflated.
     */
    public class CommentRowViewHolder extends ViewHolder{
        public LocaleAwareTextView senderName;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView timeText;
        public LocaleAwareTextView syvaRexReplyText;
        public LocaleAwareTextView restaurantReplyText;
        public ViewGroup productsContainer;
        public ImageView feelingIcon;
        public LocaleAwareTextView statusText;
        public LocaleAwareTextView userCommentStatusText;
        public LinearLayout syvaRexReplyContainer;
        public LinearLayout restaurantReplyContainer;
        /**
         * Width handed to SmartLayout.putViews when packing food labels into rows.
         */
        public int textWidth = 0;

        public CommentRowViewHolder(View itemView) {
            super(itemView);
            senderName = itemView.findViewById(R.id.txtFirstLastName);
            commentText = itemView.findViewById(R.id.txtCommentText);
            timeText = itemView.findViewById(R.id.txtTime);
            ImageView replyIcon = itemView.findViewById(R.id.imgReply);
            syvaRexReplyText = itemView.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyText = itemView.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyContainer = itemView.findViewById(R.id.lnlSyvaRexReplyContainer);
            restaurantReplyContainer = itemView.findViewById(R.id.lnlRestaurantReplyContainer);
            View dividerView = itemView.findViewById(R.id.divider);
            feelingIcon = itemView.findViewById(R.id.imgUserFeeling);
            productsContainer = itemView.findViewById(R.id.lytProductsParent);
            statusText = itemView.findViewById(R.id.txtStatus);
            userCommentStatusText = itemView.findViewById(R.id.txtUserCommentStatus);
            // The multiplication comes before the integer division to keep precision. For example,
            // with a screen 1080 pixels wide and convertDpToPixel(80) returning 240, (1080 - 240)
            // * 8 / 11 = 6720 / 11 = 610.
            textWidth = (MyApplication.metrics.widthPixels - MyApplication.convertDpToPixel(80.0F)) * 8 / 11;
        }
    }
}
