package com.s8.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

final class LauncherSetting$97 implements View.OnClickListener {
    final LauncherSetting this$0;
    final Activity val$paramActivity;
    final SeekBar val$seekBar;
    final MaterialDialog val$dialog;

    LauncherSetting$97(LauncherSetting launcherSetting, Activity activity, SeekBar seekBar, MaterialDialog materialDialog) {
        this.this$0 = launcherSetting;
        this.val$paramActivity = activity;
        this.val$seekBar = seekBar;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        // Multiplying by 0.01 stores a fraction of the DrawerPrefActivity.getTextSizeFromProgress value, so 110 becomes
        // 1.1.
        SettingData.setFolderTextSize(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getTextSizeFromProgress(this.val$seekBar)) * 0.01d));
        // The summary is the DrawerPrefActivity.getTextSizeSummaryFromProgress value with "%" appended.
        this.this$0.pref_folder_text_size.setSummary(DrawerPrefActivity.getTextSizeSummaryFromProgress(this.val$seekBar) + "%");
        this.val$dialog.dismiss();
    }
}
