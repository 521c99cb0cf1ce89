/*
 * Handles the font scan dialog closing by any route. onDismiss stops the UserFonts scan whatever
 * closed the dialog.
 */
package com.s8.launcher;

import android.content.DialogInterface;

import com.s8.launcher.data.UserFonts;

/** Closing the font scan dialog by any route stops the scan. */
final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    final ScanFontClickListener scanListener;
    final UserFonts userFonts;

    FontScanDismissListener(ScanFontClickListener scanListener, UserFonts userFonts) {
        this.scanListener = scanListener;
        this.userFonts = userFonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // This runs also when the dialog closes without Cancel.
        this.userFonts.StopScan();
    }
}
