package com.s8.launcher;

import android.content.DialogInterface;

import com.s8.launcher.data.UserFonts;

/** Closing the font scan dialog by any route stops the scan. */
final class LauncherSetting$35$1 implements DialogInterface.OnDismissListener {
    final LauncherSetting$35 this$1;
    final UserFonts val$userFonts;

    LauncherSetting$35$1(LauncherSetting$35 listener, UserFonts userFonts) {
        this.this$1 = listener;
        this.val$userFonts = userFonts;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.val$userFonts.StopScan();
    }
}
