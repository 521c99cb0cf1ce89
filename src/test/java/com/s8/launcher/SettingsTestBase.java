/*
 * Gives settings tests a LauncherSetting activity started fresh before each test, plus helpers
 * that act on it through the UI. A row tap finds the preference's list position by identity
 * against findPreference, clicks that row, then drains the main looper so handlers and dialogs
 * have run before the test checks state. The dialog helpers act on the latest AlertDialog
 * Robolectric recorded, so a dialog must have been shown before press or find is called.
 */
package com.s8.launcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the settings screen and taps its rows and dialogs the way a user does. */
abstract class SettingsTestBase {
    LauncherSetting a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        idle();
    }

    static void idle() {
        // Robolectric's paused main looper holds posted messages until idled; without this, clicks
        // that post their work would seem to do nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(String key) {
        tap(a, key);
    }

    static void tap(PreferenceActivity a, String key) {
        ListView list = a.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Identity comparison picks the row holding that exact Preference object.
            if (adapter.getItem(i) == a.findPreference(key)) {
                list.performItemClick(null, i, adapter.getItemId(i));
                idle();
                return;
            }
        }
        // Reached when no listed row holds the key's preference, so the test fails naming the key
        // instead of silently clicking nothing.
        fail("no row " + key);
    }

    static AlertDialog dialog() {
        // Null when no alert dialog has been shown yet, in which case press and find throw.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int which) {
        // which is one of the DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL
        // values.
        dialog().getButton(which).performClick();
        idle();
    }

    /** The first view of the type in the dialog. */
    static <T extends View> T find(Class<T> type) {
        return find(dialog().getWindow().getDecorView(), type);
    }

    /**
     * Depth-first search that checks a view before its children, taking children in index order,
     * so the first match in layout order wins; returns null when nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
