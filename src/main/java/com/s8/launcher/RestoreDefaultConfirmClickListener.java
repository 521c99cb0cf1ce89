/*
 * Runs when the restore-defaults dialog is confirmed, then wipes the stored preferences, closes
 * the dialog and rebuilds this settings screen, in that order.
 */
package com.s8.launcher;

import android.preference.PreferenceManager;
import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/** Confirm on "restore defaults": every setting is cleared and the screen reloads. */
final class RestoreDefaultConfirmClickListener implements View.OnClickListener {
    final LauncherSetting activity;
    final MaterialDialog dialog;

    RestoreDefaultConfirmClickListener(LauncherSetting activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // commit writes at once, so the emptied preferences are stored before recreate rebuilds
        // the screen and reads them.
        PreferenceManager.getDefaultSharedPreferences(this.activity).edit().clear().commit();
        this.dialog.dismiss();
        this.activity.recreate();
    }
}
