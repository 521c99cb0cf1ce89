/*
 * Robolectric tests that each tap a LauncherSetting row by its key and check the rule behind it.
 * Each size row turns a seek bar position into a stored scale and a percent summary. A backup
 * needs a non-empty name and is written as settings.json inside a folder of that name. Restore
 * reads that file back and then kills the process. Locked features are stopped by a per-key flag
 * in the pro_feature shared preferences until that flag is set.
 */
package com.s8.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Process;
import android.preference.ListPreference;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The size dialogs, backup and restore, and the pro gate. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends SettingsTestBase {
    /** Opens the row's size dialog, moves the bar, confirms; returns the row's summary. */
    String size(String key, int progress) {
        tap(key);
        SeekBar bar = (SeekBar) dialog().findViewById(R.id.drawerIconSizeseekBar);
        bar.setProgress(progress);
        press(AlertDialog.BUTTON_POSITIVE);
        // The dialog is gone after the positive button, so the value was accepted before the
        // summary is read.
        assertFalse(dialog().isShowing());
        return String.valueOf(a.findPreference(key).getSummary());
    }

    @Test
    public void eachSizeDialogStoresAndShowsItsValue() {
        assertEquals("120%", size("pref_desktop_text_size", 70));
        assertEquals(1.3f, SettingData.getDesktopTextSize(a), 0.001f);
        assertEquals("60%", size("pref_folder_text_size", 5));
        assertEquals(0.7f, SettingData.getFolderTextSize(a), 0.001f);
        assertEquals("80%", size("pref_dock_icon_size", 38));
        assertEquals(0.8f, SettingData.getDockIconSize(a), 0.001f);
        assertEquals("130%", size("pref_desktop_icon_scale", 140));
        assertEquals(1.3f, SettingData.getDesktopIconScale(a), 0.001f);
        assertEquals("140%", size("pref_drawer_icon_scale", 160));
        assertEquals(1.4f, SettingData.getDrawerIconScale(a), 0.001f);
        // Progress 0 on the folder icon row gives that row's floor of 60%, stored as 0.6; each row
        // has its own mapping, so for example 160 on the drawer row gives 140% and 1.4.
        assertEquals("60%", size("pref_folder_icon_scale", 0));
        assertEquals(0.6f, SettingData.getFolderIconScale(a), 0.001f);
    }

    @Test
    public void backupNeedsANameAndRestoresWhatItSaved() {
        SettingData.setDockIconSize(a, 1.2f);
        // These two values are stored before the backup so the restore below can be shown to bring
        // them back.
        SettingData.setHideAppsPkg(a, "a;b;");
        tap("pref_backup");
        AlertDialog backup = dialog();
        EditText name = find(EditText.class);
        name.setText("");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(a.getString(R.string.pref_file_name_not_none), ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a toast, and the dialog stays open for another try.
        assertTrue(backup.isShowing());
        name.setText("mine");
        press(AlertDialog.BUTTON_POSITIVE);
        assertFalse(backup.isShowing());
        // The backup is written as mine/settings.json under FileUtil's base backup path.
        assertTrue(new File(FileUtil.getBaseBackupPath() + "/mine/settings.json").exists());

        SettingData.setDockIconSize(a, 0.6f);
        SettingData.setHideAppsPkg(a, "");
        // Both values are changed and earlier kill records are cleared, so the checks below can
        // only pass through the restore.
        ShadowProcess.clearKilledProcesses();
        tap("pref_restore");
        ListView list = find(ListView.class);
        list.performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1.2f, SettingData.getDockIconSize(a), 0.001f);
        assertEquals("a;b;", SettingData.getHideAppsPkg(a));
        // The kill only shows up once the main looper has advanced a second, so the clock is moved
        // before checking for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void proGateStopsALockedFeatureAndLetsAnUnlockedOneThrough() {
        ListPreference dockHeight = (ListPreference) a.findPreference("pref_dock_height");
        Preference.OnPreferenceChangeListener gate = dockHeight.getOnPreferenceChangeListener();
        // The row's change listener acts as the gate: for a locked key it refuses the value 2 by
        // returning false and shows the premium dialog.
        assertFalse(gate.onPreferenceChange(dockHeight, "2"));
        assertEquals(a.getString(R.string.premium_dialog_title),
                shadowOf(dialog()).getTitle().toString());
        unlock(a, "pref_dock_height");
        assertTrue(gate.onPreferenceChange(dockHeight, "2"));
        // Once unlocked, the same listener accepts the value, and the row keeps pref_layout as its
        // layout.
        assertEquals(R.layout.pref_layout, dockHeight.getLayoutResource());

        // runs counts how often the row's original click listener fires; the lambda returns true
        // after adding one.
        int[] runs = new int[1];
        Preference folders = new Preference(a);
        folders.setKey("pref_drawer_folders");
        folders.setOnPreferenceClickListener(p -> ++runs[0] > 0);
        LauncherSetting.setupPrimePreferenceClick(a, folders);
        // Earlier dialogs are cleared so that the non-null check below can only be met by this
        // click.
        ShadowDialog.reset();
        assertFalse(folders.getOnPreferenceClickListener().onPreferenceClick(folders));
        // While locked, the wrapped click returns false and never reaches the original listener.
        assertEquals(0, runs[0]);
        assertNotNull(ShadowDialog.getLatestDialog());
        unlock(a, "pref_drawer_folders");
        assertTrue(folders.getOnPreferenceClickListener().onPreferenceClick(folders));
        assertEquals(1, runs[0]);
    }

    static void unlock(Context c, String key) {
        // commit writes synchronously, so the gate sees the flag on the very next call.
        c.getSharedPreferences("pro_feature", Context.MODE_PRIVATE).edit().putBoolean(key, true).commit();
    }
}
