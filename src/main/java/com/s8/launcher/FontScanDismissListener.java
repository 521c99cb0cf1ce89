package com.s8.launcher;

import android.content.DialogInterface;

import com.s8.launcher.data.UserFonts;

/** Closing the font scan dialog by any route stops the scan. */
final class FontScanDismissListener implements DialogInterface.OnDismissListener {
    final ScanFontClickListener this$1;
    final UserFonts val$userFonts;

    FontScanDismissListener(ScanFontClickListener listener, UserFonts userFonts) {
        this.this$1 = listener;
        this.val$userFonts = userFonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.val$userFonts.StopScan();
    }
}
