package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$65 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$65(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, then calls showDockIconNumDialog with this activity; false keeps default click
        // handling.
        LauncherSetting.showDockIconNumDialog(this.this$0, this.this$0);
        return false;
    }
}
