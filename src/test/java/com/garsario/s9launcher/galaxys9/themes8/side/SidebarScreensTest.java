/*
 * Robolectric tests for the screens the sidebar opens. The settings screen's switches and style
 * dialog write the preferences the sidebar reads. The storage screen counts launcher apps, shows
 * free space, opens two cleaners and counts again when one of them returns. The torch activity
 * switches the flash, stores its state and updates the sidebar's torch icon.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.battery.activities.CleanJunkActivity;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.torch.TorchActivity;
import com.s8.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;


@RunWith(RobolectricTestRunner.class)
public class SidebarScreensTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsStoreWhatTheSidebarReads() {
        Intent start = new Intent(app, SiderBarConfigActivity.class).putExtra("night", true);
        // Each switch below is checked right after it is changed, so its preference must be
        // written at once.
        SiderBarConfigActivity activity = Robolectric.buildActivity(SiderBarConfigActivity.class, start).setup().get();

        ((Switch) activity.findViewById(R.id.side_config_enable)).setChecked(false);
        assertFalse(SidebarContainerView.isSidebarEnabled(app));
        ((Switch) activity.findViewById(R.id.side_config_load_news)).setChecked(true);
        assertTrue(app.getSharedPreferences("LoadNews", 0).getBoolean("load_news", false));
        // Turning news on also sends a broadcast asking for news to be reloaded; it is the first
        // broadcast in this test.
        assertEquals("action_update_loading_news", shadowOf((android.app.Application) app).getBroadcastIntents().get(0).getAction());
        ((Switch) activity.findViewById(R.id.side_config_show_storage)).setChecked(false);
        assertFalse(app.getSharedPreferences("ShowStorageManage", 0).getBoolean("showStorageManage", true));

        activity.findViewById(R.id.side_config_style_row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup group = (RadioGroup) dialog.findViewById(R.id.side_style_group);
        // A fresh app has the first style checked.
        assertEquals(R.id.side_style_first, group.getCheckedRadioButtonId());
        group.check(R.id.side_style_third);
        assertEquals(3, SiderBarConfigActivity.getBackgroundStyle(app));
        assertEquals(activity.getString(R.string.side_style_third_name), activity.styleText.getText().toString());
        // Choosing a style saves it, updates the style label and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void storageScreenMeasuresOpensCleanersAndMeasuresAgain() {
        // AsyncTask work runs inline, so counting and measuring finish during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        StorageManageActivity activity = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int apps = activity.countLauncherApps();
        assertEquals(apps + " apps", activity.appCountText.getText().toString());
        // Free space shows as digits with exactly one decimal.
        assertTrue(activity.freeSpaceText.getText().toString().matches("\\d+\\.\\d"));

        activity.findViewById(R.id.storage_apps_item).performClick();
        Intent cleaner = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanerActivity.class.getName(), cleaner.getComponent().getClassName());
        activity.findViewById(R.id.storage_junk_item).performClick();
        Intent junk = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanJunkActivity.class.getName(), junk.getComponent().getClassName());

        // Clearing the count shows that it is written again after the cleaner returns.
        activity.appCountText.setText("");
        // A result from the junk cleaner starts the second measurement.
        shadowOf(activity).receiveResult(junk, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(apps + " apps", activity.appCountText.getText().toString());
    }

    @Test
    public void torchSwitchesTheFlashStoresItAndTheSidebarIconFollows() throws Exception {
        // The launcher is started first so that its sidebar exists to follow the torch state.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarContainerView sidebar = SidebarPanelTest.sidebarOf(launcher);

        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        ((ShadowCameraCharacteristics) Shadow.extract(flash)).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager shadowCameras = Shadow.extract(app.getSystemService(Context.CAMERA_SERVICE));
        shadowCameras.addCamera("0", flash);

        Activity torch = Robolectric.buildActivity(TorchActivity.class).setup().get();
        // The torch activity switches the flash and finishes at once, with no screen of its own.
        assertTrue(torch.isFinishing());
        assertTrue(shadowCameras.getTorchMode("0"));
        assertTrue(app.getSharedPreferences(TorchActivity.PREFS_NAME, 0).getBoolean("is_flashlight_on", false));
        shadowOf(Looper.getMainLooper()).idle();
        // Compound drawable index 1 is the top one; the sidebar updates it only after the main
        // looper runs.
        assertEquals(R.drawable.side_flashlight_on, shadowOf(sidebar.toolViews.get(0).getCompoundDrawables()[1]).getCreatedFromResId());

        // A second start switches the flash off again.
        Robolectric.buildActivity(TorchActivity.class).setup();
        assertFalse(shadowCameras.getTorchMode("0"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.side_flashlight_off, shadowOf(sidebar.toolViews.get(0).getCompoundDrawables()[1]).getCreatedFromResId());
        // Non-empty bounds show that the swapped-in icon was given a size.
        assertFalse(sidebar.toolViews.get(0).getCompoundDrawables()[1].getBounds().isEmpty());
    }
}
