package com.syvarex.android.view.expandable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

/**
 * Vertical container that expands to its content's full height and collapses down to
 * collapseHeight pixels (0 hides it). The expansion fraction runs from 0 (collapsed) to 1
 * (expanded) and the listener gets every step with the current state.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_COLLAPSING = 1;
    public static final int STATE_EXPANDING = 2;
    public static final int STATE_EXPANDED = 3;

    public static final int DEFAULT_DURATION = 300;

    private static final String KEY_SUPER_STATE = "super_state";
    private static final String KEY_EXPANSION = "expansion";

    private int duration = DEFAULT_DURATION;
    private int collapseHeight;
    private float expansion;
    private int state = STATE_COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());
        // A running animation is saved as its end point.
        bundle.putFloat(KEY_EXPANSION, isExpanded() ? 1f : 0f);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            settle(bundle.getFloat(KEY_EXPANSION));
            super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE));
        } else {
            super.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int fullHeight = getMeasuredHeight();
        // The collapsed height never exceeds the content, so short content shows whole.
        final int minHeight = Math.min(collapseHeight, fullHeight);
        final int height = minHeight + Math.round((fullHeight - minHeight) * expansion);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must not keep animating after it leaves the screen.
        if (animator != null) {
            animator.cancel();
            settle(isExpanded() ? 1f : 0f);
        }
        super.onDetachedFromWindow();
    }

    public int getState() {
        return state;
    }

    /**
     * True while expanded or expanding.
     */
    public boolean isExpanded() {
        return state == STATE_EXPANDING || state == STATE_EXPANDED;
    }

    public void toggle() {
        toggle(true);
    }

    public void toggle(boolean animate) {
        if (isExpanded()) {
            collapse(animate);
        } else {
            expand(animate);
        }
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    public void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            // The state already points that way; without animation the end point is applied
            // at once, which also stops an animation still running towards it.
            if (!animate && animator != null && animator.isRunning()) {
                animator.cancel();
                settle(expand ? 1f : 0f);
            }
            return;
        }
        final float target = expand ? 1f : 0f;
        if (animate) {
            animateTo(target);
        } else {
            if (animator != null) {
                animator.cancel();
            }
            settle(target);
        }
    }

    /**
     * Jumps to the end point target (0 or 1) with its final state, whatever ran before.
     */
    private void settle(float target) {
        expansion = target;
        state = target == 1f ? STATE_EXPANDED : STATE_COLLAPSED;
        applyVisibility();
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    public float getExpansion() {
        return expansion;
    }

    /**
     * Sets the expansion fraction and derives the state from it: 0 is collapsed, 1 expanded, and
     * a value in between is collapsing or expanding depending on the direction of the change.
     */
    public void setExpansion(float expansion) {
        if (this.expansion == expansion) {
            return;
        }
        final float delta = expansion - this.expansion;
        if (expansion == 0f) {
            state = STATE_COLLAPSED;
        } else if (expansion == 1f) {
            state = STATE_EXPANDED;
        } else if (delta < 0) {
            state = STATE_COLLAPSING;
        } else {
            state = STATE_EXPANDING;
        }
        this.expansion = expansion;
        applyVisibility();
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    /**
     * Fully collapsed with no collapse height means nothing to show, so the view is GONE.
     */
    private void applyVisibility() {
        setVisibility(state == STATE_COLLAPSED && expansion == 0f && collapseHeight == 0 ? GONE : VISIBLE);
    }

    public int getCollapseHeight() {
        return collapseHeight;
    }

    /**
     * Height in pixels kept visible when collapsed.
     */
    public void setCollapseHeight(int collapseHeight) {
        this.collapseHeight = Math.max(0, collapseHeight);
        applyVisibility();
        requestLayout();
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    private void animateTo(final float target) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        state = target == 1f ? STATE_EXPANDING : STATE_COLLAPSING;
        setVisibility(VISIBLE);
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }

        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(expansion, target);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(a -> setExpansion((float) a.getAnimatedValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationStart(Animator animation) {
                state = target == 1f ? STATE_EXPANDING : STATE_COLLAPSING;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == animation) {
                    animator = null;
                }
                if (!canceled) {
                    settle(target);
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param expansionFraction 0 when collapsed, 1 when expanded
         * @param state             one of STATE_COLLAPSED, STATE_COLLAPSING, STATE_EXPANDING,
         *                          STATE_EXPANDED
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }
}
