/*
 * Shows the user's own reviews as cards, each with a vendor name, comment text, date, moderation
 * status and up to two replies. Replies are sorted into two slots by their source string, and each
 * slot is shown or hidden on every bind. Tapping the card or the delete icon goes through one
 * handler, which tells them apart by view id and passes the position to the listener. The last
 * card gets a larger bottom margin than the others.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.MyApplication;
import com.syvarex.android.R;
import com.syvarex.android.interfaces.OnUserReviewsClickListener;
import com.syvarex.android.model.BaseCommentModel;
import com.syvarex.android.model.UserReview;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewUserReviewListAdapter extends RecyclerView.Adapter<RecyclerViewUserReviewListAdapter.ViewHolder> {

    public Context context;
    public ArrayList<UserReview> userReviews;
    public OnUserReviewsClickListener listener;

    public RecyclerViewUserReviewListAdapter(Context context, ArrayList<UserReview> userReviews, OnUserReviewsClickListener listener) {
        this.context = context;
        this.userReviews = userReviews;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called with it.
        return userReviews == null ? 0 : userReviews.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {


        viewHolder.nameText.setText(userReviews.get(position).getRestaurantName());
        viewHolder.commentText.setText(userReviews.get(position).getCommentText());
        viewHolder.timeText.setText(userReviews.get(position).getDate());
        // Every path below sets both reply containers, because a recycled holder may still show
        // replies from its previous review.
        if (userReviews.get(position).getReplies() != null) {
            if (userReviews.get(position).getReplies().size() > 0) {
                BaseCommentModel.Reply syvaRexReply = null;
                BaseCommentModel.Reply restaurantReply = null;
                // The loop keeps the last reply for each source; the sources are matched by exact,
                // case-sensitive string, and a reply with any other source is ignored.
                for (BaseCommentModel.Reply reply : userReviews.get(position).getReplies()) {
                    if (reply.getSource().equals("SYVAREX")) {
                        syvaRexReply = reply;
                    }
                    if (reply.getSource().equals("VENDOR")) {
                        restaurantReply = reply;
                    }
                }
                if (syvaRexReply != null) {
                    viewHolder.syvaRexReplyText.setText(syvaRexReply.getCommentText());
                    viewHolder.syvaRexReplyContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
                }
                if (restaurantReply != null) {
                    viewHolder.restaurantReplyText.setText(restaurantReply.getCommentText());
                    viewHolder.restaurantReplyContainer.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.restaurantReplyContainer.setVisibility(View.GONE);
                }
            } else {
                viewHolder.restaurantReplyContainer.setVisibility(View.GONE);
                viewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
            }
        } else {
            viewHolder.restaurantReplyContainer.setVisibility(View.GONE);
            viewHolder.syvaRexReplyContainer.setVisibility(View.GONE);
        }
        // One listener serves both views; onItemClick picks the action from the id of the view
        // that was tapped.
        View.OnClickListener clickListener = v -> onItemClick(position, v);
        viewHolder.container.setOnClickListener(clickListener);
        viewHolder.deleteIcon.setOnClickListener(clickListener);
        // The check uses the current list size, so when items are added or removed the old last
        // card keeps its margins until it is rebound.
        if (position == userReviews.size() - 1) {
            viewHolder.cardView.setLayoutParams(buildLastLayoutParams(viewHolder));
        } else {
            viewHolder.cardView.setLayoutParams(buildMiddleLayoutParams(viewHolder));
        }

        // These defaults remain for any status other than 0, 1 or 2: primary text colour and an
        // empty label.
        int color = ContextCompat.getColor(context, R.color.textColorDarkPrimary);
        String status = "";
        switch (userReviews.get(position).getStatus()) {
            case 0: {
                color = ContextCompat.getColor(context, R.color.colorGray);
                status = context.getString(R.string.inReview);
                break;
            }
            case 1: {
                color = ContextCompat.getColor(context, R.color.colorGreen);
                status = context.getString(R.string.approved);
                break;
            }
            case 2: {
                color = ContextCompat.getColor(context, R.color.colorOrange);
                status = context.getString(R.string.rejected);
                break;
            }
        }
        viewHolder.statusText.setTextColor(color);
        viewHolder.statusText.setText(status);
    }

    private void onItemClick(int position, View v) {
        // A view id that matches neither case does nothing, and so does a null listener.
        switch (v.getId()) {
            case R.id.lnlContainer: {
                if (listener != null) {
                    listener.onItemSelect(position);
                }
                break;
            }
            case R.id.imgDelete: {
                if (listener != null) {
                    listener.onDeleteSelect(position);
                }
                break;
            }
        }
    }

    public final RecyclerView.LayoutParams buildMiddleLayoutParams(ViewHolder viewHolder) {
        // Copying the card's current params keeps its width and height; only the margins are
        // replaced.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int leftRightPadding = MyApplication.convertDpToPixel(10.0F);
        // The top and bottom margins are half the side margin in whole pixels, so 10 dp at density
        // 2 gives 20 px on the sides and 10 px at top and bottom, and an odd value such as 25 px
        // gives 12.
        int topBottomPadding = (int) (leftRightPadding / 2);
        layoutParams.setMargins(leftRightPadding, topBottomPadding, leftRightPadding, topBottomPadding);
        return layoutParams;
    }

    public final RecyclerView.LayoutParams buildLastLayoutParams(ViewHolder viewHolder) {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(viewHolder.cardView.getLayoutParams());
        int leftRightPadding = MyApplication.convertDpToPixel(10.0F);
        int topPadding = (int) (leftRightPadding / 2);
        // The bottom margin is a separate 20 dp, which is 40 px at density 2, so the last card has
        // extra space below it.
        int bottomPadding = MyApplication.convertDpToPixel(20.0F);
        layoutParams.setMargins(leftRightPadding, topPadding, leftRightPadding, bottomPadding);
        return layoutParams;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.recycler_view_user_review_list, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public LinearLayout container;
        public LocaleAwareTextView nameText;
        public LocaleAwareTextView statusText;
        public LocaleAwareTextView commentText;
        public LocaleAwareTextView timeText;
        public LocaleAwareTextView restaurantReplyText;
        public LocaleAwareTextView syvaRexReplyText;
        public LinearLayout restaurantReplyContainer;
        public LinearLayout syvaRexReplyContainer;
        public ImageView deleteIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            container = (LinearLayout) itemView.findViewById(R.id.lnlContainer);
            nameText = (LocaleAwareTextView) itemView.findViewById(R.id.txtFirstLastName);
            statusText = (LocaleAwareTextView) itemView.findViewById(R.id.txtStatus);
            commentText = (LocaleAwareTextView) itemView.findViewById(R.id.txtCommentText);
            timeText = (LocaleAwareTextView) itemView.findViewById(R.id.txtTime);
            restaurantReplyText = (LocaleAwareTextView) itemView.findViewById(R.id.txtRestaurantReplyText);
            syvaRexReplyText = (LocaleAwareTextView) itemView.findViewById(R.id.txtSyvaRexReplyText);
            restaurantReplyContainer = (LinearLayout) itemView.findViewById(R.id.lnlRestaurantReplyContainer);
            syvaRexReplyContainer = (LinearLayout) itemView.findViewById(R.id.lnlSyvaRexReplyContainer);
            deleteIcon = (ImageView) itemView.findViewById(R.id.imgDelete);
        }

    }

}
