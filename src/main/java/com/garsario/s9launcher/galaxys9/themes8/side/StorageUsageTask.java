/*
 * Measures the data partition and counts launcher apps on a background thread, then on the main
 * thread writes free space in GiB, the app count and a usage angle into StorageManageActivity's
 * views. The private fields carry the results from doInBackground to onPostExecute.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

final class StorageUsageTask extends AsyncTask {
    final StorageManageActivity activity;
    private long freeBytes;
    private long totalBlocks;
    private long usedBlocks;
    private int launcherAppCount;

    StorageUsageTask(StorageManageActivity activity) {
        this.activity = activity;
    }

    protected final Object doInBackground(Object[] params) {
        String path = Environment.getDataDirectory().getAbsolutePath();
        StatFs statFs = new StatFs(path);

        long availBlocks = statFs.getAvailableBlocks();
        long totalBlocks;
        // Only the total uses the long-returning call, on API 18 and later; the available-block
        // and block-size calls are the older ones on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            totalBlocks = statFs.getBlockCountLong();
        } else {
            totalBlocks = statFs.getBlockCount();
        }
        this.totalBlocks = totalBlocks;
        usedBlocks = totalBlocks - availBlocks;
        freeBytes = statFs.getBlockSize() * availBlocks;
        launcherAppCount = activity.countLauncherApps();
        return null;
    }

    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (activity.freeSpaceText != null) {
            DecimalFormat decimalFormat = new DecimalFormat("###0.0");
            // Shows free bytes in GiB with one decimal place; for example, 3221225472 bytes gives
            // 3.0.
            activity.freeSpaceText.setText(decimalFormat.format((double) freeBytes / 1024.0D / 1024.0D / 1024.0D));
        }
        if (activity.appCountText != null) {
            activity.appCountText.setText(String.format(activity.getResources().getString(StringIds.appCountFormat), launcherAppCount));
        }
        if ((activity.usageDrawable != null) && (activity.progressView != null)) {
            // Gives the used share of a full circle: 250 used blocks out of 1000 gives 0.25 × 360
            // = 90 degrees. A total of zero gives NaN, which the int cast turns into 0.
            int degree = (int) ((float) usedBlocks / (float) totalBlocks * 360.0F);
            activity.usageDrawable.setDegree(degree);
        }
    }
}
