/*
 * Reads the secure settings to tell whether a given accessibility service is switched on.
 */
package com.s8.launcher.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

public class SystemUIUtils {
    /** Whether accessibility is on and the service "package/class" is among the enabled ones. */
    public static boolean isAccessibilityEnabled(Context context, String serviceId) {
        try {
            // Both the global switch and the service's own entry must be on; any error while
            // reading the switch counts as off.
            if (Settings.Secure.getInt(context.getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED, 0) != 1) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        // The setting joins entries with colons, such as "a/b:c/d"; the match ignores case, so
        // serviceId must use the same "package/class" form.
        for (String s : enabled.split(":")) {
            if (s.equalsIgnoreCase(serviceId)) {
                return true;
            }
        }
        return false;
    }
}
