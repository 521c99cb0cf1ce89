package com.s8.launcher;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.s8.launcher.theme.ITheme$ThemeData;

/**
 * what 0 shows the theme's app icon as the icon theme widget; what 1 searches for themes under the
 * given package name.
 */
final class ThemeHandler extends Handler {
    final LauncherSetting this$0;

    ThemeHandler(LauncherSetting paramLauncherSetting) {
        this.this$0 = paramLauncherSetting;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            default:
                return;
            case 0:
                ITheme$ThemeData localThemeData = (ITheme$ThemeData) paramMessage.obj;
                ImageView localImageView = new ImageView(this.this$0);
                localImageView.setImageDrawable(localThemeData.getAppIcon());
                this.this$0.pref_icon_theme.setWidgetLayout(localImageView);
                return;
            case 1:
                // Uses the application context, so the search is not tied to this activity.
                LauncherSetting.searchGOLauncherTheme(LauncherApplication.getContext(), "com.gau.go.launcherex.theme");
        }
    }
}
