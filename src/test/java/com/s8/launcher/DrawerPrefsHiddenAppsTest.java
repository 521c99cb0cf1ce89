/*
 * Exercises HideAppsShowActivity in its two modes, request code 1001 for hidden apps and 1002 for
 * the private folder. It covers the apps shown, how pages fill on small and larger screens,
 * editing through the app chooser, the confirm dialogs and closing on screen off. Apps are
 * registered through DrawerPrefsApps and marked hidden or private through SettingData, then the
 * screen is built from the intent that HideAppsShowActivity.startActivity records on a bare host.
 * HideAppsShowActivity.isHideAppsShow and Launcher.isGuestMode are static, so their values outlast
 * a single screen or test.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerPrefsHiddenAppsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers count apps h0 to h(count-1) and stores them as hidden, each package followed by
     * ';'; count 2 gives "com.example.h0;com.example.h1;".
     */
    private ComponentName[] hide(int count) {
        String[] names = new String[count];
        StringBuilder pkgs = new StringBuilder();
        for (int i = 0; i < count; i++) {
            names[i] = "h" + i;
            pkgs.append("com.example.h").append(i).append(';');
        }
        ComponentName[] apps = DrawerPrefsApps.install(context, names);
        SettingData.setHideAppsPkg(context, pkgs.toString());
        return apps;
    }

    private static HideAppsShowActivity start(int requestCode) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HideAppsShowActivity.startActivity(host, requestCode);
        HideAppsShowActivity activity = Robolectric.buildActivity(HideAppsShowActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Running posted main-looper work lets the pages be built before the caller counts them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SimpleHideAppsView pages(Activity activity) {
        return (SimpleHideAppsView) activity.findViewById(R.id.hide_app_viewgroup);
    }

    private static void confirm(Activity activity, int button) {
        // Needs a button that opens an alert dialog, because the positive button of the newest
        // dialog is clicked.
        activity.findViewById(button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void editingTheHiddenAppsRebuildsThePages() {
        ComponentName[] apps = hide(2);
        HideAppsShowActivity activity = start(1001);
        // The static flag is set while the screen is up.
        assertTrue(HideAppsShowActivity.isHideAppsShow);
        SimpleHideAppsView view = pages(activity);
        assertEquals(1, view.getChildCount());
        assertEquals(2, ((SimpleHideCellLayout) view.getChildAt(0)).getChildCount());

        activity.findViewById(R.id.hide_app_edit_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // Edit opens the chooser in its package form, request 33.
        assertEquals(33, chooser.requestCode);
        Intent data = new Intent().putStringArrayListExtra("intent_key_apps",
                new ArrayList<>(Arrays.asList(apps[1].getPackageName())));
        // Returning only h1 drops h0 from the stored list, and after the idle the page is rebuilt
        // with one icon.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.h1;", SettingData.getHideAppsPkg(context));
        SimpleHideCellLayout page = (SimpleHideCellLayout) view.getChildAt(0);
        assertEquals(1, page.getChildCount());

        page.getChildAt(0).performClick();
        assertEquals(apps[1], shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void smallScreenGridIsThreeByThree() {
        // 10 apps on the default screen at 3 × 3 = 9 per page give 2 pages, holding 9 and 1.
        hide(10);
        SimpleHideAppsView view = pages(start(1001));
        assertEquals(2, view.mPages);
        SimpleHideCellLayout first = (SimpleHideCellLayout) view.getChildAt(0);
        assertEquals(9, first.getChildCount());
        assertEquals(1, ((SimpleHideCellLayout) view.getChildAt(1)).getChildCount());
        // Cells fill row by row, so child 5 is in row 5 / 3 = 1.
        assertEquals(1, ((SimpleHideCellLayout.LayoutParams) first.getChildAt(5)
                .getLayoutParams()).cellY);
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-xxhdpi")
    public void largerScreenGridIsFourByFour() {
        // 17 apps on a 411 × 731 dp screen at 4 × 4 = 16 per page give 2 pages.
        hide(17);
        SimpleHideAppsView view = pages(start(1001));
        assertEquals(2, view.mPages);
        assertEquals(16, ((SimpleHideCellLayout) view.getChildAt(0)).getChildCount());
    }

    @Test
    public void guestModeLeavesOutItsHiddenApps() {
        ComponentName[] apps = hide(3);
        // The guest list holds flattened component names, each followed by ';'.
        SettingData.prefs(context).edit().putString(SettingData.COMMON_GUEST_MODE_APPS,
                apps[0].flattenToString() + ";").commit();
        // The static flag is reset in finally, so a failed assertion does not leave guest mode on
        // for later tests.
        Launcher.isGuestMode = true;
        try {
            // 3 hidden apps minus h0, which is in the guest list, leave 2.
            assertEquals(2, pages(start(1001)).mShowApps.size());
        } finally {
            Launcher.isGuestMode = false;
        }
    }

    @Test
    public void privateFolderShowsAndEditsItsApps() {
        ComponentName[] apps = DrawerPrefsApps.install(context, "p0", "p1");
        SettingData.setCommonPrivateFolderApps(context, apps[0].flattenToString() + ";");
        HideAppsShowActivity activity = start(1002);
        assertEquals(context.getString(R.string.editmode_private_folder_title),
                ((TextView) activity.findViewById(R.id.hide_apps_show_title)).getText().toString());
        // In private-folder mode the title changes and the notification button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.hide_app_notify_button).getVisibility());
        assertEquals(1, pages(activity).mShowApps.size());

        activity.findViewById(R.id.hide_app_edit_button).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The private folder uses the five-argument chooser form under request 69, which returns
        // one string.
        assertEquals(69, chooser.requestCode);
        String picked = apps[0].flattenToString() + ";" + apps[1].flattenToString() + ";";
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_key_apps", picked));
        // The string is stored exactly as returned, and the pages rebuild to show both apps.
        assertEquals(picked, SettingData.getCommonPrivateFolderApps(context));
        assertEquals(2, pages(activity).mShowApps.size());
    }

    @Test
    public void dialogsAndScreenOff() {
        HideAppsShowActivity activity = start(1001);
        confirm(activity, R.id.hide_app_notify_button);
        // Confirming the notification dialog opens the system's notification-listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());

        confirm(activity, R.id.hide_app_tip_button);
        // Confirming the tip dialog writes the gesture value the test expects into the default
        // preferences.
        assertEquals("13", PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_guesture_two_fingers_up", null));

        // A screen-off broadcast closes the screen and clears the static flag.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(HideAppsShowActivity.isHideAppsShow);
    }
}
