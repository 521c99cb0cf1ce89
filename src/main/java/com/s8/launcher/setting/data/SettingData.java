/*
 * Wraps the default SharedPreferences in static typed getters and setters, one pair per setting,
 * with no state held in the class. Each helper looks up the store through prefs() on every call
 * and writes with commit(). When a key is absent, getters supply a default: some take it from
 * resources, some from another stored key. That way a setting has a usable value before the user
 * has touched it. putDefault seeds a key only when it is missing, and values kept as
 * list-preference text are parsed by getStringAsInt, which falls back on bad input.
 */
package com.s8.launcher.setting.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The launcher's settings, kept in the default shared preferences under the keys that the
 * preference screens (LauncherSetting, DrawerPrefActivity) use, so a value changed on a screen is
 * the one the code reads. List preferences store strings; the getters parse them.
 */
public class SettingData {
    // desktop
    public static final String DESKTOP_GRID_ROW = "pref_desktop_grid_row";
    public static final String DESKTOP_GRID_COLUMN = "pref_desktop_grid_column";
    public static final String DESKTOP_ICON_SCALE = "pref_desktop_icon_scale";
    public static final String DESKTOP_TEXT_SIZE = "pref_desktop_text_size";
    public static final String DESKTOP_HORIZONTAL_MARGIN = "pref_desktop_horizontal_margin";
    public static final String DESKTOP_VERTICAL_MARGIN = "pref_desktop_vertical_margin";
    public static final String DESKTOP_HIDE_INDICATOR = "pref_desktop_hide_desktop_indicator";
    public static final String DESKTOP_HIDE_NOTIFICATION_BAR = "pref_desktop_hide_notification_bar";
    public static final String DESKTOP_TRANSPARENT_STATUS_BAR = "pref_desktop_transparent_status_bar";
    public static final String DESKTOP_ALLOW_SWIPE_LEFT = "pref_desktop_enable_allow_swipe_left";
    public static final String DESKTOP_SHOW_SEARCH_BAR = "pref_desktop_show_search_bar";
    public static final String SEARCH_BAR_BG = "pref_search_bar_background";
    public static final String SEARCH_BAR_COLOR = "pref_search_bar_color";
    public static final String SEARCH_BAR_LOGO = "pref_search_bar_logo";
    // dock
    public static final String DOCK_ENABLE = "pref_dock_enable_dock";
    public static final String DOCK_ICON_NUM = "pref_dock_icon_num";
    public static final String DOCK_ICON_SIZE = "pref_dock_icon_size";
    public static final String DOCK_HEIGHT = "pref_dock_height";
    public static final String DOCK_WIDTH_MARGIN = "pref_dock_width_margin";
    public static final String DOCK_WIDTH_MARGIN_DEFAULT = "pref_dock_width_margin_default";
    public static final String DOCK_SHOW_LABEL = "pref_dock_show_app_label";
    public static final String SIDEBAR_HOTSEAT_HEIGHT = "pref_sidebar_hotseat_height";
    // folder
    public static final String FOLDER_ICON_SCALE = "pref_folder_icon_scale";
    public static final String FOLDER_TEXT_SIZE = "pref_folder_text_size";
    public static final String FOLDER_PREVIEW_BACKGROUND = "pref_folder_preview_background";
    public static final String FOLDER_PREVIEW_STYLE = "pref_folder_preview_style";
    // drawer
    public static final String DRAWER_ICON_SCALE = "pref_drawer_icon_scale";
    public static final String DRAWER_TEXT_SIZE = "pref_drawer_text_size";
    public static final String DRAWER_ICON_LABEL_COLOR = "pref_drawer_icon_label_color";
    public static final String DRAWER_ORIENTATION = "pref_drawer_slide_orientation";
    public static final String DRAWER_TRANSITION_ANIMATION = "pref_drawer_transition_animation";
    public static final String DRAWER_BG_COLOR_STYLE = "pref_drawer_bg_color_style";
    public static final String DRAWER_CUSTOM_BG_COLOR = "pref_drawer_custom_bg_color";
    public static final String DRAWER_QUICK_AZ_BAR = "pref_drawer_enable_quick_A_Z_bar";
    public static final String DRAWER_HIDE_MENU = "pref_drawer_hide_menu";
    public static final String DRAWER_TAB_BAR = "pref_drawer_apps_tab_bar";
    public static final String DRAWER_FOLDER_CHANGE = "pref_drawer_folder_change";
    public static final String DRAWER_HIDE_APPS_SHOWING = "pref_drawer_hide_apps_is_showing";
    /** Drawer grid sizes the user set; their computed defaults are under key + "pref_default_size". */
    public static final String DRAWER_GRID_ROW = "pref_drawer_grid_row_size";
    public static final String DRAWER_GRID_COLUMN = "pref_drawer_grid_cloumn_size";
    public static final String DRAWER_LANDSCAPE_GRID_ROW = "pref_drawer_landscape_grid_row_size";
    public static final String DRAWER_LANDSCAPE_GRID_COLUMN = "pref_drawer_landscape_grid_cloumn_size";
    public static final String APPS_SORT = "pref_apps_sort";
    public static final String HIDE_APPS = "pref_hide_apps";
    // common
    public static final String COMMON_LOCK_HIDDEN_APP = "pref_common_lock_hidden_app";
    public static final String COMMON_UNLOCK_PATTERN = "pref_common_change_unlock_pattern";
    public static final String COMMON_PRIVATE_FOLDER_APPS = "pref_common_private_folder_apps";
    public static final String COMMON_GUEST_MODE_APPS = "pref_common_hidden_apps_for_guest_mode";
    public static final String NIGHT_MODE_ENABLE = "pref_night_mode_enable";
    public static final String NIGHT_MODE_DRAWER = "pref_night_mode_drawer";
    public static final String THEME_PACKAGE = "pref_theme_package_name";
    public static final String THEME_APP_NAME = "pref_theme_app_name";
    public static final String THEME_FILE_NAME = "pref_theme_file_name";
    public static final String WHATSAPP_WIDGET_ID = "pref_more_unread_whatsapp_widget_id";
    public static final String USER_FONTS = "pref_user_fonts";
    public static final String FIRST_RUN_WELCOME = "pref_is_first_run_welcome";
    public static final String MISSED_CALL = "pref_notification_enable_missed_call";
    public static final String UNREAD_SMS = "pref_notification_enable_unread_sms";

