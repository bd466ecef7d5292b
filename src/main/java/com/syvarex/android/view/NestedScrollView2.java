package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * Scroll container under ThreeStateRecyclerView and NestedScrollViewCustom. It is a nested
 * scrolling parent for the lists inside it; subclasses decide in onNestedPreScroll how much of a
 * child's scroll they take before the child scrolls, and may pass a null consumed array on.
 */
public class NestedScrollView2 extends NestedScrollView {

    public NestedScrollView2(@NonNull Context context) {
        super(context);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passes the pre-scroll up to this view's own nested-scrolling parent. A null consumed array is
     * replaced by a scratch one.
     */
    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed != null ? consumed : new int[2], type);
    }
}
