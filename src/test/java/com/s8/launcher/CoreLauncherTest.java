/*
 * End-to-end tests of the Launcher home screen activity under Robolectric. startLauncher, also
 * used by CoreT9SearchTest, registers two launchable activities with the shadow package manager,
 * builds the activity and polls the main looper until the app load has filled mDrawerShowApps. The
 * tests then change settings through SettingData and call onResume() or layout(), send broadcasts
 * or activity results, and check views, preferences and started activities.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoreLauncherTest {
    /**
     * The two fixture apps every launcher test installs.
     */
    static final ComponentName MAPS = new ComponentName("com.example.maps", "com.example.maps.Main");
    static final ComponentName MAIL = new ComponentName("com.example.mail", "com.example.mail.Inbox");

    /** Installs two launchable apps, starts the home screen and waits for its app load. */
    static Launcher startLauncher() throws InterruptedException {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (ComponentName cn : new ComponentName[]{MAPS, MAIL}) {
            // An activity plus a MAIN/LAUNCHER intent filter makes each component launchable.
            pm.addActivityIfNotPresent(cn);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(cn, filter);
        }
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // Waits up to 200 times 10 ms; on timeout the launcher is returned anyway and the callers'
        // counts fail.
        for (int i = 0; i < 200 && launcher.mDrawerShowApps.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher;
    }

    @Test
    public void homeScreenLoadsAppsLaysOutAndShowsWidgets() throws Exception {
        // Welcome is set on so the first run opens the setup wizard.
        SettingData.setIsFirstRunWelcome(RuntimeEnvironment.getApplication(), true);
        Launcher launcher = startLauncher();

        assertEquals(2, launcher.mDrawerShowApps.size());
        assertEquals(2, ((LauncherApplication) launcher.getApplication()).getAllApps().size());
        assertEquals(2, launcher.mAppsCustomizeContent.getApps().size());
        // The first run opened the setup wizard, and only once.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        // The wizard starts, and afterwards the welcome and new-install flags are both cleared.
        assertEquals(QuickSettingActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(SettingData.getIsFirstRunWelcome(launcher));
        assertFalse(LauncherApplication.getIsNewInstall(launcher));

        // DeviceProfile.layout sized the dock and the search bar.
        DeviceProfile grid = launcher.mDeviceProfile;
        // layout() gives the dock its bar height and the search bar its width.
        assertEquals(grid.hotseatBarHeightPx, launcher.findViewById(R.id.hotseat).getLayoutParams().height);
        assertEquals(grid.searchBarSpaceWidthPx,
                ((FrameLayout.LayoutParams) launcher.mSearchDropTargetBar.getLayoutParams()).width);
        // Each dock icon has the dock icon size.
        TextView dockApp = (TextView) launcher.mHotseat.getLayout().getChildAt(1);
        // Index 1 of getCompoundDrawables() is the top drawable, the icon above the label.
        assertEquals(grid.hotseatIconSizePx, dockApp.getCompoundDrawables()[1].getBounds().width());
        // The search bar shows the chosen mic, and with the setting off it is gone with its voice button.
        SettingData.setSearchBarLogo(launcher, 3);
        // onResume applies the chosen logo, number 3 showing pref_mic_logo_3.
        launcher.onResume();
        assertEquals(R.drawable.pref_mic_logo_3, shadowOf(((ImageView) launcher.findViewById(
                R.id.voice_button_proxy)).getDrawable()).getCreatedFromResId());
        SettingData.prefs(launcher).edit().putBoolean(SettingData.DESKTOP_SHOW_SEARCH_BAR, false).apply();
        // layout() reads the search bar setting written just above and hides the bar and its voice
        // button.
        grid.layout(launcher);
        assertEquals(View.GONE, launcher.mSearchDropTargetBar.getVisibility());
        assertEquals(View.GONE, launcher.findViewById(R.id.voice_button_proxy).getVisibility());

        // The system bar insets reach the drawer, which keeps its content clear of them.
        launcher.mDragLayer.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build());
        // The 48 px bottom inset becomes the drawer content's bottom margin.
        assertEquals(48, ((FrameLayout.LayoutParams) launcher.mAppsCustomizeTabHost.mContent.getLayoutParams()).bottomMargin);

        // The dock's drawer button opens the drawer with the chosen circle reveal; back closes it.
        SettingData.setDrawerTransitionAnimation(launcher, "Circle");
        // onResume picks up the Circle choice; the tap then opens the drawer with the reveal
        // running, outline clipping on and the background starting at alpha 0.
        launcher.onResume();
        launcher.findViewById(R.id.all_apps_button).performClick();
        assertTrue(launcher.isAllAppsVisible());
        assertTrue(launcher.mAppsCustomizeTabHost.isTransitioning());
        assertTrue(launcher.mAppsCustomizeTabHost.getClipToOutline());
        assertEquals(0f, launcher.mAppsCustomizeTabHost.mAppsCustomizeBg.getAlpha(), 0.01f);
        // After one second the reveal is done and the background is fully opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.mAppsCustomizeTabHost.isTransitioning());
        assertEquals(1f, launcher.mAppsCustomizeTabHost.mAppsCustomizeBg.getAlpha(), 0.01f);
        launcher.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(launcher.isAllAppsVisible());
    }

    @Test
    public void broadcastsAndResultsAreHandled() throws Exception {
        Launcher launcher = startLauncher();

        // ACTION_EDIT_INFO names the app, the new label and the new icon bitmap; the receiver
        // updates that app's drawer entry.
        Intent edit = new Intent(Launcher.ACTION_EDIT_INFO);
        edit.putExtra("component_name", MAIL);
        edit.putExtra("icon_title", "Post");
        edit.putExtra("icon_bitmap", Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888));
        launcher.sendBroadcast(edit);
        shadowOf(Looper.getMainLooper()).idle();
        // Mail sits first in the drawer, and its title now reads "Post".
        assertEquals("Post", String.valueOf(launcher.mDrawerShowApps.get(0).title));
        // The chosen icon and label are kept: a new load of the apps shows them.
        for (AppInfo app : startLauncher().mDrawerShowApps) {
            // A fresh launcher loads the apps again: only Mail has the 5 px icon and the "Post"
            // label, so the edit was stored.
            assertEquals(app.componentName.equals(MAIL), app.iconBitmap.getWidth() == 5);
            assertEquals(app.componentName.equals(MAIL), "Post".equals(String.valueOf(app.title)));
        }

        // Back from the hidden-apps screen, the hidden package leaves the drawer and the search.
        SettingData.setHideAppsPkg(launcher, "com.example.maps;");
        // onResume applies the ";"-separated hidden list, leaving only Mail in the drawer and in
        // the drawer's app list.
        launcher.onResume();
        assertEquals(1, launcher.mDrawerShowApps.size());
        assertEquals(MAIL, launcher.mDrawerShowApps.get(0).componentName);
        assertEquals(1, launcher.mAppsCustomizeContent.getApps().size());

        // A passed unlock opens the hidden apps.
        shadowOf(launcher).getNextStartedActivity();
        // Clears the earlier start first, so only the start caused by this OK unlock result is
        // checked; it opens HideAppsShowActivity.
        launcher.onActivityResult(Launcher.REQUEST_UNLOCK_HIDDEN_APPS, android.app.Activity.RESULT_OK, null);
        assertEquals(HideAppsShowActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        // ACTION_EXIT_LAUNCHER makes the launcher finish.
        launcher.sendBroadcast(new Intent(Launcher.ACTION_EXIT_LAUNCHER));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }
}
