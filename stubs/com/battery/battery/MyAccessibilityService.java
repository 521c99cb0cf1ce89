/*
 * Stand-in for the outside battery library's accessibility service, which the launcher asks the
 * user to enable before it shows notification counts. It handles no events itself.
 */
package com.battery.battery;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class MyAccessibilityService extends AccessibilityService {
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
