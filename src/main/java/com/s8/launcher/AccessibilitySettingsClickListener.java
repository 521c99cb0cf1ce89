/*
 * A dialog button that opens the system accessibility settings through
 * LauncherSetting.startActivityForResult, so the result comes back to that activity, and then
 * dismisses the dialog.
 */
package com.s8.launcher;

import android.content.Intent;
import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

/**
 * Holds the activity that receives the result and the dialog to close.
 */
final class AccessibilitySettingsClickListener implements View.OnClickListener {
    final LauncherSetting activity;
    final MaterialDialog dialog;

    AccessibilitySettingsClickListener(LauncherSetting activity, MaterialDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // Request code 2001 marks the return from accessibility settings when the result comes
        // back.
        this.activity.startActivityForResult(intent, LauncherSetting.REQUEST_ACCESSIBILITY);
        this.dialog.dismiss();
    }
}
