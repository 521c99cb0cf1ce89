/*
 * Checks the drawer's paged view: which apps become icons or folders, how each sort value orders
 * them, how they split into pages and page kinds, and what a tap does in normal and edit mode.
 * startLauncher and app are helpers that other drawer tests share. Most tests build an
 * AppsCustomizePagedView alone, feed it AppInfo lists through setApps or buildItems, and then read
 * mItems or its pages. Sort, grid, orientation and hidden apps are read from SettingData, so each
 * test writes them first, and launch counts from UsageStaUtil feed the mostly-used order.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.UsageStaUtil;
import com.s8.launcher.widget.SimpleDropDownAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The drawer's pages: what they hold, in which order, and what a tap does. */
@RunWith(RobolectricTestRunner.class)
public class DrawerPaneTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static Launcher startLauncher(String... names) {
        // The entries must be registered before the launcher is built, so that its first load
        // finds them.
        DrawerPrefsApps.install(RuntimeEnvironment.getApplication(), names);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The worker looper runs before the main one, so work the loader posts back to the main
        // thread is delivered within this call.
        shadowOf(LauncherModel.getWorkerLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        // The first run also opens the setup wizard; the drawer tests start after it.
        while (shadowOf(launcher).getNextStartedActivityForResult() != null) {
            // The plain-start queue is popped as well, so later getNextStartedActivity checks do
            // not see these first-run starts.
            shadowOf(launcher).getNextStartedActivity();
        }
        launcher.showAllApps();
        return launcher;
    }

    /**
     * Builds an in-memory AppInfo under package "pkg.<title>" that is never installed, so it only
     * suits tests that hand lists to the view; firstInstallTime drives the install-time sorts.
     */
    static AppInfo app(String title, long installed) {
        AppInfo info = new AppInfo();
        info.title = title;
        info.componentName = new ComponentName("pkg." + title, "pkg." + title + ".Main");
        info.intent = AppInfo.makeLaunchIntent(info.componentName);
        info.firstInstallTime = installed;
        return info;
    }

