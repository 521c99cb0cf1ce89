package com.s8.launcher;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.data.UserFonts;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.GestureActionUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Every measurement is a plain field rather than a derived getter, so a value read elsewhere
 * reflects whichever of the constructor, updateFromConfiguration, layout and
 * secondSetWorkspacePadding last wrote it.
 */
public final class DeviceProfile {
    /**
     * Grid counts are floats so they feed the float padding arithmetic directly, and they are
     * truncated with an int cast wherever a whole count is needed, such as the folder grid and the
     * drawer defaults.
     */
    public float numRows;
    public float numColumns;

    private ArrayList<LauncherLayoutChangeListener> mListeners =
            new ArrayList<LauncherLayoutChangeListener>();

    String name;
    /**
     * The point in dp used for text-size interpolation: each reference profile contributes its own
     * pair, and the device profile is placed among them by its own pair.
     */
    float minWidthDps;
    float minHeightDps;
    /**
     * Full and available screen sizes in pixels, written only by updateFromConfiguration; the
     * constructor reads widthPx after that call to cap the search bar width.
     */
    int widthPx;
    public int heightPx;
    int availableWidthPx;
    public int availableHeightPx;

    /**
     * Widget padding from the framework; its left and right values are subtracted from the desired
     * side margin in the phone padding branches, and it is all zeros when the platform lacks the
     * lookup method.
     */
    Rect defaultWidgetPadding;

    /**
     * Base spacing unit from resources; most margins, bar heights and folder sizes below are
     * multiples of it.
     */
    public int edgeMarginPx;
    int desiredWorkspaceLeftRightMarginPx;
    /**
     * Computed in updateFromConfiguration from the available height in landscape, or as one more
     * than the desktop rows in portrait.
     */
    int allAppsNumRows;
    int allAppsNumCols;
    int folderNumRows;
    int folderNumColumns;
    /**
     * Set from the resource configuration on each updateFromConfiguration call; together with
     * transposeLayoutWithOrientation it selects the vertical-bar layout.
     */
    public boolean isLandscape;
    boolean isTablet;
    boolean isLargeTablet;
    boolean transposeLayoutWithOrientation;

    /**
     * Icon size in dp; the constructor lowers it when iconSizePx is shrunk to fit the rows,
     * converting the new pixel size back to dp.
     */
    float iconSize;
    public int iconSizePx;
    int fillResIconDpi;
    float iconTextSize;
    int iconTextSizePx;
    /**
     * Dock icon count from settings, kept as a float so it enters the tablet gap division without
     * casts.
     */
    float numHotseatIcons;
    int hotseatAllAppsRank;

    float hotseatIconSize;
    int hotseatIconSizePx;
    /**
     * Multiplier for the tablet hotseat side padding, mapped from the dock width margin setting by
     * getHotseatWidthMarginScale.
     */
    float hotseatWidthMarginScale;

    int searchBarSpaceWidthPx;
    int searchBarSpaceMaxWidthPx;
    int searchBarSpaceHeightPx;
    int searchBarHeightPx;

    public int cellWidthPx;
    public int cellHeightPx;
    /**
     * Dock bar height; secondSetWorkspacePadding sets it to zero when the dock is disabled, and
     * only the constructor sets it again.
     */
    int hotseatBarHeightPx;

    int hotseatCellWidthPx;
    int hotseatCellHeightPx;

    /**
     * Both indicator heights come from resources; secondSetWorkspacePadding zeroes them when the
     * desktop indicator is hidden, and the zero persists for later padding calculations.
     */
    int pageIndicatorHeightPx;
    int hotseatPageIndicatorHeightPx;

    int folderCellWidthPx;
    int folderCellHeightPx;

    /**
     * Negative edge margin; the folder icon size is the icon size minus twice this offset, so it
     * grows by one edge margin on each side.
     */
    int folderBackgroundOffset;
    int folderIconSizePx;

    float desktopTextSize;

    /**
     * Text sizes in sp, each the interpolated icon text size scaled by a settings multiplier;
     * drawerTextSmall is 90 percent of the drawer size and drawerTextDefautl a copy of it.
     */
    public float drawerTextSize;
    float drawerTextSmall;
    float drawerTextDefautl;

    float folderTextSize;
    public Typeface typeface;
    public int typefaceStyle;

    int allAppsLandscapeGridNumCols;
    int allAppsLandscapeGridNumRows;
    int allAppsPortraitGridNumCols;
    int allAppsPortraitGridNumRows;

    /**
     * Top-offset correction for a hidden notification bar: layout sets it to two edge margins,
     * secondSetWorkspacePadding raises it to the full status bar height when the search bar is
     * also hidden, and top paddings subtract it.
     */
    int statusBarHeightDifference;

    /**
     * Extra top space added to the search bar and workspace padding when the transparent status
     * bar clone setting is on; zero otherwise.
     */
    int showTransparentStatusBarH;

    /**
     * Builds a reference profile from fixed numbers only, with no context or resources; the folder
     * grid copies the desktop grid with fractions dropped. Unless all apps is disabled, an even
     * hotseat count such as 4 throws (4 % 2 == 0), while 5 passes.
     */
    DeviceProfile(String name, float minWidthDps, float minHeightDps, float numRows,
                  float numColumns, float iconSize, float iconTextSize,
                  float numHotseatIcons, float hotseatIconSize) {
        if (!AppsCustomizePagedView.DISABLE_ALL_APPS && numHotseatIcons % 2 == 0) {
            throw new RuntimeException("All Device Profiles must have an odd number of hotseat spaces");
        }

        this.name = name;
        this.minWidthDps = minWidthDps;
        this.minHeightDps = minHeightDps;
        this.numRows = numRows;
        this.numColumns = numColumns;
        folderNumRows = (int) this.numRows;
        folderNumColumns = (int) this.numColumns;
        this.iconSize = iconSize;
        this.iconTextSize = iconTextSize;
        this.numHotseatIcons = numHotseatIcons;
        this.hotseatIconSize = hotseatIconSize;
    }

    /**
     * Integer division drops the remainder, so 1000 px over 6 rows gives 166 px cells; a zero
     * count returns the whole height instead of dividing by zero.
     */
    public static int calculateCellHeight(int height, int countY) {
        return countY != 0 ? height / countY : height;
    }

    public static int calculateCellWidth(int width, int countX) {
        return countX != 0 ? width / countX : width;
    }

    static float dist(PointF p0, PointF p1) {
        return (float) Math.sqrt((p1.x - p0.x) * (p1.x - p0.x) + (p1.y - p0.y) * (p1.y - p0.y));
    }

