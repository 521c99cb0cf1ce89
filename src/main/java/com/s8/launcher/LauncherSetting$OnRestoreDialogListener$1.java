package com.s8.launcher;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.util.BackupUtil;

final class LauncherSetting$OnRestoreDialogListener$1 implements View.OnClickListener {
    final LauncherSetting$OnRestoreDialogListener this$1;
    final MaterialDialog val$dialog;

    LauncherSetting$OnRestoreDialogListener$1(LauncherSetting$OnRestoreDialogListener onRestoreDialogListener, MaterialDialog materialDialog) {
        this.this$1 = onRestoreDialogListener;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // clickItem, set by the list click, selects the backup from inFiles.
            BackupUtil.restoreData(this.this$1.this$0, this.this$1.this$0.inFiles[this.this$1.clickItem]);
            // The follow-up runs one second later, and only if the restore did not throw.
            new Handler().postDelayed(new LauncherSetting$OnRestoreDialogListener$1$1(this), 1000L);
        } catch (Exception e) {
            Toast.makeText(this.this$1.this$0, R.string.pref_error, Toast.LENGTH_SHORT).show();
        }
        // The dialog is dismissed whether or not the restore worked.
        this.val$dialog.dismiss();
    }
}
