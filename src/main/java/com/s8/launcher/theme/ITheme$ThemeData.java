package com.s8.launcher.theme;

import android.graphics.drawable.Drawable;

/** An installed theme app: its package, name and icon. */
public class ITheme$ThemeData {
    private final String mPackageName;
    private final String mAppName;
    private final Drawable mAppIcon;

    public ITheme$ThemeData(String packageName, String appName, Drawable appIcon) {
        mPackageName = packageName;
        mAppName = appName;
        mAppIcon = appIcon;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getAppName() {
        return mAppName;
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }
}
