/*
 * Page-change listener that wraps a ViewPager around at one end: when scrolling comes to rest on
 * the last page, or on page 0 when isRtl is set, it animates to the opposite end. onPageSelected
 * tracks the current page. onPageScrollStateChanged handles the new state before storing it, so
 * isDragging checks the previous state.
 */
package com.syvarex.android.util;

import androidx.viewpager.widget.ViewPager;

public class OneDirectionCircularViewPagerHandler implements ViewPager.OnPageChangeListener {

    public ViewPager viewPager;
    public int scrollState;
    public int currentPosition;
    public boolean isRtl;

    public OneDirectionCircularViewPagerHandler(final ViewPager viewPager , boolean isRtl) {
        this.viewPager = viewPager;
        this.isRtl = isRtl;
    }

    /**
     * Example: left to right, 5 pages, current page 4; a change to IDLE straight from DRAGGING
     * wraps to page 0, while IDLE after SETTLING does nothing.
     */
    public final void handleScrollState(final int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            wrapIfIdle();
        }
    }

    public final void wrapToEdge() {
        // Needs an adapter set on the pager; with 0 pages, edge is -1.
        int edge = viewPager.getAdapter().getCount() - 1;
        if (isRtl) {
            if (currentPosition == 0) {
                viewPager.setCurrentItem(edge, true);
            }
        }else {
            if (currentPosition == edge) {
                viewPager.setCurrentItem(0, true);
            }
        }
    }

    public final boolean isDragging() {
        return scrollState == ViewPager.SCROLL_STATE_SETTLING;
    }

    public final void wrapIfIdle() {
        if (!isDragging()) {
            wrapToEdge();
        }
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        handleScrollState(state);
        scrollState = state;
    }

    @Override
    public void onPageSelected(final int position) {
            currentPosition = position;
    }
}
