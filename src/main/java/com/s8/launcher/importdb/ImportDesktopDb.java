package com.s8.launcher.importdb;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A home app installed beside this one whose desktop can be imported: it publishes its favourites
 * through a content provider named "<package>.settings".
 */
public class ImportDesktopDb {
    private final String mAppName;

    public ImportDesktopDb(String appName) {
        mAppName = appName;
    }

    public String getAppName() {
        return mAppName;
    }

    /** The other installed home apps that publish a favourites provider. */
    public static List<ImportDesktopDb> getImportList(Context context) {
        List<ImportDesktopDb> list = new ArrayList<ImportDesktopDb>();
        PackageManager pm = context.getPackageManager();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        for (ResolveInfo info : pm.queryIntentActivities(home, 0)) {
            String pkg = info.activityInfo.packageName;
            if (TextUtils.equals(pkg, context.getPackageName())
                    || pm.resolveContentProvider(pkg + ".settings", 0) == null) {
                continue;
            }
            list.add(new ImportDesktopDb(String.valueOf(info.loadLabel(pm))));
        }
        return list;
    }
}
