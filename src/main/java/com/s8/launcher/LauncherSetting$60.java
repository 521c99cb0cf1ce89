package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$60 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$60(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Logs the click first, then calls showDrawerIconScaleDialog on this activity.
        LauncherSetting.showDrawerIconScaleDialog(this.this$0);
        return false;
    }
}
