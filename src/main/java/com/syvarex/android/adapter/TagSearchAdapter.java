/*
 * Shows tag search results in a RecyclerView, one row per SearchResultParent in tags, with the
 * matched text styled in highlightColor. onCreateViewHolder inflates a row, onBindViewHolder fills
 * it and attaches a click listener, and a click goes to the search controller and is then recorded
 * as an analytics event.
 */
package com.syvarex.android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syvarex.android.R;
import com.syvarex.android.helper.AnalyticsHelper;
import com.syvarex.android.interfaces.SearchFragmentController;
import com.syvarex.android.model.SearchResultParent;
import com.syvarex.android.view.LocaleAwareTextView;

import java.util.ArrayList;

public class TagSearchAdapter extends RecyclerView.Adapter<TagSearchAdapter.ViewHolder> {

    public Context context;
    public ArrayList<SearchResultParent> tags;
    public final SearchFragmentController searchController;
    public AnalyticsHelper analytics;
    /**
     * Resolved once in the constructor from a color resource and reused for every bound row.
     */
    public int highlightColor;

    public TagSearchAdapter(Context context, ArrayList<SearchResultParent> tags, SearchFragmentController searchController, AnalyticsHelper analyticsHelper) {
        this.context = context;
        this.tags = tags;
        this.searchController = searchController;
        this.analytics = analyticsHelper;
        highlightColor = ContextCompat.getColor(context, R.color.colorDarkBlue);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_search_tag, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final int position = i;
        final SearchResultParent tag = tags.get(i);
        // Each bind replaces the listener, so a recycled row reports the tag it currently shows.
        viewHolder.container.setOnClickListener((@NonNull final View view) -> handleTagClick(tag, viewHolder, position, view));

        // Prefers the highlight text; TextUtils.isEmpty treats both null and "" as missing, so
        // either one falls back to the title.
        String text = TextUtils.isEmpty(tag.getHighlight()) ? tag.getTitle() : tag.getHighlight();
        SearchResultParent.setSpans(viewHolder.nameView, text, highlightColor);
    }

    private void handleTagClick(SearchResultParent tag, @NonNull ViewHolder viewHolder, int position, View view) {
        // The controller is optional and receives the holder's adapter position at click time,
        // while the analytics event below logs the position captured at bind time; analytics is
        // called without a check, so it must be non-null.
        if (searchController != null)
            searchController.onTagClick(tag, viewHolder.getAdapterPosition());
        analytics.setEvent("search result dish", String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LocaleAwareTextView nameView;
        public ViewGroup container;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lnlContainer);
            nameView = itemView.findViewById(R.id.txtName);
        }
    }
}
