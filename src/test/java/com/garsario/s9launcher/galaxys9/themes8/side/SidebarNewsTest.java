/*
 * Robolectric tests for the sidebar's news rows: loading by country from a local news server, the
 * more-news row, keeping the list when the server is gone, opening an article, and the relative
 * age labels. AsyncTask work is queued in the background list instead of being run, so each test
 * decides when it runs. runBackground then drains the list and idles the main looper so that
 * posted results are delivered. The tests change the default time zone and locale, and both are
 * restored after each test.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.NewsAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.NewsHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.RefreshHolder;

import newsserver.NewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class SidebarNewsTest {
    /**
     * Tasks captured from AsyncTask's executor, run in order by runBackground.
     */
    private final List<Runnable> background = new ArrayList<Runnable>();
    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    private Activity activity;

    @Before
    public void setUp() {
        // Set before the activity starts, so no task can run unseen during setup.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    private void runBackground() {
        while (!background.isEmpty()) {
            // Each task is removed before it runs, so tasks it queues while running are drained in
            // the same loop.
            background.remove(0).run();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newsLoadsByCountryShowsMoreAndKeepsTheSavedListOnFailure() throws Exception {
        File data = File.createTempFile("news", ".txt");
        try (FileWriter out = new FileWriter(data)) {
            // Each data line is a country code followed by a JSON item. The single us item must
            // not show under a UK locale, and the twelve gb items are published an hour apart.
            out.write("us {\"title\":\"u\"}\n");
            for (int i = 0; i < 12; i++) {
                out.write("gb {\"title\":\"gb " + i + "\",\"url\":\"http://127.0.0.1/a" + i
                        + "\",\"published\":" + (1714550400 + i * 3600) + "}\n");
            }
        }
        NewsServer server = new NewsServer(data, 0);
        // The UK locale is what selects the gb items.
        Locale.setDefault(Locale.UK);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(SidebarContainerView.PREF_NEWS_URL, server.url()).commit();
        activity.getSharedPreferences("LoadNews", 0).edit().putBoolean("load_news", true).commit();
        SidebarContainerView sidebar = new SidebarContainerView(activity, null);
        activity.setContentView(sidebar);

        sidebar.open();
        // View type 5 is the refresh row, bound at position 6; its icon stays visible while news
        // is loading.
        RefreshHolder refresh = (RefreshHolder) sidebar.adapter.createViewHolder(new FrameLayout(activity), 5);
        sidebar.adapter.bindViewHolder(refresh, 6);
        assertEquals(View.VISIBLE, refresh.refreshIcon.getVisibility());
        runBackground();
        sidebar.adapter.bindViewHolder(refresh, 6);
        assertEquals(View.GONE, refresh.refreshIcon.getVisibility());
        // The first load brings only ten of the twelve items.
        assertEquals(10, sidebar.newsList.size());
        assertEquals("2024-05-01 08:00:00", ((NewsItem) sidebar.newsList.get(0)).getTime());
        // Seven rows come before the news and two follow it; position 17, right after the ten news
        // rows, holds the more-news button.
        assertEquals(7 + 10 + 2, sidebar.adapter.getItemCount());

        SidebarPanelTest.row(sidebar, 17).findViewById(R.id.side_more_news).performClick();
        runBackground();
        // The more-news load adds the remaining two items.
        assertEquals(12, sidebar.newsList.size());

        // Opened again, the panel's refresh row turns while the news loads.
        sidebar.close();
        sidebar.open();
        View icon = SidebarPanelTest.row(sidebar, 6).findViewById(R.id.side_refresh_icon);
        // After 120 ms of animation, the icon must have turned away from zero rotation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(120));
        assertNotEquals(0f, icon.getRotation(), 0f);

        // With the server stopped the refresh fails, and the twelve items already loaded must
        // stay.
        server.stop();
        sidebar.refreshNews();
        runBackground();
        assertEquals(12, sidebar.newsList.size());

        // Type 6 is a news row; position 7 is the first news item, whose link ends in a0.
        NewsHolder row = (NewsHolder) sidebar.adapter.createViewHolder(new FrameLayout(activity), 6);
        sidebar.adapter.bindViewHolder(row, 7);
        row.contentView.performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, article.getAction());
        assertEquals("http://127.0.0.1/a0", article.getDataString());
    }

    /**
     * Sets a fixed-offset zone in which the local time is now half past the given hour. The offset
     * is that target minus the UTC time of day, folded into plus or minus twelve hours. For
     * example, at 23:00 UTC, localTime(0) wants 00:30, so 0.5 h − 23 h = −22.5 h, which folds to
     * +1.5 h.
     */
    private static void localTime(int hour) {
        long day = 86400000L;
        long offset = (hour * 3600000L + 1800000L) - System.currentTimeMillis() % day;
        offset = offset > day / 2 ? offset - day : offset < -day / 2 ? offset + day : offset;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "test"));
    }

    private String age(String country, int dayBack, int hour) {
        List<NewsItem> items = new ArrayList<NewsItem>();
        items.add(new NewsItem());
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -dayBack);
        // The item is dated dayBack days ago at ten past the given hour in the default zone;
        // Locale.US keeps the digits ASCII.
        items.get(0).setTime(String.format(Locale.US, "%tF %02d:10:00", date, hour));
        NewsAdapter adapter = new NewsAdapter(activity, items, country);
        NewsHolder holder = (NewsHolder) adapter.createViewHolder(new FrameLayout(activity), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.timeView.getText().toString();
    }

    @Test
    public void ageLabelsAroundMidnightAndByCountry() {
        // At 00:30 local time, an item from 22:10 the day before gets a different label for each
        // country, so the country code changes how the adapter reads the stored time.
        localTime(0);
        assertEquals("Over 1 hour ago", age("gb", 1, 22));
        assertEquals("Over 5 hours ago", age("us", 1, 22));
        assertEquals("Yesterday", age("cn", 1, 22));
        // At 15:30 local time, the items are from 09:10 and 03:10 the same day.
        localTime(15);
        assertEquals("Over 4 hours ago", age("it", 0, 9));
        assertEquals("Less than 1 hour ago", age("au", 0, 9));
        assertEquals("Over 5 hours ago", age("fr", 0, 9));
        assertEquals("Over 10 hours ago", age("gb", 0, 3));
    }
}
