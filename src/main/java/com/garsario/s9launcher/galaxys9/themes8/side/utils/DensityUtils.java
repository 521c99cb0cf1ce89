/*
 * Scales dp by the screen density and rounds to whole pixels: 3 dp at density 1.5 is 4.5, plus
 * 0.5, cast to 5.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.utils;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public final class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
