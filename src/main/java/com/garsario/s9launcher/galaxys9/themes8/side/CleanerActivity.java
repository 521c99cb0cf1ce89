/*
 * Lists every installed package that has a launch intent, sorted by the length of its package file
 * on disk with the largest first, and shows each as its label and formatted size in a plain
 * ListView. The apps field and the visible rows are built in the same order, so a tapped position
 * indexes apps directly. A tap opens that package's system details screen.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The installed apps that can be opened, largest package first, each with its size; a tap opens
 * the app's system details, where it can be cleared or removed.
 */
public class CleanerActivity extends Activity implements AdapterView.OnItemClickListener {
    /**
     * Filled once in onCreate and kept in row order, which onItemClick relies on to map a position
     * to a package.
     */
    final List<ApplicationInfo> apps = new ArrayList<ApplicationInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PackageManager pm = getPackageManager();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // A null launch intent means the package cannot be started from a launcher, so it is
            // left out of the list.
            if (pm.getLaunchIntentForPackage(app.packageName) != null) {
                apps.add(app);
            }
        }
        Collections.sort(apps, new Comparator<ApplicationInfo>() {
            @Override
            public int compare(ApplicationInfo a, ApplicationInfo b) {
                // Comparing b before a gives a descending order: sizes 30 and 10 put the 30 first.
                return Long.compare(size(b), size(a));
            }
        });
        List<String> rows = new ArrayList<String>();
        for (ApplicationInfo app : apps) {
            rows.add(app.loadLabel(pm) + "  " + Formatter.formatFileSize(this, size(app)));
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    static long size(ApplicationInfo app) {
        // Counts only the file at sourceDir, so a package's data and cache are not included; a
        // null path gives 0, and File.length also gives 0 when the file is missing.
        return app.sourceDir == null ? 0L : new File(app.sourceDir).length();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", apps.get(position).packageName, null));
        startActivity(intent);
    }
}
