/*
 * Reacts to the color-theme broadcast by showing the color theme as the icon theme summary and
 * storing it as the chosen theme's package and app name.
 */
package com.s8.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

final class ColorThemeReceiver extends BroadcastReceiver {
    final LauncherSetting activity;

    ColorThemeReceiver(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action delivered to this receiver is ignored.
        if (intent.getAction().equals("com.s8.launcher.ACTION_COLOR_THEME_SETTING")) {
            this.activity.pref_icon_theme.setSummary(this.activity.getString(R.string.android_color_theme));
            boolean prefChange = intent.getBooleanExtra("EXTRA_PREF_CHANGE", false);
            if (prefChange) {
                SettingData.setThemePackageName(this.activity, "com.s8.launcher");
            }
            // Written whether or not EXTRA_PREF_CHANGE was set, so the stored package ends as the
            // color theme package in both cases.
            SettingData.setThemePackageName(this.activity, "com.s8.launcher.colortheme");
            SettingData.setThemeAppName(this.activity, this.activity.getString(R.string.android_color_theme));
        }
    }
}
