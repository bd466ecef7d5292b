/*
 * Extends RecyclerView to ask for more data as the user scrolls near the end of the list. Each
 * scroll checks the last visible position against the item count minus itemLoadOffset and fires
 * OnLoadListener. It then stays quiet until finishLoading clears the loading flag. resetValues
 * also forgets which position last triggered a load, so the list can start over from the top. The
 * layout manager must be a LinearLayoutManager.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LazyLoaderRecyclerView extends RecyclerView {

    public interface OnLoadListener {
        void onLoad();
    }

    public OnLoadListener onLoadListener;
    public int itemLoadOffset = 3;
    public int lastLoadedPosition = 0;
    public boolean loading = false;

    public LazyLoaderRecyclerView(final Context context) {
        super(context);
    }

    public LazyLoaderRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LazyLoaderRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void finishLoading() {
        this.loading = false;
    }

    public OnLoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public void onScrolled(final int dx, final int dy) {
        super.onScrolled(dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        layoutManager.getChildCount();
        final int totalItemCount = layoutManager.getItemCount();
        layoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // With 20 items and an offset of 3, reaching position 17 triggers a load. Requiring a
        // position past lastLoadedPosition stops a second load when scrolling back and forth over
        // the same rows.
        if (lastVisibleItemPosition >= totalItemCount - itemLoadOffset && !loading && lastVisibleItemPosition > lastLoadedPosition) {
            // Set before the callback, so a scroll event during onLoad cannot start another load.
            loading = true;
            if (onLoadListener != null) {
                onLoadListener.onLoad();
            }
            lastLoadedPosition = lastVisibleItemPosition;
        }
    }


    public void resetValues() {
        this.loading = false;
        this.lastLoadedPosition = 0;
    }

    public void setItemLoadOffset(final int itemLoadOffset) {
        this.itemLoadOffset = itemLoadOffset;
    }

    public void setOnLoadListener(final OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }
}
