/*
 * Registers one activity per name in Robolectric's package manager, with a MAIN intent filter in
 * the LAUNCHER category so that launcher-app queries made by the code under test find them. It
 * returns their component names in the order of the arguments.
 */
package com.s8.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.robolectric.shadows.ShadowPackageManager;

/** Installs stand-in launcher apps "com.example.<name>/.Main" for the drawer-settings tests. */
final class DrawerPrefsApps {
    static ComponentName[] install(Context context, String... names) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ComponentName[] result = new ComponentName[names.length];
        for (int i = 0; i < names.length; i++) {
            String pkg = "com.example." + names[i];
            result[i] = new ComponentName(pkg, pkg + ".Main");
            pm.addActivityIfNotPresent(result[i]);
            // Without this filter the activity exists but does not answer a launcher query.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(result[i], filter);
        }
        return result;
    }
}
