package com.s8.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.s8.launcher.desktop.ChangeIconPreference;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Loads the installed apps (their MAIN/LAUNCHER activities) off the main thread and hands them to
 * the launcher; reloads them when packages change. Also reads and writes the favourites database.
 */
public class LauncherModel extends BroadcastReceiver {
    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-model");

    static {
        sWorkerThread.start();
    }

    private static final Handler sWorker = new Handler(sWorkerThread.getLooper());

    /** The apps of the last load. */
    public final AllAppsList mBgAllAppsList = new AllAppsList();

    private final IconCache mIconCache;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WeakReference<Launcher> mCallbacks;

    LauncherModel(IconCache iconCache) {
        mIconCache = iconCache;
    }

    public static Looper getWorkerLooper() {
        return sWorkerThread.getLooper();
    }

    /**
     * The launcher that is told of each load.
     */
    public void initialize(Launcher launcher) {
        mCallbacks = new WeakReference<Launcher>(launcher);
    }

    /**
     * Loads the apps on the worker thread, then binds them to the launcher on the main thread.
     */
    public void startLoader(final Context context) {
        final Context app = context.getApplicationContext();
        sWorker.post(new Runnable() {
            @Override
            public void run() {
                final ArrayList<AppInfo> apps = loadAllApps(app);
                synchronized (mBgAllAppsList) {
                    mBgAllAppsList.data.clear();
                    mBgAllAppsList.data.addAll(apps);
                }
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Launcher launcher = mCallbacks != null ? mCallbacks.get() : null;
                        if (launcher != null) {
                            launcher.bindAllApplications(new ArrayList<AppInfo>(apps));
                        }
                    }
                });
            }
        });
    }

    /**
     * Every launchable activity but this launcher's home screen, sorted by title.
     */
    ArrayList<AppInfo> loadAllApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(mainIntent, 0);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        ComponentName self = new ComponentName(context, Launcher.class);
        for (ResolveInfo info : infos) {
            if (info.activityInfo == null || (self.getPackageName().equals(info.activityInfo.packageName)
                    && self.getClassName().equals(info.activityInfo.name))) {
                continue;
            }
            AppInfo app = new AppInfo(pm, info, mIconCache);
            // The label the user gave the app in EditInfoActivity replaces its own.
            String title = ChangeIconPreference.getInstance(context)
                    .getTitle(app.componentName.getPackageName(), app.componentName.getClassName());
            if (title != null) {
                app.title = title;
            }
            apps.add(app);
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
            }
        });
        return apps;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A package was added, changed or removed: its icons may be stale.
        mIconCache.flush();
        startLoader(context);
    }

    private static String queryString(Context context, String column, long id) {
        SQLiteDatabase db = LauncherProvider.getInstance(context).getReadableDatabase();
        Cursor c = db.query(LauncherProvider.TABLE_FAVORITES, new String[]{column}, "_id=?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            return c.moveToFirst() ? c.getString(0) : null;
        } finally {
            c.close();
        }
    }

    /** The icon resource name of a desktop item, or null. */
    public static String queryMyWidgetIcon(Context context, long id) {
        return queryString(context, "iconResource", id);
    }

    /** The intent (as a URI) of a desktop item, or null. */
    public static String queryMyWidgetIconIntent(Context context, long id) {
        return queryString(context, "intent", id);
    }

    public static void updateItemInDatabaseHelper(Context context, ContentValues values, long id) {
        SQLiteDatabase db = LauncherProvider.getInstance(context).getWritableDatabase();
        db.update(LauncherProvider.TABLE_FAVORITES, values, "_id=?", new String[]{String.valueOf(id)});
    }
}
