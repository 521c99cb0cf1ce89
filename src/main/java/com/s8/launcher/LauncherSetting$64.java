package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$64 implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$64(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // Same showIconScaleDialog call as for the folder scale, here with the desktop scale preference.
        LauncherSetting.showIconScaleDialog(this.this$0, this.this$0, this.this$0.pref_desktop_icon_scale);
        return false;
    }
}
