/*
 * A click handler that opens SiderBarConfigActivity with the launcher's night-mode setting, so the
 * settings screen uses the matching theme.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import com.garsario.s9launcher.galaxys9.themes8.side.SiderBarConfigActivity;
import com.s8.launcher.setting.data.SettingData;

import android.view.View;

/**
 * The settings row when news is off: opens the sidebar settings.
 */
final class FooterClickListener implements View.OnClickListener {
    final SidebarAdapter adapter;

    FooterClickListener(SidebarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // start adds NEW_TASK itself when adapter.context is not an Activity.
        SiderBarConfigActivity.start(adapter.context, SettingData.getNightModeEnable(adapter.context));
    }
}
