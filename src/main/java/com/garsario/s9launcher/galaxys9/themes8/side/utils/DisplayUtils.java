/*
 * Static helpers with no shared state: two dp conversions, lookups of system bar sizes by resource
 * name, a status bar tint, and a pair of UTF-8 helpers that read and write whole files on external
 * storage at once.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Size conversions, system bar sizes and colours, and the text files the sidebar keeps (the saved
 * news feed) under the folder FILE_DIR of the external storage.
 */
public final class DisplayUtils {
    public static final String FILE_DIR = "/KKSearch/";

    public static int dipToPixels(float dip, DisplayMetrics metrics) {
        // applyDimension returns a float that the cast truncates, whereas dpToPx rounds: 0.9 dp at
        // density 2 gives 1 here and 2 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, metrics);
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(dp * metrics.density);
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimen(activity, "status_bar_height");
    }

    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimen(activity, "navigation_bar_height");
    }

    private static int getSystemDimen(Activity activity, String name) {
        // getIdentifier returns 0 when the platform has no such dimen, so the height falls back to
        // 0.
        int id = activity.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Without this flag the window does not draw the status bar background, and the colour
            // would not show; before Lollipop nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Writes content as UTF-8 to dir/name under the external storage, replacing the file. */
    public static void saveToFile(String content, String dir, String name) {
        OutputStream out = null;
        try {
            File folder = new File(Environment.getExternalStorageDirectory(), dir);
            // A missing folder is created; if that fails, nothing is written.
            if (!folder.isDirectory() && !folder.mkdirs()) {
                return;
            }
            out = new FileOutputStream(new File(folder, name));
            out.write(content.getBytes("UTF-8"));
        } catch (Exception e) {
            // the old file, if any, stays the saved copy
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

    /** Returns the text of FILE_DIR/name, or null when there is none. */
    public static String readFromFile(String name) {
        File file = new File(new File(Environment.getExternalStorageDirectory(), FILE_DIR), name);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from the length seen now, and the cast assumes the file is under
            // 2 GB.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // A read may return fewer bytes than asked, so the loop continues until the buffer
                // is full or the stream ends.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // Decoding only the bytes read keeps a file that shrank after the length check from
            // ending in zero bytes.
            return new String(data, 0, read, "UTF-8");
        } catch (Exception e) {
            return null;
        } finally {
            StreamUtils.closeQuietly(in);
        }
    }
}
