package com.s8.launcher;

import android.preference.PreferenceManager;
import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/** Confirm on "restore defaults": every setting is cleared and the screen reloads. */
final class RestoreDefaultConfirmClickListener implements View.OnClickListener {
    final LauncherSetting this$0;
    final MaterialDialog val$dialog;

    RestoreDefaultConfirmClickListener(LauncherSetting launcherSetting, MaterialDialog dialog) {
        this.this$0 = launcherSetting;
        this.val$dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        PreferenceManager.getDefaultSharedPreferences(this.this$0).edit().clear().commit();
        this.val$dialog.dismiss();
        this.this$0.recreate();
    }
}
