package com.s8.launcher.util;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public final class UIUtil {

    private UIUtil() {
    }

    /**
     * Colours the status bar of the window so it matches the action bar below it. The bar can be
     * coloured only where the window draws the system bar backgrounds itself (API 21 and up); the
     * action bar's height is not needed there.
     */
    public static void setWindowStatusBarColor(Window window, int color, int actionBarHeight) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
