/*
 * Checks the two weather widget views against a local WeatherServer that serves a JSON file from a
 * temporary folder. The source URL goes into default shared preferences under
 * WeatherWidget.KEY_SOURCE; results arrive asynchronously after the view is shown or tapped, so
 * checks poll until the loading text is replaced. Each test gets a fresh file and server, and the
 * server is stopped after each one.
 */
package com.s8.widget.weather;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import weatherserver.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WidgetWeatherTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Activity activity;
    private File data;
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        data = tmp.newFile("weather.json");
        // The server reads the data file per request, so report() can change what it serves
        // between loads, as the second half of the first test shows.
        server = new WeatherServer(data, 0);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private void useSource(String url) {
        // commit() writes synchronously, so the widget sees the source on its next load.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(WeatherWidget.KEY_SOURCE, url).commit();
    }

    private void report(String json) throws Exception {
        Files.write(data.toPath(), json.getBytes("UTF-8"));
    }

    /** Waits until the view no longer says it is loading. */
    private String settle(TextView text) throws Exception {
        String loading = activity.getString(R.string.widget_weather_loading);
        // Polls at most 200 times 25 ms, about 5 s, idling the looper each round so posted results
        // get applied; on timeout it returns the loading text, which then fails the caller's
        // assertion.
        for (int i = 0; i < 200 && loading.equals(text.getText().toString()); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return text.getText().toString();
    }

    @Test
    public void showsTheReportOfTheSourceWhenShownAndOnTap() throws Exception {
        report("{\"city\":\"Oslo\",\"condition\":\"Snow\",\"temp\":-3.6,\"unit\":\"C\",\"high\":-1,\"low\":-8}");
        useSource(server.url());
        YahooWeatherWidgetView wide = new YahooWeatherWidgetView(activity);
        activity.setContentView(wide);
        ShadowLooper.idleMainLooper();
        assertEquals("Snow", settle(wide.mCondition));
        assertEquals("Oslo", wide.mCity.getText().toString());
        // -3.6 is shown rounded to -4, while high and low print without a unit.
        assertEquals("-4°C", wide.mTemp.getText().toString());
        assertEquals("H -1° L -8°", wide.mRange.getText().toString());

        // The report is replaced before the small view loads, so it shows Rome rather than Oslo;
        // this report has no high or low.
        report("{\"city\":\"Rome\",\"condition\":\"Sunny\",\"temp\":30,\"unit\":\"C\"}");
        S8WeatherWidgetView small = new S8WeatherWidgetView(activity);
        // The small view is never attached, so the click alone starts its load.
        small.performClick();
        assertEquals("Sunny", settle(small.mCondition));
        assertEquals("30°C", small.mTemp.getText().toString());
        assertEquals("Rome", small.mCity.getText().toString());
    }

    @Test
    public void saysSoWithoutSourceOrReport() throws Exception {
        S8WeatherWidgetView view = new S8WeatherWidgetView(activity);
        view.performClick();
        // With no source set the message appears at once, without polling.
        assertEquals("No weather source set", view.mCondition.getText().toString());

        useSource(server.url());
        // A report with no temperature counts as unavailable, and the temperature text is cleared.
        report("{\"city\":\"Oslo\",\"condition\":\"Snow\"}");
        view.performClick();
        assertEquals("Weather unavailable", settle(view.mCondition));
        assertEquals("", view.mTemp.getText().toString());
    }
}
