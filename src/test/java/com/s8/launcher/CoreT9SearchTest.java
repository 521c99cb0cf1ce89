/*
 * Tests the T9 app search: the dial-pad flow inside a started Launcher and the static matcher
 * T9SearchLoader.matches. A custom WallpaperManager shadow returns the set bitmap as a drawable,
 * since the search's background is cut from the wallpaper. Grid results are polled with
 * waitForCount, which idles the main looper until the adapter reaches the expected count and then
 * asserts it.
 */
package com.s8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CoreT9SearchTest.WallpaperShadow.class)
public class CoreT9SearchTest {
    /** Robolectric keeps a set wallpaper but gives no drawable of it; a phone does. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow extends ShadowWallpaperManager {
        @Implementation
        public Drawable getDrawable() {
            // Returns null when no system wallpaper bitmap is set, otherwise wraps the bitmap in a
            // BitmapDrawable with the application's resources.
            Bitmap b = getBitmap(WallpaperManager.FLAG_SYSTEM);
            return b == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), b);
        }
    }

    /**
     * Polls up to 300 times at 10 ms, then asserts, so a timeout fails showing the actual count.
     */
    private static void waitForCount(GridView grid, int count) throws InterruptedException {
        for (int i = 0; i < 300 && grid.getAdapter().getCount() != count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, grid.getAdapter().getCount());
    }

    @Test
    public void dialPadFindsAndStartsApps() throws Exception {
        Launcher launcher = CoreLauncherTest.startLauncher();
        // The search's background is cut from the wallpaper.
        WallpaperManager.getInstance(launcher).setBitmap(Bitmap.createBitmap(640, 960, Bitmap.Config.ARGB_8888));
        // onSearchRequested returns true and shows the T9 view.
        assertTrue(launcher.onSearchRequested());
        TNineAppSearch t9 = launcher.mT9Search;
        assertEquals(View.VISIBLE, t9.getVisibility());
        GridView grid = (GridView) t9.findViewById(R.id.tnine_gridview);
        EditText input = (EditText) t9.findViewById(R.id.tnine_input_text);
        // An empty input lists both installed apps.
        waitForCount(grid, 2);

        // "ma" is 6 2 on the keypad: Mail and Maps; a 7 ("map") leaves Maps.
        t9.findViewById(R.id.tnine_six).performClick();
        t9.findViewById(R.id.tnine_two).performClick();
        t9.findViewById(R.id.tnine_seven).performClick();
        // Each key press appends its digit in order.
        assertEquals("627", input.getText().toString());
        waitForCount(grid, 1);
        // Delete removes the last digit, widening the result to both apps again.
        t9.findViewById(R.id.tnine_delete).performClick();
        assertEquals("62", input.getText().toString());
        waitForCount(grid, 2);
        t9.findViewById(R.id.tnine_seven).performClick();
        waitForCount(grid, 1);

        // Position 0 is Maps, the only match for 627; the click starts it.
        grid.performItemClick(null, 0, 0);
        assertEquals(CoreLauncherTest.MAPS,
                shadowOf(launcher).getNextStartedActivity().getComponent());

        // Back clears the digits and hides the search.
        launcher.onBackPressed();
        // Back empties the input and hides the view.
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, t9.getVisibility());
    }

    @Test
    public void matchesStartOfTitleOrOfAWord() {
        // An empty query matches any title; a match may start the title ("466" is Goo) or a word
        // after a space or hyphen ("627" is Map), but "277" starts no word.
        assertTrue(TNineAppSearch.T9SearchLoader.matches("", "Anything"));
        assertTrue(TNineAppSearch.T9SearchLoader.matches("466", "Google Maps"));
        assertTrue(TNineAppSearch.T9SearchLoader.matches("627", "Google Maps"));
        assertTrue(TNineAppSearch.T9SearchLoader.matches("627", "Google-maps"));
        assertFalse(TNineAppSearch.T9SearchLoader.matches("277", "Google Maps"));
        // The accented é counts as e, key 3, so "2233" matches Café.
        assertTrue(TNineAppSearch.T9SearchLoader.matches("2233", "Café"));
        // Digits in a title match themselves, "4G" giving 44; "8665" matches the second word,
        // Tool.
        assertTrue(TNineAppSearch.T9SearchLoader.matches("44", "4G Tools"));
        assertTrue(TNineAppSearch.T9SearchLoader.matches("8665", "4G Tools"));
        assertFalse(TNineAppSearch.T9SearchLoader.matches("9", "Mail"));
        // A null title gives false rather than an error.
        assertFalse(TNineAppSearch.T9SearchLoader.matches("6", null));
    }
}