    /**
     * Multiplies the current folderIconSizePx by a style-dependent ratio, so callers reset it to
     * its base size first or the scaling would compound. Example: preview background 5 on a small
     * phone with preview style 6 gives 1.08 - 0.2 = 0.88, so a 198 px folder icon becomes 174 px
     * (174.24 truncated).
     */
    private void resetFolderSize(Context context) {
        boolean phone = Utilities.isSmallPhone(context);
        float ratio;
        if (SettingData.getFolderPreviewBackground(context) == 5) {
            ratio = phone ? 1.08f : 0.97f;
            if (SettingData.getFolderPreviewStyle(context) == 6) {
                ratio -= phone ? 0.2f : 0.09;
            }
        } else {
            ratio = SettingData.getFolderPreviewStyle(context) == 6 ? 0.86f : 0.95f;
        }
        folderIconSizePx = (int) (ratio * folderIconSizePx);
    }

    /**
     * Maps a margin setting of 0 to 0 and 2 to 2, and any other value to 1. Callers square the
     * result, so the margin becomes 0, 4 or 1 times its base.
     */
    private static float switchMargin(int value) {
        switch (value) {
            case 0:
                return 0f;
            case 2:
                return 2f;
        }
        return 1f;
    }

    /**
     * Builds the device profile: icon sizes from resources and settings, text size interpolated
     * from the reference profiles, then bar, cell and folder sizes. Order matters because later
     * steps read fields set earlier, such as widthPx and isLandscape from updateFromConfiguration
     * and the bar heights used by the fit check. The raw profiles list must hold DeviceProfile
     * instances, as the cast in the loop assumes.
     */
    DeviceProfile(Context context, ArrayList profiles,
                  float minWidthDps, float minHeightDps,
                  int widthPx, int heightPx,
                  int availableWidthPx, int availableHeightPx,
                  Resources resources) {
        DisplayMetrics dm;
        dm = resources.getDisplayMetrics();

        ArrayList<DeviceProfileQuery> points =
                new ArrayList<DeviceProfileQuery>();
        transposeLayoutWithOrientation =
                resources.getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        this.minWidthDps = minWidthDps;
        this.minHeightDps = minHeightDps;
        ComponentName cn = new ComponentName(context.getPackageName(),
                this.getClass().getName());
        try {
            // Platforms without this method throw NoSuchMethodError, which falls back to zero
            // padding on all sides.
            defaultWidgetPadding = AppWidgetHostView.getDefaultPaddingForWidget(context, cn, null);
        } catch (NoSuchMethodError e) {
            defaultWidgetPadding = new Rect(0, 0, 0, 0);
        }
        edgeMarginPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
        desiredWorkspaceLeftRightMarginPx = 2 * edgeMarginPx;
        pageIndicatorHeightPx = resources
                .getDimensionPixelSize(R.dimen.dynamic_grid_page_indicator_height);
        hotseatPageIndicatorHeightPx = resources
                .getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_page_indicator_height);

