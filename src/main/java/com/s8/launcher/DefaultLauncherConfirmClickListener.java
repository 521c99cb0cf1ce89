/*
 * Confirms the default-launcher dialog. onClick first calls LauncherSetting.makeDefaultLauncherPre
 * with the host activity, then dismisses the dialog given at construction.
 */
package com.s8.launcher;

import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/** The default-launcher dialog's button: opens the system's home app choice. */
final class DefaultLauncherConfirmClickListener implements View.OnClickListener {
    final LauncherSetting activity;
    final LauncherSetting host;
    final MaterialDialog dialog;

    DefaultLauncherConfirmClickListener(LauncherSetting activity, LauncherSetting host, MaterialDialog dialog) {
        this.activity = activity;
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LauncherSetting.makeDefaultLauncherPre(this.host);
        this.dialog.dismiss();
    }
}
