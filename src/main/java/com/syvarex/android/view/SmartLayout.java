/*
 * Wraps an inflated LinearLayout container and fills it with as many views as fit a given width.
 * putViews adds the views one at a time and re-measures the container at its wanted size after
 * each. It stops at the first view that pushes the width past the limit.
 */
package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syvarex.android.R;

import java.util.List;

public class SmartLayout extends FrameLayout {


    public LinearLayout container;

    public SmartLayout(Context context) {
        super(context);
        initViews();
    }


    public SmartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public SmartLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = inflate(getContext(), R.layout.custom_view_smart_layout, this);
        container = view.findViewById(R.id.lytContainer);
    }

    public ViewGroup getView() {
        return container;
    }


    /**
     * Returns how many views from the list were placed, in order; they are inserted from index 0,
     * ahead of existing children. With widths 40, 40, 40 and limit 100, the third gives 120 > 100,
     * is removed, and 2 is returned. An empty list returns 0.
     */
    public int putViews(List<View> views, int width) {
        int index = 0;
        for (View v : views) {
            container.addView(v, index++);
            // UNSPECIFIED for both dimensions lets the container report its full unconstrained
            // width.
            container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            if (container.getMeasuredWidth() > width) {
                // The first view is always kept, even if it alone is too wide
                if (index == 1) {
                    return index;
                }
                container.removeView(v);
                return index - 1;
            }
        }
        return views.size();
    }

    public void setGravity(int gravity) {
        container.setGravity(gravity);
    }


}
