package com.s8.launcher;

import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.side.SiderBarConfigActivity;
import com.s8.launcher.setting.data.SettingData;

final class SidebarClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    SidebarClickListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Opens the sidebar configuration and passes whether night mode is currently on.
        SiderBarConfigActivity.start(this.this$0, SettingData.getNightModeEnable(this.this$0));
        // True marks the click as handled.
        return true;
    }
}
