/*
 * Runs a multi-select list of launcher apps for a caller and returns the chosen ones. Each static
 * starter puts a mode, the preselected apps and a title into the intent. onCreate lists every
 * launcher activity sorted by label, leaves out excluded ones and checks the rows that match the
 * preselection. The OK button then calls buildResult, which turns the checked rows into the form
 * the mode asks for. mApps and the adapter's list are filled together, so one list position
 * indexes both.
 */
package com.s8.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists the installed apps with check boxes, the given ones checked, and returns the checked
 * ones in the form each caller reads under "intent_key_apps": package names (request 33),
 * ComponentNames (request 34) or one String of component names (the five-argument form).
 */
public class ChoseAppsActivity extends Activity {
    /**
     * The same key carries the preselection in and the result out; its value type depends on the
     * mode.
     */
    static final String EXTRA_APPS = "intent_key_apps";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_EXCLUDED = "extra_excluded";
    private static final int MODE_PACKAGES = 0;
    private static final int MODE_COMPONENTS = 1;
    private static final int MODE_COMPONENT_STRING = 2;

    private final ArrayList<ComponentName> mApps = new ArrayList<ComponentName>();
    private ListView mListView;
    private int mMode;

    /** Picks apps by package; the given packages are ";"-separated. Result: request 33. */
    public static void startActivityForPackageResult(Activity activity, String pkgs,
            String title) {
        // Empty pieces are skipped, so "a;;b;" preselects just [a, b], and a null pkgs preselects
        // nothing.
        ArrayList<String> selected = new ArrayList<String>();
        if (pkgs != null) {
            for (String pkg : pkgs.split(";")) {
                if (!pkg.isEmpty()) {
                    selected.add(pkg);
                }
            }
        }
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_PACKAGES);
        intent.putStringArrayListExtra(EXTRA_APPS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, 33);
    }

    /** Picks apps by component; the result is an ArrayList of ComponentNames. Request 34. */
    public static void startActivityForComponentNameResult(Activity activity, ArrayList selected,
            String title) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_COMPONENTS);
        // Rows are checked by ComponentName equality, so only ComponentName entries in selected
        // can match a row.
        intent.putParcelableArrayListExtra(EXTRA_APPS, selected);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, 34);
    }

    /**
     * Picks apps by component and returns them as one String that AppUtil.getComponentNameList
     * reads. The apps in excluded (may be null) are not offered.
     */
    public static void startActivityForComponentNameResult(Activity activity, ArrayList selected,
            ArrayList excluded, String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_COMPONENT_STRING);
        intent.putParcelableArrayListExtra(EXTRA_APPS, selected);
        // A missing extra reads back as null in onCreate, which then offers every app.
        if (excluded != null) {
            intent.putParcelableArrayListExtra(EXTRA_EXCLUDED, excluded);
        }
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps_activity);
        Intent intent = getIntent();
        // An intent without a mode is treated as the package mode.
        mMode = intent.getIntExtra(EXTRA_MODE, MODE_PACKAGES);
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }

        final PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(main, 0);
        final Collator collator = Collator.getInstance();
        // Collator orders labels by the current locale's rules; each comparison loads both labels
        // again.
        Collections.sort(infos, new Comparator<ResolveInfo>() {
            @Override
            public int compare(ResolveInfo a, ResolveInfo b) {
                return collator.compare(a.loadLabel(pm).toString(), b.loadLabel(pm).toString());
            }
        });
        ArrayList<ComponentName> excluded = intent.getParcelableArrayListExtra(EXTRA_EXCLUDED);
        final ArrayList<ResolveInfo> shown = new ArrayList<ResolveInfo>();
        for (ResolveInfo info : infos) {
            ComponentName cn = new ComponentName(info.activityInfo.packageName,
                    info.activityInfo.name);
            // ComponentName equality compares package and class, so an excluded entry hides only
            // that one activity.
            if (excluded == null || !excluded.contains(cn)) {
                // Adding to both lists in the same step keeps mApps.get(i) the row at position i.
                mApps.add(cn);
                shown.add(info);
            }
        }

        // At density 2.0 this gives 80 px icons with 20 px padding from the label.
        final int iconSize = (int) (40 * getResources().getDisplayMetrics().density);
        mListView = (ListView) findViewById(R.id.chose_apps_list);
        mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        mListView.setAdapter(new ArrayAdapter<ResolveInfo>(this,
                android.R.layout.simple_list_item_multiple_choice, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The built-in multiple-choice row is a TextView, so the cast holds; its text is
                // then replaced by the app label.
                TextView row = (TextView) super.getView(position, convertView, parent);
                ResolveInfo info = getItem(position);
                row.setText(info.loadLabel(pm));
                Drawable icon = info.loadIcon(pm);
                icon.setBounds(0, 0, iconSize, iconSize);
                row.setCompoundDrawables(icon, null, null, null);
                row.setCompoundDrawablePadding(iconSize / 4);
                return row;
            }
        });

        for (int i = 0; i < mApps.size(); i++) {
            // This must run after the adapter is set, because positions refer to the adapter's
            // rows.
            mListView.setItemChecked(i, isSelected(intent, mApps.get(i)));
        }

        findViewById(R.id.chose_apps_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this path sets RESULT_OK; leaving by Back keeps the default
                // RESULT_CANCELED.
                setResult(RESULT_OK, buildResult());
                finish();
            }
        });
    }

    private boolean isSelected(Intent intent, ComponentName cn) {
        // In package mode every activity of a listed package is checked; a package with two
        // launcher activities gets both rows checked.
        if (mMode == MODE_PACKAGES) {
            ArrayList<String> pkgs = intent.getStringArrayListExtra(EXTRA_APPS);
            return pkgs != null && pkgs.contains(cn.getPackageName());
        }
        ArrayList<ComponentName> coms = intent.getParcelableArrayListExtra(EXTRA_APPS);
        return coms != null && coms.contains(cn);
    }

    Intent buildResult() {
        ArrayList<ComponentName> checked = new ArrayList<ComponentName>();
        // Unchecked positions read as false, so only checked rows are copied in list order.
        SparseBooleanArray positions = mListView.getCheckedItemPositions();
        for (int i = 0; i < mApps.size(); i++) {
            if (positions.get(i)) {
                checked.add(mApps.get(i));
            }
        }
        Intent result = new Intent();
        if (mMode == MODE_PACKAGES) {
            ArrayList<String> pkgs = new ArrayList<String>();
            for (ComponentName cn : checked) {
                // Two checked activities of one package yield a single package entry.
                if (!pkgs.contains(cn.getPackageName())) {
                    pkgs.add(cn.getPackageName());
                }
            }
            result.putStringArrayListExtra(EXTRA_APPS, pkgs);
        } else if (mMode == MODE_COMPONENTS) {
            result.putParcelableArrayListExtra(EXTRA_APPS, checked);
        } else {
            StringBuilder sb = new StringBuilder();
            for (ComponentName cn : checked) {
                // Each name is followed by ';', giving "p/.A;q/.B;"; with nothing checked the
                // result is an empty String.
                sb.append(cn.flattenToString()).append(';');
            }
            result.putExtra(EXTRA_APPS, sb.toString());
        }
        return result;
    }
}
