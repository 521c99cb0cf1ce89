package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$53 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$53(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, then calls showDesktopGridSizeDialog with this activity; false keeps default click
        // handling.
        LauncherSetting.showDesktopGridSizeDialog(this.this$0, this.this$0);
        return false;
    }
}
