/*
 * Maps the integer ids of the launcher's built-in widgets to their views, minimum cell spans,
 * preview drawables and title strings. Entries marked with item type 5 are the internal widgets,
 * and the preview and title lookups answer only for those. getKKWidgetInfo and getFackAction build
 * such entries, which the other static lookups then resolve by id. Adding a widget means adding
 * its id to createView, getKKWidgetMinSpan, getPreviewImage and getWidgetTitle alike.
 */
package com.s8.launcher;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.analytics.EventTracker;
import com.s8.switchwidget.SwitchWidgetView;
import com.s8.widget.CleanerWidgetView;
import com.s8.widget.ClearViewIconCircle;
import com.s8.widget.DigitalClockWidgetView;
import com.s8.widget.clock.AnalogClockWidgetView;
import com.s8.widget.freestyle.FreeStyleWidgetView;
import com.s8.widget.rahmen.FrameWidgetView;
import com.s8.widget.search.SearchWidgetView;
import com.s8.widget.weather.S8WeatherWidgetView;
import com.s8.widget.weather.YahooWeatherWidgetView;

import java.util.ArrayList;

public final class LauncherKKWidgetHost {
	Launcher mLauncher;
	/**
	 * Spans are grid cells, x columns by y rows; these Points are shared and mutable, and
	 * getKKWidgetMinSpan returns them as they are, so callers must not change them.
	 */
	private final static Point MINSPAN_GOOGLE_SEARCH_WIDGET = new Point(2, 1);
	private final static Point MINSPAN_CLEANER_WIDGET = new Point(1, 1);
	private final static Point MINSPAN_WEATHER_WIDGET = new Point(3, 1);
	private final static Point MINSPAN_PICKS_WIDGET = new Point(3, 1);

	public final static Point MINSPAN_WIDGET = new Point(1, 1);
	public final static Point MINSPAN_SWITCH_WIDGET = new Point(3, 1);
	public final static Point MINSPAN_DIGITAL_CLOCK_WIDGET = new Point(2, 1);
	public final static Point MINSPAN_YAHOO_WEATHER = new Point(3, 1);
    public final static Point MINSPAN_S8_WEATHER = new Point(2, 1);

	/**
	 * Returns null for any id without a case here, such as 8083, which still has a span, preview
	 * and title; container is cast to int for the frame, free-style and switch views.
	 */
	protected static View createView(Context context, int appWidgetId,
			long container) {

		View view = null;
		switch (appWidgetId) {
		case 8081:
			view = new SearchWidgetView(context);
			break;
		case 8080:
			view = new CleanerWidgetView(context);
			break;
		case 8087:
			view = new FrameWidgetView(context, (int) container);
			break;
		case 8090:
			view = new AnalogClockWidgetView(context);
			break;
		case 8091:
			view = new FreeStyleWidgetView(context, (int) container);
			break;
		case 8092:
            view = new ClearViewIconCircle(context);
            break;
        case 8093:
            view = new DigitalClockWidgetView(context);
            break;
		case 8094:
			view = new YahooWeatherWidgetView(context);
			break;
        case 8095:
            view = new S8WeatherWidgetView(context);
            break;
		case 8089: /* switch_widget */
			view = new SwitchWidgetView(context, (int) container);
			break;
		default:
			break;
		}
		return view;
	}

	public LauncherKKWidgetHost(Launcher launcher) {
		this.mLauncher = launcher;
	}

	/**
	 * Unknown ids get a new 1x1 Point, while known ids get the shared constants; for example 8089
	 * yields 3x1 and 8092 yields 1x1.
	 */
	public static Point getKKWidgetMinSpan(int appWidgetId) {
		Point spanXy = new Point(1, 1);
		switch (appWidgetId) {
		case 8081:
			spanXy = MINSPAN_GOOGLE_SEARCH_WIDGET;
			break;
		case 8080:
			spanXy = MINSPAN_CLEANER_WIDGET;
			break;
		case 8083:
			spanXy = MINSPAN_WEATHER_WIDGET;
			break;

		case 8087:
		case 8090:
		case 8091:
		case 8092:
			spanXy = MINSPAN_WIDGET;
			break;
        case 8093:
            spanXy = MINSPAN_DIGITAL_CLOCK_WIDGET;
            break;
		case 8094:
			spanXy = MINSPAN_YAHOO_WEATHER;
			break;
        case 8095:
            spanXy = MINSPAN_S8_WEATHER;
            break;
		case 8089: /* switch_widget */
			spanXy = MINSPAN_SWITCH_WIDGET;
			break;
		default:
			break;
		}
		return spanXy;
	}

