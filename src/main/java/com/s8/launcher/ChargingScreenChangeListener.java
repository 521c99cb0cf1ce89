/*
 * Turns the charging screen on or off when its switch changes, storing the choice and starting or
 * stopping the charging service to match.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.charging.model.ChargingSettings;
import com.charging.service.ChargingServiceManager;

final class ChargingScreenChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting activity;

    ChargingScreenChangeListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // The new value of a switch preference is a Boolean.
        if ((Boolean) obj) {
            ChargingSettings.setEnabled(this.activity, true);
            ChargingServiceManager.get(this.activity.getApplicationContext()).start();
        } else {
            ChargingSettings.setEnabled(this.activity, false);
            ChargingServiceManager.get(this.activity.getApplicationContext()).stop();
        }
        // Returning true lets the switch take the new value.
        return true;
    }
}
