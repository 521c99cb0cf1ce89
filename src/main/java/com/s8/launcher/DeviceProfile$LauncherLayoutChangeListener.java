package com.s8.launcher;

/**
 * Told when the launcher's layout changes.
 */
public interface DeviceProfile$LauncherLayoutChangeListener {
    void onLauncherLayoutChanged();
}
