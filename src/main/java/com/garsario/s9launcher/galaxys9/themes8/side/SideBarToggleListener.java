/*
 * Copies a switch's checked state into the activity's sideBarEnabled field and commits it under
 * the shared preference key pref_desktop_enable_side_bar. This keeps the field and the stored
 * setting in step on every toggle.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

final class SideBarToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SiderBarConfigActivity activity;

    SideBarToggleListener(SiderBarConfigActivity siderBarConfigActivity) {
        this.activity = siderBarConfigActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.sideBarEnabled = isChecked;
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.activity).edit();
        // commit writes synchronously, so the stored value is updated before this callback
        // returns.
        edit.putBoolean("pref_desktop_enable_side_bar", isChecked).commit();
    }
}
