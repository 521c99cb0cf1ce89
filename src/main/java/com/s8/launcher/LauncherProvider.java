package com.s8.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The favourites database (desktop items with their icons) and the first-run preferences.
 */
public class LauncherProvider extends SQLiteOpenHelper {
    static final String DATABASE_NAME = "launcher.db";
    static final String TABLE_FAVORITES = "favorites";
    private static final String KEY_DEFAULTS_SET = "pref_default_preferences_set";

    private static LauncherProvider sInstance;

    private LauncherProvider(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    static synchronized LauncherProvider getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (sInstance == null || sInstance.mContext != app) {
            sInstance = new LauncherProvider(app);
            sInstance.mContext = app;
        }
        return sInstance;
    }

    private Context mContext;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "title TEXT,"
                + "intent TEXT,"
                + "container INTEGER,"
                + "screen INTEGER,"
                + "cellX INTEGER,"
                + "cellY INTEGER,"
                + "spanX INTEGER,"
                + "spanY INTEGER,"
                + "itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "iconType INTEGER,"
                + "iconPackage TEXT,"
                + "iconResource TEXT,"
                + "icon BLOB"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Writes the settings screens' default values once, or again when force is set.
     */
    public static void preSetDefaultPreferences(Context context, boolean force) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!force && prefs.getBoolean(KEY_DEFAULTS_SET, false)) {
            return;
        }
        // Values already set stay; only the missing ones take the screens' defaults.
        PreferenceManager.setDefaultValues(context, R.xml.launcher_setting, true);
        PreferenceManager.setDefaultValues(context, R.xml.drawer_pref, true);
        prefs.edit().putBoolean(KEY_DEFAULTS_SET, true).commit();
    }
}
