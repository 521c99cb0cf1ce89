package com.s8.launcher;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * The launcher's process-wide state: the app model, the icon cache and the screen's grid. One
 * instance per application context.
 */
public class LauncherAppState {
    private static Context sContext;
    private static LauncherAppState INSTANCE;

    private final LauncherModel mModel;
    private final IconCache mIconCache;
    private DynamicGrid mDynamicGrid;

    public static LauncherAppState getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LauncherAppState();
        }
        return INSTANCE;
    }

    public static LauncherAppState getInstanceNoCreate() {
        return INSTANCE;
    }

    /**
     * Must be called before getInstance. A new application context drops the old state.
     */
    public static void setApplicationContext(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sContext != app) {
            sContext = app;
            INSTANCE = null;
        }
    }

    private LauncherAppState() {
        if (sContext == null) {
            throw new IllegalStateException("LauncherAppState inited before app context set");
        }
        mIconCache = new IconCache(sContext);
        mModel = new LauncherModel(mIconCache);
        // Installs, updates and removals reload the apps.
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(android.content.Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(android.content.Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        sContext.registerReceiver(mModel, filter);
    }

    public Context getContext() {
        return sContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    /**
     * The grid of this screen, built from the display on the first call.
     */
    public DynamicGrid getDynamicGrid() {
        if (mDynamicGrid == null) {
            initDynamicGrid(sContext);
        }
        return mDynamicGrid;
    }

    /**
     * Rebuilds the grid from the display's current size and the settings.
     */
    public DeviceProfile initDynamicGrid(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point smallestSize = new Point();
        Point largestSize = new Point();
        display.getCurrentSizeRange(smallestSize, largestSize);
        Point realSize = new Point();
        display.getRealSize(realSize);
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        mDynamicGrid = new DynamicGrid(context, context.getResources(),
                Math.min(smallestSize.x, smallestSize.y),
                Math.min(largestSize.x, largestSize.y),
                realSize.x, realSize.y, dm.widthPixels, dm.heightPixels);
        return mDynamicGrid.getDeviceProfile();
    }

    public void onTerminate() {
        try {
            sContext.unregisterReceiver(mModel);
        } catch (IllegalArgumentException e) {
            // never registered
        }
    }
}
