package com.s8.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

final class LauncherSetting$89 implements View.OnClickListener {
    final LauncherSetting this$0;
    final Activity val$paramActivity;
    final SeekBar val$seekBar;
    final MaterialDialog val$dialog;

    LauncherSetting$89(LauncherSetting launcherSetting, Activity activity, SeekBar seekBar, MaterialDialog materialDialog) {
        this.this$0 = launcherSetting;
        this.val$paramActivity = activity;
        this.val$seekBar = seekBar;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        // The DrawerPrefActivity.getTextSizeFromProgress value is treated as a percent, so 120 is stored as 1.2.
        SettingData.setDesktopTextSize(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getTextSizeFromProgress(this.val$seekBar)) / 100.0d));
        // The summary is the DrawerPrefActivity.getTextSizeSummaryFromProgress value with "%" appended.
        this.this$0.pref_desktop_text_size.setSummary(DrawerPrefActivity.getTextSizeSummaryFromProgress(this.val$seekBar) + "%");
        this.val$dialog.dismiss();
    }
}
