package com.s8.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

final class FolderPreviewBackgroundChangeListener
        implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;

    FolderPreviewBackgroundChangeListener(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        LauncherSetting.GAOnPreferenceChange(paramPreference, paramObject);
        // The list value arrives as a string; a non-numeric entry throws NumberFormatException.
        int i = Integer.parseInt((String) paramObject);
        LauncherSetting.markFolderPreviewChanged(this.this$0);
        // 6 is the custom background: let the user pick an image
        if (i == 6) {
            SettingData.setFolderPreviewBackground(this.this$0, "1");
            SettingData.setFolderPreviewBackground(this.this$0, "6");
            try {
                Intent localIntent = new Intent().setType("image/*");
                // Below API 19 the GET_CONTENT action is used; later versions use PICK.
                if (Build.VERSION.SDK_INT < 19) {
                    localIntent.setAction("android.intent.action.GET_CONTENT");
                } else {
                    localIntent.setAction("android.intent.action.PICK");
                }
                // Request code 1 marks the picked image when the result comes back.
                this.this$0.startActivityForResult(Intent.createChooser(localIntent,
                        this.this$0.getString(R.string.folder_custom_select_title)), 1);
            } catch (Exception localException) {
            }
        }
        // The new value is accepted even if no picker could be started.
        return true;
    }
}
