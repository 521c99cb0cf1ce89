/*
 * Stand-in for the outside cleaner library: clears this app's cache folder.
 */
package com.cleaner.util;

import android.content.Context;

import java.io.File;

public class AppCleaner {
    public static void clean(Context context) {
        delete(context.getCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file == null ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self && file != null) {
            file.delete();
        }
    }
}
