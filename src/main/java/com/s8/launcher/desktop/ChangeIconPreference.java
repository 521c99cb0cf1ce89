package com.s8.launcher.desktop;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the icons the user has changed, one value per app component (a file path or a
 * resource name of the chosen icon), and with each the label the user gave it.
 */
public final class ChangeIconPreference {
    private final SharedPreferences mPrefs;

    private ChangeIconPreference(Context context) {
        mPrefs = context.getApplicationContext().getSharedPreferences("change_icon_pref",
                Context.MODE_PRIVATE);
    }

    public static ChangeIconPreference getInstance(Context context) {
        return new ChangeIconPreference(context);
    }

    private static String key(String packageName, String className) {
        return packageName + "/" + className;
    }

    /**
     * The stored value for the component, or null when its icon was never changed.
     */
    public String getValue(String packageName, String className) {
        return mPrefs.getString(key(packageName, className), null);
    }

    public void setValue(String packageName, String className, String value) {
        mPrefs.edit().putString(key(packageName, className), value).apply();
    }

    /**
     * The label the user gave the component, or null when it was never renamed.
     */
    public String getTitle(String packageName, String className) {
        return mPrefs.getString(key(packageName, className) + "#title", null);
    }

    public void setTitle(String packageName, String className, String title) {
        mPrefs.edit().putString(key(packageName, className) + "#title", title).apply();
    }

    public void remove(String packageName, String className) {
        mPrefs.edit().remove(key(packageName, className)).remove(key(packageName, className) + "#title").apply();
    }
}
