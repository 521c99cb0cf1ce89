/*
 * Sets up process-wide state when the launcher's Android application starts, and holds data shared
 * by launcher screens and the search provider. A static single-thread worker runs posted jobs in
 * order, and a static context is set as soon as the base context attaches. In onCreate, only the
 * process named after the package sets up charging, analytics, small-screen detection and
 * first-install preferences; every process runs the steps before that check and ChargingUtil.init
 * after it. In-memory lists of apps, recent apps, dock icons and weakly held launcher activities
 * are kept here and swapped through setters.
 */
package com.s8.launcher;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.charging.core.ChargingManager;
import com.charging.core.OnPrimeUserListener;
import com.charging.core.StateFlag;
import com.charging.model.ChargingConfig;
import com.charging.model.MobiOfferService;
import com.charging.model.PrimeUserChecker;
import com.charging.util.ChargingUtil;
import com.example.search.AppListProvider;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.lib.facebookad.FacebookAdHelper;
import com.s8.ad.AdPrefs;
import com.s8.analytics.EventTracker;
import com.s8.cleanupwidget.CleanupFormatter;
import com.s8.cleanupwidget.CleanupStats;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.AppUtil;
import com.s8.launcher.util.OsUtil;
import com.s8.sidebar.config.SidebarConfig;
import com.stats.agent.StatsAgent;

