/*
 * Lists a restaurant's reviews in a RecyclerView, with an optional summary row of top products
 * ahead of them. getItemViewType picks the row kind from summaryCount, onCreateViewHolder inflates
 * the matching layout and holder subclass, and onBindViewHolder casts the holder back and hands it
 * to bindCommentRow or bindCommentSummary. Comment rows read from comments, with the index shifted
 * by summaryCount. The summary row reads the restaurant's top products and inflates one child view
 * per product on each bind.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.Restaurant;
import com.syvarex.android.model.RestaurantComment;
import com.syvarex.android.view.LocaleAwareTextView;
import com.syvarex.android.view.Rate;

import java.util.ArrayList;

public class RestaurantReviewListAdapter extends RecyclerView.Adapter<RestaurantReviewListAdapter.ViewHolder> {

    static {
        Color.parseColor("#ededed");
        Color.parseColor("#64e700");
        Color.parseColor("#ffc000");
        Color.parseColor("#fae900");
    }

    public Restaurant restaurant;
    public ArrayList<RestaurantComment> comments;
    public Context context;
    public LayoutInflater inflater;
    /**
     * Number of rows placed before the comments; getItemCount adds it to the comment count and
     * onBindViewHolder subtracts it to get a comment index.
     */
    public final int summaryCount;

    public RestaurantReviewListAdapter(Context context, ArrayList<RestaurantComment> comments, Restaurant restaurant, boolean isRtl, int summaryCount) {
        this.context = context;
        this.comments = comments;
        this.restaurant = restaurant;
        this.summaryCount = summaryCount;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    // 2 marks the summary row, 1 a comment row
    @Override
    public int getItemViewType(int position) {
        // Only position summaryCount - 1 is the summary. With summaryCount 1, position 0 is the
        // summary and position 3 shows comments.get(2); with summaryCount 0 no position matches,
        // so every row is a comment.
        if (position == summaryCount - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        return comments.size() + summaryCount;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        if (getItemViewType(i) == 1) {
            // Shifts the adapter position back by summaryCount so that the first comment row binds
            // comments.get(0).
            this.bindCommentRow((CommentRowViewHolder) viewHolder, i - summaryCount);
        } else {
            this.bindCommentSummary((CommentSummaryViewHolder)viewHolder);
        }
    }

    /**
     * Fills in sender, text and date, then shows at most one reply per source. The loop keeps the
     * last reply whose source is SYVAREX and the last whose source is VENDOR, and a reply with any
     * other source is ignored.
     */
    public final void bindCommentRow(CommentRowViewHolder viewHolder, int i) {
        viewHolder.senderName.setText(comments.get(i).getSender());
        viewHolder.commentText.setText(comments.get(i).getCommentText());
        viewHolder.dateText.setText(comments.get(i).getDate());
        if (comments.get(i).getReplies() != null && comments.get(i).getReplies().size() > 0) {
            BaseCommentModel.Reply companyReply = null;
            BaseCommentModel.Reply vendorReply = null;
            for (BaseCommentModel.Reply reply : comments.get(i).getReplies()) {
                if (reply.getSource().equals("SYVAREX")) {
                    companyReply = reply;
                }
                if (reply.getSource().equals("VENDOR")) {
                    vendorReply = reply;
                }
            }
            // Each reply container is set in both branches on every bind, because recycled holders
            // would otherwise keep the visibility left by a previous comment.
            if (companyReply != null) {
                viewHolder.syvaRexReplyText.setText(companyReply.getCommentText());
                viewHolder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
            }
            if (vendorReply != null) {
                viewHolder.restaurantReplyText.setText(vendorReply.getCommentText());
                viewHolder.restaurantReplyContainer.setVisibility(View.VISIBLE);
            } else {
                viewHolder.restaurantReplyContainer.setVisibility(View.GONE);
            }
        } else {
            // A null or empty reply list hides both containers, for the same recycling reason.
            viewHolder.restaurantReplyContainer.setVisibility(View.GONE);
            viewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public RestaurantReviewListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Type 2 gets the summary layout and holder, and any other type gets a comment row; the
        // casts in onBindViewHolder depend on this pairing.
        if (type == 2) {
            View summaryView = inflater.inflate(R.layout.recycler_view_comment_no_order, viewGroup, false);
            return new CommentSummaryViewHolder(summaryView);
        }
        View view = inflater.inflate(R.layout.item_restaurant_review_list, viewGroup, false);
        return new CommentRowViewHolder(view);
    }

    public final void bindCommentSummary(CommentSummaryViewHolder viewHolder) {
        if (restaurant.getTopProducts() != null && restaurant.getTopProducts().size() > 0) {
            // Removes the children added by an earlier bind of this recycled holder before adding
            // one view per top product, so products are not listed twice.
            viewHolder.topProductContainer.removeAllViews();
            viewHolder.topProductsWrapper.setVisibility(View.VISIBLE);
            for (int i = 0; i < this.restaurant.getTopProducts().size(); i++) {
                // Because the view is inflated without a parent, the item layout's root layout
                // params are dropped and addView applies the container's default params.
                final View view = this.inflater.inflate(R.layout.item_top_product, null);
                final Rate rate = (Rate) view.findViewById(R.id.rate);
                final TextView nameText = (LocaleAwareTextView) view.findViewById(R.id.txtLabel);
                rate.setText(this.restaurant.getTopProducts().get(i).getRating());
                nameText.setText(this.restaurant.getTopProducts().get(i).getConcatName());
                viewHolder.topProductContainer.addView(view);
            }
        } else {
            // With no top products the whole wrapper is hidden; any children still in the
            // container are hidden along with it.
            viewHolder.topProductsWrapper.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Holder for a comment row; bindCommentRow shows or hides its two reply containers on each
     * bind.
     */
    public class CommentRowViewHolder extends ViewHolder {
        public LocaleAwareTextView senderName;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView dateText;
        public LocaleAwareTextView syvaRexReplyText;
        public LocaleAwareTextView restaurantReplyText;
        public LinearLayout syvaRexReplyContainer;
        public LinearLayout restaurantReplyContainer;

        public CommentRowViewHolder(final View v) {
            super(v);
            this.senderName = (LocaleAwareTextView) v.findViewById(R.id.txtFirstLastName);
            this.commentText = (LocaleAwareTextView) v.findViewById(R.id.txtCommentText);
            this.dateText = (LocaleAwareTextView) v.findViewById(R.id.txtTime);
            ImageView replyImage = (ImageView) v.findViewById(R.id.imgReply);
            this.syvaRexReplyText = (LocaleAwareTextView) v.findViewById(R.id.txtSyvaRexReplyText);
            this.restaurantReplyText = (LocaleAwareTextView) v.findViewById(R.id.txtRestaurantReplyText);
            this.syvaRexReplyContainer = v.findViewById(R.id.lnlSyvaRexReplyContainer);
            this.restaurantReplyContainer = v.findViewById(R.id.lnlRestaurantReplyContainer);
            ImageView feelingImage = (ImageView) v.findViewById(R.id.imgUserFeeling);
            RecyclerView recyclerView = (RecyclerView) v.findViewById(com.syvarex.android.play.R.id.recyclerView);
        }
    }

    /**
     * Holder for the summary row: topProductContainer receives the per-product views, and
     * topProductsWrapper is the part that gets shown or hidden.
     */
    public class CommentSummaryViewHolder extends ViewHolder {

        public LinearLayout topProductContainer;
        public LinearLayout topProductsWrapper;

        public CommentSummaryViewHolder(View v) {
            super(v);

            this.topProductContainer = (LinearLayout) v.findViewById(R.id.lnlTopProductContainer);
            this.topProductsWrapper = (LinearLayout) v.findViewById(R.id.lnlTopProductsContainer);
        }
    }
}
