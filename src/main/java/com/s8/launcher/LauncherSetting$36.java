package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$36
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$36(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, then calls showDesktopTextSizeDialog with this activity as both arguments.
        LauncherSetting.showDesktopTextSizeDialog(this.this$0, this.this$0);
        return false;
    }
}
