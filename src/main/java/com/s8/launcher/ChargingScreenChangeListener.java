package com.s8.launcher;

import android.preference.Preference;

import com.charging.model.ChargingSettings;
import com.charging.service.ChargingServiceManager;

final class ChargingScreenChangeListener implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    ChargingScreenChangeListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        // obj must be a Boolean. The flag is stored first, then the charging service is started or
        // stopped to match.
        if (((Boolean) obj).booleanValue()) {
            ChargingSettings.setEnabled(this.this$0, true);
            ChargingServiceManager.get(this.this$0.getApplicationContext()).start();
        } else {
            ChargingSettings.setEnabled(this.this$0, false);
            ChargingServiceManager.get(this.this$0.getApplicationContext()).stop();
        }
        // Always accepts, so the switch keeps its new state.
        return true;
    }
}
