/*
 * Handles a click on the restore-defaults setting. It logs the click, then builds a dialog and
 * passes that same dialog to RestoreDefaultConfirmClickListener so the confirm step can dismiss
 * it.
 */
package com.s8.launcher;

import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;

final class RestoreDefaultClickListener implements Preference.OnPreferenceClickListener {
    final LauncherSetting activity;

    RestoreDefaultClickListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        LauncherSetting.GAOnPreferenceClick(preference);

        // Asks for confirmation first. Only the positive button runs RestoreDefaultConfirmClickListener; cancel
        // just closes the dialog.
        MaterialDialog dialog = new MaterialDialog(this.activity);
        dialog.setTitle(R.string.restore_default_title)
                .setMessage(R.string.restore_dialog_msg)
                .setPositiveButton(R.string.confirm, new RestoreDefaultConfirmClickListener(this.activity, dialog))
                .setNegativeButton(R.string.cancel, null)
                .show();

        // Returns false, so the click counts as unhandled even though the dialog is already
        // showing.
        return false;
    }
}
