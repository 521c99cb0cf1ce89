/*
 * Opens the sidebar configuration screen from settings, passing the stored night mode setting; it
 * returns true so the click counts as handled.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.side.SiderBarConfigActivity;
import com.s8.launcher.setting.data.SettingData;

final class SidebarClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    SidebarClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        SiderBarConfigActivity.start(this.activity, SettingData.getNightModeEnable(this.activity));
        return true;
    }
}
