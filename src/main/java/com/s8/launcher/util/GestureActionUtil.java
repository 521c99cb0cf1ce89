package com.s8.launcher.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Helpers for the desktop gestures and the system bars they work around.
 */
public final class GestureActionUtil {
    private GestureActionUtil() {
    }

    /**
     * The platform's status bar height in pixels, or 0 when the platform names none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
