/*
 * Finds installed apps that answer to icon-pack intent actions and shows them in a MaterialDialog
 * so the user can pick one. queryThemes asks the package manager for the activities that handle
 * each action and merges the results by package name. showLauncherListTheme builds a name list
 * from that result and hands the chosen package to an OnThemeSelectedListener. An ITheme instance
 * holds the actions to query, and they stay empty until setType is called.
 */
package com.s8.launcher.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Finds installed theme apps and lets the user pick one. */
public class ITheme {
    /** Intent actions by which icon-pack apps announce themselves. */
    public static final String[] ICON_PACK_ACTIONS = {"com.gau.go.launcherex.theme",
            "org.adw.launcher.THEMES", "com.novalauncher.THEME"};

    public interface OnThemeSelectedListener {
        void onThemeSelected(String packageName);
    }

    /** An installed theme app: its package, name and icon. */
    public static class ThemeData {
        private final String mPackageName;
        private final String mAppName;
        private final Drawable mAppIcon;

        public ThemeData(String packageName, String appName, Drawable appIcon) {
            mPackageName = packageName;
            mAppName = appName;
            mAppIcon = appIcon;
        }

        public String getPackageName() {
            return mPackageName;
        }

        public String getAppName() {
            return mAppName;
        }

        public Drawable getAppIcon() {
            return mAppIcon;
        }
    }

    /**
     * Empty by default, so showLauncherListTheme lists no apps until setType fills it.
     */
    private String[] mActions = new String[0];

    /** Lists icon packs. */
    public void setType() {
        mActions = ICON_PACK_ACTIONS;
    }

    /** The apps that handle any of the actions, each once, in the order found. */
    public static List<ThemeData> queryThemes(Context context, String... actions) {
        PackageManager pm = context.getPackageManager();
        // Keyed by package, so an app answering two actions, say both the ADW and Nova ones,
        // yields one entry; the LinkedHashMap keeps first-seen order, action by action.
        Map<String, ThemeData> found = new LinkedHashMap<String, ThemeData>();
        for (String action : actions) {
            for (ResolveInfo info : pm.queryIntentActivities(new Intent(action), 0)) {
                String pkg = info.activityInfo.packageName;
                // The first match wins: the label and icon come from the activity found first for
                // that package.
                if (!found.containsKey(pkg)) {
                    found.put(pkg, new ThemeData(pkg, String.valueOf(info.loadLabel(pm)),
                            info.loadIcon(pm)));
                }
            }
        }
        return new ArrayList<ThemeData>(found.values());
    }

    /** A list of the installed themes; the picked one goes to the listener. */
    public void showLauncherListTheme(final Activity activity, final OnThemeSelectedListener listener) {
        // themes and names share positions, so the tapped row's index picks the matching
        // ThemeData.
        final List<ThemeData> themes = queryThemes(activity, mActions);
        List<String> names = new ArrayList<String>();
        for (ThemeData t : themes) {
            names.add(t.getAppName());
        }
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
        final MaterialDialog dialog = new MaterialDialog(activity);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ThemeData theme = themes.get(position);
            // A null listener is allowed, and the dialog still closes.
            if (listener != null) {
                listener.onThemeSelected(theme.getPackageName());
            }
            dialog.dismiss();
        });
        dialog.setTitle(R.string.pref_icon_theme_title).setContentView(list)
                .setNegativeButton(R.string.cancel, null).show();
    }
}
