/*
 * Stand-in for the junk cleaner screen of an outside cleaner library (no registry serves it).
 * It deletes this app's cache files (internal and external cache folders) and says how much
 * space that freed.
 */
package com.battery.activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;

public class CleanJunkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        long freed = clean(getCacheDir()) + clean(getExternalCacheDir());
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(20F);
        text.setText("Freed " + Formatter.formatFileSize(this, freed));
        setContentView(text);
        setResult(RESULT_OK);
    }

    /** Deletes what the folder holds, keeping the folder; returns the bytes deleted. */
    static long clean(File dir) {
        long freed = 0L;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0L;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                freed += clean(file);
                file.delete();
            } else {
                long length = file.length();
                if (file.delete()) {
                    freed += length;
                }
            }
        }
        return freed;
    }
}
