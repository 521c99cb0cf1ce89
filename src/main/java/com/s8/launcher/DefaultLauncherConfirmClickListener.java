package com.s8.launcher;

import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/** The default-launcher dialog's button: opens the system's home app choice. */
final class DefaultLauncherConfirmClickListener implements View.OnClickListener {
    final LauncherSetting this$0;
    final LauncherSetting val$activity;
    final MaterialDialog val$dialog;

    DefaultLauncherConfirmClickListener(LauncherSetting launcherSetting, LauncherSetting activity, MaterialDialog dialog) {
        this.this$0 = launcherSetting;
        this.val$activity = activity;
        this.val$dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        LauncherSetting.makeDefaultLauncherPre(this.val$activity);
        this.val$dialog.dismiss();
    }
}
