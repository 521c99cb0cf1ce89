/*
 * Reads the "CHANNEL" entry from the app's own manifest meta-data, giving "" when the entry is
 * missing or the package lookup fails.
 */
package com.s8.ad;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The distribution channel the build names in its manifest meta-data "CHANNEL".
 */
public final class ChannelUtil {
    private ChannelUtil() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String.valueOf also turns a numeric meta-data value into text, e.g. 1001 becomes
            // "1001".
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
