package com.s8.launcher;

import android.view.View;
import android.widget.AdapterView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;

/**
 * Handles clicks on the backup list: it remembers the position and asks for confirmation before
 * restoring.
 */
final class LauncherSetting$OnRestoreDialogListener implements AdapterView.OnItemClickListener {
    /**
     * Holds the last clicked position. The confirm button reads it when pressed, so a later list
     * click changes which backup is restored.
     */
    int clickItem;
    final LauncherSetting this$0;

    LauncherSetting$OnRestoreDialogListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View v, int which, long id) {
        this.clickItem = which;
        MaterialDialog dialog = new MaterialDialog(this.this$0);
        dialog.setTitle(R.string.pref_more_restore_title)
                .setMessage(R.string.pref_more_restore_item_context)
                .setPositiveButton(R.string.yes, new LauncherSetting$OnRestoreDialogListener$1(this, dialog))
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
