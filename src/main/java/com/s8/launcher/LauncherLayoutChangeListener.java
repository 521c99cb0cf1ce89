package com.s8.launcher;

/**
 * Told when the launcher's layout changes. DeviceProfile keeps the listeners and calls none of
 * their methods, so the interface has none.
 */
public interface LauncherLayoutChangeListener {
}
