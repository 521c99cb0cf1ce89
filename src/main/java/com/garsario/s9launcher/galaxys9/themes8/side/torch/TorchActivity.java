package com.garsario.s9launcher.galaxys9.themes8.side.torch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.side.StringIds;

/**
 * Switches the flashlight (the torch mode of the first camera with a flash unit), stores the new
 * state under PREFS_NAME, tells the sidebar so its torch icon follows, and finishes.
 */
public class TorchActivity extends Activity {
    public static final String PREFS_NAME = "torch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean on = !prefs.getBoolean("is_flashlight_on", false);
        if (setTorch(on)) {
            prefs.edit().putBoolean("is_flashlight_on", on).commit();
            sendBroadcast(new Intent("action_update_tools_view"));
        } else {
            Toast.makeText(this, StringIds.torchUnavailable, Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private boolean setTorch(boolean on) {
        try {
            CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    manager.setTorchMode(id, on);
                    return true;
                }
            }
        } catch (Exception e) {
            // no camera service, or the camera is in use
        }
        return false;
    }
}
