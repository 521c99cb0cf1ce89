/*
 * Handles messages for the settings activity's theme row. Message 0 carries ITheme.ThemeData,
 * whose app icon becomes the icon-theme preference's widget; message 1 calls searchGOLauncherTheme
 * with the application context and a fixed package name; other codes are ignored.
 */
package com.s8.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.s8.launcher.theme.ITheme;

final class ThemeHandler extends Handler {
    final LauncherSetting activity;

    ThemeHandler(LauncherSetting activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return;
            case 0:
                ITheme.ThemeData theme = (ITheme.ThemeData) msg.obj;
                ImageView imageView = new ImageView(this.activity);
                imageView.setImageDrawable(theme.getAppIcon());
                this.activity.pref_icon_theme.setWidgetLayout(imageView);
                return;
            case 1:
                LauncherSetting.searchGOLauncherTheme(LauncherApplication.getContext(), "com.gau.go.launcherex.theme");
        }
    }
}
