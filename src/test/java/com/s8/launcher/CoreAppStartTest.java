/*
 * Checks what LauncherApplication writes on the first start of a new install and on a later start,
 * under two screen sizes set with Robolectric qualifiers. Robolectric creates the application
 * before each test, so the first test reads the first-start results directly, then marks the
 * install as no longer new and calls onCreate() again for the later start.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.s8.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CoreAppStartTest {
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void newInstallStoresDefaultsAndLaterStartIsAnOldUser() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A 6-inch screen is not a small phone: the grid takes the configured rows.
        assertFalse(Launcher.isSmallPhone);
        // Both version keys are stored on the first start.
        assertTrue(prefs.contains("key_primary_version"));
        assertTrue(prefs.contains("key_current_version_install_time"));
        // The default desktop grid is 5 rows by 4 columns on this screen.
        assertEquals(5, SettingData.getDesktopGridRow(app));
        assertEquals(4, SettingData.getDesktopGridColumn(app));
        // The missed-call and unread-SMS settings are stored as false; the true default passed
        // here would show through if they were missing.
        assertFalse(prefs.getBoolean(SettingData.MISSED_CALL, true));
        assertFalse(prefs.getBoolean(SettingData.UNREAD_SMS, true));
        assertTrue(SettingData.getIsFirstRunWelcome(app));
        assertTrue(prefs.contains(SettingData.DESKTOP_ALLOW_SWIPE_LEFT));
        // The new-install flag is still set, and the shared LauncherAppState already exists.
        assertTrue(LauncherApplication.getIsNewInstall(app));
        assertNotNull(LauncherAppState.getInstanceNoCreate());
        // The settings screens' defaults were written.
        assertTrue(prefs.contains("pref_theme_select_font"));

        // A later start of an updated app: no welcome again, and the user counts as old.
        LauncherApplication.setIsNewInstall(app);
        // setIsNewInstall above ends the new-install state; with welcome off and
        // key_default_primary_version set to -1, the second onCreate stores key_is_old_user as
        // true.
        SettingData.setIsFirstRunWelcome(app, false);
        prefs.edit().putInt("key_default_primary_version", -1).commit();
        app.onCreate();
        assertFalse(SettingData.getIsFirstRunWelcome(app));
        assertTrue(prefs.getBoolean("key_is_old_user", false));
    }

    @Test
    @Config(qualifiers = "w320dp-h480dp-mdpi")
    public void smallPhoneGetsFourRows() {
        LauncherApplication app = (LauncherApplication) RuntimeEnvironment.getApplication();
        // At 320x480 mdpi the phone counts as small, so the desktop grid has 4 rows instead of 5.
        assertTrue(Launcher.isSmallPhone);
        assertEquals(4, SettingData.getDesktopGridRow(app));
    }
}
