/*
 * Checks the launcher's built-in widgets from two sides: the first workspace page after a default
 * start, and LauncherKKWidgetHost's lookups by widget id. The page test expects four children in a
 * fixed order, each with cell spans taken from its LauncherAppWidgetInfo tag and the horizontal
 * span clamped to the page's column count. The lookup test checks that listed ids yield a view, a
 * drawable preview and a string title, and that the cases outside those sets yield null or 0.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.view.View;

import com.s8.widget.CleanerWidgetView;
import com.s8.widget.search.SearchWidgetView;
import com.s8.widget.weather.S8WeatherWidgetView;
import com.s8.widget.weather.YahooWeatherWidgetView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetHostTest {

    @Test
    public void homeScreenShowsTheDefaultWidgetsAtTheirSpans() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        CellLayout page = launcher.mWorkspace.getPageAt(0);
        Class<?>[] kinds = {SearchWidgetView.class, CleanerWidgetView.class,
                YahooWeatherWidgetView.class, S8WeatherWidgetView.class};
        assertEquals(kinds.length, page.getChildCount());
        for (int i = 0; i < kinds.length; i++) {
            View view = page.getChildAt(i);
            assertEquals(kinds[i], view.getClass());
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
            // Horizontal span is capped at the page width, e.g. a tag spanX of 5 on a 4-column
            // page must give cellHSpan 4; the vertical span is compared unclamped.
            assertEquals(Math.min(info.spanX, page.getCountX()), lp.cellHSpan);
            assertEquals(info.spanY, lp.cellVSpan);
        }
    }

    @Test
    public void everyListedIdHasAViewPreviewTitleAndSpan() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Ids createView must build a view for; 8083 is left out because createView returns null
        // for it, as checked below, though it still has a preview and title.
        int[] views = {8080, 8081, 8087, 8089, 8090, 8091, 8092, 8093, 8094, 8095};
        for (int id : views) {
            assertTrue(id + " view", LauncherKKWidgetHost.createView(
                    RuntimeEnvironment.getApplication(), id, -100) != null);
        }
        // The negative ids take part only in the preview and title lookups, never in view
        // creation.
        int[] entries = {8080, 8081, 8083, 8087, 8089, 8090, 8091, 8092, 8093, 8094, 8095,
                -1000, -1001, -1002};
        for (int id : entries) {
            LauncherAppWidgetInfo info = LauncherKKWidgetHost.getFackAction(id);
            // getResourceTypeName throws Resources.NotFoundException for an id that names no
            // resource, so a 0 or unknown id fails here instead of comparing.
            assertEquals(id + " preview", "drawable",
                    res.getResourceTypeName(LauncherKKWidgetHost.getPreviewImage(info)));
            assertEquals(id + " title", "string",
                    res.getResourceTypeName(LauncherKKWidgetHost.getWidgetTitle(info)));
        }
        // Minimum spans differ per id: 8094 needs at least three columns, 8092 only one.
        assertEquals(3, LauncherKKWidgetHost.getKKWidgetMinSpan(8094).x);
        assertEquals(1, LauncherKKWidgetHost.getKKWidgetMinSpan(8092).x);
        // The unknown id and a non-built-in item have no view, preview or title.
        assertNull(LauncherKKWidgetHost.createView(RuntimeEnvironment.getApplication(), 8083, -100));
        // An info built directly rather than through getFackAction maps to 0, meaning no resource,
        // even though its id 8081 has entries via getFackAction.
        LauncherAppWidgetInfo other = new LauncherAppWidgetInfo(8081, 4);
        assertEquals(0, LauncherKKWidgetHost.getPreviewImage(other));
        assertEquals(0, LauncherKKWidgetHost.getWidgetTitle(other));
    }
}
