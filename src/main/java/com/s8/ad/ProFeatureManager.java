/*
 * Tracks premium-feature unlocks in the "pro_feature" preferences and schedules the premium dialog
 * on the worker looper. Unlocking takes two steps: recordUnlockTime and saveUnlockKey open a
 * 20-minute window, the first verifyUnlock call in it sets lock_app and broadcasts, and the second
 * stores the key as unlocked. Writes use commit(), so they are finished when the method returns.
 */
package com.s8.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import com.s8.launcher.LauncherModel;

@SuppressLint("ApplySharedPref")
public class ProFeatureManager {
    public static final String TAG = ProFeatureManager.class.getName();

    private static ProFeatureManager instance;

    private Handler handler = new Handler(LauncherModel.getWorkerLooper());
    private Runnable showDialogTask = new ProDialogRunnable(this);
    String pkgName = "";

    private ProFeatureManager() {
    }

    /**
     * Cancels any pending dialog before posting a new one 100 ms later, so calls closer together
     * than that show one dialog, for the last name given.
     */
    public final void requestPremiumDialog(String str) {
        this.pkgName = str;
        this.handler.removeCallbacks(this.showDialogTask);
        this.handler.postDelayed(this.showDialogTask, 100);
    }

    public static ProFeatureManager getInstance() {
        if (instance == null) {
            instance = new ProFeatureManager();
        }
        return instance;
    }

    static void recordUnlockTime(Context paramContext) {
        paramContext.getSharedPreferences("pro_feature", Context.MODE_PRIVATE).edit().putLong("unlock_time", System.currentTimeMillis()).commit();
    }

    /**
     * Reads the flag verifyUnlock stores under the feature's key; a key never stored reads as
     * false.
     */
    public static boolean isUnlocked(Context context, String str) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences("pro_feature", Context.MODE_PRIVATE);
        boolean bool = localSharedPreferences.getBoolean(str, false);
        new StringBuilder("判断是否已解锁功能:").append(str).append(" ").append(bool);
        return bool;
    }

    /**
     * Null or empty keys are ignored, keeping any key saved earlier.
     */
    static void saveUnlockKey(Context context, String str) {
        if (!TextUtils.isEmpty(str)) {
            context.getSharedPreferences("pro_feature", Context.MODE_PRIVATE).edit().putString("saving_unlock_key", str).commit();
        }
    }

    public static boolean verifyUnlock(Context context, String str) {
        SharedPreferences localSharedPreferences = context.getSharedPreferences("pro_feature", Context.MODE_PRIVATE);

        long currentTimeMillis = localSharedPreferences.getLong("unlock_time", -1L);
        // 1200000 ms is 20 minutes; with no recorded time the default -1 makes the gap huge, so
        // the pending key and lock_app are cleared and nothing unlocks.
        if (System.currentTimeMillis() - currentTimeMillis > 1200000L) {
            localSharedPreferences.edit().putString("saving_unlock_key", "").putBoolean("lock_app", false).commit();
            return false;
        }
        String savingKey = localSharedPreferences.getString("saving_unlock_key", "");
        if (TextUtils.isEmpty(savingKey)) {
            return false;
        }

        boolean isUnlocked = localSharedPreferences.getBoolean(savingKey, false);
        // A key already unlocked is not unlocked again, and the call returns false.
        if (isUnlocked) {
            return false;
        }

        boolean isToBeLocked = localSharedPreferences.getBoolean("lock_app", false);
        // Second call in the window: marks the key unlocked and clears the pending state, so a
        // third call finds no key and returns false.
        if (isToBeLocked) {
            context.getSharedPreferences("pro_feature", Context.MODE_PRIVATE).edit().putBoolean(savingKey, true).putString("saving_unlock_key", "").putBoolean("lock_app", false).commit();
            return true;
        } else {
            // First call: only sets lock_app and broadcasts the package passed in, which can
            // differ from the saved key; the unlock waits for the next call.
            localSharedPreferences.edit().putBoolean("lock_app", true).commit();

            Intent lockerIntent = new Intent("com.s8.launcher.UNLOCK_SUC_INTENT");
            lockerIntent.putExtra("extra_unlock_pkg", str);
            context.sendBroadcast(lockerIntent);

            return false;
        }
    }
}
