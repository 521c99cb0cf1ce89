/*
 * Handles Cancel in the font scan dialog. onClick stops the UserFonts scan first and then
 * dismisses the dialog.
 */
package com.s8.launcher;

import android.view.View;

import com.s8.launcher.data.UserFonts;
import com.s8.launcher.dialog.MaterialDialog;

/** Cancel on the font scan dialog: the scan stops and the dialog closes. */
final class FontScanCancelClickListener implements View.OnClickListener {
    final ScanFontClickListener scanListener;
    final UserFonts userFonts;
    final MaterialDialog dialog;

    FontScanCancelClickListener(ScanFontClickListener scanListener, UserFonts userFonts, MaterialDialog dialog) {
        this.scanListener = scanListener;
        this.userFonts = userFonts;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Stopping before dismissing halts the scan before the dialog closes.
        this.userFonts.StopScan();
        this.dialog.dismiss();
    }
}
