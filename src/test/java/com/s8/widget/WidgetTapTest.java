/*
 * Checks what tapping two home screen widgets starts. The search bar fires a web-search intent;
 * the free-style widget holds installed launcher apps ordered by label, and a tap on one starts
 * that app. The free-style test installs six packages under the main/launcher intent, attaches the
 * view to an activity and idles the main looper before reading its children.
 */
package com.s8.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import com.s8.widget.freestyle.FreeStyleWidgetView;
import com.s8.widget.search.SearchWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTapTest {

    @Test
    public void searchBarTapOpensTheSearch() {
        Application app = RuntimeEnvironment.getApplication();
        new SearchWidgetView(app).performClick();
        // Started activities are only recorded by the shadow application, so the next one is the
        // intent the click sent.
        assertEquals(Intent.ACTION_WEB_SEARCH, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void freeStyleHoldsTheFirstFourAppsByNameAndStartsTheTappedOne() {
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Listed unsorted; by label they run Alpha, Bravo, Charlie, Delta, Echo, Foxtrot, so the
        // first four are Alpha through Delta.
        String[] names = {"Echo", "Alpha", "Delta", "Foxtrot", "Bravo", "Charlie"};
        for (String name : names) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "org.example." + name.toLowerCase();
            info.activityInfo.name = info.activityInfo.packageName + ".Main";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            info.nonLocalizedLabel = name;
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = info.activityInfo.packageName;
            pkg.applicationInfo = info.activityInfo.applicationInfo;
            // Each app is registered both as an installed package and as a match for the launcher
            // intent.
            shadowOf(app.getPackageManager()).installPackage(pkg);
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        }
        FreeStyleWidgetView view = new FreeStyleWidgetView(app, -100);
        // Attaching the view to an activity window lets attach-time work and layout happen; idling
        // then runs what those steps posted.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        ShadowLooper.idleMainLooper();
        ViewGroup second = (ViewGroup) view.getChildAt(1);
        // Two rows of two cells: the second row's second cell is the fourth app by label, Delta.
        assertEquals(2, view.getChildCount());
        assertEquals("Delta", second.getChildAt(1).getContentDescription().toString());
        // Tapping that cell starts the Delta package's launcher activity.
        second.getChildAt(1).performClick();
        assertEquals("org.example.delta",
                shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }
}