	/**
	 * Builds a new list of four catalog entries on each call; spanX and spanY give the initial
	 * placement size and minSpan the smallest resize, so the cleaner starts at 4x1 but can shrink
	 * to 1x1.
	 */
	public static ArrayList getKKWidgetInfo() {
		ArrayList list = new ArrayList();

		LauncherAppWidgetInfo googleSearchWidget = new LauncherAppWidgetInfo(
				8081,
				5);
		googleSearchWidget.spanX = 4;
		googleSearchWidget.spanY = 1;
		googleSearchWidget.minSpanX = MINSPAN_GOOGLE_SEARCH_WIDGET.x;
		googleSearchWidget.minSpanY = MINSPAN_GOOGLE_SEARCH_WIDGET.y;
		list.add(googleSearchWidget);

		LauncherAppWidgetInfo cleanerWidget = new LauncherAppWidgetInfo(
				8080,
				5);
		cleanerWidget.spanX = 4;
		cleanerWidget.spanY = 1;
		cleanerWidget.minSpanX = MINSPAN_CLEANER_WIDGET.x;
		cleanerWidget.minSpanY = MINSPAN_CLEANER_WIDGET.y;
		list.add(cleanerWidget);

		LauncherAppWidgetInfo yahooWeatherWidget = new LauncherAppWidgetInfo(
				8094,
				5);
		yahooWeatherWidget.spanX = 3;
		yahooWeatherWidget.spanY = 1;
		yahooWeatherWidget.minSpanX = MINSPAN_YAHOO_WEATHER.x;
		yahooWeatherWidget.minSpanY = MINSPAN_YAHOO_WEATHER.y;
		list.add(yahooWeatherWidget);

        LauncherAppWidgetInfo s8weatherWidget = new LauncherAppWidgetInfo(
                8095,
                5);
        s8weatherWidget.spanX = 2;
        s8weatherWidget.spanY = 1;
        s8weatherWidget.minSpanX = MINSPAN_S8_WEATHER.x;
        s8weatherWidget.minSpanY = MINSPAN_S8_WEATHER.y;
        list.add(s8weatherWidget);
		return list;
	}

	/**
	 * Zero means no preview; it is returned when the item type is not 5 or the id has no case, and
	 * the negative ids match action entries made by getFackAction.
	 */
	public static int getPreviewImage(LauncherAppWidgetInfo info) {
		int imageId = 0;
		if (info.itemType != 5) {
			return imageId;
		}
		switch (info.appWidgetId) {
		case 8083:
			imageId = R.drawable.widget_preview_weather;
			break;
		case -1002:
			imageId = R.drawable.widget_preview_launcher_action;
			break;
		case -1001:
			imageId = R.drawable.widget_preview_sys_action;
			break;
		case -1000:
			imageId = R.drawable.widget_preview_sys_widget;
			break;
		case 8090:
			imageId = R.drawable.widget_preview_analog_clock;
			break;
		case 8087:
			imageId = R.drawable.widget_preview_photo_frame;
			break;
		case 8091:
			imageId = R.drawable.widget_preview_freestyle;
			break;
		case 8094:
			imageId = R.drawable.widget_preview_weather_1_3;
			break;
        case 8095:
            imageId = R.drawable.widget_preview_galaxy_weather;
            break;
		case 8081:
			imageId = R.drawable.widget_preview_search;
			break;
		case 8092:
            imageId = R.drawable.widget_preview_booster;
            break;
        case 8093:
            imageId = R.drawable.widget_preview_digitalclock;
            break;
		case 8080:
			imageId = R.drawable.widget_preview_cleaner;
			break;
		case 8089: /* switch_widget */
			imageId = R.drawable.switcher_preview;
			break;
		default:
			break;
		}
		return imageId;
	}

	/**
	 * Returns a string resource id, or 0 under the same conditions as getPreviewImage.
	 */
	public static int getWidgetTitle(LauncherAppWidgetInfo info) {
		int titleId = 0;
		if (info.itemType != 5) {
			return titleId;
		}
		// The ids handled here are the same fourteen as in getPreviewImage, so the two switches
		// must change together.
		switch (info.appWidgetId) {
		case 8083:
			titleId = R.string.weather_widget;
			break;
		case -1002:
			titleId = R.string.action_text;
			break;
		case -1001:
			titleId = R.string.system_action_text;
			break;
		case -1000:
			titleId = R.string.system_widget_text;
			break;
		case 8090:
			titleId = R.string.analog_clock_widget;
			break;
		case 8087:
			titleId = R.string.frame_widget_title;
			break;
		case 8091:
			titleId = R.string.free_style_widget;
			break;
        case 8093:
            titleId = R.string.digital_clock;
            break;
		case 8094:
			titleId = R.string.yahoo_weather;
			break;
        case 8095:
            titleId = R.string.galaxy_style_weather;
            break;
		case 8081:
			titleId = R.string.search_widget;
			break;
		case 8092:
            titleId = R.string.boost;
            break;
		case 8080:
			titleId = R.string.cleaner_widget;
			break;
		case 8089: /* switch_widget */
			titleId = R.string.switch_widget;
			break;
		default:
			break;
		}
		return titleId;
	}

	/**
	 * The action type becomes the widget id, and each entry gets item type 5 with a fixed 2x2 span
	 * and minimum span, so ids -1000 to -1002 resolve in the preview and title lookups.
	 */
	public static LauncherAppWidgetInfo getFackAction(int actionType) {
		LauncherAppWidgetInfo actionInfo;

		actionInfo = new LauncherAppWidgetInfo(actionType,
				5);

		actionInfo.spanX = 2;
		actionInfo.spanY = 2;
		actionInfo.minSpanX = 2;
		actionInfo.minSpanY = 2;
		return actionInfo;
	}

	public static void GARemoveKKAppWidget(int appWidgetId,Context context) {
		// Only ids 8092 and 8093 log a removal event; any other id is ignored.
		switch (appWidgetId) {
        	case 8092:
        		EventTracker.logEvent(context, "RemoveKKAppWidget","KKBoost");
        		break;
        	case 8093:
        		EventTracker.logEvent(context, "RemoveKKAppWidget","DigitalClock");
        		break;
        	default:
        		break;
		}
	}
}
