package com.syvarex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/**
 * Full-screen image pager host. Its content can be dragged up or down to close it: past a quarter
 * of the height the dismiss listener is called, otherwise the content springs back. An optional
 * overlay view (title, buttons) sits on top of the content. While an image is zoomed (scale mode)
 * the overlay is hidden and dragging to close is off, so the gestures go to the zoomed image.
 */
public class ImageViewer extends FrameLayout {

    private static final long ANIMATION_MS = 200;

    private DismissListener dismissListener;
    private View overlayView;
    private boolean scaleMode;

    private int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public ImageViewer(Context context) {
        super(context);
        init(context);
    }

    public ImageViewer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageViewer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Nullable
    public View getOverlayView() {
        return overlayView;
    }

    /**
     * Replaces the overlay; the new one is added on top of the content, filling this view.
     */
    public void setOverlayView(@Nullable View overlayView) {
        if (this.overlayView != null) {
            removeView(this.overlayView);
        }
        this.overlayView = overlayView;
        if (overlayView != null) {
            if (overlayView.getParent() == null) {
                addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            overlayView.setVisibility(scaleMode ? INVISIBLE : VISIBLE);
        }
    }

    public boolean isScaleMode() {
        return scaleMode;
    }

    public void setScaleMode(boolean scaleMode) {
        if (this.scaleMode == scaleMode) {
            return;
        }
        this.scaleMode = scaleMode;
        if (overlayView != null) {
            overlayView.animate().cancel();
            if (scaleMode) {
                overlayView.animate().alpha(0f).setDuration(ANIMATION_MS)
                        .withEndAction(() -> overlayView.setVisibility(INVISIBLE)).start();
            } else {
                overlayView.setVisibility(VISIBLE);
                overlayView.animate().alpha(1f).setDuration(ANIMATION_MS).start();
            }
        }
    }

    /**
     * Sets the click listener of the view with the given id, looked up in the overlay first and
     * then in the whole viewer.
     */
    public void setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        View target = overlayView != null ? overlayView.findViewById(viewId) : null;
        if (target == null) {
            target = findViewById(viewId);
        }
        if (target != null) {
            target.setOnClickListener(listener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scaleMode || ev.getPointerCount() > 1) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float dx = Math.abs(ev.getX() - downX);
                final float dy = Math.abs(ev.getY() - downY);
                // Only a mainly vertical drag is taken; side swipes stay with the pager.
                if (dy > touchSlop && dy > dx) {
                    dragging = true;
                    downY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveContent(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                final float offset = ev.getY() - downY;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) > getHeight() / 4f) {
                    finishDismiss(offset);
                } else {
                    restoreContent();
                }
                return true;
            default:
                return true;
        }
    }

    private void moveContent(float offset) {
        final float fraction = getHeight() > 0 ? Math.min(1f, Math.abs(offset) / getHeight()) : 0f;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == overlayView) {
                child.setAlpha(Math.max(0f, 1f - fraction * 2f));
            } else {
                child.setTranslationY(offset);
                child.setAlpha(1f - fraction);
            }
        }
    }

    private void restoreContent() {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child == overlayView) {
                child.animate().alpha(scaleMode ? 0f : 1f).setDuration(ANIMATION_MS).start();
            } else {
                child.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_MS).start();
            }
        }
    }

    private void finishDismiss(float offset) {
        final float end = Math.signum(offset) * getHeight();
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (child != overlayView) {
                child.animate().translationY(end).alpha(0f).setDuration(ANIMATION_MS).start();
            }
        }
        postDelayed(() -> {
            if (dismissListener != null) {
                dismissListener.dismiss();
            }
        }, ANIMATION_MS);
    }

    public interface DismissListener {
        void dismiss();
    }
}
