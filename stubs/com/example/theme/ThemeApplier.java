/*
 * Stand-in for the outside theme library's ThemeApplier: it applies a bundled theme package by
 * storing it as the launcher's current theme; the accent colour is the library's and goes unused.
 */
package com.example.theme;

import android.content.Context;

import com.s8.launcher.setting.data.SettingData;

public class ThemeApplier {
    public static void apply(Context context, String themePackage, int accentColor) {
        SettingData.setThemePackageName(context, themePackage);
    }
}
