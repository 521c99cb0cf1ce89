/*
 * Restarts the launcher from the settings screen: the click is logged, AppCleaner.clean runs on
 * the application context, then the current process is killed.
 */
package com.s8.launcher;

import android.os.Process;
import android.preference.Preference;

import com.cleaner.util.AppCleaner;
import com.s8.analytics.EventTracker;

final class RestartLauncherClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    RestartLauncherClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        EventTracker.logEvent(this.activity.getApplicationContext(), "launcher_restart_from_setting");

        // Runs before the kill, since killing its own process ends the app at once.
        AppCleaner.clean(this.activity.getApplicationContext());

        // restart by killing the launcher process
        Process.killProcess(Process.myPid());
        return false;
    }
}
