package com.s8.launcher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawer usage: how often each app was started from the drawer (the "most used" sort reads it),
 * and the drawer screenshot kept after the drawer is first shown.
 */
public class UsageStaUtil {
    private static final String PREFS = "drawer_usage";
    public static final String SCREENSHOT_FILE = "drawer_screenshot.png";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void addLaunchCount(Context context, ComponentName cn) {
        String key = cn.flattenToString();
        SharedPreferences p = prefs(context);
        p.edit().putInt(key, p.getInt(key, 0) + 1).apply();
    }

    public static int getLaunchCount(Context context, ComponentName cn) {
        return prefs(context).getInt(cn.flattenToString(), 0);
    }

    /**
     * Saves a half-size picture of the shown drawer into the app's files once; later calls keep
     * the saved one.
     */
    public static void checkDrawerScreenShot(Context context, View view) throws IOException {
        File file = new File(context.getFilesDir(), SCREENSHOT_FILE);
        if (file.exists() || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() / 2, view.getHeight() / 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(0.5f, 0.5f);
        view.draw(canvas);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
    }
}
