package com.s8.launcher.util;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.ad.ProFeatureManager;
import com.s8.launcher.LauncherSetting;
import com.s8.launcher.dialog.MaterialDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class AppUtil {
    /** The pro features: the preference keys that setupPrimePreferenceClick and the drawer gate. */
    static final Set<String> PRO_FEATURES = new HashSet<String>(Arrays.asList(
            "pref_drawer_folders", "pref_theme_select_font", "pref_dock_height"));

    /** The paid key app and the permission it must hold. */
    public static final String PRIME_KEY_PACKAGE = "com.launcher.primekey";
    public static final String PRIME_KEY_PERMISSION = "com.launcher.PREMIUN_KEY";

    /** Reads a ";"-separated list of flattened component names; bad entries are skipped. */
    public static ArrayList<ComponentName> getComponentNameList(String str) {
        ArrayList<ComponentName> list = new ArrayList<ComponentName>();
        if (TextUtils.isEmpty(str)) {
            return list;
        }
        for (String s : str.split(";")) {
            ComponentName cn = TextUtils.isEmpty(s) ? null : ComponentName.unflattenFromString(s);
            if (cn != null) {
                list.add(cn);
            }
        }
        return list;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * An old user first installed an earlier version than this one; the answer is stored as
     * key_is_old_user.
     */
    public static boolean isOldUser(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean old = sp.getInt("key_default_primary_version", getVersionCode(context)) < getVersionCode(context);
        sp.edit().putBoolean("key_is_old_user", old).commit();
        return old;
    }

    public static boolean isInstalledPackage(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The paid key counts only when its package is installed, holds the key permission and is
     * signed with this app's certificate, so no other app can pass for it.
     */
    public static boolean isInstallPaidApk(Context context, String pkg, String permission) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(pkg, 0);
            return info != null
                    && pm.checkPermission(permission, pkg) == PackageManager.PERMISSION_GRANTED
                    && pm.checkSignatures(context.getPackageName(), pkg) == PackageManager.SIGNATURE_MATCH;
        } catch (Exception e) {
            return false;
        }
    }

    /** The screen in front, kept by trackResumedActivity. */
    private static WeakReference<Activity> sResumed = new WeakReference<Activity>(null);

    public static void trackResumedActivity(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                sResumed = new WeakReference<Activity>(activity);
            }
            public void onActivityCreated(Activity activity, Bundle state) {}
            public void onActivityStarted(Activity activity) {}
            public void onActivityPaused(Activity activity) {}
            public void onActivityStopped(Activity activity) {}
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static boolean isPrimeUser(Context context) {
        return isInstallPaidApk(context, PRIME_KEY_PACKAGE, PRIME_KEY_PERMISSION);
    }

    /**
     * Shows the premium dialog for a locked pro feature on the main thread, over the given screen
     * (for the application context, the screen in front), and returns whether it did. A key that
     * is no pro feature, an unlocked one, a prime user or no screen gets no dialog.
     */
    public static boolean showPremiumDialog(Context given, String key) {
        final Context context = given instanceof Activity ? given : sResumed.get();
        if (context == null || !PRO_FEATURES.contains(key) || ProFeatureManager.isUnlocked(context, key)
                || isPrimeUser(context) || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return false;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                final MaterialDialog dialog = new MaterialDialog(context);
                dialog.setTitle(R.string.premium_dialog_title)
                        .setMessage(R.string.premium_dialog_message)
                        .setPositiveButton(R.string.premium_dialog_get, v -> {
                            // the purchase is offered on the settings screen's prime row
                            dialog.dismiss();
                            context.startActivity(new Intent(context, LauncherSetting.class));
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
        return true;
    }
}
