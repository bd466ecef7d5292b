package com.syvarex.android.view;

import android.graphics.Color;

/**
 * Colour helpers for the static drawing code.
 */
public final class AlphaColor {

    private AlphaColor() {
    }

    /**
     * Returns color with its alpha channel replaced. The alpha is clamped to 0..255, so
     * withAlpha(Color.BLACK, 102) gives 0x66000000.
     */
    public static int withAlpha(int color, int alpha) {
        int a = Math.max(0, Math.min(255, alpha));
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}
