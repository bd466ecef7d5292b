package com.syvarex.android.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FontRes;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import timber.log.Timber;

/**
 * Bitmaps drawn from resources, for places that take a Bitmap only (map markers, notification
 * views).
 */
public final class ImageHelper {

    private ImageHelper() {
    }

    /**
     * Draws the drawable (bitmap or vector) scaled to width x height pixels. A missing resource
     * gives an empty transparent bitmap of that size.
     */
    public static Bitmap resize(Context context, @DrawableRes int drawableRes, int width, int height) {
        int safeWidth = Math.max(width, 1);
        int safeHeight = Math.max(height, 1);
        Bitmap bitmap = Bitmap.createBitmap(safeWidth, safeHeight, Bitmap.Config.ARGB_8888);
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        } catch (Exception e) {
            Timber.e(e);
        }
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, safeWidth, safeHeight);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * One line of text drawn with the given font, size (px) and colour onto a bitmap just large
     * enough for it. The bundled font falls back to the default one when it cannot be loaded.
     */
    public static Bitmap textAsBitmap(Context context, String text, float textSize, @ColorInt int textColor, @FontRes int fontRes) {
        String line = text == null ? "" : text;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.LEFT);
        Typeface typeface = null;
        try {
            typeface = ResourcesCompat.getFont(context, fontRes);
        } catch (Exception e) {
            Timber.e(e);
        }
        paint.setTypeface(typeface != null ? typeface : Typeface.DEFAULT);

        float baseline = -paint.ascent();
        int width = Math.max((int) (paint.measureText(line) + 0.5f), 1);
        int height = Math.max((int) (baseline + paint.descent() + 0.5f), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(line, 0, baseline, paint);
        return bitmap;
    }
}