    /** Drawer orientations: horizontal pages and vertical scrolling. */
    public static final String ORIENTATION_HORIZONTAL = "h";
    public static final String ORIENTATION_VERTICAL = "v";

    /**
     * The platform hands back the same default store for the same context package, so all helpers
     * here read and write one shared store.
     */
    public static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static boolean getBoolean(Context c, String key, boolean def) {
        // If the key holds a value of another type, the platform's getter throws
        // ClassCastException; only getStringAsInt catches it.
        return prefs(c).getBoolean(key, def);
    }

    private static void putBoolean(Context c, String key, boolean value) {
        // commit() updates memory and disk before returning, on the caller's thread, so a getter
        // called next sees the new value. The other put helpers write the same way.
        prefs(c).edit().putBoolean(key, value).commit();
    }

    private static int getInt(Context c, String key, int def) {
        return prefs(c).getInt(key, def);
    }

    private static void putInt(Context c, String key, int value) {
        prefs(c).edit().putInt(key, value).commit();
    }

    private static float getFloat(Context c, String key, float def) {
        return prefs(c).getFloat(key, def);
    }

    private static void putFloat(Context c, String key, float value) {
        prefs(c).edit().putFloat(key, value).commit();
    }

    private static String getString(Context c, String key, String def) {
        return prefs(c).getString(key, def);
    }

    private static void putString(Context c, String key, String value) {
        prefs(c).edit().putString(key, value).commit();
    }

