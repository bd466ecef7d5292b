/*
 * Works as a RecyclerView snap helper. attachToRecyclerView records the list's layout direction
 * and clears the cached OrientationHelpers. When a scroll or fling ends, the snapping machinery
 * calls findSnapView to choose a child. It then calls calculateDistanceToFinalSnap to find how far
 * to scroll. Both measure through distanceToEdge, and the edge comes from snapsToRight or
 * snapsToBottom. Each OrientationHelper is cached and rebuilt only when the layout manager
 * changes.
 */
package com.syvarex.android.utils.snap;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the items of a list to one edge of the list instead of its centre: after a scroll or
 * fling settles, the item nearest to that edge lines up with it (padding excluded).
 * <p>
 * gravity is one of Gravity.LEFT, RIGHT, START, END (horizontal lists) or TOP, BOTTOM (vertical
 * lists); START and END follow the list's layout direction. With snapLastItem false nothing is
 * snapped once the last item is fully shown, so the end of the list stays reachable.
 */
public class GravitySnapHelper extends LinearSnapHelper {

    /**
     * Kept as given; the horizontal and vertical parts are read separately by snapsToRight and
     * snapsToBottom, so one value can carry both, e.g. Gravity.START | Gravity.TOP.
     */
    public final int gravity;
    public final boolean snapLastItem;

    @Nullable
    private OrientationHelper horizontalHelper;
    @Nullable
    private OrientationHelper verticalHelper;
    /**
     * Read only in attachToRecyclerView; snapsToRight uses it to resolve START and END, so in RTL
     * START snaps to the right edge.
     */
    private int layoutDirection = View.LAYOUT_DIRECTION_LTR;

    public GravitySnapHelper(int gravity, boolean snapLastItem) {
        // RELATIVE_HORIZONTAL_GRAVITY_MASK keeps the relative bit, so START and END survive the
        // mask. Gravity.CENTER gives CENTER_HORIZONTAL and CENTER_VERTICAL, neither of which
        // matches a valid value, so it throws.
        int horizontal = gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        int vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        boolean validHorizontal = horizontal == Gravity.LEFT || horizontal == Gravity.RIGHT
                || horizontal == Gravity.START || horizontal == Gravity.END;
        boolean validVertical = vertical == Gravity.TOP || vertical == Gravity.BOTTOM;
        if (!validHorizontal && !validVertical) {
            throw new IllegalArgumentException("Invalid gravity " + gravity + ": use LEFT, RIGHT, START, END, TOP or BOTTOM");
        }
        this.gravity = gravity;
        this.snapLastItem = snapLastItem;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (recyclerView != null) {
            layoutDirection = recyclerView.getLayoutDirection();
        }
        // The helpers were built for the previous list's layout manager and are dropped here.
        // super then installs the scroll and fling listeners and throws IllegalStateException if
        // the list already has another OnFlingListener.
        horizontalHelper = null;
        verticalHelper = null;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Each axis is filled only if the layout manager scrolls along it; the other stays 0.
        // Example: START in LTR, child decorated start 40, start padding 16, so out[0] = 24 and
        // the list scrolls forward 24px; a negative value scrolls backward.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToEdge(targetView, getHorizontalHelper(layoutManager), snapsToRight());
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToEdge(targetView, getVerticalHelper(layoutManager), snapsToBottom());
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers get LinearSnapHelper's centre snapping.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // When the last item is fully visible, null means no snap, so the list rests at its end.
        // An empty list skips this check, the loop finds no child, and null is returned as well.
        if (!snapLastItem && linearLayoutManager.getItemCount() > 0
                && linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
            return null;
        }

        // Only one axis picks the child; a layout manager that scrolls both ways is judged
        // horizontally.
        boolean horizontal = layoutManager.canScrollHorizontally();
        OrientationHelper helper = horizontal ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager);
        boolean toEndEdge = horizontal ? snapsToRight() : snapsToBottom();

        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        // Scans the attached children, partly visible ones included; because of the strict < the
        // first child wins a tie.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;
            int distance = Math.abs(distanceToEdge(child, helper, toEndEdge));
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * Pixels the list must scroll for the view's edge to meet the list's edge (after padding).
     */
    private static int distanceToEdge(View view, OrientationHelper helper, boolean toEndEdge) {
        // Example for BOTTOM: decorated end 1010, end after padding 1000, so 10 and the list
        // scrolls down 10px. Decorated bounds include item decorations.
        if (toEndEdge) {
            return helper.getDecoratedEnd(view) - helper.getEndAfterPadding();
        }
        return helper.getDecoratedStart(view) - helper.getStartAfterPadding();
    }

    private boolean snapsToRight() {
        // getAbsoluteGravity turns START and END into LEFT or RIGHT for the recorded direction. A
        // gravity with no horizontal part, such as TOP, yields false here, so a horizontal list
        // snaps to its start-padding edge.
        int absolute = Gravity.getAbsoluteGravity(gravity, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return absolute == Gravity.RIGHT;
    }

    private boolean snapsToBottom() {
        // Likewise a gravity with no vertical part, such as LEFT, snaps a vertical list to its
        // top-padding edge.
        return (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Rebuilt whenever a different layout manager is passed, so a swapped layout manager is
        // never measured through a stale helper.
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }
}