import java.io.Closeable;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LauncherApplication extends Application implements AppListProvider {
    /**
     * The application context.
     */
    static Context mApplication;

    private static final HandlerThread sWorkerThread = new HandlerThread("launcher-loader");

    private static final Handler sWorker;

    static {
        // Start the worker thread
        sWorkerThread.start();
        // getLooper returns null for a thread that was never started, so the thread must be
        // started before this Handler is built.
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    /**
     * android.os.HandlerThread launcher-loader, to send message or execute other
     * logics.
     */
    public static void post(Runnable runnable) {
        // Runnables from every caller share the one worker thread and run in posting order, never
        // on the caller's thread.
        sWorker.post(runnable);
    }

    /**
     * Weak references to the running launchers.
     */
    private ArrayList mLauncherList = new ArrayList();
    /**
     * The apps, to support the search window.
     */
    private ArrayList mApps = new ArrayList();
    private ArrayList mRecentApps = new ArrayList();
    private boolean isShowRecent = false;

    /**
     * setDockIcons replaces this reference rather than copying into it, so it is not final.
     */
    private Map mDockIcons = new HashMap();
    private boolean mHasDockFolder = false;

    /**
     * Returns null until attachBaseContext has run, and points at the Application object for the
     * life of the process.
     */
    public static Context getContext() {
        return mApplication;
    }

    /**
     * A null argument is ignored and an IOException from close is dropped.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load; the static context is set here too so getContext works during startup.
        MultiDex.install(this);
        mApplication = this;
    }

    /**
     * Update the launcher list
     */
    public final boolean checkLauncher() {
        // Walks from the end so removing an entry does not shift the indices still to visit;
        // cleared references are pruned and the result is true when at least one live launcher is
        // still held.
        boolean find = false;
        int size = mLauncherList.size();
        for (int i = size - 1; i >= 0; i--) {
            WeakReference rf = (WeakReference) mLauncherList.get(i);
            Launcher l = (Launcher) rf.get();
            if (l == null) {
                mLauncherList.remove(rf);
            } else {
                find = true;
            }
        }

        return find;
    }

    /**
     * From the AppListProvider interface.
     */
    @Override
    public final ArrayList getAllApps() {
        // Returns the live list, not a copy; setAllApps refills this same object, so holders see
        // later updates.
        return mApps;
    }

    public final Map getDockIcons() {
        return mDockIcons;
    }

    public final boolean getHasDockFolder() {
        return mHasDockFolder;
    }

    /**
     * From the AppListProvider interface.
     */
    @Override
    public final ArrayList getRecentApps() {
        return mRecentApps;
    }

    @Override
    public void onCreate() {

        // Load AsyncTask on the main thread.
        try {
            // Forcing AsyncTask's class to initialize here makes the main thread, not some later
            // worker, the first thread to load it; any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }

        super.onCreate();
        AppUtil.trackResumedActivity(this);
        try {
        	// Failures while writing default preferences are swallowed so startup still completes.
        	LauncherProvider.preSetDefaultPreferences(this,false);
        }catch (Exception e) {

		}

        MobiOfferService.setup("s8_launcher", "SS",
                "s8_launcher_battery_charging",
                "pidxs8t", "pidxs8c", "pidxs8o");
        String processName = OsUtil.getProcessName(this, android.os.Process.myPid());
        // Application.onCreate runs in each process of the app; only the main process, whose name
        // equals the package name, takes this branch.
        if (getPackageName().equals(processName)) {
            boolean prime_user =false;

            // A service that is already disabled stays disabled; an enabled one is reset to match
            // the stored ad setting.
            if (MobiOfferService.isEnabled(mApplication)) {
                MobiOfferService.setEnabled(mApplication, AdPrefs.isOfferEnabled(mApplication));
            }

            ChargingManager.getInstance(mApplication).init(mApplication);
            if (prime_user)
                FacebookAdHelper.init(mApplication);
            ChargingConfig.init(mApplication);

            // setStateFlag copies the sidebar's flag into the caller's holder, while isPrimeUser
            // sets its holder to true whatever the input.
            ChargingManager.getInstance(mApplication).setOnPrimeUserListener(new OnPrimeUserListener() {

                @Override
                public void setStateFlag(StateFlag stateFlag) {
                    stateFlag.value = SidebarConfig.stateFlag;
                }

                @Override
                public void isPrimeUser(StateFlag stateFlag) {
                    stateFlag.value = true;
                }
            });

            LauncherAppState.setApplicationContext(this);
            LauncherAppState.getInstance(); // Initialize singleton ASAP

            // Launcher process started
            EventTracker.logEvent(getApplicationContext(), "launcher_process_start");
    		// The event parameters are the device model and the formatted cleanup statistics.
    		HashMap<String, String> mapTrack = new HashMap<String, String>();
    		mapTrack.put("type0", Build.MODEL);
    		mapTrack.put("type1", CleanupFormatter.format(CleanupStats.read()));
    		StatsAgent.onEvent(mApplication,"launcher_process_start_para", mapTrack);

    		// Treat screens of 4 inches or less as small phones
			DisplayMetrics dm = getResources().getDisplayMetrics();
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			int dens = dm.densityDpi;
			// Diagonal in inches is the pixel diagonal over dots per inch; for example 480x800 at
			// 240 dpi gives sqrt(870400) ≈ 933 px, about 3.89 inches, so the device counts as a
			// small phone.
			float screenInches = (float) Math.sqrt(height * height + width * width) / dens;
			if (screenInches <= 4) {
				Launcher.isSmallPhone = true;
			} else {
				Launcher.isSmallPhone = false;
			}
			
			SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
			// A missing key reads as true, and nothing in onCreate clears it, so these
			// first-install steps repeat on every start until setIsNewInstall is called.
			final  boolean isNewInstall = sharedPreferences.getBoolean("key_new_install", true);
			if(isNewInstall){//first install
				// commit writes synchronously; the current version code is stored under both
				// version keys, along with the install time.
				sharedPreferences.edit()
				.putInt("key_primary_version", 
						AppUtil.getVersionCode(mApplication))
                .putInt("key_default_primary_version", AppUtil.getVersionCode(mApplication))
                .putLong("key_current_version_install_time", System.currentTimeMillis())
                .commit();
				
				// Small phones get four rows; other screens take the row count from resources.
				SettingData.setDesktopGridRowDefault(this,
						Launcher.isSmallPhone ? 4 : this
								.getResources().getInteger(
										R.integer.config_desktop_grid_new_row));
				SettingData.setDesktopGridColumnDefault(this,
						this.getResources().getInteger(
								R.integer.config_desktop_grid__new_column));
				
				SettingData.setNotificationEnableMissedCall(this, false);
				SettingData.setNotificationEnableMissedCallDefault(this);

				SettingData.setNotificationEnableUnreadSMS(this, false);
				SettingData.setNotificationEnableUnreadSMSDefault(this);
			}
			// New installs get the welcome flag and the swipe-left default; existing users go
			// through AppUtil.isOldUser instead.
			if(isNewInstall){
				 SettingData.setIsFirstRunWelcome(this, true);
				 SettingData.setDesktopEnableAllowSwipeLeftDefault(this);
			}else{
				AppUtil.isOldUser(this);
			}

            String pidMaster = "";
            String pidctlx = "";
            String previousPIDx = "";
            if (!TextUtils.isEmpty(pidMaster) && !TextUtils.equals("0", pidMaster)) {
                    PrimeUserChecker.getInstance(this).check(pidMaster, pidctlx, previousPIDx);
                }
        }
        // Unlike the block above, this runs in every process of the app.
        ChargingUtil.init(getApplicationContext());

        boolean loadConfig = false;
        if (loadConfig) {
            try {
                getConfigJSON(getApplicationContext());
            } catch (Exception e) {
            }
        } else {
            try {
                getApplicationContext();

            } catch (Exception e) {

            }
        }
    }

    /**
     * Returns true when the key is absent, matching the default read in onCreate.
     */
    public static Boolean  getIsNewInstall(Context context){
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sharedPreferences.getBoolean("key_new_install", true);
    }

        private static String getConfigJSON(Context context) {
        return "";
    }

    /**
     * After this commit, the next process start skips the first-install branch of onCreate.
     */
    public static void setIsNewInstall(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        sharedPreferences.edit().putBoolean("key_new_install",  false)
                .commit();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android does not call onTerminate on production devices, so this teardown cannot be
        // counted on.
        LauncherAppState.getInstance().onTerminate();
        ChargingManager.getInstance(this.getApplicationContext()).destroy();
    }

    /**
     * Removes every entry equal to the given launcher, plus any reference already cleared;
     * iterating backwards keeps removals from skipping entries.
     */
    public final void removeLauncher(Launcher l) {
        int size = mLauncherList.size();
        for (int i = size - 1; i >= 0; i--) {
            WeakReference rf = (WeakReference) mLauncherList.get(i);
            Launcher launcher = (Launcher) rf.get();
            if (launcher == null || launcher.equals(l)) {
                mLauncherList.remove(rf);
            }
        }
    }

    /**
     * Replaces the app list.
     */
    public final void setAllApps(ArrayList apps) {
        // Copies into the existing list instead of replacing it; a null argument makes addAll
        // throw.
        if (mApps != null) {
            mApps.clear();
            mApps.addAll(apps);
        }
    }

    public final void setDockIcons(Map dockIcons) {
        // The old map is emptied first, so anyone still holding it from getDockIcons sees it
        // become empty; the new map is kept by reference.
        if (mDockIcons.size() != 0) {
            mDockIcons.clear();
        }
        mDockIcons = dockIcons;
    }

    public final void setHasDockFolder(boolean hasDockFolder) {
        this.mHasDockFolder = hasDockFolder;
    }

    /**
     * Replaces the recent app list.
     */
    public final void setRecentApps(ArrayList apps) {
        // Same in-place refill as setAllApps, so holders of getRecentApps keep seeing the current
        // list.
        if (mRecentApps != null) {
            mRecentApps.clear();
            mRecentApps.addAll(apps);
        }
    }

    @Override
    public void startActivity(Intent intent) {

        // intent carrying a browser application id
        if(intent!=null){
            // A non-empty browser application id extra tells the charging manager before the
            // activity starts; a null intent goes straight to the superclass.
            String appname = intent.getStringExtra("com.android.browser.application_id");
            if(!TextUtils.isEmpty(appname)){
                ChargingManager.getInstance(this).onBrowserIntent();
            }
        }

        super.startActivity(intent);
    }
}
