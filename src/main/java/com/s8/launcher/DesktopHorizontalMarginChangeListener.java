/*
 * Shows the chosen desktop horizontal margin as the preference summary when it changes.
 */
package com.s8.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;

final class DesktopHorizontalMarginChangeListener
        implements Preference.OnPreferenceChangeListener {
    final LauncherSetting activity;
    final ListPreference horizontalMargin;

    DesktopHorizontalMarginChangeListener(LauncherSetting activity, ListPreference horizontalMargin) {
        this.activity = activity;
        this.horizontalMargin = horizontalMargin;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        LauncherSetting.GAOnPreferenceChange(preference, newValue);
        String[] entries = this.activity.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // The new value is an index string into pref_desktop_margin_entries: a value of "2" shows
        // entries[2], while a value that is not a number or lies past the array's end throws.
        this.horizontalMargin.setSummary(entries[Integer.parseInt((String) newValue)]);
        return true;
    }
}
