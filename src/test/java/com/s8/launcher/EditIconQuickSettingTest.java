/*
 * Robolectric tests for QuickSettingActivity, a setup flow of fragment pages shown in
 * quick_setting_content and moved back and forth by a left button and a right button. The tests
 * step through the pages by clicking those buttons. They check how the button labels and the
 * progress drawing change from page to page, and that a page keeps its choice when the user goes
 * back. Apply writes the chosen icon size into SettingData and then kills the app's process; when
 * the default-home box is checked, a dialog that leads to the home settings comes first.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditIconQuickSettingTest {
    /**
     * The activity under test; each test builds it again, so the helpers always act on the current
     * instance.
     */
    QuickSettingActivity a;

    void press(int id) {
        a.findViewById(id).performClick();
        // A click commits a fragment change that runs on the main looper, so idling after each
        // click puts the next page in place before any assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String label(int id) {
        return ((Button) a.findViewById(id)).getText().toString();
    }

    Fragment page() {
        // Returns the fragment now in the content container, which is the page being shown.
        return a.getSupportFragmentManager().findFragmentById(R.id.quick_setting_content);
    }

    /**
     * Steps through the welcome page, a second page, and the icon page where large is picked, then
     * sets the last page's default-home box; the activity is left one Apply click away.
     */
    void walkToApply(boolean setDefault) {
        a = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        press(R.id.right_btn);
        press(R.id.right_btn);
        ((RadioGroup) a.findViewById(R.id.quick_setting_icon_group)).check(R.id.quick_setting_icon_large);
        press(R.id.right_btn);
        ((CheckBox) a.findViewById(R.id.quick_setting_default)).setChecked(setDefault);
    }

    @Test
    public void stepsRelabelTheButtonsAndMarkTheProgress() {
        a = Robolectric.buildActivity(QuickSettingActivity.class).setup().get();
        assertTrue(page() instanceof QuickSettingWelcomeFragement);
        // On the welcome page the left button has an empty label, and clicking it leaves the
        // welcome page in place.
        assertEquals("", label(R.id.left_btn));
        assertEquals("Next", label(R.id.right_btn));
        press(R.id.left_btn);
        assertTrue(page() instanceof QuickSettingWelcomeFragement);

        press(R.id.right_btn);
        assertEquals("Skip", label(R.id.left_btn));
        assertEquals("Next", label(R.id.right_btn));
        press(R.id.right_btn);
        assertEquals("Previous", label(R.id.left_btn));
        assertEquals(View.VISIBLE, a.findViewById(R.id.quick_setting_icon_group).getVisibility());
        ((RadioGroup) a.findViewById(R.id.quick_setting_icon_group)).check(R.id.quick_setting_icon_small);

        View progress = a.findViewById(R.id.progress_rect);
        // The progress view is drawn into a bitmap and sampled along its middle row: on this page,
        // one sixth of the way across reads alpha 0x66 and half way across reads fully opaque.
        Bitmap b = Bitmap.createBitmap(progress.getWidth(), progress.getHeight(), Bitmap.Config.ARGB_8888);
        progress.draw(new Canvas(b));
        int y = b.getHeight() / 2;
        assertEquals(0x66, Color.alpha(b.getPixel(b.getWidth() / 6, y)));
        assertEquals(0xFF, Color.alpha(b.getPixel(b.getWidth() / 2, y)));

        press(R.id.right_btn);
        assertEquals("Previous", label(R.id.left_btn));
        assertEquals("Apply", label(R.id.right_btn));
        press(R.id.left_btn);
        assertEquals("Next", label(R.id.right_btn));
        // The page is kept, with its choice.
        assertEquals(R.id.quick_setting_icon_small,
                ((RadioGroup) a.findViewById(R.id.quick_setting_icon_group)).getCheckedRadioButtonId());
        // The first click returns to the second page, whose left button is Skip; the second click
        // then starts Launcher while the Skip label stays.
        press(R.id.left_btn);
        press(R.id.left_btn);
        assertEquals(Launcher.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Skip", label(R.id.left_btn));
    }

    @Test
    public void applyStoresTheIconSizeAndEndsTheProcess() {
        walkToApply(false);
        press(R.id.right_btn);
        // Large icon size is stored as 1.2 for the desktop, the drawer and the dock alike.
        assertEquals(1.2f, SettingData.getDesktopIconScale(a), 0f);
        assertEquals(1.2f, SettingData.getDrawerIconScale(a), 0f);
        assertEquals(1.2f, SettingData.getDockIconSize(a), 0f);
        // Without the default box, no dialog appears and the process is killed straight away.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void applyWithDefaultHomeAsksFirst() {
        walkToApply(true);
        press(R.id.right_btn);
        // With the box checked, the process survives the first Apply click until the dialog's
        // positive button has opened the home settings.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
