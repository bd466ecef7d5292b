/*
 * ViewPager whose swipe paging can be switched off. The setting is read from the first NoSwipe
 * attribute at inflation and defaults to true. When paging is off, both touch hooks return false
 * without passing the event to ViewPager, so swipes are neither intercepted nor consumed. Page
 * changes made in code do not go through these hooks.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.syvarex.android.R;

public class NoSwipeViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public NoSwipeViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public final void loadAttributes(final AttributeSet attrs) {
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.NoSwipe);
        pagingEnabled = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(final boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }
}
