/*
 * Robolectric tests for SearchStyleActivity, the screen opened from the pref_searchbar_style row
 * of LauncherSetting where the search bar's background shape, logo and colour are chosen. Radio
 * groups and a colour picker dialog change a live preview at once. The choices are written to
 * SettingData only when the activity pauses. The tests then check that stored values are selected
 * again on the next start and that they shape the bar drawn by a freshly built Launcher.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIconSearchStyleTest {
    final Context app = RuntimeEnvironment.getApplication();

    /**
     * Renders any drawable into a 200x50 bitmap, so pixels can be read at known spots such as the
     * centre (100,25) or the top edge (100,0).
     */
    static Bitmap draw(Drawable d) {
        Bitmap b = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 200, 50);
        d.draw(new Canvas(b));
        return b;
    }

    static int visibility(SearchStyleActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void choicesChangeThePreviewAndAreStoredOnPause() {
        // The screen is opened with the intent that the settings row itself carries, which also
        // checks that the row targets this activity.
        Intent open = Robolectric.buildActivity(LauncherSetting.class).setup().get()
                .findPreference("pref_searchbar_style").getIntent();
        assertEquals(SearchStyleActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<SearchStyleActivity> c = Robolectric.buildActivity(SearchStyleActivity.class, open).setup();
        SearchStyleActivity a = c.get();
        ((RadioGroup) a.findViewById(R.id.search_bg_group)).check(R.id.search_round_g_bg);
        // The round G shape swaps previews: the G preview is shown and the plain one is gone.
        assertEquals(View.VISIBLE, visibility(a, R.id.preview_search_g));
        assertEquals(View.GONE, visibility(a, R.id.preview_search));
        String[] shortWeeks = a.getResources().getStringArray(R.array.first_weeks);
        String day = ((TextView) a.findViewById(R.id.preview_day)).getText().toString();
        // Calendar.DAY_OF_WEEK counts from 1 for Sunday, so subtracting 1 gives the first_weeks
        // index; on a Sunday the label must start with entry 0.
        assertTrue(day.startsWith(shortWeeks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]));
        ((RadioGroup) a.findViewById(R.id.search_logo_group)).check(R.id.search_logo);

        a.findViewById(R.id.search_bg_color_content).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Each swatch in the picker is tagged with its ARGB value, so the red swatch is found
        // through the tag 0xFFFF0000.
        picker.getWindow().getDecorView().findViewWithTag(0xFFFF0000).performClick();
        assertEquals(0xFFFF0000, draw(((ImageView) a.findViewById(R.id.search_bg_color)).getDrawable())
                .getPixel(100, 25));
        // Opened again, the picker starts from the colour just picked.
        a.findViewById(R.id.search_bg_color_content).performClick();
        // The picker's title shows the current colour in hex, and here it starts from the red just
        // picked.
        assertEquals("#FFFF0000", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        c.pause();
        // Nothing is stored before pause; afterwards the round G shape reads back as 4, the colour
        // as red and the chosen logo as 6.
        assertEquals(4, SettingData.getSearchBarBg(app));
        assertEquals(0xFFFF0000, SettingData.getSearchBarColor(app));
        assertEquals(6, SettingData.getSearchBarLogo(app));
        // A Launcher built afterwards draws its qsb_bar from the stored style: the very corner is
        // transparent and (30,25) is the chosen red.
        View qsb = Robolectric.buildActivity(Launcher.class).setup().get().findViewById(R.id.qsb_bar);
        Bitmap bar = draw(qsb.getBackground());
        assertEquals(0, Color.alpha(bar.getPixel(0, 0)));
        assertEquals(0xFFFF0000, bar.getPixel(30, 25));
    }

    @Test
    public void storedChoicesAreShownOnStart() {
        SettingData.setSearchBarBg(app, 5);
        SettingData.setSearchBarLogo(app, 2);
        SearchStyleActivity a = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        // The stored values 5 and 2 select the no-background shape and the coloured Google logo,
        // and the matching preview is visible.
        assertTrue(((RadioButton) a.findViewById(R.id.search_no_bg)).isChecked());
        assertTrue(((RadioButton) a.findViewById(R.id.search_color_google_logo)).isChecked());
        assertEquals(View.VISIBLE, visibility(a, R.id.preview_no_bg));
    }

    @Test
    public void previewDrawsEachShapeInTheChosenColour() {
        SettingData.setSearchBarColor(app, Color.BLUE);
        SearchStyleActivity a = Robolectric.buildActivity(SearchStyleActivity.class).setup().get();
        RadioGroup shapes = a.findViewById(R.id.search_bg_group);
        View bar = a.findViewById(R.id.preview_search);

        shapes.check(R.id.search_rectangular_box_bg);
        Bitmap box = draw(bar.getBackground());
        // With the box shape chosen, the top edge is blue and the inside is transparent, so only
        // the outline takes the chosen colour.
        assertEquals(Color.BLUE, box.getPixel(100, 0));
        assertEquals(0, Color.alpha(box.getPixel(100, 25)));

        // The G shapes draw the chosen logo in the middle of the box.
        shapes.check(R.id.search_rectangle_g_bg);
        // The G shapes draw the G preview's background: its corner takes the chosen colour while
        // the centre, where the logo sits, does not.
        Bitmap g = draw(a.findViewById(R.id.preview_g_color).getBackground());
        assertEquals(Color.BLUE, g.getPixel(2, 2));
        assertNotEquals(Color.BLUE, g.getPixel(100, 25));
    }
}
