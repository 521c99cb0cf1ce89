/*
 * Checks the three ways to start ChoseAppsActivity: each uses its own request code, preselects the
 * apps it is given and returns the picks under "intent_key_apps" in its own extra type. Every test
 * starts the chooser from a bare activity, and choose() then replays the recorded intent in a real
 * ChoseAppsActivity, adds c and confirms.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.util.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerPrefsChoseAppsTest {
    private ComponentName[] apps;
    private Activity host;

    @Before
    public void setUp() {
        apps = DrawerPrefsApps.install(RuntimeEnvironment.getApplication(), "a", "b", "c");
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the chooser the caller started, checks a is checked, checks c too and confirms. */
    private Intent choose(int requestCode) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The request code ties each start form to its code: 33, 34, or the one the caller passes.
        assertEquals(requestCode, started.requestCode);
        ChoseAppsActivity chooser = Robolectric.buildActivity(ChoseAppsActivity.class,
                started.intent).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.chose_apps_list);
        int a = -1;
        int c = -1;
        // Rows for a and c are found by package name, so the list order is not assumed; an index
        // stays -1 if its package is missing.
        for (int i = 0; i < list.getCount(); i++) {
            String pkg = ((android.content.pm.ResolveInfo) list.getItemAtPosition(i))
                    .activityInfo.packageName;
            a = pkg.equals("com.example.a") ? i : a;
            c = pkg.equals("com.example.c") ? i : c;
        }
        assertTrue(list.isItemChecked(a));
        // c is checked by hand, so the result holds the preselected apps plus c.
        list.setItemChecked(c, true);
        chooser.findViewById(R.id.chose_apps_ok).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        return shadowOf(chooser).getResultIntent();
    }

    @Test
    public void packageFormReturnsPackageNames() {
        // The package form takes its preselection as a string of packages, each followed by ';'.
        ChoseAppsActivity.startActivityForPackageResult(host, "com.example.a;", "t");
        Intent result = choose(33);
        assertEquals(Arrays.asList("com.example.a", "com.example.c"),
                result.getStringArrayListExtra("intent_key_apps"));
    }

    @Test
    public void componentFormReturnsComponentNames() {
        ChoseAppsActivity.startActivityForComponentNameResult(host,
                new ArrayList<>(Arrays.asList(apps[0])), "t");
        Intent result = choose(34);
        ArrayList<ComponentName> picked = result.getParcelableArrayListExtra("intent_key_apps");
        assertEquals(Arrays.asList(apps[0], apps[2]), picked);
    }

    @Test
    public void fiveArgumentFormReturnsOneString() {
        // Here a and b are preselected and c is added, so all three come back in one string that
        // AppUtil.getComponentNameList splits.
        ChoseAppsActivity.startActivityForComponentNameResult(host,
                new ArrayList<>(Arrays.asList(apps[0], apps[1])), null, "t", 69);
        String picked = choose(69).getStringExtra("intent_key_apps");
        assertEquals(Arrays.asList(apps[0], apps[1], apps[2]), AppUtil.getComponentNameList(picked));
    }
}
