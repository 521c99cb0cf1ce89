package com.s8.launcher;

import android.content.DialogInterface;

/**
 * The default-launcher dialog closed: the switch, which flipped before the user acted, shows
 * again whether this app is the default home app.
 */
final class DefaultLauncherDismissListener implements DialogInterface.OnDismissListener {
    final LauncherSetting this$0;

    DefaultLauncherDismissListener(LauncherSetting launcherSetting) {
        this.this$0 = launcherSetting;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.this$0.isDefaultLauncher = LauncherSetting.isDefaultHome(this.this$0);
        this.this$0.pref_set_default_launcher.setChecked(this.this$0.isDefaultLauncher);
    }
}
