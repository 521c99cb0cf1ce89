/*
 * Builds a two-column weather panel: place and condition on the left, taking the spare width, and
 * the temperature over the high/low range on the right. The base class calls show with either a
 * parsed report or null plus a status message id. With null, only the condition line shows the
 * message and every other line is blanked.
 */
package com.s8.widget.weather;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import org.json.JSONObject;

/**
 * The wide weather widget: the place and condition on the left, the temperature with the day's
 * high and low on the right.
 */
public class YahooWeatherWidgetView extends WeatherWidget {
    final TextView mCity;
    final TextView mCondition;
    final TextView mTemp;
    final TextView mRange;

    public YahooWeatherWidgetView(Context context) {
        super(context);
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(VERTICAL);
        mCity = text(18);
        mCondition = text(14);
        left.addView(mCity);
        left.addView(mCondition);
        // Width 0 with weight 1 makes the left column take all the width that the right column
        // leaves free.
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        mTemp = text(28);
        mRange = text(12);
        right.addView(mTemp);
        right.addView(mRange);
        addView(right);
    }

    @Override
    void show(JSONObject weather, int message) {
        if (weather == null) {
            mCity.setText("");
            mCondition.setText(message);
            mTemp.setText("");
            mRange.setText("");
            return;
        }
        // optString gives an empty string when the report has no city, so the line is then blank.
        mCity.setText(weather.optString("city"));
        mCondition.setText(weather.optString("condition"));
        mTemp.setText(temperature(weather));
        // The range appears only when the report has both high and low, each rounded to whole
        // degrees; for example, high 21.6 and low 12.4 show as 22 and 12.
        mRange.setText(weather.has("high") && weather.has("low")
                ? getContext().getString(R.string.widget_weather_range, degrees(weather, "high"),
                        degrees(weather, "low")) : "");
    }
}
