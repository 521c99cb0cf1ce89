/*
 * Stores the folder preview background choice when it changes and, for the custom choice, opens an
 * image picker whose result comes back to the settings activity under REQUEST_FOLDER_PICTURE.
 */
package com.s8.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

final class FolderPreviewBackgroundChangeListener
        implements Preference.OnPreferenceChangeListener {
    final LauncherSetting activity;

    FolderPreviewBackgroundChangeListener(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange(preference, newValue);
        int i = Integer.parseInt((String) newValue);
        // Marked for every choice, including the custom one.
        LauncherSetting.markFolderPreviewChanged(this.activity);
        // 6 is the custom background: let the user pick an image
        if (i == 6) {
            SettingData.setFolderPreviewBackground(this.activity, "1");
            SettingData.setFolderPreviewBackground(this.activity, "6");
            try {
                Intent intent = new Intent().setType("image/*");
                // Before KitKat the picker is requested with GET_CONTENT, from KitKat on with
                // PICK; both ask only for image types and go through a chooser.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    intent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    intent.setAction("android.intent.action.PICK");
                }
                this.activity.startActivityForResult(Intent.createChooser(intent,
                        this.activity.getString(R.string.folder_custom_select_title)), LauncherSetting.REQUEST_FOLDER_PICTURE);
            } catch (Exception e) {
            }
        }
        // Returning true keeps the new value in the list preference.
        return true;
    }
}
