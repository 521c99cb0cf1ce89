/*
 * Exercises the theme store: the tab host activity, its theme and wallpaper tabs, an options menu
 * item and the icon-pack tip dialog. Each test builds activities through Robolectric and drains
 * the main looper, while the before-hook makes AsyncTask work run on the calling thread so results
 * are in place when setup() returns. State carries between steps through SettingData and the
 * shadow package manager, so the order of steps inside each test matters.
 */
package com.s8.launcher.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreThemeStoreTest {
    /**
     * Shared application context; SettingData writes and shadow package entries made through it
     * are seen by every activity a test builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInline() {
        // Paused AsyncTasks then run their background step inline on the executing thread, so no
        // worker has to be waited for.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private KKStoreTabHostActivity open(Intent intent) {
        KKStoreTabHostActivity a = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        // setup() runs create through resume; idling afterwards runs tab switches and dialogs
        // posted during those callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void storeOpensOnTheTabItsExtraNamesAndRadioButtonsSwitch() {
        KKStoreTabHostActivity.startStoreActivity(app);
        // startStoreActivity only records an intent with the shadow application, so the test
        // builds the activity from it by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), started.getComponent().getClassName());
        KKStoreTabHostActivity a = open(started);
        assertEquals("THEME", a.mTabHost.getCurrentTabTag());
        // Checking a radio button switches the tab host right away, without idling.
        a.mRadioGroup.check(R.id.wallpaper_tab);
        assertEquals("WALLPAPER", a.mTabHost.getCurrentTabTag());

        assertEquals("WALLPAPER", open(KKStoreTabHostActivity.getThemeStoreIntent(app, "WALLPAPER")).mTabHost.getCurrentTabTag());
        // Tag matching is case-sensitive: lower-case "wallpaper" names no tab, so the store falls
        // back to THEME.
        assertEquals("THEME", open(KKStoreTabHostActivity.getThemeStoreIntent(app, "wallpaper")).mTabHost.getCurrentTabTag());
    }

    @Test
    public void iconPackTipShowsOnFirstOpeningAndWhenAskedOnly() {
        open(new Intent(app, KKStoreTabHostActivity.class));
        // The tip shows during the first open; dismissing it keeps the later checks about new
        // dialogs only.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals("Icon packs", shadowOf((AlertDialog) first).getTitle().toString());
        first.dismiss();
        open(new Intent(app, KKStoreTabHostActivity.class));
        // The same dialog still being the latest means the second plain open showed no new tip.
        assertSame(first, ShadowDialog.getLatestDialog());
        // This entry point asks for the tip again, so a new dialog appears and is showing.
        KKStoreTabHostActivity.startStoreActivityWithDialog(app);
        open(shadowOf(app).getNextStartedActivity());
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void themeTabListsThemesMarksCurrentAndTapApplies() {
        ResolveInfo pack = new ResolveInfo();
        pack.activityInfo = new ActivityInfo();
        pack.activityInfo.packageName = "com.example.iconpack";
        pack.activityInfo.name = "com.example.iconpack.Main";
        pack.nonLocalizedLabel = "Pack One";
        // Registers one app answering the icon-pack theme action, so the list holds an installed
        // pack besides the package-named themes.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.novalauncher.THEME"), pack);
        // Marks the square theme current before the activity reads it, which sets the initial
        // check mark.
        SettingData.setThemePackageName(app, "com.s8.launcher.square");

        ThemeTabActivity a = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        ListView list = a.listView;
        int square = a.packages.indexOf("com.s8.launcher.square");
        int packAt = a.packages.indexOf("com.example.iconpack");
        // Installed packs come after the square theme in the list, hence packAt > square.
        assertTrue(square >= 0 && packAt > square);
        assertEquals("Pack One", list.getAdapter().getItem(packAt));
        assertEquals(square, list.getCheckedItemPosition());
        // Tapping a row stores its package and label as the current theme and moves the check mark
        // to it.
        list.performItemClick(null, packAt, packAt);
        assertEquals("com.example.iconpack", SettingData.getThemePackageName(app));
        assertEquals("Pack One", SettingData.getThemeAppName(app));
        assertEquals(packAt, list.getCheckedItemPosition());

        // A theme_name extra decides the checked row even though the stored theme is now the icon
        // pack: "Teardrop" maps to the teardrop package.
        Intent named = new Intent(app, ThemeTabActivity.class).putExtra("theme_name", "Teardrop");
        a = Robolectric.buildActivity(ThemeTabActivity.class, named).setup().get();
        assertEquals(a.packages.indexOf("com.s8.launcher.teardrop"), a.listView.getCheckedItemPosition());
    }

    @Test
    public void wallpaperTapSetsItAndTellsTheSidebar() {
        // The wallpaper_name extra preselects a cell: "Teal" is index 1 of the three.
        Intent named = new Intent(app, WallpaperTabActivity.class).putExtra("wallpaper_name", "Teal");
        WallpaperTabActivity a = Robolectric.buildActivity(WallpaperTabActivity.class, named).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.wallpaper_grid);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(1, a.selected);
        // Tapping cell 2 sets the amber drawable as wallpaper through WallpaperManager and updates
        // selected to 2.
        grid.performItemClick(null, 2, 2);
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.wallpaper_amber));
        assertEquals(2, a.selected);
        // The broadcast action is the package name plus a fixed suffix; every recorded broadcast
        // is scanned, so order and count of other broadcasts don't matter.
        String action = app.getPackageName() + "_action_wallpaper_change";
        boolean sent = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= action.equals(i.getAction());
        }
        assertTrue(sent);
    }

    @Test
    public void googlePlayItemOpensPlayOrToasts() {
        KKStoreTabHostActivity a = open(KKStoreTabHostActivity.getThemeStoreIntent(app, "APPS"));
        // The item carries only the Google Play title; no id is set on it.
        RoboMenuItem item = new RoboMenuItem();
        item.setTitle(a.getString(R.string.menu_google_play));
        a.onOptionsItemSelected(item);
        // With no Play Store package installed, the handler shows a toast instead of starting
        // anything.
        assertEquals(a.getString(R.string.play_store_not_installed), ShadowToast.getTextOfLatestToast());
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Once com.android.vending is installed, the same item starts its AssetBrowserActivity.
        shadowOf(app.getPackageManager()).installPackage(play);
        a.onOptionsItemSelected(item);
        assertEquals("com.android.vending.AssetBrowserActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
