// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (androidSimpleTooltip is
// not served). Shows a content view with its text in a popup next to an anchor view (above it for
// Gravity.TOP, else below), with an arrow in the arrow colour pointing at the anchor, and dismisses
// on a touch inside or outside it or on dismiss().
package io.github.douglasjunior.androidSimpleTooltip;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Context context;
    private final View anchorView;
    private final int gravity;
    private final boolean animated;
    private final float margin;
    private final PopupWindow popup;
    private final LinearLayout container;
    private final ArrowView arrow;
    private ObjectAnimator animator;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        gravity = builder.gravity;
        animated = builder.animated;
        margin = builder.margin;

        View contentView = builder.contentView;
        if (contentView == null) {
            TextView text = new TextView(context);
            text.setBackgroundColor(builder.arrowColor);
            text.setTextColor(Color.WHITE);
            int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
            text.setPadding(pad, pad, pad, pad);
            contentView = text;
        }
        View textView = builder.textViewId != 0 ? contentView.findViewById(builder.textViewId) : contentView;
        if (textView instanceof TextView && builder.text != null) {
            ((TextView) textView).setText(builder.text);
        }
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }

        float density = context.getResources().getDisplayMetrics().density;
        boolean above = gravity == Gravity.TOP;
        arrow = new ArrowView(context, builder.arrowColor, !above);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(Math.round(16 * density), Math.round(8 * density));
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (above) {
            container.addView(contentView, contentParams);
            container.addView(arrow, arrowParams);
        } else {
            container.addView(arrow, arrowParams);
            container.addView(contentView, contentParams);
        }
        container.setOnClickListener(v -> dismiss());
        contentView.setOnClickListener(v -> dismiss());

        popup = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setClippingEnabled(true);
        popup.setOnDismissListener(this::onPopupDismissed);
    }

    /**
     * Shows the tooltip once the anchor is attached to a window.
     */
    public void show() {
        if (dismissed || popup.isShowing()) {
            return;
        }
        if (anchorView.isAttachedToWindow() && anchorView.getWindowToken() != null) {
            showNow();
        } else {
            anchorView.post(() -> {
                if (!dismissed && !popup.isShowing() && anchorView.getWindowToken() != null) {
                    showNow();
                }
            });
        }
    }

    private void showNow() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(anchorView.getRootView().getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(widthSpec, heightSpec);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();

        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        Rect anchor = new Rect(location[0], location[1], location[0] + anchorView.getWidth(), location[1] + anchorView.getHeight());
        int rootWidth = anchorView.getRootView().getWidth();
        int x = anchor.centerX() - width / 2;
        x = Math.max(0, Math.min(x, Math.max(0, rootWidth - width)));
        int y = gravity == Gravity.TOP ? Math.round(anchor.top - height - margin) : Math.round(anchor.bottom + margin);
        arrow.setTranslationX(anchor.centerX() - (x + width / 2f));

        popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y);
        if (animated) {
            float shift = 4 * context.getResources().getDisplayMetrics().density;
            animator = ObjectAnimator.ofFloat(container, View.TRANSLATION_Y, 0f, gravity == Gravity.TOP ? -shift : shift);
            animator.setDuration(800);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(3);
            animator.start();
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        dismissed = true;
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            onPopupDismissed();
        }
    }

    private void onPopupDismissed() {
        dismissed = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * The small triangle between the content and the anchor.
     */
    private static final class ArrowView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final boolean pointsUp;

        ArrowView(Context context, int color, boolean pointsUp) {
            super(context);
            this.pointsUp = pointsUp;
            paint.setColor(color);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            path.reset();
            float width = getWidth();
            float height = getHeight();
            if (pointsUp) {
                path.moveTo(0, height);
                path.lineTo(width / 2f, 0);
                path.lineTo(width, height);
            } else {
                path.moveTo(0, 0);
                path.lineTo(width / 2f, height);
                path.lineTo(width, 0);
            }
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private View contentView;
        private int textViewId;
        private float margin;
        private int arrowColor = Color.BLACK;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * Gravity.TOP shows the tooltip above the anchor; anything else below it.
         */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        /**
         * The view to show, and the id of its TextView that takes the text.
         */
        public Builder contentView(View contentView, int textViewId) {
            this.contentView = contentView;
            this.textViewId = textViewId;
            return this;
        }

        /**
         * Pixels between the anchor and the tooltip.
         */
        public Builder margin(float margin) {
            this.margin = margin;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("Anchor view not specified.");
            }
            return new SimpleTooltip(this);
        }
    }
}
