package com.s8.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.s8.launcher.setting.data.SettingData;

import java.util.ArrayList;

/**
 * Builds the device profile for this screen from a set of reference profiles, and converts
 * between pixels and density-independent sizes.
 */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static int pxFromSp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics));
    }

    public static float dpiFromPx(int size, DisplayMetrics metrics) {
        float densityRatio = (float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT;
        return size / densityRatio;
    }

    public DynamicGrid(Context context, Resources resources, int minWidthPx, int minHeightPx,
                       int widthPx, int heightPx, int awPx, int ahPx) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Reference phones and tablets: name, smallest width and height in dp, rows, columns,
        // icon size, label size in sp, dock icons, dock icon size. Only the label size is
        // interpolated; the rest comes from the settings.
        ArrayList<DeviceProfile> profiles = new ArrayList<DeviceProfile>();
        profiles.add(new DeviceProfile("Super Short Stubby", 255, 300, 2, 3, 48, 13, 5, 48));
        profiles.add(new DeviceProfile("Short Stubby", 275, 420, 3, 4, 48, 13, 5, 48));
        profiles.add(new DeviceProfile("Small Phone", 296, 491.33f, 4, 4, 48, 13, 5, 48));
        profiles.add(new DeviceProfile("Phone", 359, 567, 4, 4, 54, 13, 5, 56));
        profiles.add(new DeviceProfile("Large Phone", 406, 694, 5, 5, 64, 14.4f, 5, 56));
        profiles.add(new DeviceProfile("Small Tablet", 575, 904, 5, 6, 72, 14.4f, 7, 60));
        profiles.add(new DeviceProfile("Tablet", 727, 1207, 5, 6, 76, 14.4f, 7, 64));
        mProfile = new DeviceProfile(context, profiles, dpiFromPx(minWidthPx, dm), dpiFromPx(minHeightPx, dm),
                widthPx, heightPx, awPx, ahPx, resources);
        // Stores the drawer grid defaults on the first run, then hands the drawer grid sizes (the
        // user's, else those defaults) to the profile, which the drawer and its settings read.
        mProfile.updateFromConfiguration(resources, widthPx, heightPx, awPx, ahPx, context, true);
        mProfile.allAppsPortraitGridNumRows = SettingData.getDrawerGridSize(context, SettingData.DRAWER_GRID_ROW);
        mProfile.allAppsPortraitGridNumCols = SettingData.getDrawerGridSize(context, SettingData.DRAWER_GRID_COLUMN);
        mProfile.allAppsLandscapeGridNumRows = SettingData.getDrawerGridSize(context, SettingData.DRAWER_LANDSCAPE_GRID_ROW);
        mProfile.allAppsLandscapeGridNumCols = SettingData.getDrawerGridSize(context, SettingData.DRAWER_LANDSCAPE_GRID_COLUMN);
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }
}
