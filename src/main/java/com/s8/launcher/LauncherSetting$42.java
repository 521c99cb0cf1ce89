package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$42
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$42(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click, then calls access$1700 with this activity; false keeps default click
        // handling.
        LauncherSetting.access$1700(this.this$0, this.this$0);
        return false;
    }
}
