/*
 * Draws a white rounded callout with a small pointer at its top center and a drop shadow onto a
 * Canvas, fitted into a target rectangle. The path is fixed in a 253×80 design space.
 * resizingBehaviorApply computes where that frame lands in the target, and the canvas is
 * translated and scaled to match. Paints, the path and rects are static objects shared by every
 * call and overwritten each time, so two drawings must not run at the same time.
 */
package com.syvarex.android.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

public class StyleKitName {

    /**
     * This enum is used to specify the resizing behavior of a graphics when the frames are different.
     */
    public enum ResizingBehavior {
        /**
         * The content is scaled to fit within the frame, keeping its aspect ratio, and centered.
         */
        AspectFit,
        /**
         * The content is scaled to fill the frame, keeping its aspect ratio, and centered.
         */
        AspectFill,
        /**
         * The content is stretched to fill the frame
         */
        Stretch,
        /**
         * The content is not resized and is centered
         */
        Center;
    }

    /**
     * Each shared object is reset or set before use in every draw, so no state carries over
     * between calls.
     */
    public static class SharedDrawingObjects {

        public static Paint paint = new Paint();
        public static ShadowStyle shape = new ShadowStyle();
        /**
         * The design frame: path coordinates are in this space, and the scale step divides by its
         * 253 and 80.
         */
        public static RectF defaultFrame = new RectF(0, 0, 253, 80);
        public static RectF resultRect = new RectF();
        public static RectF targetRect = new RectF();
        public static Path path = new Path();
        public static Paint paintCopy = new Paint();

        private SharedDrawingObjects() {
        }

        public static Paint getPaint() {
            return paint;
        }

        public static ShadowStyle getShape() {
            return shape;
        }

        public static RectF getDefaultFrame() {
            return defaultFrame;
        }


        public static RectF getResultRect() {
            return resultRect;
        }

        public static Path getPath() {
            return path;
        }

        public static RectF getTargetRect() {
            return targetRect;
        }

        public static Paint getPaintCopy() {
            return paintCopy;
        }
    }

    public static class Xfermodes {

        /**
         * SRC_IN keeps the layer's pixels only where the destination already has content, so a
         * solid color layer takes the shape of what was drawn beneath it.
         */
        public static PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        private Xfermodes() {
        }
    }

    public static void drawMarkerInfoContainerView(Canvas context) {
        // The default target equals the design frame, so resizingBehaviorApply copies it and the
        // scale is 1.
        drawMarkerInfoContainerView(context, new RectF(0, 0, 253, 80), ResizingBehavior.AspectFit);
    }