    /**
     * Joins titles with single spaces and writes each folder as "[folder]", giving one string to
     * compare per order.
     */
    private static String titles(ArrayList<Object> items) {
        StringBuilder b = new StringBuilder();
        for (Object item : items) {
            b.append(item instanceof AppInfo ? ((AppInfo) item).title : "[folder]").append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void drawerShowsAppsOnPagesAndTapStartsOrEdits() {
        // Registered as beta then alpha, yet alpha is the first icon, so the default order is by
        // title and not by registration.
        Launcher launcher = startLauncher("beta", "alpha");
        AppsCustomizePagedView pane = launcher.mAppsCustomizeContent;
        assertTrue(pane.getPageAt(0) instanceof CellLayout);
        CellLayout page = (CellLayout) pane.getPageAt(0);
        View first = page.getChildAt(0);
        assertEquals("com.example.alpha", ((AppInfo) first.getTag()).componentName.getPackageName());
        assertEquals(2, page.getChildCount());

        first.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.example.alpha", started.getComponent().getPackageName());

        // Text size and label colour set on the drawer settings screen show in the running drawer.
        SettingData.setDrawerTextSize(launcher, 1.3f);
        SettingData.prefs(launcher).edit().putInt(SettingData.DRAWER_ICON_LABEL_COLOR, Color.RED).commit();
        launcher.showAllApps();
        TextView label = (TextView) ((CellLayout) pane.getPageAt(0)).getChildAt(0);
        // A base of 12 sp scaled by the stored 1.3 and by scaledDensity gives the pixel size,
        // checked within 0.01.
        assertEquals(12 * 1.3f * launcher.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01f);
        assertEquals(Color.RED, label.getCurrentTextColor());

        // Item 307 enters edit mode and switches the sort to 5, the user's own order.
        launcher.mAppsCustomizeTabHost.onDropDownItemClick(
                new SimpleDropDownAdapter.DropDownItem(307, "edit", 0));
        assertTrue(pane.mIsEditMode);
        assertEquals(5, SettingData.getAppsSort(launcher));
        ((CellLayout) pane.getPageAt(0)).getChildAt(0).performClick();
        started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(EditInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("com.example.alpha",
                ((ComponentName) started.getParcelableExtra("component_name")).getPackageName());
        // Hiding the dismiss view also leaves edit mode.
        launcher.mAppsCustomizeTabHost.hideDismissView();
        assertTrue(!pane.mIsEditMode);
    }

    @Test
    public void sortOrdersAndOwnOrder() {
        AppsCustomizePagedView pane = new AppsCustomizePagedView(context);
        ArrayList<AppInfo> apps = new ArrayList<>();
        apps.add(app("Cherry", 20));
        apps.add(app("apple", 30));
        apps.add(app("Banana", 10));
        UsageStaUtil.addLaunchCount(context, apps.get(2).componentName);
        UsageStaUtil.addLaunchCount(context, apps.get(2).componentName);
        // Launch counts end up as Banana 2, Cherry 1 and apple 0.
        UsageStaUtil.addLaunchCount(context, apps.get(0).componentName);
        // Sort 0 is by title ignoring case, so the lower-case apple still comes first.
        assertEquals("apple Banana Cherry", titles(pane.buildItems(context, apps, 0)));
        // Sort 1 puts the newest install first: 30, 20, 10.
        assertEquals("apple Cherry Banana", titles(pane.buildItems(context, apps, 1)));
        // Sort 2 puts the oldest install first: 10, 20, 30.
        assertEquals("Banana Cherry apple", titles(pane.buildItems(context, apps, 2)));
        // Sort 4 puts the most launched first (2, 1, 0), which here matches sort 2.
        assertEquals("Banana Cherry apple", titles(pane.buildItems(context, apps, 4)));

        // Edit mode keeps the order it was entered in as the user's own order.
        SettingData.setAppsSort(context, 1);
        pane.setApps(apps);
        // Entering edit mode while sort 1 is set saves "apple Cherry Banana" as the own order.
        pane.appsModeChange();
        SettingData.setAppsSort(context, 0);
        apps.add(app("Date", 5));
        // Sort 5 keeps the saved order even though sort 0 is now set, and Date, which is not in
        // it, goes last despite its earliest install time of 5.
        assertEquals("apple Cherry Banana Date", titles(pane.buildItems(context, apps, 5)));
    }

    @Test
    public void hiddenAppsAndFolderAppsAreLeftOut() {
        AppsCustomizePagedView pane = new AppsCustomizePagedView(context);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (String t : new String[]{"a1", "b2", "c3", "d4"}) {
            apps.add(app(t, 0));
        }
        // The hidden list holds packages, each followed by ';', and b2's package is pkg.b2.
        SettingData.setHideAppsPkg(context, "pkg.b2;");
        pane.setApps(apps);
        assertEquals("a1 c3 d4", titles(pane.mItems));
        ArrayList<ComponentName> folder = new ArrayList<>();
        folder.add(apps.get(2).componentName);
        folder.add(apps.get(3).componentName);
        // Folding c3 and d4 puts the folder first and removes both apps from the top level, so a1
        // is left beside it.
        pane.addDrawerFolder(folder);
        assertEquals("[folder] a1", titles(pane.mItems));
        assertEquals(2, ((AppsCustomizePagedView.FolderInfo) pane.mItems.get(0)).contents.size());
    }

    @Test
    public void gridPagesOrientationKindsAndRuler() {
        AppsCustomizePagedView pane = new AppsCustomizePagedView(context);
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (char c = 'A'; c <= 'Y'; c++) {
            apps.add(app(c + "app", 0));
        }
        // 25 apps, A to Y, on 5 rows of 4 give 20 per page, so there are 2 pages with 5 on the
        // second.
        SettingData.setDrawerGridSize(context, SettingData.DRAWER_GRID_ROW, 5);
        SettingData.setDrawerGridSize(context, SettingData.DRAWER_GRID_COLUMN, 4);
        pane.setApps(apps);
        assertEquals(2, pane.getPageCount());
        // Page 1 is filled before its children are counted.
        pane.loadAssociatedPages(1);
        assertEquals(5, ((CellLayout) pane.getPageAt(1)).getChildCount());
        // W has index 22 and so sits on page 1, while C at index 2 is on page 0.
        pane.onRulerChange("W");
        assertEquals(1, pane.getCurrentPage());
        pane.onRulerChange("C");
        assertEquals(0, pane.getCurrentPage());

        String[] orientations = {"v", context.getString(com.garsario.s9launcher.galaxys9.themes8.R.string
                .pref_drawer_slide_orientation_N_vertical), context.getString(com.garsario.s9launcher
                .galaxys9.themes8.R.string.pref_drawer_orientation_list), "category"};
        Class<?>[] kinds = {AppsCustomizeCellLayoutVertical.class, AppsCustomizeCellLayoutNVertical.class,
                AppsCustomizeCellLayoutList.class, AppsCustomizeCellLayoutVerticalCategory.class};
        for (int i = 0; i < kinds.length; i++) {
            SettingData.setDrawerOrientation(context, orientations[i]);
            // Each orientation reloads with the forced flag and must give a single vertically
            // scrolled page of its own layout class.
            pane.loadAssociatedPages(0, true);
            assertEquals(1, pane.getPageCount());
            assertEquals(kinds[i], pane.getPageAt(0).getClass());
            assertTrue(pane.mIsScrollVertical);
        }
        // By letter: the rows are a heading and the icons under it, 4 to a row.
        AppsCustomizeCellLayoutVerticalCategory category =
                (AppsCustomizeCellLayoutVerticalCategory) pane.getPageAt(0);
        // 25 letters with one app each make a heading row plus one icon row per letter: 25 × 2 =
        // 50.
        assertEquals(50, category.mRows.size());
    }
}
