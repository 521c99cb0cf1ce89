/*
 * Drives the drawer's drop-down menu in a launcher started with two apps, with one test per menu
 * entry, and checks the screen, dialog, stored setting or drawer state that each entry leads to.
 * Most tests call the item handler directly through pick with a numeric item id, while one opens
 * the real popup and clicks a row. Starts are read from Robolectric's record of what the launcher
 * started, and results go back in through receiveResult so the launcher's own result handling
 * runs. Settings written here go through SettingData into the test application's shared
 * preferences.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.locker.UnlockPatternActivity;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.setting.pref.DrawerSortingPrefActivity;
import com.s8.launcher.widget.SimpleDropDownAdapter;
import com.s8.launcher.widget.SimpleSpinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** The drawer menu: each item and what it ends in. */
@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {
    private Launcher launcher;
    private AppsCustomizeTabHost host;

    @Before
    public void setUp() {
        // Registers launcher entries for com.example.alpha and com.example.beta and returns a
        // launcher with the drawer shown; the new-folder test picks exactly these two packages.
        launcher = DrawerPaneTest.startLauncher("alpha", "beta");
        host = launcher.mAppsCustomizeTabHost;
    }

    private void pick(int id) {
        // The item carries only the id, with an empty label and a zero icon.
        host.onDropDownItemClick(new SimpleDropDownAdapter.DropDownItem(id, "", 0));
        // Runs whatever the handler posted to the main looper, so dialogs, toasts and state
        // changes are in place before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowActivity.IntentForResult nextForResult() {
        // Takes the oldest start-for-result off Robolectric's queue, or null when none was
        // recorded; the pro-gated folder test relies on that null.
        return shadowOf(launcher).getNextStartedActivityForResult();
    }

    @Test
    public void menuButtonOpensDropDownAndPickedRowRuns() {
        SimpleSpinner spinner = (SimpleSpinner) host.findViewById(R.id.menu_button);
        ((View) spinner.getParent()).performClick();
        // Advances the main looper's clock by 400 ms so any delayed work from the click has run
        // before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(spinner.isShowing());
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        assertEquals(7, list.getAdapter().getCount());
        // Row 2 of the seven rows opens the sort-style screen, and the click also closes the
        // popup.
        list.performItemClick(null, 2, list.getAdapter().getItemId(2));
        assertFalse(spinner.isShowing());
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(DrawerSortingPrefActivity.class.getName(), started.getComponent().getClassName());

        // The sort-style screen stores the picked order and closes.
        DrawerSortingPrefActivity sorting = Robolectric.buildActivity(DrawerSortingPrefActivity.class,
                started).setup().get();
        // Install-earliest stores sort value 2, the value that DrawerPaneTest checks as
        // oldest-install-first ordering.
        sorting.findViewById(R.id.sort_style_install_earliest).performClick();
        assertEquals(2, SettingData.getAppsSort(launcher));
        assertTrue(sorting.isFinishing());
    }

    @Test
    public void hiddenAppsOpenThroughPatternOnlyWhenOneIsStored() {
        LauncherSetting settings = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        // Turns on the lock option for hidden apps before any pattern is saved.
        SettingsTestBase.tap(settings, SettingData.COMMON_LOCK_HIDDEN_APP);
        // With no pattern stored, item 303 starts the hidden-apps screen directly.
        pick(303);
        Intent hidden = nextForResult().intent;
        assertEquals(HideAppsShowActivity.class.getName(), hidden.getComponent().getClassName());
        // Back from the hidden apps, the drawer shows its content again.
        ActivityController<HideAppsShowActivity> screen = Robolectric.buildActivity(HideAppsShowActivity.class, hidden).setup();
        screen.get().finish();
        screen.pause();
        // After the hidden-apps screen finishes and pauses, the launcher gets onWindowVisible as
        // it would on return, and that must bring the drawer content back.
        host.onWindowVisible();
        assertEquals(View.VISIBLE, host.mContent.getVisibility());

        SettingsTestBase.tap(settings, SettingData.COMMON_UNLOCK_PATTERN);
        UnlockPatternActivity set = Robolectric.buildActivity(UnlockPatternActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Saves the pattern 0, 1, 4, 8 through the pattern screen that the settings start.
        draw(dots(set), 0, 1, 4, 8);
        pick(303);
        // Once a pattern is stored, item 303 first asks for an unlock under request code 1101.
        ShadowActivity.IntentForResult unlock = nextForResult();
        assertEquals(1101, unlock.requestCode);
        UnlockPatternActivity activity = Robolectric.buildActivity(UnlockPatternActivity.class,
                unlock.intent).setup().get();
        View dots = dots(activity);
        // A three-dot prefix of the stored pattern must leave the screen open.
        draw(dots, 0, 1, 4);
        assertFalse(activity.isFinishing());
        draw(dots, 0, 1, 4, 8);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Passing RESULT_OK back for the unlock request makes the launcher go on to the
        // hidden-apps screen.
        shadowOf(launcher).receiveResult(unlock.intent, Activity.RESULT_OK, null);
        assertEquals(HideAppsShowActivity.class.getName(), nextForResult().intent.getComponent().getClassName());
    }

    private static View dots(Activity activity) {
        // Finds the view to draw on by position: the second child of the first view under the
        // activity's content root, so a reordered layout breaks it.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    /**
     * Sends one gesture over a 3x3 grid covering v: DOWN on the first dot, MOVE on each dot in
     * turn, then UP on the last dot again, so n dots make n+1 events, all with the single time
     * stamp t. At least one dot is needed, or dots[-1] is read. The view must already be laid out,
     * because a zero size puts every point at 0,0.
     */
    private static void draw(View v, int... dots) {
        long t = SystemClock.uptimeMillis();
        float cw = v.getWidth() / 3f;
        float ch = v.getHeight() / 3f;
        for (int i = 0; i <= dots.length; i++) {
            // For dots 0, 1, 4, 8: i=0 is DOWN on 0, i=1..3 are MOVE on 1, 4 and 8, and i=4 is
            // clamped to index 3 for the UP on 8.
            int d = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Dot d is touched at the centre of column d % 3 and row d / 3; dot 4 lands at (1.5 *
            // width/3, 1.5 * height/3), the middle of the view.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (d % 3 + 0.5f) * cw, (d / 3 + 0.5f) * ch, 0));
        }
    }

    @Test
    public void settingsAndMarketItemsStartTheirScreens() {
        // Item 304 opens the drawer settings screen.
        pick(304);
        assertEquals(DrawerPrefActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // Item 300 starts an intent that is recognised only by its app-market category.
        pick(300);
        assertTrue(shadowOf(launcher).getNextStartedActivity().hasCategory(Intent.CATEGORY_APP_MARKET));
    }

    @Test
    public void sortDialogStoresOrderAndRulerFollowsIt() {
        // The letter ruler shows under the default order.
        assertEquals(View.VISIBLE, host.mRulerView.getVisibility());
        pick(308);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sort_style_mostly_used).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Mostly-used is stored as sort 4, and picking it both closes the dialog and hides the
        // ruler.
        assertEquals(4, SettingData.getAppsSort(launcher));
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, host.mRulerView.getVisibility());
    }

    @Test
    public void newFolderIsProGatedRefusedInListModeAndElseMadeFromPickedApps() {
        pick(302);
        // Without the pro flag, item 302 starts no chooser.
        assertNull(nextForResult());

        // The pro flag lives in the separate "pro_feature" preferences file under the folders key.
        launcher.getSharedPreferences("pro_feature", Context.MODE_PRIVATE).edit()
                .putBoolean("pref_drawer_folders", true).commit();
        SettingData.setDrawerOrientation(launcher, launcher.getString(R.string.pref_drawer_orientation_list));
        pick(302);
        assertNull(nextForResult());
        // In list orientation, the item shows this tip toast and still starts nothing.
        assertEquals(launcher.getString(R.string.tip_drawer_list_newfolder_tips), ShadowToast.getTextOfLatestToast());

        SettingData.setDrawerOrientation(launcher, SettingData.ORIENTATION_HORIZONTAL);
        pick(302);
        ShadowActivity.IntentForResult chooser = nextForResult();
        assertEquals(ChoseAppsActivity.class.getName(), chooser.intent.getComponent().getClassName());
        ArrayList<ComponentName> picked = new ArrayList<>();
        picked.add(new ComponentName("com.example.alpha", "com.example.alpha.Main"));
        picked.add(new ComponentName("com.example.beta", "com.example.beta.Main"));
        // Both drawer apps come back as the pick, so they end up in one folder and nothing else is
        // left at the top level.
        shadowOf(launcher).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("intent_key_apps", picked));
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<Object> items = launcher.mAppsCustomizeContent.mItems;
        assertEquals(1, items.size());
        assertEquals(2, ((AppsCustomizePagedView.FolderInfo) items.get(0)).contents.size());
    }

    @Test
    public void colourDialogStoresStyleAndBannerIsForNonPrimeUsers() {
        pick(306);
        ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Row 0 of the colour dialog's list stores "Light" and paints the drawer background white.
        list.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Light", SettingData.getDrawerBgColorStyle(launcher));
        assertEquals(Color.WHITE, ((ColorDrawable) host.mAppsCustomizeBg.getBackground()).getColor());
        // With no other account state set in this test, the banner container is present.
        assertNotNull(host.getBannerContainerView());
    }

    /**
     * Depth-first search in child order that returns the first ListView found, v itself included,
     * or null if there is none.
     */
    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
