/*
 * PagerAdapter that reuses page views. destroyItem detaches a page and stores it in the RecycleBin
 * under its position and type. instantiateItem asks the bin for a stored view and passes it to the
 * subclass's getView as convertView. The view that getView returns is added to the container and
 * also serves as the page key, which is why isViewFromObject compares by identity.
 */
package com.syvarex.android.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.viewpager.widget.PagerAdapter;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

    public final RecycleBin recycleBin;

    public RecyclingPagerAdapter() {
        this(new RecycleBin());
    }

    public RecyclingPagerAdapter(RecycleBin recycleBin) {
        this.recycleBin = recycleBin;
        // getViewTypeCount is called from this constructor, so an override runs before the
        // subclass's own fields are set and must not rely on them.
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public abstract View getView(int position, View convertView, ViewGroup container);

    /**
     * Types must lie from 0 to getViewTypeCount() - 1, or be AdapterView.ITEM_VIEW_TYPE_IGNORE to
     * skip recycling for that page.
     */
    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        View convertView;

        if (viewType != AdapterView.ITEM_VIEW_TYPE_IGNORE) {
            // convertView may be null or a view from another position, so getView has to rebind it
            // fully.
            convertView = recycleBin.getScrapView(position, viewType);
        } else {
            convertView = null;
        }

        View view = getView(position, convertView, container);
        container.addView(view);

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views are moved to scrap before the pager is told to refresh.
        recycleBin.moveActiveToScrap();
        super.notifyDataSetChanged();
    }
}
