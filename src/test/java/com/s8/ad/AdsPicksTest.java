/*
 * Robolectric tests for the offer picks screen, AdAppRecommendActivity. Each test writes offer
 * JSON arrays to temporary files, stores their paths in the "mobi_offer" preferences, opens the
 * activity, then taps list rows and checks the click record and the URL that was started. The app
 * picks test writes its source before open(); the game test writes its source only after the first
 * game load has failed, then uses the retry view. waitFor and nextUrl work on the main looper and
 * on the shadow application's queue of started activities, which all tests share.
 */
package com.s8.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsPicksTest {
    /**
     * The application whose preferences and started-activity queue every helper and assertion
     * reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit's TemporaryFolder gives each test fresh files and removes them after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the offers as one JSON array into a new temporary file and stores that file's path
     * under key in "mobi_offer"; commit() writes synchronously, so the path is stored before the
     * screen is opened.
     */
    private void source(String key, String... offers) throws Exception {
        File f = tmp.newFile();
        try (FileWriter w = new FileWriter(f)) {
            w.write("[" + String.join(",", offers) + "]");
        }
        app.getSharedPreferences("mobi_offer", 0).edit().putString(key, f.getPath()).commit();
    }

    private static String offer(String pkg, int type) {
        return "{\"offerId\":7,\"uid\":\"u1\",\"packageName\":\"" + pkg + "\",\"title\":\"T " + pkg
                + "\",\"url\":\"http://127.0.0.1/o/" + pkg + "\",\"type\":" + type + "}";
    }

    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs the work
     * posted during setup before the list is inspected.
     */
    private AdAppRecommendActivity open() {
        AdAppRecommendActivity a = Robolectric.buildActivity(AdAppRecommendActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Takes the next started intent off the shadow application's queue and returns its data, the
     * offer URL; each call consumes one entry.
     */
    private String nextUrl() {
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    /**
     * Polls up to 300 times at 10 ms, about three seconds, idling the main looper each round so
     * posted results are delivered; on timeout it just returns, so callers assert the state
     * afterwards.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void appPicksShowOffersLessInstalledAppsAndTapRecordsAndOpens() throws Exception {
        // A launcher activity for com.installed.app makes that package show up as an installed
        // app.
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "com.installed.app";
        installed.activityInfo.name = "com.installed.app.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), installed);
        source("offer_source", offer("com.installed.app", 0), offer("com.new.app", 0));

        ListView list = (ListView) open().findViewById(R.id.picks_list);
        // The count includes the one header, so the two items are the header plus the single
        // remaining offer: the offer for the installed package is left out.
        assertEquals(1, list.getHeaderViewsCount());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 is the first offer, just past the header.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("T com.new.app", ((TextView) row.findViewById(R.id.offer_title)).getText().toString());
        row.performClick();
        // The tap stores a click count under package plus "_" plus type, here "com.new.app_0", and
        // starts the offer's URL.
        assertEquals(1, app.getSharedPreferences("offer_click_record", 0).getInt("com.new.app_0", 0));
        assertEquals("http://127.0.0.1/o/com.new.app", nextUrl());
    }

    @Test
    public void eachOfferTypeOpensAsItsTypeSays() throws Exception {
        // The five offers have types 0, 6, 7, 8 and 1, in list positions 1 to 5.
        source("offer_source", offer("p.zero", 0), offer("p.six", 6), offer("p.seven", 7), offer("p.eight", 8), offer("p.one", 1));
        ListView list = (ListView) open().findViewById(R.id.picks_list);
        // Expected URL fragments for types 0, 6, 7 and 8 in that order; type 0 gets only the URL
        // prefix check.
        String[] expected = {"", "link=offer&pid=ypidxs8p", "link=direct&pid=mpidxs8p", "link=link&pid=pidxs8p"};
        for (int i = 0; i < expected.length; i++) {
            // i + 1 skips the header; the tap goes to the row's action button, not the row itself.
            list.getAdapter().getView(i + 1, null, list).findViewById(R.id.offer_action).performClick();
            String url = nextUrl();
            assertTrue(url, url.startsWith("http://127.0.0.1/o/p.") && url.contains(expected[i]));
            // Only types 6 and 8, at i 1 and 3, get the offer id and uid appended.
            assertEquals(url, i == 1 || i == 3, url.contains("offer_id=7&uid=u1"));
        }
        // Position 5 holds the type 1 offer; tapping it starts no activity.
        list.getAdapter().getView(5, null, list).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void gamePicksFailShowRetryThenLoadAndOpenOnTap() throws Exception {
        GameFragment game = null;
        // Takes the GameFragment hosted by the opened activity; if there were several, the last
        // one found is kept.
        for (Fragment f : open().getSupportFragmentManager().getFragments()) {
            if (f instanceof GameFragment) {
                game = (GameFragment) f;
            }
        }
        // A final copy so the lambdas below can use it.
        final GameFragment g = game;
        // With no "game_offer_source" stored yet the first load fails: the retry view shows, the
        // loading view is detached and the failure toast appears.
        waitFor(() -> g.retryView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, g.retryView.getVisibility());
        assertNull(g.loadingView.getParent());
        assertEquals(app.getString(R.string.game_list_load_failed), ShadowToast.getTextOfLatestToast());

        source("game_offer_source", offer("g.one", 0));
        // After the source is written, retry attaches the loading view again and hides the retry
        // view at once.
        g.retryView.performClick();
        assertNotNull(g.loadingView.getParent());
        assertEquals(View.GONE, g.retryView.getVisibility());
        // Waits until the reload yields one item and the loading view is detached again.
        waitFor(() -> g.items.size() == 1 && g.loadingView.getParent() == null);
        ListView list = (ListView) g.container.findViewById(R.id.game_list);
        assertEquals(1, list.getAdapter().getCount());
        assertNull(g.loadingView.getParent());
        // The game list has no header, so position 0 is the single offer.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals("http://127.0.0.1/o/g.one", nextUrl());
    }
}
