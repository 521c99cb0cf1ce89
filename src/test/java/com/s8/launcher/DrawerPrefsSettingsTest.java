/*
 * Drives DrawerPrefActivity: its dialogs for grid size, icon scale and text size, the
 * seek-bar-to-value mappings behind them, results from the hidden-apps and folder choosers, and
 * which preferences appear in day and night mode. Each test builds a screen with start(), and a
 * second start() reads back what the first one stored through SettingData, checking the round
 * trip. Dialogs are reached by calling a preference's click listener directly and then taking the
 * newest AlertDialog.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawerPrefsSettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static DrawerPrefActivity start() {
        return Robolectric.buildActivity(DrawerPrefActivity.class).setup().get();
    }

    private static AlertDialog open(DrawerPrefActivity activity, String key) {
        // The preference must exist and have a click listener; if the click opens no dialog, an
        // earlier dialog or null is returned.
        Preference pref = activity.findPreference(key);
        pref.getOnPreferenceClickListener().onPreferenceClick(pref);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void gridSizeDialogStoresTheConfirmedSize() {
        DrawerPrefActivity activity = start();
        AlertDialog dialog = open(activity, "pref_drawer_grid_size");
        ((NumberPicker) dialog.findViewById(R.id.picker1)).setValue(6);
        ((NumberPicker) dialog.findViewById(R.id.picker2)).setValue(5);
        // picker1 sets the rows and picker2 the columns, as the two assertions below show.
        confirm(dialog);
        assertEquals(6, SettingData.getDrawerGridSize(context, SettingData.DRAWER_GRID_ROW));
        assertEquals(5, SettingData.getDrawerGridSize(context, SettingData.DRAWER_GRID_COLUMN));
        // Reopened, the screen shows the kept size.
        assertEquals("6 x 5", start().findPreference("pref_drawer_grid_size").getSummary());
    }

    @Test
    public void iconScaleAndTextSizeDialogsStoreWhatTheyShow() {
        DrawerPrefActivity activity = start();
        assertEquals("100%", activity.findPreference("pref_drawer_text_size").getSummary());
        AlertDialog dialog = open(activity, "pref_drawer_icon_scale");
        SeekBar bar = (SeekBar) dialog.findViewById(R.id.drawerIconSizeseekBar);
        assertEquals(80, bar.getProgress()); // the stored 100%
        bar.setProgress(120);
        // Cancel keeps the stored 1.0 although the bar was moved to 120.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1.0f, SettingData.getDrawerIconScale(context), 0.001f);
        dialog = open(activity, "pref_drawer_icon_scale");
        ((SeekBar) dialog.findViewById(R.id.drawerIconSizeseekBar)).setProgress(120);
        confirm(dialog);
        // Progress 120 stores 1.2, just as the stored 1.0 opened at 80.
        assertEquals(1.2f, SettingData.getDrawerIconScale(context), 0.001f);

        dialog = open(activity, "pref_drawer_text_size");
        bar = (SeekBar) dialog.findViewById(R.id.drawerIconSizeseekBar);
        // Three quarters of the bar stores 1.3 but is shown as 120%, the same stored-versus-shown
        // gap as in the text table of seekBarMappings.
        bar.setProgress(bar.getMax() * 3 / 4);
        confirm(dialog);
        assertEquals(1.3f, SettingData.getDrawerTextSize(context), 0.001f);

        activity = start();
        assertEquals("120%", activity.findPreference("pref_drawer_icon_scale").getSummary());
        assertEquals("120%", activity.findPreference("pref_drawer_text_size").getSummary());
        bar = (SeekBar) open(activity, "pref_drawer_text_size")
                .findViewById(R.id.drawerIconSizeseekBar);
        // The stored 1.3 reopens the bar at three quarters again.
        assertEquals(bar.getMax() * 3 / 4, bar.getProgress());
    }

    @Test
    public void seekBarMappings() {
        SeekBar bar = new SeekBar(context);
        bar.setMax(160);
        // With max 160 and 8 steps, progress snaps to a multiple of 20; 30, exactly midway, goes
        // down to 20, while 31 goes up to 40.
        int[][] snap = {{5, 0}, {29, 20}, {30, 20}, {31, 40}, {155, 160}};
        for (int[] c : snap) {
            bar.setProgress(c[0]);
            assertEquals("snap " + c[0], c[1], DrawerPrefActivity.snapProgress(bar, 8));
        }
        // Scale runs from 60 at progress 0 to 140 at 160, and both 30 and 40 give 80.
        int[][] scale = {{0, 60}, {29, 70}, {30, 80}, {40, 80}, {160, 140}};
        for (int[] c : scale) {
            bar.setProgress(c[0]);
            assertEquals("scale " + c[0], c[1], DrawerPrefActivity.getIconScaleFromProgress(bar));
        }
        bar.setMax(100);
        // progress, stored size, shown size
        int[][] text = {{0, 70, 60}, {12, 70, 60}, {13, 90, 80}, {37, 90, 80}, {38, 105, 100},
                {63, 130, 120}, {88, 150, 140}, {100, 150, 140}};
        for (int[] c : text) {
            bar.setProgress(c[0]);
            assertEquals("text " + c[0], c[1], DrawerPrefActivity.getTextSizeFromProgress(bar));
            assertEquals("shown " + c[0], c[2],
                    DrawerPrefActivity.getTextSizeSummaryFromProgress(bar));
        }
    }

    @Test
    public void hiddenAppsAndFolderResults() {
        DrawerPrefActivity activity = start();
        open(activity, "pref_drawer_folders");
        // Folders are pro-locked here, so nothing is started.
        assertNull(shadowOf(activity).getNextStartedActivityForResult()); // pro-locked
        open(activity, "pref_hide_apps");
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent data = new Intent();
        data.putStringArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList("p.a", "p.b")));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, data);
        // Returned packages are stored each followed by ';'.
        assertEquals("p.a;p.b;", SettingData.getHideAppsPkg(context));

        data = new Intent();
        data.putParcelableArrayListExtra("intent_key_apps", new ArrayList<ComponentName>());
        // Request 34 is fed straight to onActivityResult; even an empty list sets the
        // folder-change flag.
        activity.onActivityResult(34, Activity.RESULT_OK, data);
        assertTrue(SettingData.prefs(context).getBoolean(SettingData.DRAWER_FOLDER_CHANGE, false));
        ComponentName app = new ComponentName("p.a", "p.a.Main");
        data.putParcelableArrayListExtra("intent_key_apps", new ArrayList<>(Arrays.asList(app)));
        activity.onActivityResult(34, Activity.RESULT_OK, data);
        List<Intent> sent = new ArrayList<>();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.s8.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT".equals(i.getAction())) {
                sent.add(i);
            }
        }
        // Only one add-folder broadcast is seen across both calls, so the empty list sent none and
        // the one-app list sent one.
        assertEquals(1, sent.size());
        assertEquals(app, sent.get(0).<ComponentName>getParcelableArrayListExtra("intent_key_apps").get(0));
    }

    @Test
    public void nightScreenHoldsTheNightDrawerOption() {
        DrawerPrefActivity day = start();
        // The background-colour option shows on the day screen.
        assertNotNull(day.findPreference("pref_drawer_bg_color_style"));
        // Zoom goes with white labels, so with the dark background.
        Preference animation = day.findPreference("pref_drawer_transition_animation");
        animation.getOnPreferenceChangeListener().onPreferenceChange(animation, "Zoom");
        assertEquals("Dark", SettingData.getDrawerBgColorStyle(context));
        SettingData.prefs(context).edit().putBoolean(SettingData.NIGHT_MODE_ENABLE, true)
                .putBoolean(SettingData.NIGHT_MODE_DRAWER, true).commit();
        DrawerPrefActivity night = start();
        assertNotNull(night.findPreference(SettingData.NIGHT_MODE_DRAWER));
        // With night mode and its drawer option both on, the screen shows the night drawer option
        // and leaves out the background-colour one.
        assertNull(night.findPreference("pref_drawer_bg_color_style"));
    }
}
