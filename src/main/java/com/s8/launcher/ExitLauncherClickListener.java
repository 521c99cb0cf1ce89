/*
 * Exits the launcher from settings: broadcasts the exit action, calls makeDefaultLauncherPre when
 * this app is the default launcher, then closes the settings screen.
 */
package com.s8.launcher;

import android.content.Intent;
import android.preference.Preference;

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    ExitLauncherClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // The broadcast carries only the action, no extras.
        Intent intent = new Intent("com.s8.launcher.broadcast.action_exit_launcher");
        this.activity.sendBroadcast(intent);
        // makeDefaultLauncherPre is called before finish only when isDefaultLauncher is true.
        if (LauncherSetting.isDefaultLauncher(this.activity)) {
            LauncherSetting.makeDefaultLauncherPre(this.activity);
        }

        this.activity.finish();
        // Returning false leaves the click to the preference's default handling.
        return false;
    }
}
