package com.s8.launcher.theme.store.config;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Values the theme store's tabs share: the screen height their previews are cut to and the
 * broadcast that tells the sidebar the wallpaper changed.
 */
public final class Config {
    public static int SCREEN_HEIGHT;
    public static String ACTION_WALLPAPER_CHANGE;

    private Config() {
    }

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        SCREEN_HEIGHT = dm.heightPixels;
        ACTION_WALLPAPER_CHANGE = context.getPackageName() + "_action_wallpaper_change";
    }
}
