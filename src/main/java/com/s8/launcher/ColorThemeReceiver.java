package com.s8.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

final class ColorThemeReceiver extends BroadcastReceiver {
    final LauncherSetting this$0;

    ColorThemeReceiver(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void onReceive(Context paramContext, Intent paramIntent) {
        // getAction() must not be null here. Only the colour theme action is acted on.
        if (paramIntent.getAction().equals("com.s8.launcher.ACTION_COLOR_THEME_SETTING")) {
            this.this$0.pref_icon_theme.setSummary(this.this$0.getString(R.string.android_color_theme));
            boolean bool = paramIntent.getBooleanExtra("EXTRA_PREF_CHANGE", false);
            if (bool) {
                SettingData.setThemePackageName(this.this$0, "com.s8.launcher");
            }
            // The colour theme package and its display name are stored whatever EXTRA_PREF_CHANGE
            // holds.
            SettingData.setThemePackageName(this.this$0, "com.s8.launcher.colortheme");
            SettingData.setThemeAppName(this.this$0, this.this$0.getString(R.string.android_color_theme));
        }
    }
}
