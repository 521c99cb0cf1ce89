package com.s8.widget.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * What the two weather widgets share: they read the weather report from the source whose address
 * is the setting {@link #KEY_SOURCE} (else the system property weather.source), when shown and on
 * a tap. The report is a JSON object with "temp" and "condition", and optionally "city", "unit",
 * "high" and "low".
 */
abstract class WeatherWidget extends LinearLayout implements View.OnClickListener {
    static final String KEY_SOURCE = "pref_weather_source_url";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    WeatherWidget(Context context) {
        super(context);
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.widget_panel_color));
        setOnClickListener(this);
    }

    TextView text(int sp) {
        TextView view = new TextView(getContext());
        view.setTextColor(getResources().getColor(R.color.widget_text_color));
        view.setTextSize(sp);
        return view;
    }

    /** Shows a report, or with null the message whose string id is given. */
    abstract void show(JSONObject weather, int message);

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    @Override
    public void onClick(View v) {
        refresh();
    }

    void refresh() {
        final String source = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getString(KEY_SOURCE, System.getProperty("weather.source", ""));
        if (source.length() == 0) {
            show(null, R.string.widget_weather_no_source);
            return;
        }
        show(null, R.string.widget_weather_loading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject weather = null;
                try {
                    weather = parse(fetch(source));
                } catch (Exception e) {
                    // Unreachable source or a bad report: the widget says it has no weather.
                }
                final JSONObject result = weather;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        show(result, R.string.widget_weather_unavailable);
                    }
                });
            }
        }, "weather").start();
    }

    static String fetch(String source) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(source).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The report, checked to hold a temperature and a condition. */
    static JSONObject parse(String body) throws JSONException {
        JSONObject weather = new JSONObject(body);
        weather.getDouble("temp");
        weather.getString("condition");
        return weather;
    }

    /** A temperature of the report rounded to whole degrees. */
    static String degrees(JSONObject weather, String key) {
        return String.valueOf(Math.round(weather.optDouble(key)));
    }

    String temperature(JSONObject weather) {
        return getContext().getString(R.string.widget_weather_temp, degrees(weather, "temp"),
                weather.optString("unit", "C"));
    }
}
