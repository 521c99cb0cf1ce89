package com.s8.launcher;

import android.service.notification.NotificationListenerService;

/**
 * The notification listener the hidden-apps screen asks the user to enable. While the system
 * has it bound, isServiceValid() is true.
 */
public class NotificationListener extends NotificationListenerService {
    private static boolean sConnected = false;

    public static boolean isServiceValid() {
        return sConnected;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        sConnected = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        sConnected = false;
    }

    @Override
    public void onDestroy() {
        sConnected = false;
        super.onDestroy();
    }
}
