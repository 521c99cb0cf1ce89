package com.s8.launcher;

import android.view.View;

import com.s8.launcher.data.UserFonts;
import com.s8.launcher.dialog.MaterialDialog;

/** Cancel on the font scan dialog: the scan stops and the dialog closes. */
final class FontScanCancelClickListener implements View.OnClickListener {
    final ScanFontClickListener this$1;
    final UserFonts val$userFonts;
    final MaterialDialog val$dialog;

    FontScanCancelClickListener(ScanFontClickListener listener, UserFonts userFonts, MaterialDialog dialog) {
        this.this$1 = listener;
        this.val$userFonts = userFonts;
        this.val$dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.val$userFonts.StopScan();
        this.val$dialog.dismiss();
    }
}
