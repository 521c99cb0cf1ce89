package com.s8.launcher;

import android.preference.Preference;

final class LauncherSetting$38
        implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    LauncherSetting$38(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference paramPreference) {
        LauncherSetting.GAOnPreferenceClick(paramPreference);
        // The same showIconScaleDialog call serves the desktop scale; the preference passed selects which
        // scale is edited.
        LauncherSetting.showIconScaleDialog(this.this$0, this.this$0, this.this$0.pref_folder_icon_scale);
        return false;
    }
}