        // The desktop grid size comes from settings, not from the reference profiles.
        numRows = SettingData.getDesktopGridRow(context);
        numColumns = SettingData.getDesktopGridColumn(context);
        iconSize = resources.getInteger(R.integer.config_icon_size);
        isTablet = resources.getBoolean(R.bool.is_tablet);
        // One specific board name gets icons 6 dp larger.
        if (TextUtils.equals(Build.BOARD, "bullhead")) {
            iconSize = iconSize + 6f;
        }
        if (!isTablet) {
            // Diagonal in inches is the pixel diagonal over xdpi. Example: 1080 x 1920 at 420 dpi
            // gives sqrt(4852800) / 420 ≈ 5.24, which is under 5.5, so there is no 5 percent
            // boost.
            float inch = (float) (Math.sqrt(dm.heightPixels * dm.heightPixels
                    + dm.widthPixels * dm.widthPixels) / dm.xdpi);
            if (inch > 5.5) {
                iconSize = (float) (iconSize * 1.05);
            }
            // On non-tablets, landscape icons are 5 dp smaller.
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                iconSize -= 5f;
            }
        }
        iconSizePx = DynamicGrid.pxFromDp(iconSize, dm);
        // Derived from the pixel size. Example: 168 px needs the 640 dpi bucket, since 48 * 640 /
        // 160 = 192 > 168 while 480 gives only 144.
        fillResIconDpi = getLauncherIconDensity(iconSizePx);
        points.clear();
        // One query per reference profile pairs its minimum width and height with its icon text
        // size, forming the samples for interpolation.
        for (DeviceProfile profile : (ArrayList<DeviceProfile>) profiles) {
            DeviceProfileQuery query = new DeviceProfileQuery(
                    profile.minWidthDps, profile.minHeightDps, profile.iconTextSize);
            points.add(query);
        }
        // The interpolated size in sp is reduced by 1 sp before conversion to pixels.
        iconTextSize = invDistWeightedInterpolate(minWidthDps, minHeightDps, points) - 1;
        iconTextSizePx = DynamicGrid.pxFromSp(iconTextSize, dm);
        numHotseatIcons = SettingData.getDockIconNum(context);
        // A stored default of -1 marks a first run. Seven or more dock icons get a width margin of
        // 0 and fewer get 2, and both the default and the current setting are written; through
        // getHotseatWidthMarginScale these map to scales 0 and 1.
        if (SettingData.getDockWidthMarginDefault(context) == -1) {
            if (numHotseatIcons >= 7) {
                SettingData.setDockWidthMarginDefault(context, "0");
                SettingData.setDockWidthMargin(context, "0");
            } else {
                SettingData.setDockWidthMarginDefault(context, "2");
                SettingData.setDockWidthMargin(context, "2");
            }
        }
        // Dock icon size is a settings multiplier times the configured dock size, with the same
        // board and large-screen adjustments as the desktop icon but no landscape reduction.
        hotseatIconSize = SettingData.getDockIconSize(context)
                * resources.getInteger(R.integer.config_dock_size);
        if (TextUtils.equals(Build.BOARD, "bullhead")) {
            hotseatIconSize += 6f;
        }
        if (!isTablet) {
            float inch = (float) (Math.sqrt(dm.heightPixels * dm.heightPixels
                    + dm.widthPixels * dm.widthPixels) / dm.xdpi);
            if (inch > 5.5) {
                hotseatIconSize = (float) (hotseatIconSize * 1.05);
            }
        }
        hotseatIconSizePx = DynamicGrid.pxFromDp(hotseatIconSize, dm);
        // Middle column index with the fraction dropped: both 5 and 4 columns give 2.
        hotseatAllAppsRank = (int) (numColumns / 2.0f);
        // Passing false skips the drawer default writes. This call must come before the search bar
        // width, which reads widthPx, and before the dock bar, which reads isLandscape.
        updateFromConfiguration(resources, widthPx, heightPx,
                availableWidthPx, availableHeightPx, context, false);
        searchBarSpaceMaxWidthPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_max_width);
        searchBarHeightPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_search_bar_height);
        // The search bar is capped at the resource maximum width and is as tall as its bar plus
        // one edge margin above and below.
        searchBarSpaceWidthPx = Math.min(searchBarSpaceMaxWidthPx, this.widthPx);
        searchBarSpaceHeightPx = searchBarHeightPx + 2 * edgeMarginPx;

        // Cell height adds one text line to the icon, measured from the font metrics of a default
        // paint at the label size and rounded up.
        Paint textPaint = new Paint();
        textPaint.setTextSize(iconTextSizePx);
        FontMetrics fontMetrics = textPaint.getFontMetrics();

        cellWidthPx = iconSizePx;
        cellHeightPx = iconSizePx + (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        // The dock height setting maps to a scale of 1, 2 or 3 on the margins around dock icons.
        float hotseatBarScale = getHotseatBarHeightScale(SettingData.getDockHeight(context));
        // With labels in portrait, the bar holds the icon, the label and four scaled edge margins:
        // icon 150, label 36, edge 24 and scale 1 give 150 + 36 + 96 = 282 px. Without labels it
        // is the icon plus two scaled margins, 198 px, and the hotseat cell loses the text line.
        if (SettingData.getShowDockAppLabel(context) && !isLandscape) {
            hotseatBarHeightPx =
                    (int) ((iconSizePx + iconTextSizePx) + hotseatBarScale * (edgeMarginPx * 4));
            hotseatCellWidthPx = cellWidthPx;
            hotseatCellHeightPx = cellHeightPx;
        } else {
            hotseatBarHeightPx =
                    (int) (iconSizePx + hotseatBarScale * (2 * edgeMarginPx));
            hotseatCellWidthPx = cellWidthPx;
            hotseatCellHeightPx = iconSizePx;
        }

        Rect workspacePadding = getWorkspacePadding(isLandscape ? CellLayout.LANDSCAPE
                : CellLayout.PORTRAIT);
        int usedHeight = (int) (numRows * cellHeightPx) + workspacePadding.top
                + workspacePadding.bottom;
        // Shrinks icons only, never grows them, when the rows plus padding (the dock bar sized
        // above included) overflow the available height. The overflow is spread over the rows and rounded up. Example: 23 px over with 5
        // rows takes 5 px off each icon. Cell width follows the new icon size.
        if (usedHeight > availableHeightPx) {
            int shrinkPx = (int) Math.ceil((usedHeight - availableHeightPx) / numRows);
            iconSizePx = iconSizePx - shrinkPx;
            // The dp value is recomputed from the shrunk pixel size so both agree; the hotseat
            // sizes computed above keep the unshrunk icon size.
            iconSize = DynamicGrid.dpiFromPx(iconSizePx, dm);
            cellWidthPx = iconSizePx;
            cellHeightPx = iconSizePx + (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        }

        // Stores the total height of the bottom stack (dock bar, both indicators and two edge
        // margins) in settings, using the indicator heights before secondSetWorkspacePadding can
        // zero them.
        SettingData.setSideBarHotseatHeight(context, hotseatBarHeightPx
                + pageIndicatorHeightPx
                + hotseatPageIndicatorHeightPx
                + 2 * edgeMarginPx);

        // Folder cells are three edge margins wider and one and a half taller than desktop cells:
        // with edge 24 and a 150 x 200 cell, they are 222 x 236.
        folderCellWidthPx = cellWidthPx + (3 * edgeMarginPx);
        folderCellHeightPx = cellHeightPx + (int) (1.5f * edgeMarginPx);

        folderBackgroundOffset = -edgeMarginPx;
        // The folder icon gets one edge margin on each side, 150 + 48 = 198 px, and then the
        // portrait style ratio from resetFolderSize; landscape keeps the unscaled value here.
        folderIconSizePx = iconSizePx + (-folderBackgroundOffset * 2);
        if (!isLandscape) {
            resetFolderSize(context);
        }
        desktopTextSize = iconTextSize * SettingData.getDesktopTextSize(context);
        drawerTextSize = iconTextSize * SettingData.getDrawerTextSize(context);
        drawerTextSmall = drawerTextSize * 0.9f;
        drawerTextDefautl = drawerTextSize;
        folderTextSize = iconTextSize * SettingData.getFolderTextSize(context);

        // Only enlarges: a scale at or below 1 leaves folder cells unchanged.
        float folderIconScale = SettingData.getFolderIconScale(context);
        if (folderIconScale > 1f) {
            folderCellWidthPx = (int) (folderCellWidthPx * folderIconScale);
            folderCellHeightPx = (int) (folderCellHeightPx * folderIconScale);
        }
        UserFonts.setTypefaceFromSelectFromAllIconFontString(context);
        typeface = UserFonts.getTypefaceFromPref(context);
        typefaceStyle = UserFonts.getTypefaceStyleFromPref(context);
        showTransparentStatusBarH = 0;
        // With the notification bar hidden and the transparent clone on, the extra top space is
        // the status bar height minus one edge margin.
        if (SettingData.getDesktopHideNotificationBar(context)
                && SettingData.getDesktopTransparentStatusBarClone(context)) {
            showTransparentStatusBarH = GestureActionUtil.getStatusBarHeight(context) - edgeMarginPx;
        }
    }

    /**
     * A setting of 2 or 3 maps to that scale; any other value, including 1, maps to 1.
     */
    private static float getHotseatBarHeightScale(int pref) {
        switch (pref) {
            case 2:
                return 2f;
            case 3:
                return 3f;
            default:
                return 1f;
        }
    }

    /**
     * Settings 0 to 3 map to 0, 0.5, 1 and 1.5 of the tablet hotseat side padding; unknown values
     * fall back to 1.
     */
    private static float getHotseatWidthMarginScale(int pref) {
        switch (pref) {
            case 0:
                return 0f;
            case 1:
                return 0.5f;
            case 2:
                return 1f;
            case 3:
                return 1.5f;
            default:
                return 1f;
        }
    }

    /**
     * Array is assumed to be sorted in incremental order.
     * Returns the lowest density bucket at which a 48dp icon is larger than the required size.
     */
    public static int getLauncherIconDensity(int requiredSize) {
        // Densities typically defined by an Android app.
        final int[] densityBuckets = new int[]{
                DisplayMetrics.DENSITY_LOW,
                DisplayMetrics.DENSITY_MEDIUM,
                DisplayMetrics.DENSITY_TV,
                DisplayMetrics.DENSITY_HIGH,
                DisplayMetrics.DENSITY_XHIGH,
                DisplayMetrics.DENSITY_XXHIGH,
                DisplayMetrics.DENSITY_XXXHIGH
        };

        // Starts at the highest bucket, which is the result when no bucket is large enough, then
        // walks from highest to lowest and overwrites on each match, so the lowest matching bucket
        // wins. A 300 px requirement exceeds even 192, so 640 stays.
        int density = DisplayMetrics.DENSITY_XXXHIGH;
        for (int i = densityBuckets.length - 1; i >= 0; i--) {
            float expectedSize =
                    48.0f * densityBuckets[i] / (float) DisplayMetrics.DENSITY_DEFAULT;
            if (expectedSize > requiredSize) {
                density = densityBuckets[i];
            }
        }
        return density;
    }

    /**
     * Returns 0 when the framework has no such dimension or hasNavBar reports no bar.
     */
    private static int getNavBarHeight(Resources r) {
        int navBarHeightId = r.getIdentifier("navigation_bar_height", "dimen", "android");
        return navBarHeightId > 0 && hasNavBar(r) ? r.getDimensionPixelSize(navBarHeightId) : 0;
    }

    /**
     * Starts from the framework flag; a missing identifier counts as no bar.
     */
    private static boolean hasNavBar(Resources r) {
        int showNavBarId = r.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = showNavBarId > 0 && r.getBoolean(showNavBarId);
        // The emulator's hardware key property overrides the framework setting
        try {
            // SystemProperties is outside the public SDK, so it is reached by reflection and any
            // failure keeps the framework flag. A value of 1 clears the flag, 0 sets it, and
            // anything else leaves it.
            Class systemProperties = Class.forName("android.os.SystemProperties");
            String mainKeys = (String) systemProperties.getMethod("get", String.class)
                    .invoke(systemProperties, "qemu.hw.mainkeys");
            if ("1".equals(mainKeys)) {
                hasNavBar = false;
            } else if ("0".equals(mainKeys)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }
        return hasNavBar;
    }

    /**
     * Inverse-distance interpolation over at most three samples: it sorts the caller's list in
     * place with QueryDistanceComparator for xy and uses the first three. A sample at distance
     * zero returns its value at once; otherwise the weights 1 / d^5 are normalised by their sum.
     * Example: distances 1 and 2 with values 12 and 14 give weights 1 and 1/32, so (12 + 14/32) /
     * (1 + 1/32) ≈ 12.06. An empty list returns 0.
     */
    private float invDistWeightedInterpolate(float width, float height,
                                             ArrayList<DeviceProfileQuery> points) {
        float sum = 0;
        float weights = 0;

        PointF xy = new PointF(width, height);
        Collections.sort(points, new QueryDistanceComparator(this, xy));
        for (int i = 0; i < points.size(); i++) {
            DeviceProfileQuery pt = points.get(i);
            if (i < 3) {
                if (weight(xy, pt.dimens) == Float.POSITIVE_INFINITY) {
                    return pt.value;
                }
                weights += weight(xy, pt.dimens);
            }
        }
        for (int i = 0; i < points.size(); i++) {
            DeviceProfileQuery pt = points.get(i);
            if (i < 3) {
                sum += pt.value * weight(xy, pt.dimens) / weights;
            }
        }
        return sum;
    }

    /**
     * The fifth power makes near samples dominate: twice the distance gives one thirty-second of
     * the weight.
     */
    private static float weight(PointF xy, PointF ij) {
        float d = dist(xy, ij);
        if (d == 0) {
            return Float.POSITIVE_INFINITY;
        }
        return (float) (1f / Math.pow(d, 5));
    }

    public final void addLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Base padding for one orientation. Transposed landscape puts the search bar space on the left
     * and the dock bar on the right. Tablets centre the grid with equal side gaps and reserve
     * search space above and the dock plus indicators below. Phones use the desired side margin
     * less the widget padding. The dock and indicator heights read here may already be zeroed by
     * secondSetWorkspacePadding.
     */
    final Rect getWorkspacePadding(int orientation) {
        Rect padding = new Rect();
        if (orientation == CellLayout.LANDSCAPE && transposeLayoutWithOrientation) {
            // Pad the left and right of the workspace with search/hotseat bar sizes
            padding.set(searchBarSpaceHeightPx, edgeMarginPx,
                    hotseatBarHeightPx, edgeMarginPx);
        } else if (isTablet) {
            // Pad the top and bottom of the workspace with hotseat space
            int availableWidth = (orientation == CellLayout.LANDSCAPE) ?
                    Math.max(widthPx, heightPx) : Math.min(widthPx, heightPx);
            // Spreads the width left after the columns over numColumns + 1 gaps per side: 1600 px
            // wide, edge 16 and 5 columns of 150 give (1600 - 32 - 750) / 12 = 68, so 84 px on
            // each side.
            int hPadding = (int) ((availableWidth
                    - 2 * edgeMarginPx - (numColumns * cellWidthPx)) /
                    (2.0f * (numColumns + 1)));
            padding.set(hPadding + edgeMarginPx, searchBarSpaceHeightPx,
                    hPadding + edgeMarginPx,
                    hotseatBarHeightPx + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
        } else {
            // Pad the top and bottom of the workspace with search/hotseat bar sizes
            padding.set(desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.left,
                    searchBarSpaceHeightPx,
                    desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.right,
                    hotseatBarHeightPx + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
        }
        return padding;
    }

    final boolean isPhone() {
        return !isTablet && !isLargeTablet;
    }

    public final boolean isVerticalBarLayout() {
        return isLandscape && transposeLayoutWithOrientation;
    }

    /**
     * Applies the computed sizes to the Launcher's views in a fixed order: search bar and voice
     * proxy, workspace, hotseat, page indicator, then overview panel. The workspace step calls
     * secondSetWorkspacePadding, which can zero the dock and indicator heights, so the hotseat and
     * indicator steps after it see those values.
     */
    public final void layout(Launcher launcher) {
        boolean hasVerticalBarLayout = isVerticalBarLayout();
        // Reset on every layout so an earlier offset does not carry over; hiding the notification
        // bar sets it to two edge margins.
        statusBarHeightDifference = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && SettingData
                .getDesktopHideNotificationBar(launcher)) {
            statusBarHeightDifference = edgeMarginPx * 2;
        }
        // Search bar backgrounds 3 and 4 select a style where the search bar keeps only its right
        // padding and the portrait workspace drops both side paddings.
        boolean s8Style =
                SettingData.getSearchBarBg(launcher) == 3 || SettingData.getSearchBarBg(launcher) ==
                        4;
        final View searchBar = launcher.mSearchDropTargetBar;
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) searchBar.getLayoutParams();
        if (hasVerticalBarLayout) {
            // Vertical search bar space -- The search bar is fixed in the layout to be on the left
            //                              of the screen regardless of RTL
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.width = searchBarSpaceHeightPx;
            lp.height = LayoutParams.MATCH_PARENT;
            // The vertical bar's top padding is two edge margins, less the status bar offset, plus
            // the transparent status bar space.
            searchBar.setPadding(0,
                    edgeMarginPx * 2 - statusBarHeightDifference + showTransparentStatusBarH, 0,
                    edgeMarginPx * 2);
        } else {
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            lp.width = searchBarSpaceWidthPx;
            // The horizontal bar grows by the transparent status bar space instead of moving down.
            lp.height = searchBarSpaceHeightPx + showTransparentStatusBarH;
            Rect wsPadding = getWorkspacePadding(
                    isLandscape ?
                            CellLayout.LANDSCAPE : CellLayout.PORTRAIT);
            if (s8Style) {
                searchBar.setPadding(0, 0, wsPadding.right, 0);
            } else {
                // Top padding applies only while the search bar is shown, and the status bar
                // offset comes off the top padding and goes into the bottom.
                searchBar.setPadding(wsPadding.left, (SettingData.getShowSearchBar(launcher) ? (
                        edgeMarginPx * 2
                                - statusBarHeightDifference + showTransparentStatusBarH) : 0),
                        wsPadding.right, statusBarHeightDifference);
            }
        }
        searchBar.setLayoutParams(lp);
        // The search bar and its voice button show only while the setting is on.
        int searchVisibility = SettingData.getShowSearchBar(launcher) ? View.VISIBLE : View.GONE;
        searchBar.setVisibility(searchVisibility);

        // Let the search bar container fill its parent
        View qsbBarContainer = launcher.getQsbBar();
        ViewGroup.LayoutParams qsbLp = qsbBarContainer.getLayoutParams();
        qsbLp.width = LayoutParams.MATCH_PARENT;
        qsbLp.height = LayoutParams.MATCH_PARENT;
        qsbBarContainer.setLayoutParams(qsbLp);

        // Layout the voice proxy
        View voiceButtonProxy = launcher.findViewById(R.id.voice_button_proxy);
        if (voiceButtonProxy != null) {
            voiceButtonProxy.setVisibility(searchVisibility);
            if (!hasVerticalBarLayout) {
                LayoutParams voiceLp = (LayoutParams) voiceButtonProxy.getLayoutParams();
                voiceLp.gravity =
                        Gravity.END | Gravity.CENTER_HORIZONTAL
                                | Gravity.TOP;
                // The proxy is half the width beside the search bar plus two icons wide: 1080 px
                // wide with a 1000 px bar and 150 px icons gives 40 + 300 = 340.
                voiceLp.width = (widthPx - searchBarSpaceWidthPx) / 2 + iconSizePx * 2;
                voiceLp.height = searchBarSpaceHeightPx;
            }
        }

        // Layout the workspace
        View workspace = launcher.findViewById(R.id.workspace);
        LayoutParams workspaceLp =
                (LayoutParams) workspace.getLayoutParams();
        workspaceLp.gravity = Gravity.CENTER;
        Rect wsPadding = getWorkspacePadding(
                isLandscape ?
                        CellLayout.LANDSCAPE : CellLayout.PORTRAIT);
        // The base padding Rect is passed in and overwritten from the margin settings; this call
        // may also shift the workspace margins and zero the dock and indicator heights used below.
        wsPadding = secondSetWorkspacePadding(
                isLandscape ? CellLayout.LANDSCAPE : CellLayout.PORTRAIT,
                wsPadding, launcher, workspaceLp);
        workspace.setPadding(wsPadding.left, wsPadding.top, wsPadding.right, wsPadding.bottom);
        // Set after the general padding so it takes effect.
        if (!isLandscape && s8Style) {
            workspace.setPadding(0, wsPadding.top, 0, wsPadding.bottom);
        }
        workspace.setLayoutParams(workspaceLp);
        // Layout the hotseat
        final Hotseat hotseat = (Hotseat) launcher.findViewById(R.id.hotseat);
        // Only hides the hotseat; this method never sets it visible.
        if (!SettingData.getDockEnableDock(launcher)) {
            hotseat.setVisibility(View.GONE);
        }
        LayoutParams hotseatLp =
                (LayoutParams) hotseat.getLayoutParams();
        hotseatWidthMarginScale =
                getHotseatWidthMarginScale(SettingData.getDockWidthMargin(launcher));
        if (hasVerticalBarLayout) {
            // Vertical hotseat -- The hotseat is fixed in the layout to be on the right of the
            //                     screen regardless of RTL
            hotseatLp.width = hotseatBarHeightPx;
            hotseatLp.height = LayoutParams.MATCH_PARENT;
            hotseatLp.gravity = Gravity.RIGHT;
        } else if (isTablet) {
            // Pad the hotseat with the grid ranking
            int availWidth = (int) ((widthPx - 2 * edgeMarginPx - (numColumns * cellWidthPx))
                    / (2.0f * (numColumns + 1)));
            // Reuses the tablet side gap from getWorkspacePadding, then spreads the grid span left
            // after the dock icons over the gaps between them, with a floor of zero. Example: 5
            // columns of 150 with gap 68 span 1022, and 5 dock cells of 150 leave 272, which is 68
            // per gap. Side padding is 68 + 32 + 68 = 168 before the width margin scale.
            int cellSpanByX = (int) ((numColumns * cellWidthPx) + ((numColumns - 1) * availWidth));
            int hotseatGap = (int) Math.max(0, (cellSpanByX - (numHotseatIcons *
                    hotseatCellWidthPx)) / (numHotseatIcons - 1));
            int hotseatLeft = availWidth + (2 * edgeMarginPx) + hotseatGap;

            hotseatLp.gravity = Gravity.BOTTOM;
            hotseatLp.width = LayoutParams.MATCH_PARENT;
            hotseatLp.height = hotseatBarHeightPx;
            hotseat.setPadding((int) (hotseatLeft * hotseatWidthMarginScale), 0,
                    (int) (hotseatLeft * hotseatWidthMarginScale), 2 * edgeMarginPx);
        } else {
            hotseatLp.gravity = Gravity.BOTTOM;
            hotseatLp.width = LayoutParams.MATCH_PARENT;
            hotseatLp.height = hotseatBarHeightPx;
        }
        hotseat.setLayoutParams(hotseatLp);

        // add bottom margin to page indicator
        View pageIndicator = launcher.findViewById(R.id.page_indicator);
        // A hidden indicator is collapsed to zero size rather than made gone. Otherwise, in
        // horizontal layouts only, it sits above the bottom by the dock bar height less the
        // pendo_icon_width dimension.
        if (pageIndicator != null) {
            LayoutParams pageIndicatorLp =
                    (LayoutParams) pageIndicator.getLayoutParams();
            if (SettingData.getDesktopHideDesktopIndicator(launcher)) {
                pageIndicatorLp.width = 0;
                pageIndicatorLp.height = 0;
            } else {
                pageIndicatorLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                pageIndicatorLp.width = LayoutParams.WRAP_CONTENT;
                pageIndicatorLp.height = LayoutParams.WRAP_CONTENT;
                if (!hasVerticalBarLayout) {
                    pageIndicatorLp.bottomMargin = (int) (hotseatBarHeightPx -
                            launcher.getResources().getDimension(R.dimen.pendo_icon_width));
                }
            }
            pageIndicator.setLayoutParams(pageIndicatorLp);
        }
        // Layout the overview panel
        if (!isLandscape) {
            // With labels, the label and two scaled edge margins come off the dock height, for
            // example 282 - 36 - 48 = 198, which equals the label-less bar at scale 1.
            boolean labelShow = SettingData.getShowDockAppLabel(launcher);
            View overviewPanel = launcher.findViewById(R.id.overview_panel);
            int hotseatHeight = hotseatBarHeightPx;
            if (labelShow) {
                float hotseatBarScale = getHotseatBarHeightScale(SettingData.getDockHeight
                        (launcher));
                hotseatHeight = (int) (hotseatBarHeightPx - iconTextSizePx - hotseatBarScale * (
                        edgeMarginPx * 2));
            }
            Resources r = launcher.getResources();

            int statusBarHeight = 0;
            int statusBarHeightId = r.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = r.getDimensionPixelSize(statusBarHeightId);
            }

            // Height left for the workspace after the dock, status bar, navigation bar and
            // indicator; the shrink percentage resource gives the overview size, and half the
            // removed height pads each side. Example: 1920 - 198 - 63 - 126 - 48 = 1485, which at
            // 70 percent gives 1039 and padding 223.
            int workspaceHeightForOverview = heightPx - hotseatHeight - statusBarHeight -
                    getNavBarHeight(r)
                    - pageIndicatorHeightPx;
            int shrunkWorkspaceHeight = (int) (workspaceHeightForOverview *
                    (r.getInteger(R.integer
                            .config_workspaceOverviewEditModeShrinkPercentage) / 100.0f));
            int workspacePaddingInOverviewMode = (workspaceHeightForOverview - shrunkWorkspaceHeight) / 2;
            // The edit pad is the status bar plus the resource dimension, less half the height the
            // shrunk workspace frees on the full screen; with the dock disabled it grows by half,
            // with integer division.
            int defaultEditPad = statusBarHeight
                    + (r.getDimensionPixelSize(R.dimen
                            .dynamic_grid_default_edit_pad_count) - (heightPx - shrunkWorkspaceHeight) / 2);
            if (!SettingData.getDockEnableDock(launcher)) {
                defaultEditPad = defaultEditPad + defaultEditPad / 2;
            }

            // The buffer is halved and applied equally above and below the panel.
            int workspaceBufferSpace =
                    hotseatHeight + workspacePaddingInOverviewMode - iconSizePx - defaultEditPad / 2;
            workspaceBufferSpace = workspaceBufferSpace / 2;

            overviewPanel
                    .setPadding(0, workspaceBufferSpace, 0, workspaceBufferSpace);
        } else {
            // In landscape, a hidden search bar sets the right padding of the overview and delete
            // panels, and a shown one sets the left. In the hidden case, devices isSmallPhone
            // reports get the landscape pad always and others only when no navigation bar is
            // reported. In the shown case, only other devices with a navigation bar get the
            // right-pad dimension.
            int defaultLandcapePad = 0;
            final Resources r = launcher.getResources();
            int navBarHeight = getNavBarHeight(r);
            boolean isPhone = Utilities.isSmallPhone(launcher);
            boolean hideBottomIndicator = !SettingData.getShowSearchBar(launcher);
            if (hideBottomIndicator) {
                View overviewPanel = launcher.mOverviewPanel;
                defaultLandcapePad = isPhone ? r.getDimensionPixelOffset(R.dimen.overview_panel_landscape_pad) : 0;
                if (navBarHeight == 0) {
                    defaultLandcapePad = r.getDimensionPixelOffset(R.dimen.overview_panel_landscape_pad);
                }
                int landcapePadBuffer = r.getDimensionPixelOffset(R.dimen
                        .overview_landscape_items_gap);
                overviewPanel.setPadding(overviewPanel.getPaddingLeft(), overviewPanel.getPaddingTop(),
                        defaultLandcapePad, landcapePadBuffer);
                View deletePanel = launcher.getOverviewDelePanel();
                deletePanel.setPadding(deletePanel.getPaddingLeft(), deletePanel.getPaddingTop(),
                        defaultLandcapePad, deletePanel.getPaddingBottom());
            } else {
                View overviewPanel = launcher.mOverviewPanel;
                defaultLandcapePad = isPhone ? 0 : r.getDimensionPixelOffset(R.dimen.overview_panel_right_pad);
                defaultLandcapePad = navBarHeight != 0 ? defaultLandcapePad : 0;
                int landcapePadBuffer = r.getDimensionPixelOffset(R.dimen
                        .overview_landscape_items_gap);
                overviewPanel.setPadding(defaultLandcapePad, overviewPanel.getPaddingTop(),
                        overviewPanel.getPaddingRight(), landcapePadBuffer);
                View deletePanel = launcher.getOverviewDelePanel();
                deletePanel.setPadding(defaultLandcapePad, deletePanel.getPaddingTop(),
                        overviewPanel.getPaddingRight(), deletePanel.getPaddingBottom());
            }
        }
    }

    public final void removeLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    /**
     * Recomputes the workspace padding in place from the margin settings and returns the same
     * Rect. A hidden indicator zeroes both indicator heights, a disabled dock zeroes
     * hotseatBarHeightPx, and the status bar offset may rise, and all of these persist. Margin
     * settings go through switchMargin and are mostly squared, so settings 0, 1 and 2 give 0, 1
     * and 4 times the base pad.
     */
    public final Rect secondSetWorkspacePadding(int orientation, Rect wsPadding,
                                                Launcher launcher, LayoutParams workspaceLp) {
        int rightPadding = 0;
        boolean transposeLayout = orientation == CellLayout.LANDSCAPE
                && transposeLayoutWithOrientation;

        boolean showSearchBar = SettingData.getShowSearchBar(launcher);
        float horizontalMargin = switchMargin(SettingData.getDesktopHorizontalMargin(launcher));
        float verticalMargin = switchMargin(SettingData.getDesktopVerticalMargin(launcher));
        // Added to the vertical margin when sizing the bottom padding
        float bottomMarginOffset = -1f;
        if (SettingData.getDesktopHideDesktopIndicator(launcher)) {
            pageIndicatorHeightPx = 0;
            hotseatPageIndicatorHeightPx = 0;
        }
        if (!SettingData.getDockEnableDock(launcher)) {
            if (transposeLayout) {
                // With vertical bars and no dock, the margins move by a third of the bar height
                // before the height is zeroed; they are adjusted from their current values, not
                // set.
                workspaceLp.rightMargin -= hotseatBarHeightPx / 3;
                workspaceLp.leftMargin += hotseatBarHeightPx / 3;
            }
            hotseatBarHeightPx = 0;
            // The offset stays -1 unless the dock is off and the indicator hidden. In the phone
            // branch the bottom is nPad * (offset + vertical margin), so vertical margin 1 with
            // offset -1 adds nothing and margin 2 adds one nPad.
            if (SettingData.getDesktopHideDesktopIndicator(launcher)) {
                bottomMarginOffset = 0f;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && SettingData
                .getDesktopHideNotificationBar(launcher)) {
            // With both the notification bar and the search bar hidden, the offset becomes the
            // full status bar height; otherwise it keeps the value layout set.
            if (!SettingData.getShowSearchBar(launcher)) {
                statusBarHeightDifference = GestureActionUtil.getStatusBarHeight(launcher);
            }
        }
        if (transposeLayout) {
            // The navigation bar height comes from this app's resources and is added to the right
            // padding on phone-sized devices; if the lookup throws, it stays 0.
            int navigationBarHeight = 0;
            try {
                navigationBarHeight = launcher.getResources().getDimensionPixelSize(R.dimen
                        .navigation_bar_height);
                if (!isTablet && !isLargeTablet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    rightPadding = navigationBarHeight;
            } catch (Exception e) {
                rightPadding = navigationBarHeight;
            }
            if (showSearchBar) {
                // Left is the search bar space plus edge * (h² - 1), so margin 1 leaves just the
                // search space and margin 0 removes one edge. Right adds the navigation bar, the
                // squared margin and the dock bar, and bottom is the squared vertical margin plus
                // twice the indicator height.
                wsPadding.set(
                        searchBarSpaceHeightPx + (int) (edgeMarginPx * (horizontalMargin *
                                horizontalMargin - 1)),
                        (int) (edgeMarginPx * verticalMargin *
                                verticalMargin - statusBarHeightDifference +
                                showTransparentStatusBarH),
                        (rightPadding) + (int) ((edgeMarginPx * horizontalMargin *
                                horizontalMargin + hotseatBarHeightPx)),
                        (int) (edgeMarginPx * verticalMargin * verticalMargin)
                                + pageIndicatorHeightPx * 2);
            } else {
                // Without a search bar the workspace margins shift by a third of its space, and
                // the left padding drops the search space.
                workspaceLp.rightMargin += searchBarSpaceHeightPx / 3;
                workspaceLp.leftMargin -= searchBarSpaceHeightPx / 3;
                wsPadding.set(
                        (int) (edgeMarginPx * horizontalMargin * horizontalMargin),
                        (int) (edgeMarginPx * verticalMargin * verticalMargin -
                                statusBarHeightDifference + showTransparentStatusBarH),
                        (rightPadding) + (int) ((edgeMarginPx * horizontalMargin * horizontalMargin
                                + hotseatBarHeightPx)),
                        (int) (edgeMarginPx * verticalMargin * verticalMargin)
                                + pageIndicatorHeightPx * 2);
            }
        } else if (isTablet) {
            // Pad the top and bottom of the workspace with search/hotseat bar sizes
            int availableWidth = (orientation == CellLayout.LANDSCAPE) ?
                    Math.max(widthPx, heightPx) : Math.min(widthPx, heightPx);
            // Tablets use one edge margin as the base pad; the top reserves search space only when
            // the bar is shown, and the bottom keeps the dock and both indicators.
            int nPad = edgeMarginPx;
            if (showSearchBar) {
                wsPadding.set((int) (nPad * horizontalMargin * horizontalMargin),
                        searchBarSpaceHeightPx + (int) (nPad *
                                (verticalMargin * verticalMargin - 1)) - statusBarHeightDifference
                                + showTransparentStatusBarH,
                        (int) (nPad * horizontalMargin * horizontalMargin),
                        hotseatBarHeightPx + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
            } else {
                wsPadding.set((int) (nPad * horizontalMargin * horizontalMargin),
                        (int) (nPad * verticalMargin * verticalMargin) - statusBarHeightDifference
                                + showTransparentStatusBarH,
                        (int) (nPad * horizontalMargin * horizontalMargin),
                        hotseatBarHeightPx + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx);
            }
        } else {
            // Phones use the desired side margin less the widget's left padding as the base.
            // Example: edge 24 with no widget padding gives 48, and horizontal setting 2 yields 4
            // * 48 = 192 px on each side.
            int nPad = desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.left;

            if (showSearchBar) {
                wsPadding.set((int) (nPad * horizontalMargin * horizontalMargin),
                        searchBarSpaceHeightPx + (int) (nPad *
                                (verticalMargin * verticalMargin - 1)) - statusBarHeightDifference
                                + showTransparentStatusBarH,
                        (int) (horizontalMargin * (nPad * horizontalMargin)),
                        (int) (nPad * (bottomMarginOffset + verticalMargin)) + (hotseatBarHeightPx
                                + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx));
            } else {
                wsPadding.set((int) (nPad * horizontalMargin * horizontalMargin),
                        (int) (nPad * verticalMargin * verticalMargin) - statusBarHeightDifference
                                + showTransparentStatusBarH,
                        (int) (horizontalMargin * (nPad * horizontalMargin)),
                        (int) (nPad * (bottomMarginOffset + verticalMargin)) + (hotseatBarHeightPx
                                + pageIndicatorHeightPx + hotseatPageIndicatorHeightPx));
            }
        }
        return wsPadding;
    }

    // Package method to facilitate updating DeviceProfile without creating new instances
    final void updateFromConfiguration(Resources resources,
                                       int wPx, int hPx, int awPx, int ahPx,
                                       Context context, boolean updateAppsCustomizeCellLayout) {
        // Re-reads orientation, tablet flags and screen sizes, then recomputes the all-apps counts
        // and folder sizes, and on request seeds missing drawer defaults. It reads iconSizePx,
        // cellWidthPx and the bar heights as they stand, so its results depend on what ran before
        // it.
        this.isLandscape = (resources.getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
        isTablet = resources.getBoolean(R.bool.is_tablet);
        isLargeTablet = resources.getBoolean(R.bool.is_large_tablet);
        widthPx = wPx;
        heightPx = hPx;
        availableWidthPx = awPx;
        availableHeightPx = ahPx;
        hotseatWidthMarginScale =
                getHotseatWidthMarginScale(SettingData.getDockWidthMargin(context));

        // Padding for the new orientation is taken before the search bar sizes below are
        // refreshed.
        Rect workspacePadding = getWorkspacePadding(isLandscape ?
                CellLayout.LANDSCAPE : CellLayout.PORTRAIT);
        int aBarHeight = resources.getDimensionPixelSize(R.dimen.app_bar_height);
        int aCatUnderline = resources.getDimensionPixelSize(R.dimen.app_catagory_underline_height)
                + aBarHeight;
        int paPad = resources.getDimensionPixelSize(R.dimen.allapps_panel_top_padding);
        if (isLandscape) {
            // Landscape rows fit the available height after the app bar, its category underline,
            // the panel top padding and four edge margins, with each row one icon, one label and
            // two edge margins tall.
            allAppsNumRows = (availableHeightPx - aCatUnderline - paPad
                    - edgeMarginPx * 4) / (iconSizePx + iconTextSizePx + (2 *
                    edgeMarginPx));
        } else {
            // Portrait rows are one more than the desktop grid, and only portrait refreshes the
            // search bar sizes.
            allAppsNumRows = (int) numRows + 1;
            searchBarSpaceMaxWidthPx = resources.getDimensionPixelSize(R.dimen
                    .dynamic_grid_search_bar_max_width);
            searchBarHeightPx = resources.getDimensionPixelSize(R.dimen
                    .dynamic_grid_search_bar_height);
            searchBarSpaceWidthPx = Math.min(searchBarSpaceMaxWidthPx, widthPx);
            searchBarSpaceHeightPx = searchBarHeightPx + 2 * edgeMarginPx;
        }
        // Columns fit the available width less the workspace side padding and two edge margins,
        // with each column one icon plus two edge margins.
        allAppsNumCols = (availableWidthPx - workspacePadding.left - workspacePadding.right -
                (2 * edgeMarginPx)) / (iconSizePx + (2 * edgeMarginPx));

        // Folder sizes are rebuilt from base values before scaling, so repeated calls do not
        // compound. Landscape phones use 1.05 for preview background 5, otherwise 1 on small
        // phones and 0.98 elsewhere, and shrink folder cells to 90 percent; every other case uses
        // resetFolderSize.
        folderIconSizePx = iconSizePx + (-folderBackgroundOffset * 2);
        folderCellWidthPx = cellWidthPx + (3 * edgeMarginPx);
        folderCellHeightPx = cellHeightPx + (int) (1.5f * edgeMarginPx);
        if (isLandscape && !isTablet) {
            boolean isPhone = Utilities.isSmallPhone(context);
            float ratio = isPhone ? 1f : 0.98f;
            folderIconSizePx = SettingData.getFolderPreviewBackground(context) == 5 ? (int) (1.05f *
                    folderIconSizePx) : (int) (ratio * folderIconSizePx);
            folderCellWidthPx = (int) (folderCellWidthPx * 0.9f);
            folderCellHeightPx = (int) (folderCellHeightPx * 0.9f);
        } else {
            resetFolderSize(context);
        }
        if (updateAppsCustomizeCellLayout) {
            // Defaults are seeded only when at least one of the four stored drawer defaults reads
            // 0.
            boolean fixDrawerSize = (SettingData.getDrawerDefaultSize(context,
                    "pref_drawer_grid_row_sizepref_default_size") == 0)
                    || (SettingData.getDrawerDefaultSize(context,
                    "pref_drawer_grid_cloumn_sizepref_default_size") == 0)
                    || (SettingData.getDrawerDefaultSize(context,
                    "pref_drawer_landscape_grid_row_sizepref_default_size") == 0)
                    || (SettingData.getDrawerDefaultSize(context,
                    "pref_drawer_landscape_grid_cloumn_sizepref_default_size") == 0);
            if (fixDrawerSize) {
                if (isPhone()) {
                    // Phones start at 5 by 4 in portrait, plus a row on six-inch phones; landscape
                    // counts rows along the available width and columns along the available
                    // height.
                    allAppsPortraitGridNumRows = 5;
                    allAppsPortraitGridNumCols = 4;
                    if (Utilities.isSixInChPhone(context))
                        allAppsPortraitGridNumRows += 1;
                    allAppsLandscapeGridNumRows = (availableWidthPx - aCatUnderline - paPad -
                            edgeMarginPx * 4) / (iconSizePx + iconTextSizePx + (2 * edgeMarginPx));
                    allAppsLandscapeGridNumCols = ((availableHeightPx - workspacePadding.top -
                            workspacePadding.bottom - (2 * edgeMarginPx)) / (iconSizePx + (2 * edgeMarginPx)));
                } else if (isLargeTablet) {
                    allAppsPortraitGridNumRows = 6;
                    allAppsPortraitGridNumCols = 5;
                    allAppsLandscapeGridNumRows = 5;
                    allAppsLandscapeGridNumCols = 6;
                } else {
                    // Other tablets derive the drawer from the desktop grid, swap it for
                    // landscape, then trade a row for a column: a 5 by 5 desktop gives 5 by 4 in
                    // portrait and 3 by 6 in landscape.
                    allAppsPortraitGridNumRows = (int) numRows;
                    allAppsPortraitGridNumCols = (int) numColumns - 1;

                    allAppsLandscapeGridNumRows = allAppsPortraitGridNumCols;
                    allAppsLandscapeGridNumCols = allAppsPortraitGridNumRows;

                    allAppsLandscapeGridNumRows = allAppsLandscapeGridNumRows - 1;
                    allAppsLandscapeGridNumCols = allAppsLandscapeGridNumCols + 1;

                }
                // Zero counts are not written, and portrait rows below 5 are raised to 5. Each
                // non-zero count is written, replacing defaults that were already set.
                if (allAppsPortraitGridNumRows != 0) {
                    allAppsPortraitGridNumRows = allAppsPortraitGridNumRows < 5 ? 5 :
                            allAppsPortraitGridNumRows;
                    SettingData.setDrawerDefaultSize(context,
                            "pref_drawer_grid_row_sizepref_default_size", allAppsPortraitGridNumRows);
                }
                if (allAppsPortraitGridNumCols != 0) {
                    SettingData.setDrawerDefaultSize(context,
                            "pref_drawer_grid_cloumn_sizepref_default_size", allAppsPortraitGridNumCols);
                }
                if (allAppsLandscapeGridNumRows != 0) {
                    SettingData.setDrawerDefaultSize(context,
                            "pref_drawer_landscape_grid_row_sizepref_default_size", allAppsLandscapeGridNumRows);
                }
                if (allAppsLandscapeGridNumCols != 0) {
                    SettingData.setDrawerDefaultSize(context,
                            "pref_drawer_landscape_grid_cloumn_sizepref_default_size", allAppsLandscapeGridNumCols);
                }
            }
        }
    }
}
