package com.s8.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;

/**
 * An app in the drawer and the search: one MAIN/LAUNCHER activity, its label, icon and the intent
 * that starts it.
 */
public class AppInfo {
    /** 0 for an application. */
    public int itemType;
    public CharSequence title;
    public Intent intent;
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public long firstInstallTime;

    public AppInfo() {
    }

    public AppInfo(AppInfo info) {
        itemType = info.itemType;
        title = info.title;
        intent = info.intent != null ? new Intent(info.intent) : null;
        componentName = info.componentName;
        iconBitmap = info.iconBitmap;
        firstInstallTime = info.firstInstallTime;
    }

    /**
     * Builds the entry for a resolved launcher activity, its icon drawn through the icon cache.
     */
    public AppInfo(PackageManager pm, ResolveInfo info, IconCache iconCache) {
        ActivityInfo ai = info.activityInfo;
        componentName = new ComponentName(ai.applicationInfo.packageName, ai.name);
        intent = makeLaunchIntent(componentName);
        title = info.loadLabel(pm);
        if (title == null) {
            title = ai.name;
        }
        iconBitmap = iconCache.getIcon(componentName, info);
        try {
            firstInstallTime = pm.getPackageInfo(componentName.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            firstInstallTime = 0;
        }
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(cn);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }
}
