/*
 * Robolectric tests that drive the LauncherSetting screen by tapping rows and check what each tap
 * leads to: the stored SettingData value, the summary or check state shown, the dialog or activity
 * started, the receivers registered, and the process being killed. Rows that hand off to other
 * screens are completed by feeding results back through the activity shadow, so the screen's
 * result handling runs without real system settings, pickers or payment. Store screens are built
 * from the intents the screen started and clicked into directly.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.preference.ListPreference;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ListView;

import com.battery.battery.MyAccessibilityService;
import com.charging.model.ChargingSettings;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.theme.store.KKStoreTabHostActivity;
import com.s8.launcher.theme.store.ThemeTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** One test per job of the launcher settings screen, each started by a tap on its row. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends SettingsTestBase {
    @Test
    public void themeRowAppliesTheBundledThemeAndShowsItsPreview() {
        tap("pref_icon_theme");
        // Tapping the theme row applies the theme that ships in this app, recorded under this
        // app's package name.
        assertEquals(a.getPackageName(), SettingData.getThemePackageName(a));
        SettingData.setThemePackageName(a, "com.s8.launcher");
        // With the theme package set to com.s8.launcher, the row's widget frame holds an ImageView
        // whose drawable was created from theme_preview_default.
        View row = a.pref_icon_theme.getView(null, a.getListView());
        ViewGroup frame = (ViewGroup) row.findViewById(android.R.id.widget_frame);
        assertTrue(frame.getChildAt(0) instanceof ImageView);
        assertEquals(R.drawable.theme_preview_default,
                shadowOf(((ImageView) frame.getChildAt(0)).getDrawable()).getCreatedFromResId());

        tap("pref_theme_store");
        // Paused async tasks are made to run inline, so the store's loading finishes while the
        // activities are set up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        TabActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        idle();
        // The store's current tab carries the intent that builds ThemeTabActivity; clicking
        // position 9 in its list applies com.s8.launcher.colortheme, and the theme row's summary
        // follows.
        Intent themeTab = shadowOf(shadowOf(store.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        Activity themes = Robolectric.buildActivity(ThemeTabActivity.class, themeTab).setup().get();
        ((ListView) themes.findViewById(R.id.theme_list)).performItemClick(null, 9, 9);
        idle();
        assertEquals("com.s8.launcher.colortheme", SettingData.getThemePackageName(a));
        assertEquals(a.getString(R.string.android_color_theme), a.pref_icon_theme.getSummary());

        tap("pref_theme_scan_font");
        AlertDialog scan = dialog();
        // The font scan dialog opens with a count of zero, and its negative button closes it.
        assertEquals(a.getString(R.string.pref_theme_scan_font_count, 0),
                ((TextView) scan.findViewById(R.id.theme_scan_font_count)).getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(scan.isShowing());
    }

    @Test
    public void desktopMarginsNotificationGuardAndWhatsAppWidget() {
        tap("pref_desktop_horizontal_margin");
        ListPreference margin = (ListPreference) a.findPreference("pref_desktop_horizontal_margin");
        ((AlertDialog) margin.getDialog()).getListView().performItemClick(null, 2, 2);
        idle();
        assertEquals("Medium", margin.getSummary());
        assertEquals(2, SettingData.getDesktopHorizontalMargin(a));

        tap("pref_desktop_show_notification");
        // Switching on the notification row first asks, leaving the box unchecked; the dialog's
        // positive button opens the accessibility settings for a result.
        assertFalse(a.pref_desktop_show_notification.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent settings = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, settings.getAction());
        // This app's MyAccessibilityService is marked enabled in secure settings before the result
        // -1, which is RESULT_OK, arrives, so the row switches itself on.
        Settings.Secure.putInt(a.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                a.getPackageName() + "/" + MyAccessibilityService.class.getName());
        shadowOf(a).receiveResult(settings, -1, null);
        assertTrue(a.pref_desktop_show_notification.isChecked());

        tap("pref_more_unread_whatsapp_count");
        assertFalse(a.pref_more_unread_whatsapp_count.isChecked());
        press(AlertDialog.BUTTON_POSITIVE);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.getAction());
        // The widget id the screen allocated for the pick request is sent back in the result and
        // then stored.
        int id = pick.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        shadowOf(a).receiveResult(pick, -1, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        assertEquals(id, SettingData.getWhatsAppWidgetId(a));
        assertTrue(a.pref_more_unread_whatsapp_count.isChecked());
        tap("pref_more_unread_whatsapp_count");
        // Tapping the checked row again clears the stored id back to -1.
        assertEquals(-1, SettingData.getWhatsAppWidgetId(a));
    }

    @Test
    public void folderPictureCancelledFallsBackToThePlainBackground() {
        // The value 6 starts a picture chooser; a result of 0, which is RESULT_CANCELED, makes the
        // folder preview background fall back to 1.
        assertTrue(a.pref_folder_preview_background.getOnPreferenceChangeListener()
                .onPreferenceChange(a.pref_folder_preview_background, "6"));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, 0, null);
        assertEquals(1, SettingData.getFolderPreviewBackground(a));
    }

    @Test
    public void launcherRowsRestoreDefaultsExitImportAndDefaultHome() {
        SettingData.setDesktopTextSize(a, 1.3f);
        tap("pref_restore_default");
        press(AlertDialog.BUTTON_POSITIVE);
        // After the positive button, restoring defaults puts the desktop text size back to 1.0.
        assertEquals(1.0f, SettingData.getDesktopTextSize(a), 0.001f);

        // A fresh screen is built after the defaults are restored, and its pending work is run
        // before the next taps.
        a = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        idle();
        homeApp("com.other.home", true);
        homeApp("com.plain.home", false);
        tap("pref_import_desktop");
        ListView list = find(ListView.class);
        assertEquals(1, list.getAdapter().getCount());
        // Both home apps are registered, but only the one with a content provider is listed for
        // import.
        assertEquals("com.other.home", list.getAdapter().getItem(0));

        tap("pref_set_default_launcher");
        press(AlertDialog.BUTTON_POSITIVE);
        // Confirming the default-launcher dialog opens the system home settings.
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        tap("pref_exit");
        assertTrue(a.isFinishing());

        ShadowProcess.clearKilledProcesses();
        tap("pref_restart");
        // Earlier kill records are cleared, so the restart row alone must kill this process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Registers pkg as a HOME activity and installs its package; with importable set, it also gets
     * a provider whose authority is pkg.settings, the only difference between the two
     * registrations.
     */
    void homeApp(String pkg, boolean importable) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Home";
        info.nonLocalizedLabel = pkg;
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), info);
        PackageInfo p = new PackageInfo();
        p.packageName = pkg;
        p.applicationInfo = new ApplicationInfo();
        p.applicationInfo.packageName = pkg;
        if (importable) {
            ProviderInfo provider = new ProviderInfo();
            provider.authority = pkg + ".settings";
            provider.packageName = pkg;
            provider.name = pkg + ".Provider";
            p.providers = new ProviderInfo[]{provider};
        }
        shadowOf(a.getPackageManager()).installPackage(p);
    }

    @Test
    public void servicesChargingSidebarAndTheSidebarBroadcast() {
        tap("pref_charging_screen");
        assertTrue(ChargingSettings.isEnabled(a));
        // The charging row toggles both the stored flag and an application receiver for
        // power-connected broadcasts, and a second tap removes both.
        assertTrue(shadowOf(a.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_CONNECTED)));
        tap("pref_charging_screen");
        assertFalse(ChargingSettings.isEnabled(a));
        assertFalse(shadowOf(a.getApplication()).hasReceiverForIntent(new Intent(Intent.ACTION_POWER_CONNECTED)));

        tap("pref_sidebar");
        // The sidebar row opens an activity whose class name ends in SiderBarConfigActivity.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("SiderBarConfigActivity"));

        a.pref_destop_enable_infinite_scrolling.setChecked(true);
        a.sendBroadcast(new Intent("com.s8.launcher.LauncherSetting.ACTION_CHANGE_BY_SIDEBAR_GOOGLENOW")
                .putExtra("extra_boolean", true));
        idle();
        // The sidebar broadcast with extra_boolean true unchecks infinite scrolling, which was
        // checked just before it.
        assertFalse(a.pref_destop_enable_infinite_scrolling.isChecked());
    }

    @Test
    public void primeRowAndTopIconStartAPurchaseThatStaysUnpaid() {
        assertFalse(a.isCharge);
        tap("pref_prime");
        assertEquals(a.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        // The toast record is cleared so the next check can only be met by the menu item's own
        // toast.
        ShadowToast.reset();
        shadowOf(a).clickMenuItem(R.id.setting_prime_menu);
        idle();
        assertEquals(a.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());
        // Both the row and the top menu item end in the purchase_failed toast, and the user is
        // still not prime.
        assertFalse(com.s8.launcher.util.AppUtil.isPrimeUser(a));
    }
}
