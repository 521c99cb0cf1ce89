/*
 * Handles the confirm button of the backup dialog: with a non-empty title it writes a backup under
 * that name through BackupUtil, removes that backup's folder if writing fails, and then closes the
 * dialog.
 */
package com.s8.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.util.BackupUtil;
import com.s8.launcher.util.FileUtil;

final class BackupConfirmClickListener implements View.OnClickListener {
    final EditText backupTitle;
    final Context context;
    final MaterialDialog dialog;

    BackupConfirmClickListener(EditText backupTitle, Context context, MaterialDialog dialog) {
        this.backupTitle = backupTitle;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // An empty title keeps the dialog open with a toast so the user can type a name; a title
        // of only spaces still passes this check.
        if (TextUtils.isEmpty("" + this.backupTitle.getText())) {
            Toast.makeText(this.context, this.context.getString(R.string.pref_file_name_not_none), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            BackupUtil.backupData(this.context, "" + this.backupTitle.getText());
        } catch (Exception e) {
            // remove the partly written backup
            Toast.makeText(this.context, this.context.getString(R.string.pref_error), Toast.LENGTH_SHORT).show();
            BackupUtil.deleteDirectory(FileUtil.getBaseBackupPath() + "/" + this.backupTitle.getText());
        }
        // Reached after a successful backup and after a failed one alike.
        this.dialog.dismiss();
    }
}
