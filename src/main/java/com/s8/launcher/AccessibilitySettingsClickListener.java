package com.s8.launcher;

import android.content.Intent;
import android.view.View;

import com.s8.launcher.dialog.MaterialDialog;

final class AccessibilitySettingsClickListener implements View.OnClickListener {
    final LauncherSetting this$0;
    final MaterialDialog val$dialog;

    AccessibilitySettingsClickListener(LauncherSetting launcherSetting, MaterialDialog materialDialog) {
        this.this$0 = launcherSetting;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // Request code 2001 marks the return from accessibility settings when the result comes
        // back.
        this.this$0.startActivityForResult(intent, 2001);
        this.val$dialog.dismiss();
    }
}
