package com.s8.launcher;

import android.app.Activity;
import android.preference.Preference;
import android.view.View;
import android.widget.SeekBar;

import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;

/**
 * Save button of the shared icon scale dialog; val$pref_key decides which setting is written.
 */
final class LauncherSetting$93 implements View.OnClickListener {
    final LauncherSetting this$0;
    final Preference val$pref_key;
    final Activity val$paramActivity;
    final SeekBar val$seekBar;
    final MaterialDialog val$dialog;

    LauncherSetting$93(LauncherSetting launcherSetting, Preference preference, Activity activity, SeekBar seekBar, MaterialDialog materialDialog) {
        this.this$0 = launcherSetting;
        this.val$pref_key = preference;
        this.val$paramActivity = activity;
        this.val$seekBar = seekBar;
        this.val$dialog = materialDialog;
    }

    @Override
    public final void onClick(View v) {
        // the same dialog edits the desktop, drawer or folder icon scale
        if (this.val$pref_key == this.this$0.pref_desktop_icon_scale) {
            // The percent is stored as a fraction, so 85 becomes 0.85.
            SettingData.setDesktopIconScale(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar)) / 100.0d));
        } else if (this.val$pref_key == this.this$0.pref_drawer_icon_scale) {
            SettingData.setDrawerIconScale(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar)) / 100.0d));
        } else if (this.val$pref_key == this.this$0.pref_folder_icon_scale) {
            SettingData.setFolderIconScale(this.val$paramActivity, (float) (((double) DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar)) / 100.0d));
        }
        // Matching is by identity. Any other val$pref_key still gets its summary updated, but no
        // scale is saved.
        this.val$pref_key.setSummary(DrawerPrefActivity.getIconScaleFromProgress(this.val$seekBar) + "%");
        this.val$dialog.dismiss();
    }
}
