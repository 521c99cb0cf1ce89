/*
 * Lists the built-in themes from resource arrays, followed by installed icon-pack apps, in two
 * parallel lists. onCreate fills both lists, then checks the row that matches the extra or,
 * failing that, the saved theme package. onItemClick either broadcasts the colour theme request or
 * saves the chosen package and name through SettingData.
 */
package com.s8.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.theme.ITheme;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The theme tab: the built-in themes and the installed theme or icon-pack apps. The current theme
 * is checked (or the one the "theme_name" extra names); a tap applies a theme.
 */
public class ThemeTabActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * packages and names must keep the same length and order, because a row's position indexes
     * both.
     */
    final ArrayList<String> packages = new ArrayList<>();
    final ArrayList<String> names = new ArrayList<>();
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        packages.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_store_packages)));
        names.addAll(Arrays.asList(getResources().getStringArray(R.array.theme_store_names)));
        for (ITheme.ThemeData theme : ITheme.queryThemes(this, ITheme.ICON_PACK_ACTIONS)) {
            // An installed app that is already among the built-in packages is not listed twice.
            if (!packages.contains(theme.getPackageName())) {
                packages.add(theme.getPackageName());
                names.add(theme.getAppName());
            }
        }
        listView = (ListView) findViewById(R.id.theme_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        String wanted = getIntent().getStringExtra("theme_name");
        int checked = indexOf(wanted);
        // An extra that is missing or matches no row falls back to the stored theme package; if
        // that matches nothing too, no row is checked.
        if (checked < 0) {
            checked = indexOf(SettingData.getThemePackageName(this));
        }
        if (checked >= 0) {
            listView.setItemChecked(checked, true);
            listView.setSelection(checked);
        }
        listView.setOnItemClickListener(this);
    }

    /** The theme named by package or by title, or -1. */
    private int indexOf(String theme) {
        if (TextUtils.isEmpty(theme)) {
            return -1;
        }
        int i = packages.indexOf(theme);
        // Package names are tried before titles. For example, a title that matches no package is
        // then looked up among the names.
        return i >= 0 ? i : names.indexOf(theme);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if ("com.s8.launcher.colortheme".equals(packages.get(position))) {
            // The settings screen's handler stores the colour theme and shows it.
            sendBroadcast(new Intent("com.s8.launcher.ACTION_COLOR_THEME_SETTING").putExtra("EXTRA_PREF_CHANGE", true));
        } else {
            SettingData.setThemePackageName(this, packages.get(position));
            SettingData.setThemeAppName(this, names.get(position));
        }
        // The row is checked in both branches, so the colour theme shows as chosen even though
        // nothing is stored here.
        listView.setItemChecked(position, true);
    }
}
