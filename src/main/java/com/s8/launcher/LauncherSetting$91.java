package com.s8.launcher;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;

import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

final class LauncherSetting$91 implements View.OnClickListener {
    final LauncherSetting this$0;
    final Activity val$paramActivity;
    final SeekBar val$seekBar;
    final MaterialDialog val$dialog;

    LauncherSetting$91(LauncherSetting launcherSetting, Activity activity, SeekBar seekBar, MaterialDialog materialDialog) {
        this.this$0 = launcherSetting;
        this.val$paramActivity = activity;
        this.val$seekBar = seekBar;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        // The seek bar value is a percent stored as a fraction, so 120 is stored as 1.2.
        SettingData.setDockIconSize(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar)) / 100.0d));
        // Uses the same accessor as the stored value, so 120 shows "120%".
        this.this$0.pref_dock_icon_size.setSummary(DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar) + "%");
        this.val$dialog.dismiss();
    }
}