    public static void drawMarkerInfoContainerView(Canvas context, RectF targetFrame, ResizingBehavior resizing) {
        Paint paint = SharedDrawingObjects.getPaint();

        //// Color Declarations
        int fillColor = Color.argb(255, 255, 255, 255);
        // Alpha 102 of 255 is 40% opaque black.
        int shadowColor = AlphaColor.withAlpha(Color.BLACK, 102);
        // Shadow Declarations
        ShadowStyle shadow = SharedDrawingObjects.getShape().set(shadowColor, 0.0f, 2, 5);

        // Paired with the final restore, which undoes the translate and scale below.
        context.save();

        resizingBehaviorApply(resizing, SharedDrawingObjects.getDefaultFrame(), targetFrame, SharedDrawingObjects.getResultRect());
        context.translate(SharedDrawingObjects.getResultRect().left, SharedDrawingObjects.getResultRect().top);
        // For example, a 506×160 target with AspectFit gives a result of 506×160 and a scale of 2
        // on each axis.
        context.scale(SharedDrawingObjects.getResultRect().width() / 253, SharedDrawingObjects.getResultRect().height() / 80);

        SharedDrawingObjects.getTargetRect().set(9, 3, 245, 70);

        // Background Drawing
        Path path = SharedDrawingObjects.getPath();
        path.reset();
        // Starts at the pointer tip (127,3), runs down to the top edge at y=10, around the right
        // rounded end, along the bottom, around the left end, and back through (120,10) to the
        // tip.
        path.moveTo(127, 3);
        path.cubicTo(127, 3, 134, 10, 134, 10);
        path.lineTo(199.14f, 10);
        path.cubicTo(212.91f, 10, 219.51f, 10, 225.46f, 11.96f);
        path.lineTo(226.62f, 12.25f);
        path.cubicTo(237.65f, 16.26f, 245, 26.76f, 245, 38.5f);
        path.cubicTo(245, 40, 245, 40, 245, 40);
        path.lineTo(245, 41.5f);
        path.cubicTo(245, 53.24f, 237.65f, 63.74f, 226.62f, 67.75f);
        path.cubicTo(219.51f, 70, 212.91f, 70, 199.7f, 70);
        path.lineTo(54.86f, 70);
        path.cubicTo(41.09f, 70, 34.49f, 70, 28.54f, 68.04f);
        path.lineTo(27.38f, 67.75f);
        path.cubicTo(16.35f, 63.74f, 9, 53.24f, 9, 41.5f);
        path.cubicTo(9, 40, 9, 40, 9, 40);
        path.lineTo(9, 38.5f);
        path.cubicTo(9, 26.76f, 16.35f, 16.26f, 27.38f, 12.25f);
        path.cubicTo(33.34f, 10.36f, 38.94f, 10.06f, 48.37f, 10.01f);
        path.cubicTo(50.19f, 10, 52.16f, 10, 54.3f, 10);
        path.lineTo(120, 10);
        path.lineTo(127, 3);
        path.lineTo(127, 3);
        path.close();
        paint.reset();
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The shadow goes into its own layer: the path is drawn offset with a shadow-styled paint
        // copy, then a SRC_IN layer filled with the shadow color recolors just those pixels;
        // restoring composites it.
        context.saveLayerAlpha(null, 255, Canvas.ALL_SAVE_FLAG);
        {
            // This offset lives only inside the layer; the restore below removes it before the
            // fill is drawn.
            context.translate(shadow.dx, shadow.dy);
            Paint copy = SharedDrawingObjects.getPaintCopy();
            // A copy keeps the shadow settings out of the paint that draws the fill.
            copy.set(paint);
            shadow.apply(copy);
            context.drawPath(path, copy);

            copy.setXfermode(Xfermodes.srcInXfermode);
            context.saveLayer(null, copy, Canvas.ALL_SAVE_FLAG);
            {
                context.drawColor(shadow.shadowColor);
            }
            context.restore();
        }
        context.restore();
        // The fill is drawn after the shadow layer, unshifted, so it sits on top of the shadow.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        context.drawPath(path, paint);

        context.restore();


    }

    public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {
        // RectF.equals returns false for null, so a null target gets past the first test and still
        // gets the unscaled frame.
        if (rect.equals(target) || target == null) {
            result.set(rect);
            return;
        }
        if (behavior == ResizingBehavior.Stretch) {
            result.set(target);
            return;
        }
        // For example, rect 253×80 and target 506×100 give xRatio 2 and yRatio 1.25. AspectFit
        // uses 1.25 for a centered 316.25×100. AspectFill uses 2 for 506×160, which overflows
        // vertically.
        float xRatio = Math.abs(target.width() / rect.width());
        float yRatio = Math.abs(target.height() / rect.height());
        // Center leaves the scale at 1: the frame keeps its size and is only centered in the
        // target.
        float scale = 0.0f;
        switch (behavior) {
            case AspectFit:
                scale = Math.min(xRatio, yRatio);
                break;
            case AspectFill:
                scale = Math.max(xRatio, yRatio);
                break;
            case Center:
                scale = 1f;
                break;
        }
        float newWidth = Math.abs(rect.width() * scale);
        float newHeight = Math.abs(rect.height() * scale);
        result.set(
                target.centerX() - newWidth / 2,
                target.centerY() - newHeight / 2,
                target.centerX() + newWidth / 2,
                target.centerY() + newHeight / 2
        );
    }
}
