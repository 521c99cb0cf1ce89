package com.s8.launcher;

import android.content.Intent;
import android.preference.Preference;

final class ExitLauncherClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting this$0;

    ExitLauncherClickListener(LauncherSetting var1) {
        this.this$0 = var1;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);
        // Asks running launcher parts to exit before this screen finishes.
        Intent intent = new Intent("com.s8.launcher.broadcast.action_exit_launcher");
        this.this$0.sendBroadcast(intent);
        // makeDefaultLauncherPre is called before finish only when isDefaultLauncher is true.
        if (LauncherSetting.isDefaultLauncher(this.this$0)) {
            LauncherSetting.makeDefaultLauncherPre(this.this$0);
        }

        this.this$0.finish();
        return false;
    }
}
