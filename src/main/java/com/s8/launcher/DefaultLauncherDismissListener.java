package com.s8.launcher;

import android.content.DialogInterface;

/**
 * The default-launcher dialog closed: the switch, which flipped before the user acted, shows
 * again whether this app is the default home app.
 */
final class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
    final LauncherSetting activity;

    DefaultLauncherDismissListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.isDefaultLauncher = LauncherSetting.isDefaultHome(this.activity);
        this.activity.pref_set_default_launcher.setChecked(this.activity.isDefaultLauncher);
    }
}
