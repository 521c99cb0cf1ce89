package com.s8.blurfilter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

/**
 * Blurs wallpaper slices for the backgrounds of the drawer and the dial-pad search.
 */
public final class BlurHelper {
    /** Blur radius used for a view background, on a copy scaled down by DOWNSCALE. */
    private static final int VIEW_RADIUS = 2;
    private static final int DOWNSCALE = 8;

    private BlurHelper() {
    }

    /**
     * A new bitmap: the source under a box blur of the radius in pixels, run twice across and down.
     * A radius below 1 returns a plain copy.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Averages each pixel with its neighbours within the radius along one axis; edges are
     * clamped.
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int alpha = 0, red = 0, green = 0, blue = 0;
                for (int k = -r; k <= r; k++) {
                    int j = Math.max(0, Math.min(len - 1, i + k));
                    int p = horizontal ? in[line * w + j] : in[j * w + line];
                    alpha += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
                int n = 2 * r + 1;
                int value = ((alpha / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
                out[horizontal ? line * w + i : i * w + line] = value;
            }
        }
    }

    /**
     * Blurs the source, scaled down first, and shows it as the view's background.
     */
    public static void blur(Bitmap source, View view) {
        int w = Math.max(1, source.getWidth() / DOWNSCALE);
        int h = Math.max(1, source.getHeight() / DOWNSCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        view.setBackground(new BitmapDrawable(view.getResources(), blur(small, VIEW_RADIUS)));
    }
}
