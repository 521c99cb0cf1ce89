package com.s8.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The font choice: the default font plus the fonts a saved scan found, each stored as
 * "package/asset path" under SettingData.USER_FONTS.
 */
public class FontListPreference extends ListPreference {
    public static final String DEFAULT_FONT = "default";

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetArrayList();
    }

    /** Reloads the entries from the last saved scan. */
    public void resetArrayList() {
        List<String> values = new ArrayList<String>();
        Set<String> fonts = SettingData.getUserFonts(getContext());
        values.addAll(fonts);
        Collections.sort(values);
        List<String> entries = new ArrayList<String>();
        entries.add(getContext().getString(R.string.pref_theme_font_default));
        for (String v : values) {
            String name = v.substring(v.lastIndexOf('/') + 1);
            int dot = name.lastIndexOf('.');
            entries.add(dot > 0 ? name.substring(0, dot) : name);
        }
        values.add(0, DEFAULT_FONT);
        setEntries(entries.toArray(new CharSequence[0]));
        setEntryValues(values.toArray(new CharSequence[0]));
    }
}
