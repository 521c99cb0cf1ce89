package com.s8.launcher;

import android.preference.ListPreference;
import android.preference.Preference;

import com.garsario.s9launcher.galaxys9.themes8.R;

final class DesktopHorizontalMarginChangeListener
        implements Preference.OnPreferenceChangeListener {
    final LauncherSetting this$0;
    final ListPreference val$pref_desktop_horizontal_margin;

    DesktopHorizontalMarginChangeListener(LauncherSetting launcherSetting, ListPreference paramListPreference) {
        this.this$0 = launcherSetting;
        this.val$pref_desktop_horizontal_margin = paramListPreference;
    }

    @Override
    public final boolean onPreferenceChange(Preference paramPreference, Object paramObject) {
        LauncherSetting.GAOnPreferenceChange(paramPreference, paramObject);
        String[] arrayOfString = this.this$0.getResources().getStringArray(R.array.pref_desktop_margin_entries);
        // The value is an index into pref_desktop_margin_entries; "2" shows the third entry.
        // Values outside the array throw.
        this.val$pref_desktop_horizontal_margin.setSummary(arrayOfString[Integer.parseInt((String) paramObject)]);
        // Accepting lets the ListPreference store the value after the summary has been updated.
        return true;
    }
}
