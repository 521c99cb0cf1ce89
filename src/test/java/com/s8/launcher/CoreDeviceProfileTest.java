/*
 * Checks DeviceProfile's sizing rules: cell and dock sizes from icon, label and dock settings,
 * workspace padding from margin, search bar and dock settings, row shrinking when height runs
 * short, icon density choice, label size interpolation between reference profiles, and drawer grid
 * sizes. Settings are written through SettingData.prefs; a test then builds a new profile with
 * newProfile() or asks for padding again to see them.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.s8.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CoreDeviceProfileTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The preferences SettingData reads, so writes here change the next profile or padding.
     */
    private final SharedPreferences prefs = SettingData.prefs(context);

    /**
     * Sets the application context first, then initDynamicGrid builds a profile from the current
     * settings; tests call it again after changing settings.
     */
    private DeviceProfile newProfile() {
        LauncherAppState.setApplicationContext(context);
        return LauncherAppState.getInstance().initDynamicGrid(context);
    }

    @Test
    public void cellAndHotseatSizesFollowIconLabelAndDockSettings() {
        DeviceProfile p = newProfile();
        Paint paint = new Paint();
        // A Paint at the label text size gives the line height of one label.
        paint.setTextSize(p.iconTextSizePx);
        Paint.FontMetrics fm = paint.getFontMetrics();
        assertEquals(p.iconSizePx, p.cellWidthPx);
        // Cell height is icon plus the rounded-up label line, e.g. a 100 px icon and a 33.4 px
        // line give 134.
        assertEquals(p.iconSizePx + (int) Math.ceil(fm.bottom - fm.top), p.cellHeightPx);
        // No dock labels: icon plus two edge margins.
        assertEquals(p.iconSizePx + 2 * p.edgeMarginPx, p.hotseatBarHeightPx);

        // With dock labels on and dock height "2", the dock is icon plus label text size plus
        // eight edge margins, e.g. 96 + 36 + 8 * 8 = 196 px.
        prefs.edit().putBoolean(SettingData.DOCK_SHOW_LABEL, true).putString(SettingData.DOCK_HEIGHT, "2").commit();
        p = newProfile();
        assertEquals(p.iconSizePx + p.iconTextSizePx + 2 * 4 * p.edgeMarginPx, p.hotseatBarHeightPx);
        // Dock cells take the workspace cell height.
        assertEquals(p.cellHeightPx, p.hotseatCellHeightPx);
    }

    @Test
    public void workspacePaddingFollowsMarginsDockAndSearchBar() {
        // A full Launcher is built because secondSetWorkspacePadding takes the activity along with
        // the profile.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        DeviceProfile p = launcher.mDeviceProfile;
        // nPad is the desired side margin less the default widget padding on the left.
        int nPad = p.desiredWorkspaceLeftRightMarginPx - p.defaultWidgetPadding.left;
        int bottomBars = p.pageIndicatorHeightPx + p.hotseatPageIndicatorHeightPx;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(0, 0);

        // By default the left pad is nPad, the top is the search bar space, and the bottom is the
        // dock plus both page indicators.
        Rect r = p.secondSetWorkspacePadding(CellLayout.PORTRAIT, new Rect(), launcher, lp);
        assertEquals(nPad, r.left);
        assertEquals(p.searchBarSpaceHeightPx, r.top);
        assertEquals(p.hotseatBarHeightPx + bottomBars, r.bottom);

        // Horizontal margin "2" makes each side four times nPad; vertical margin "0" with the
        // search bar off gives a top of 0.
        prefs.edit().putString(SettingData.DESKTOP_HORIZONTAL_MARGIN, "2")
                .putString(SettingData.DESKTOP_VERTICAL_MARGIN, "0")
                .putBoolean(SettingData.DESKTOP_SHOW_SEARCH_BAR, false)
                .putBoolean(SettingData.DOCK_ENABLE, false).commit();
        r = p.secondSetWorkspacePadding(CellLayout.PORTRAIT, new Rect(), launcher, lp);
        assertEquals(4 * nPad, r.left);
        assertEquals(4 * nPad, r.right);
        assertEquals(0, r.top);
        // Without the dock its height drops out and the bottom margin shrinks by one pad.
        assertEquals(0, p.hotseatBarHeightPx);
        // For example, with nPad 10 and indicators of 30 px in all, the bottom is 20.
        assertEquals(-nPad + bottomBars, r.bottom);
    }

    @Test
    public void rowsShrinkToFitWhenTheDockLeavesTooLittleHeight() {
        DeviceProfile p = newProfile();
        Rect pad = p.getWorkspacePadding(CellLayout.PORTRAIT);
        // Room for the rows and the bars, but only for half of the dock bar.
        int height = (int) (p.numRows * p.cellHeightPx) + pad.top + pad.bottom - p.hotseatBarHeightPx / 2;
        Point smallest = new Point(), largest = new Point(), real = new Point();
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getCurrentSizeRange(smallest, largest);
        display.getRealSize(real);
        // Same display size ranges and width as the real display, only the available height is
        // reduced, so any difference comes from that height.
        DeviceProfile small = new DynamicGrid(context, context.getResources(), Math.min(smallest.x, smallest.y),
                Math.min(largest.x, largest.y), real.x, real.y, real.x, height).getDeviceProfile();
        pad = small.getWorkspacePadding(CellLayout.PORTRAIT);
        // The shrunk profile uses smaller icons, and its rows plus padding fit the reduced height.
        assertTrue(small.iconSizePx < p.iconSizePx);
        assertTrue(small.numRows * small.cellHeightPx + pad.top + pad.bottom <= height);
    }

    @Test
    public void densityBucketIsTheSmallestWhose48dpIconIsLarger() {
        // Traced with 48 dp icons: at XHIGH 48 dp is 96 px, not larger than 96, so 96 and 100 give
        // XXHIGH at 144 px; 48 px gives TV at about 64 px, since MEDIUM gives just 48; no bucket
        // exceeds 1000 px, so the largest, XXXHIGH, is returned.
        assertEquals(DisplayMetrics.DENSITY_XXHIGH, DeviceProfile.getLauncherIconDensity(100));
        assertEquals(DisplayMetrics.DENSITY_XXHIGH, DeviceProfile.getLauncherIconDensity(96));
        assertEquals(DisplayMetrics.DENSITY_TV, DeviceProfile.getLauncherIconDensity(48));
        assertEquals(DisplayMetrics.DENSITY_XXXHIGH, DeviceProfile.getLauncherIconDensity(1000));
    }

    @Test
    public void labelSizeIsInterpolatedFromTheNearestProfiles() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        ArrayList<DeviceProfile> profiles = new ArrayList<DeviceProfile>();
        // Two reference profiles close together and one far away, which should barely count.
        profiles.add(new DeviceProfile("a", 300, 500, 4, 4, 48, 13, 5, 48));
        profiles.add(new DeviceProfile("b", 303, 500, 4, 4, 48, 14, 5, 48));
        profiles.add(new DeviceProfile("far", 900, 1500, 4, 4, 48, 40, 5, 48));
        // A request at exactly profile a's size still yields 12f, not the 13 listed for it.
        DeviceProfile exact = new DeviceProfile(context, profiles, 300, 500,
                dm.widthPixels, dm.heightPixels, dm.widthPixels, dm.heightPixels, context.getResources());
        assertEquals(12f, exact.iconTextSize, 0.001f);
        // One unit from a and four from b, between them.
        DeviceProfile between = new DeviceProfile(context, profiles, 301, 500,
                dm.widthPixels, dm.heightPixels, dm.widthPixels, dm.heightPixels, context.getResources());
        // Weights 1/d^5: 1 and 1/32, and the far one next to nothing.
        assertEquals(12.03f, between.iconTextSize, 0.01f);
    }

    @Test
    public void drawerGridGetsStoredDefaultsOrTheUsersSize() {
        DeviceProfile p = newProfile();
        // Portrait drawer rows are 6 on a six-inch phone and 5 otherwise, with 4 columns, and that
        // default is stored under the row key plus "pref_default_size".
        assertEquals(Utilities.isSixInChPhone(context) ? 6 : 5, p.allAppsPortraitGridNumRows);
        assertEquals(4, p.allAppsPortraitGridNumCols);
        assertTrue(p.allAppsLandscapeGridNumRows > 0);
        assertEquals(p.allAppsPortraitGridNumRows,
                SettingData.getDrawerDefaultSize(context, SettingData.DRAWER_GRID_ROW + "pref_default_size"));

        // A size the user set overrides the default on the next profile.
        SettingData.setDrawerGridSize(context, SettingData.DRAWER_GRID_ROW, 7);
        assertEquals(7, newProfile().allAppsPortraitGridNumRows);
    }
}