    /** Reads a list preference value (a string) as a number; a bad value gives the default. */
    private static int getStringAsInt(Context c, String key, int def) {
        try {
            // A missing key reads back as the default's text, which parses back to the default.
            // Example: def 5 with no value gives "5", then 5. A stored "abc" throws
            // NumberFormatException, and a key holding an int makes getString throw
            // ClassCastException; both cases return def.
            return Integer.parseInt(prefs(c).getString(key, String.valueOf(def)));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static void putDefault(Context c, String key, Object value) {
        SharedPreferences p = prefs(c);
        // A key that is already present, whatever its value, is left alone, so a seeded default
        // never overrides the user's choice.
        if (p.contains(key)) {
            return;
        }
        SharedPreferences.Editor e = p.edit();
        // Booleans and Integers keep their own types. Any other value is stored as its
        // String.valueOf text, the form that list preferences use.
        if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.commit();
    }

    // ---- desktop ----
    public static int getDesktopGridRow(Context c) {
        // Until a row count is stored, the count comes from the config_desktop_grid_new_row
        // integer resource.
        return getInt(c, DESKTOP_GRID_ROW, c.getResources().getInteger(R.integer.config_desktop_grid_new_row));
    }

    public static int getDesktopGridColumn(Context c) {
        return getInt(c, DESKTOP_GRID_COLUMN, c.getResources().getInteger(R.integer.config_desktop_grid__new_column));
    }

    public static void setDesktopGridRow(Context c, int rows) {
        putInt(c, DESKTOP_GRID_ROW, rows);
    }

    public static void setDesktopGridColumn(Context c, int columns) {
        putInt(c, DESKTOP_GRID_COLUMN, columns);
    }

    public static void setDesktopGridRowDefault(Context c, int rows) {
        // Writes the same key as setDesktopGridRow, so getDesktopGridRow reads this value like any
        // other stored one.
        putInt(c, DESKTOP_GRID_ROW, rows);
    }

    public static void setDesktopGridColumnDefault(Context c, int columns) {
        putInt(c, DESKTOP_GRID_COLUMN, columns);
    }

    public static float getDesktopIconScale(Context c) {
        return getFloat(c, DESKTOP_ICON_SCALE, 1.0f);
    }

    public static void setDesktopIconScale(Context c, float scale) {
        putFloat(c, DESKTOP_ICON_SCALE, scale);
    }

    public static float getDesktopTextSize(Context c) {
        return getFloat(c, DESKTOP_TEXT_SIZE, 1.0f);
    }

    public static void setDesktopTextSize(Context c, float size) {
        putFloat(c, DESKTOP_TEXT_SIZE, size);
    }

    /** 0 none, 1 small, 2 medium, 3 large (pref_desktop_margin_entries). */
    public static int getDesktopHorizontalMargin(Context c) {
        // The value is list-preference text. When it is unset or cannot be parsed, 1 selects the
        // small margin.
        return getStringAsInt(c, DESKTOP_HORIZONTAL_MARGIN, 1);
    }

    public static int getDesktopVerticalMargin(Context c) {
        return getStringAsInt(c, DESKTOP_VERTICAL_MARGIN, 1);
    }

    public static boolean getDesktopHideDesktopIndicator(Context c) {
        return getBoolean(c, DESKTOP_HIDE_INDICATOR, false);
    }

    public static boolean getDesktopHideNotificationBar(Context c) {
        return getBoolean(c, DESKTOP_HIDE_NOTIFICATION_BAR, false);
    }

    public static boolean getDesktopTransparentStatusBarClone(Context c) {
        return getBoolean(c, DESKTOP_TRANSPARENT_STATUS_BAR, false);
    }

    public static void setDesktopEnableAllowSwipeLeftDefault(Context c) {
        // Seeds true only when the key is absent, so a false the user saved later stays.
        putDefault(c, DESKTOP_ALLOW_SWIPE_LEFT, Boolean.TRUE);
    }

    public static boolean getShowSearchBar(Context c) {
        return getBoolean(c, DESKTOP_SHOW_SEARCH_BAR, true);
    }

    public static int getSearchBarBg(Context c) {
        // Stored as an int rather than as list text, so it is read with getInt. Unset gives 0.
        return getInt(c, SEARCH_BAR_BG, 0);
    }

    public static void setSearchBarBg(Context c, int bg) {
        putInt(c, SEARCH_BAR_BG, bg);
    }

    public static int getSearchBarColor(Context c) {
        // Unset gives opaque white.
        return getInt(c, SEARCH_BAR_COLOR, Color.WHITE);
    }

    public static void setSearchBarColor(Context c, int color) {
        putInt(c, SEARCH_BAR_COLOR, color);
    }

    public static int getSearchBarLogo(Context c) {
        return getInt(c, SEARCH_BAR_LOGO, 0);
    }

    public static void setSearchBarLogo(Context c, int logo) {
        putInt(c, SEARCH_BAR_LOGO, logo);
    }

    // ---- dock ----
    public static boolean getDockEnableDock(Context c) {
        return getBoolean(c, DOCK_ENABLE, true);
    }

    public static int getDockIconNum(Context c) {
        // Unset or unparsable text gives five dock icons.
        return getStringAsInt(c, DOCK_ICON_NUM, 5);
    }

    public static void setDockIconNum(Context c, int num) {
        // Stored as text so that getStringAsInt can parse it. An int stored under this key would
        // make getString throw, and the getter would fall back to 5.
        putString(c, DOCK_ICON_NUM, String.valueOf(num));
    }

    public static float getDockIconSize(Context c) {
        return getFloat(c, DOCK_ICON_SIZE, 1.0f);
    }

    public static void setDockIconSize(Context c, float size) {
        putFloat(c, DOCK_ICON_SIZE, size);
    }

    /** 1 normal, 2 and 3 taller (DeviceProfile.getHotseatBarHeightScale). */
    public static int getDockHeight(Context c) {
        return getStringAsInt(c, DOCK_HEIGHT, 1);
    }

    /** 0–3, see DeviceProfile.getHotseatWidthMarginScale; -1 when no default was chosen yet. */
    public static int getDockWidthMargin(Context c) {
        // Falls back in two steps: the user's value, then the stored default, then -1. Example:
        // with only the default "2" stored, this returns 2; with nothing stored, it returns -1.
        return getStringAsInt(c, DOCK_WIDTH_MARGIN, getDockWidthMarginDefault(c));
    }

    public static void setDockWidthMargin(Context c, String margin) {
        putString(c, DOCK_WIDTH_MARGIN, margin);
    }

    public static int getDockWidthMarginDefault(Context c) {
        return getStringAsInt(c, DOCK_WIDTH_MARGIN_DEFAULT, -1);
    }

    public static void setDockWidthMarginDefault(Context c, String margin) {
        // Takes a string so that getStringAsInt can parse it back. Non-numeric text reads as -1.
        putString(c, DOCK_WIDTH_MARGIN_DEFAULT, margin);
    }

    public static boolean getShowDockAppLabel(Context c) {
        return getBoolean(c, DOCK_SHOW_LABEL, false);
    }

    public static void setSideBarHotseatHeight(Context c, int height) {
        putInt(c, SIDEBAR_HOTSEAT_HEIGHT, height);
    }

    // ---- folder ----
    public static float getFolderIconScale(Context c) {
        return getFloat(c, FOLDER_ICON_SCALE, 1.0f);
    }

    public static void setFolderIconScale(Context c, float scale) {
        putFloat(c, FOLDER_ICON_SCALE, scale);
    }

    public static float getFolderTextSize(Context c) {
        return getFloat(c, FOLDER_TEXT_SIZE, 1.0f);
    }

    public static void setFolderTextSize(Context c, float size) {
        putFloat(c, FOLDER_TEXT_SIZE, size);
    }

    /** A list value; 6 is a picked picture. */
    public static int getFolderPreviewBackground(Context c) {
        return getStringAsInt(c, FOLDER_PREVIEW_BACKGROUND, 1);
    }

    public static void setFolderPreviewBackground(Context c, String value) {
        // Stored as text; getFolderPreviewBackground parses it back, so "6" is read as 6.
        putString(c, FOLDER_PREVIEW_BACKGROUND, value);
    }

    public static int getFolderPreviewStyle(Context c) {
        return getStringAsInt(c, FOLDER_PREVIEW_STYLE, 0);
    }

    // ---- drawer ----
    public static float getDrawerIconScale(Context c) {
        return getFloat(c, DRAWER_ICON_SCALE, 1.0f);
    }

    public static void setDrawerIconScale(Context c, float scale) {
        putFloat(c, DRAWER_ICON_SCALE, scale);
    }

    public static float getDrawerTextSize(Context c) {
        // Unlike the other size getters here, this one defaults to 1.05 when unset.
        return getFloat(c, DRAWER_TEXT_SIZE, 1.05f);
    }

    public static int getDrawerDefaultSize(Context c, String key) {
        // Returns 0 when nothing is stored; getDrawerGridSize passes that 0 through when neither
        // value exists.
        return getInt(c, key, 0);
    }

    public static void setDrawerDefaultSize(Context c, String key, int size) {
        putInt(c, key, size);
    }

    public static void setDrawerTextSize(Context c, float size) {
        putFloat(c, DRAWER_TEXT_SIZE, size);
    }

    /** A drawer grid size (DRAWER_GRID_ROW …) the user set, else its computed default. */
    public static int getDrawerGridSize(Context c, String key) {
        // Tries the user's size, then the default stored under the key plus the suffix, then 0.
        // Example: DRAWER_GRID_ROW reads pref_drawer_grid_row_size, then
        // pref_drawer_grid_row_sizepref_default_size.
        return getInt(c, key, getDrawerDefaultSize(c, key + "pref_default_size"));
    }

    public static void setDrawerGridSize(Context c, String key, int size) {
        putInt(c, key, size);
    }

    public static String getDrawerOrientation(Context c) {
        // Unset gives "h", the horizontal orientation.
        return getString(c, DRAWER_ORIENTATION, ORIENTATION_HORIZONTAL);
    }

    public static void setDrawerOrientation(Context c, String orientation) {
        putString(c, DRAWER_ORIENTATION, orientation);
    }

    /** The vertical, list, N-vertical and by-letter drawers scroll up and down. */
    public static boolean getIsVerticalOrientation(Context c) {
        String o = getDrawerOrientation(c);
        // TextUtils.equals accepts null, so no comparison can throw. Two of the accepted texts
        // come from string resources, while "v" and "category" are literals. "h", and any value
        // not listed, reads as not vertical.
        return TextUtils.equals(o, ORIENTATION_VERTICAL)
                || TextUtils.equals(o, c.getString(R.string.pref_drawer_orientation_list))
                || TextUtils.equals(o, c.getString(R.string.pref_drawer_slide_orientation_N_vertical))
                || TextUtils.equals(o, "category");
    }

    public static String getDrawerTransitionAnimation(Context c) {
        // Unset gives "None".
        return getString(c, DRAWER_TRANSITION_ANIMATION, "None");
    }

    public static void setDrawerTransitionAnimation(Context c, String animation) {
        putString(c, DRAWER_TRANSITION_ANIMATION, animation);
    }

    /** "Dark", "Light" or "Custom" (drawer_bg_color_style_values). */
    public static String getDrawerBgColorStyle(Context c) {
        return getString(c, DRAWER_BG_COLOR_STYLE, "Dark");
    }

    public static void setDrawerBgColorStyle(Context c, String style) {
        putString(c, DRAWER_BG_COLOR_STYLE, style);
    }

    public static int getDrawerCustomBgColor(Context c) {
        return getInt(c, DRAWER_CUSTOM_BG_COLOR, Color.WHITE);
    }

    /** The drawer background colour for the chosen style. */
    public static int getDrawerBgColor(Context c) {
        String style = getDrawerBgColorStyle(c);
        // The comparison is by exact text. Anything other than "Light" or "Custom", including
        // "Dark" or unknown text, gives 0xE6000000: black with alpha 0xE6, which is 230 of 255 and
        // so slightly see-through.
        if ("Light".equals(style)) {
            return Color.WHITE;
        } else if ("Custom".equals(style)) {
            // The custom colour is used only while the style is "Custom"; it stays stored under
            // the other styles.
            return getDrawerCustomBgColor(c);
        }
        return 0xE6000000;
    }

    /** The drawer label colour the user picked, else the one that suits the background style. */
    public static int getDrawerIconLabelColor(Context c) {
        // A stored colour wins whatever the style. When unset, a Light background gets opaque dark
        // grey 0xFF212121 and every other style gets white.
        return getInt(c, DRAWER_ICON_LABEL_COLOR, "Light".equals(getDrawerBgColorStyle(c)) ? 0xFF212121 : Color.WHITE);
    }

    public static boolean getDrawerEnableQuickAZBar(Context c) {
        return getBoolean(c, DRAWER_QUICK_AZ_BAR, true);
    }

    public static void setDrawerEnableQuickAZBar(Context c) {
        // Takes no value and always stores true.
        putBoolean(c, DRAWER_QUICK_AZ_BAR, true);
    }

    public static boolean getIsDrawerHideMenu(Context c) {
        return getBoolean(c, DRAWER_HIDE_MENU, false);
    }

    public static boolean getAppsTabBar(Context c) {
        return getBoolean(c, DRAWER_TAB_BAR, false);
    }

    /** 0 A–Z, 1 newest install, 2 oldest install, 4 most used, 5 custom. */
    public static int getAppsSort(Context c) {
        // Stored as an int, not as list text; DrawerSortingPrefActivity maps it to a radio button
        // by index.
        return getInt(c, APPS_SORT, 0);
    }

    public static void setAppsSort(Context c, int sort) {
        putInt(c, APPS_SORT, sort);
    }

    /** Marks that drawer folders changed, so the drawer reloads them. */
    public static void setDrawerFolderChange(Context c) {
        // Always stores true; nothing in this class sets it back to false.
        putBoolean(c, DRAWER_FOLDER_CHANGE, true);
    }

    public static boolean getDrawerHideAppsIsShowing(Context c) {
        return getBoolean(c, DRAWER_HIDE_APPS_SHOWING, false);
    }

    public static void setDrawerHideAppsIsShowing(Context c, boolean showing) {
        putBoolean(c, DRAWER_HIDE_APPS_SHOWING, showing);
    }

    /** Hidden package names, each followed by ";". */
    public static String getHideAppsPkg(Context c) {
        // Unset reads as an empty string, so the result is not null on a fresh install.
        return getString(c, HIDE_APPS, "");
    }

    public static void setHideAppsPkg(Context c, String pkgs) {
        putString(c, HIDE_APPS, pkgs);
    }

    // ---- common ----
    public static boolean getCommonLockHiddenApp(Context c) {
        return getBoolean(c, COMMON_LOCK_HIDDEN_APP, false);
    }

    public static String getCommonChangeUnlockPattern(Context c) {
        // Unset reads as an empty string.
        return getString(c, COMMON_UNLOCK_PATTERN, "");
    }

    public static void setCommonChangeUnlockPattern(Context c, String pattern) {
        putString(c, COMMON_UNLOCK_PATTERN, pattern);
    }

    public static String getCommonPrivateFolderApps(Context c) {
        return getString(c, COMMON_PRIVATE_FOLDER_APPS, "");
    }

    public static void setCommonPrivateFolderApps(Context c, String apps) {
        putString(c, COMMON_PRIVATE_FOLDER_APPS, apps);
    }

    public static String getCommonSetHiddenAppsForGuestMode(Context c) {
        return getString(c, COMMON_GUEST_MODE_APPS, "");
    }

    public static boolean getNightModeEnable(Context c) {
        return getBoolean(c, NIGHT_MODE_ENABLE, false);
    }

    public static boolean getNightModeDrawer(Context c) {
        return getBoolean(c, NIGHT_MODE_DRAWER, false);
    }

    public static String getThemePackageName(Context c) {
        return getString(c, THEME_PACKAGE, "com.s8.launcher");
    }

    public static void setThemePackageName(Context c, String pkg) {
        putString(c, THEME_PACKAGE, pkg);
    }

    public static String getThemeAppName(Context c) {
        return getString(c, THEME_APP_NAME, "");
    }

    public static void setThemeAppName(Context c, String name) {
        putString(c, THEME_APP_NAME, name);
    }

    public static String getThemeFileName(Context c) {
        return getString(c, THEME_FILE_NAME, "");
    }

    /** The fonts a saved scan found, each "package/asset path". */
    public static java.util.Set<String> getUserFonts(Context c) {
        // A missing key returns a new empty HashSet rather than null.
        return prefs(c).getStringSet(USER_FONTS, new java.util.HashSet<String>());
    }

    public static void setUserFonts(Context c, java.util.Set<String> fonts) {
        // putStringSet replaces the whole set stored under the key.
        prefs(c).edit().putStringSet(USER_FONTS, fonts).commit();
    }

    public static int getWhatsAppWidgetId(Context c) {
        // Unset gives -1.
        return getInt(c, WHATSAPP_WIDGET_ID, -1);
    }

    public static void setWhatsAppWidgetId(Context c, int id) {
        putInt(c, WHATSAPP_WIDGET_ID, id);
    }

    public static boolean getIsFirstRunWelcome(Context c) {
        // Unset reads false.
        return getBoolean(c, FIRST_RUN_WELCOME, false);
    }

    public static void setIsFirstRunWelcome(Context c, boolean first) {
        putBoolean(c, FIRST_RUN_WELCOME, first);
    }

    public static void setNotificationEnableMissedCall(Context c, boolean enable) {
        putBoolean(c, MISSED_CALL, enable);
    }

    public static void setNotificationEnableMissedCallDefault(Context c) {
        // Seeds false only when the key is missing, which keeps an earlier choice made through
        // setNotificationEnableMissedCall.
        putDefault(c, MISSED_CALL, Boolean.FALSE);
    }

    public static void setNotificationEnableUnreadSMS(Context c, boolean enable) {
        putBoolean(c, UNREAD_SMS, enable);
    }

    public static void setNotificationEnableUnreadSMSDefault(Context c) {
        putDefault(c, UNREAD_SMS, Boolean.FALSE);
    }
}
