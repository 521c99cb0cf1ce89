/*
 * Checks the memory cleaner widget: its first child shows the share of memory in use computed from
 * ActivityManager's memory info, and a click kills the background processes of another installed
 * package and toasts the amount freed.
 */
package com.s8.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WidgetCleanerTest {

    /**
     * Builds a MemoryInfo with only the total and available sizes set; other fields keep their
     * defaults.
     */
    private static ActivityManager.MemoryInfo memory(long total, long avail) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = avail;
        return info;
    }

    @Test
    public void showsMemoryInUseAndTapFreesOtherApps() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageInfo other = new PackageInfo();
        other.packageName = "org.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        shadowOf(context.getPackageManager()).installPackage(other);
        // 4000 MiB total with 1000 MiB available: used is (4000 - 1000) / 4000 = 75%.
        shadowOf(am).setMemoryInfo(memory(4000L << 20, 1000L << 20));

        CleanerWidgetView view = new CleanerWidgetView(context);
        assertEquals("Memory 75% used", ((TextView) view.getChildAt(0)).getText().toString());

        view.performClick();
        // The shadow records the package last passed to killBackgroundProcesses, here the other
        // installed app.
        assertEquals("org.example.other", shadowOf(am).getBackgroundPackage());
        // The shadow's memory info stays at the values set above across the click, and the toast
        // reports 0 B.
        assertEquals("Freed 0 B", ShadowToast.getTextOfLatestToast());
    }
}
