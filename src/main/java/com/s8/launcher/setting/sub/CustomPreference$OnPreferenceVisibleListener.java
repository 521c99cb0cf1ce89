package com.s8.launcher.setting.sub;

/** Told each time a CustomPreference's row is shown. */
public interface CustomPreference$OnPreferenceVisibleListener {
    boolean onPreferenceVisible();
}
