/*
 * Lays out a large temperature next to a column holding the condition and the place, and fills
 * them from the report that the shared weather base passes to show. With a null report the
 * temperature and place are blanked and the status message goes in the condition line.
 */
package com.s8.widget.weather;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * The small weather widget: a large temperature beside the condition and the place.
 */
public class S8WeatherWidgetView extends WeatherWidget {
    final TextView mTemp;
    final TextView mCondition;
    final TextView mCity;

    public S8WeatherWidgetView(Context context) {
        super(context);
        // Text sizes are in sp: 32 for the temperature, 14 for the condition and 12 for the place.
        mTemp = text(32);
        addView(mTemp);
        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        mCondition = text(14);
        mCity = text(12);
        side.addView(mCondition);
        side.addView(mCity);
        addView(side);
    }

    @Override
    void show(JSONObject weather, int message) {
        if (weather == null) {
            mTemp.setText("");
            mCondition.setText(message);
            mCity.setText("");
            return;
        }
        // temperature() rounds temp to whole degrees and appends the unit, which is C when the
        // report has none.
        mTemp.setText(temperature(weather));
        mCondition.setText(weather.optString("condition"));
        mCity.setText(weather.optString("city"));
    }
}
