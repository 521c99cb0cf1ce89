package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$39
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$39(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, then calls showDockIconSizeDialog with this activity; false keeps default click
        // handling.
        LauncherSetting.showDockIconSizeDialog(this.this$0, this.this$0);
        return false;
    }
}
