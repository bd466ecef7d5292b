// Stand-in for ru.noties.scrollable.ScrollableLayout (ru.noties:scrollable is not served). A
// FrameLayout with a header that scrolls away: the whole layout scrolls vertically from 0 to
// getMaxScrollY(), the distance from its top to the top of the draggable view (the sticky part,
// e.g. tabs), or the first child's height without one. Children are measured taller by that
// distance so the content fills the screen when the header is gone. A vertical drag scrolls the
// layout down while the header shows; it scrolls back up only when the delegate says the content
// cannot scroll up any more; a drag that starts on the draggable view always moves the layout.
// It reads no XML attributes.
package ru.noties.scrollable;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scroll offset, held between 0 and maxScrollY, is the state that layout, touch and fling share.
 * onLayout recomputes that bound from where the draggable view sits and, when it changes, pulls
 * the scroll back within it and posts another layout pass so onMeasure can grow the children by
 * the new amount. onInterceptTouchEvent decides whether a gesture belongs to the layout, and
 * onTouchEvent moves the layout by finger deltas through the clamping scrollTo. A release fast
 * enough starts an OverScroller fling, which computeScroll plays out frame by frame.
 */
public class ScrollableLayout extends FrameLayout {

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private final Rect draggableRect = new Rect();

    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnScrollChangedListener onScrollChangedListener;
    private View draggableView;
    private int maxScrollY;

    private VelocityTracker velocityTracker;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean downOnDraggable;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        setVerticalScrollBarEnabled(false);
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        canScrollVerticallyDelegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        onScrollChangedListener = listener;
    }

    /**
     * The view that stays when the header has scrolled away; drags on it move the layout.
     */
    public void setDraggableView(View view) {
        draggableView = view;
        requestLayout();
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || maxScrollY == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + maxScrollY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int newMax = computeMaxScrollY();
        if (newMax != maxScrollY) {
            maxScrollY = newMax;
            if (getScrollY() > maxScrollY) {
                scrollTo(0, maxScrollY);
            }
            post(this::requestLayout);
        }
    }

    private int computeMaxScrollY() {
        if (draggableView != null && draggableView.getParent() != null) {
            int top = 0;
            View view = draggableView;
            while (view != null && view != this) {
                top += view.getTop();
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view == this) {
                return Math.max(0, top);
            }
        }
        return getChildCount() > 0 ? getChildAt(0).getHeight() : 0;
    }

    /**
     * Clamped to 0..getMaxScrollY(); there is no horizontal scroll.
     */
    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(0, Math.max(0, Math.min(maxScrollY, y)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null && t != oldt) {
            onScrollChangedListener.onScrollChanged(t, oldt, maxScrollY);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (direction > 0) {
            return getScrollY() < maxScrollY || contentCanScroll(direction);
        }
        return getScrollY() > 0 || contentCanScroll(direction);
    }

    private boolean contentCanScroll(int direction) {
        return canScrollVerticallyDelegate != null && canScrollVerticallyDelegate.canScrollVertically(direction);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                dragging = false;
                downOnDraggable = isOnDraggable(event);
                trackVelocity(event, true);
                return false;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging && shouldStartDrag(event)) {
                    dragging = true;
                    lastY = event.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocity();
                return false;
            default:
                return dragging;
        }
    }

    private boolean shouldStartDrag(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (downOnDraggable) {
            return true;
        }
        if (dy < 0) {
            // Finger up: the header scrolls away first.
            return getScrollY() < maxScrollY;
        }
        // Finger down: the header comes back once the content is at its top.
        return getScrollY() > 0 && !contentCanScroll(-1);
    }

    private boolean isOnDraggable(MotionEvent event) {
        if (draggableView == null || draggableView.getVisibility() != VISIBLE) {
            return false;
        }
        draggableView.getDrawingRect(draggableRect);
        offsetDescendantRectToMyCoords(draggableView, draggableRect);
        return draggableRect.contains((int) event.getX(), (int) event.getY() + getScrollY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downX = event.getX();
                downY = event.getY();
                lastY = downY;
                downOnDraggable = isOnDraggable(event);
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = event.getY();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging) {
                    scrollTo(0, getScrollY() + Math.round(lastY - event.getY()));
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event, false);
                if (dragging && velocityTracker != null) {
                    velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
                    int velocity = Math.round(-velocityTracker.getYVelocity());
                    if (Math.abs(velocity) > minimumFlingVelocity) {
                        scroller.fling(0, getScrollY(), 0, velocity, 0, 0, 0, maxScrollY);
                        postInvalidateOnAnimation();
                    }
                }
                dragging = false;
                recycleVelocity();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                recycleVelocity();
                return true;
            default:
                return true;
        }
    }

    private void trackVelocity(MotionEvent event, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
