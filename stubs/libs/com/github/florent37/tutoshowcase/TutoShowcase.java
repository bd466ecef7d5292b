// Stand-in for com.github.florent37.tutoshowcase.TutoShowcase (com.github.florent37:tutoshowcase is
// not served). Lays a coloured overlay over the activity's window with the given content layout,
// cuts highlight shapes around the chosen views, can move a "swipe" hint view over one of them,
// and dismisses itself (telling the listener) when the overlay is tapped.
package com.github.florent37.tutoshowcase;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TutoShowcase {

    public interface Listener {
        void onDismissed();
    }

    private final Activity activity;
    private final OverlayView overlay;
    private Listener listener;
    private boolean shown;

    private TutoShowcase(Activity activity) {
        this.activity = activity;
        this.overlay = new OverlayView(activity);
        overlay.setOnClickListener(v -> dismiss());
    }

    public static TutoShowcase from(Activity activity) {
        return new TutoShowcase(activity);
    }

    public TutoShowcase setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Inflates the layout as the overlay's content, replacing earlier content.
     */
    public TutoShowcase setContentView(int layoutRes) {
        overlay.content.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutRes, overlay.content, true);
        return this;
    }

    public TutoShowcase setBackgroundColor(int color) {
        overlay.backgroundColor = color;
        overlay.invalidate();
        return this;
    }

    /**
     * Sets the text of a TextView in the content; an id that is missing or no TextView is skipped.
     */
    public TutoShowcase setTextContentView(int viewId, String text) {
        View view = overlay.content.findViewById(viewId);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public TutoShowcase onClickContentView(int viewId, View.OnClickListener clickListener) {
        View view = overlay.content.findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
        return this;
    }

    /**
     * Actions on the view with this id in the activity.
     */
    public ViewActions on(int viewId) {
        return new ViewActions(activity.findViewById(viewId));
    }

    /**
     * Actions on this view; a null view takes no highlight.
     */
    public ViewActions on(View view) {
        return new ViewActions(view);
    }

    /**
     * Adds the overlay on top of the activity's window content.
     */
    public TutoShowcase show() {
        if (!shown) {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
            root.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            shown = true;
        }
        return this;
    }

    /**
     * Removes the overlay and tells the listener; a second call does nothing.
     */
    public void dismiss() {
        if (!shown) {
            return;
        }
        shown = false;
        overlay.stopAnimations();
        if (overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * Highlights and hints around one view of the activity.
     */
    public final class ViewActions {
        private final View target;

        ViewActions(View target) {
            this.target = target;
        }

        public ViewActions on(int viewId) {
            return TutoShowcase.this.on(viewId);
        }

        public ViewActions on(View view) {
            return TutoShowcase.this.on(view);
        }

        /**
         * Cuts a rounded rectangle around the view out of the overlay.
         */
        public ViewActions addRoundRect() {
            if (target != null) {
                overlay.highlights.add(target);
                overlay.invalidate();
            }
            return this;
        }

        /**
         * Shows the hint view over the view's centre, moving it sideways by distance pixels a few
         * times.
         */
        public ViewActions displaySwipableHorizontal(View hintView, int distance) {
            if (target != null && hintView != null) {
                overlay.addHint(hintView, target, distance);
            }
            return this;
        }

        public TutoShowcase show() {
            return TutoShowcase.this.show();
        }
    }

    /**
     * The overlay: background colour with holes around the highlighted views, the content on top.
     */
    private static final class OverlayView extends FrameLayout {
        final FrameLayout content;
        final List<View> highlights = new ArrayList<>();
        final List<View[]> hints = new ArrayList<>();
        final List<ValueAnimator> animators = new ArrayList<>();
        int backgroundColor = 0xCC000000;
        private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int[] overlayLocation = new int[2];
        private final int[] targetLocation = new int[2];
        private final float highlightMargin;

        OverlayView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            highlightMargin = 6 * context.getResources().getDisplayMetrics().density;
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            content = new FrameLayout(context);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        void addHint(View hintView, View target, int distance) {
            if (hintView.getParent() instanceof ViewGroup) {
                ((ViewGroup) hintView.getParent()).removeView(hintView);
            }
            addView(hintView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            hints.add(new View[]{hintView, target});
            ObjectAnimator animator = ObjectAnimator.ofFloat(hintView, View.TRANSLATION_X, 0f, distance);
            animator.setDuration(700);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(5);
            animators.add(animator);
            animator.start();
        }

        void stopAnimations() {
            for (ValueAnimator animator : animators) {
                animator.cancel();
            }
            animators.clear();
        }

        /**
         * The view's bounds in this overlay's coordinates, grown by the highlight margin.
         */
        private boolean boundsOf(View target, RectF out) {
            if (target.getWidth() == 0 && target.getHeight() == 0) {
                return false;
            }
            getLocationInWindow(overlayLocation);
            target.getLocationInWindow(targetLocation);
            float left = targetLocation[0] - overlayLocation[0];
            float top = targetLocation[1] - overlayLocation[1];
            out.set(left - highlightMargin, top - highlightMargin,
                    left + target.getWidth() + highlightMargin, top + target.getHeight() + highlightMargin);
            return true;
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            for (View[] hint : hints) {
                View hintView = hint[0];
                if (boundsOf(hint[1], rect)) {
                    int width = hintView.getMeasuredWidth();
                    int height = hintView.getMeasuredHeight();
                    int x = Math.round(rect.centerX() - width / 2f);
                    int y = Math.round(rect.centerY() - height / 2f);
                    hintView.layout(x, y, x + width, y + height);
                }
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawColor(backgroundColor);
            float radius = highlightMargin * 2;
            for (View target : highlights) {
                if (boundsOf(target, rect)) {
                    canvas.drawRoundRect(rect, radius, radius, clearPaint);
                }
            }
            canvas.restoreToCount(save);
            super.dispatchDraw(canvas);
        }
    }
}
