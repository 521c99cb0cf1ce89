/*
 * Shows memory use as a label and a 0 to 100 bar and, on a tap anywhere on the panel, ends other
 * apps' background processes, shows a toast with the gain and redraws. usedPercent, freeMemory and
 * showFreed are static so the ring widget shares them.
 */
package com.s8.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The cleaner widget: shows how much memory is in use and frees memory on a tap by ending the
 * background processes of the installed apps.
 */
public class CleanerWidgetView extends LinearLayout implements View.OnClickListener {
    private final TextView mText;
    private final ProgressBar mBar;

    public CleanerWidgetView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.widget_panel_color));
        mText = new TextView(context);
        mText.setTextColor(getResources().getColor(R.color.widget_text_color));
        mText.setGravity(Gravity.CENTER);
        addView(mText);
        mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBar.setMax(100);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
        update();
    }

    void update() {
        int used = usedPercent(getContext());
        mText.setText(getContext().getString(R.string.widget_memory_used, used));
        mBar.setProgress(used);
    }

    @Override
    public void onClick(View v) {
        // Freeing runs before update so the label and bar show the new figure.
        showFreed(getContext(), freeMemory(getContext()));
        update();
    }

    /** The share of the device's memory in use, 0 to 100. */
    public static int usedPercent(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        if (info.totalMem <= 0) {
            return 0;
        }
        // Used share, rounded: 4000 MB total with 1000 MB available gives 100*3000/4000 = 75; a
        // zero total returns 0 above instead of dividing by zero.
        return (int) Math.round(100.0 * (info.totalMem - info.availMem) / info.totalMem);
    }

    /** Ends the background processes of every other installed app; returns the bytes freed. */
    public static long freeMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        long before = info.availMem;
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // The own package is skipped, so the launcher's processes stay.
            if (!app.packageName.equals(context.getPackageName())) {
                am.killBackgroundProcesses(app.packageName);
            }
        }
        am.getMemoryInfo(info);
        // The gain is the change in available memory, clamped at 0 when available memory fell
        // instead.
        return Math.max(0, info.availMem - before);
    }

    static void showFreed(Context context, long bytes) {
        // Formats the bytes in short form, such as "1.2 MB", into the freed-memory string.
        Toast.makeText(context, context.getString(R.string.widget_memory_freed,
                Formatter.formatShortFileSize(context, bytes)), Toast.LENGTH_SHORT).show();
    }
}
