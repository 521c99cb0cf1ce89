/*
 * Confirms a restore from the backup list: the file picked in the list (inFiles indexed by
 * clickItem) is restored, and a second later the launcher restarts through
 * RestartAfterRestoreRunnable.
 */
package com.s8.launcher;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.util.BackupUtil;

final class RestoreConfirmClickListener implements View.OnClickListener {
    final LauncherSetting.OnRestoreDialogListener listListener;
    final MaterialDialog dialog;

    RestoreConfirmClickListener(LauncherSetting.OnRestoreDialogListener listListener, MaterialDialog dialog) {
        this.listListener = listListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            BackupUtil.restoreData(this.listListener.activity, this.listListener.activity.inFiles[this.listListener.clickItem]);
            // The restart is scheduled only when restoreData returned without throwing; a failure
            // shows pref_error instead.
            new Handler().postDelayed(new RestartAfterRestoreRunnable(this), 1000L);
        } catch (Exception e) {
            Toast.makeText(this.listListener.activity, R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
        // The dialog closes in both cases.
        this.dialog.dismiss();
    }
}
