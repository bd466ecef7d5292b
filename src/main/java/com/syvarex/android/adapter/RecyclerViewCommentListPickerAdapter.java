/*
 * Toggleable single-choice list of comment strings, with the selection held as an index in
 * selectedPosition. A click on the ticked row clears the selection back to -1, and a click on any
 * other row moves the tick there. Each click refreshes every row so the previous tick is redrawn.
 * No listener is notified, so callers read the choice through getSelectedItemPosition.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class RecyclerViewCommentListPickerAdapter extends RecyclerView.Adapter<RecyclerViewCommentListPickerAdapter.ViewHolder> {
    /**
     * Sentinel index meaning nothing is selected; also the starting value of selectedPosition.
     */
    public static final int DEFAULT_SELECTED_COMMENT_POSITION = -1;

    public Context context;
    public ArrayList<String> comments;
    public int selectedPosition = DEFAULT_SELECTED_COMMENT_POSITION;

    public RecyclerViewCommentListPickerAdapter(Context context, ArrayList<String> comment) {
        this.context = context;
        this.comments = comment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.recycler_view_comment_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.commentView.setText(comments.get(position));

        // Only the row whose index equals selectedPosition is ticked with the primary color, and
        // every other row is reset to the off tick and hint color.
        if (selectedPosition == DEFAULT_SELECTED_COMMENT_POSITION || selectedPosition != position) {
            holder.checkView.setImageResource(R.drawable.svg_tick_off);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkHint));
        } else {
            holder.checkView.setImageResource(R.drawable.svg_tick_on);
            holder.commentView.setTextColor(ContextCompat.getColor(context, R.color.textColorDarkPrimary));
        }


        holder.containerView.setOnClickListener(v -> onItemClick(position, v));
    }

    private void onItemClick(int position, View v) {
        // Example: with 2 selected, clicking row 2 gives -1 and clicking row 4 gives 4.
        selectedPosition = (selectedPosition == position) ? DEFAULT_SELECTED_COMMENT_POSITION : position;
        // A full refresh is needed because the previously ticked row must be redrawn as well as
        // the clicked one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout containerView;
        public LocaleAwareTextView commentView;
        public ImageView checkView;

        public ViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.lnlContainer);
            commentView = itemView.findViewById(R.id.txtComment);
            checkView = itemView.findViewById(R.id.imgCheckState);
        }
    }
}
