/*
 * Builds the paths of the launcher's folders on the shared storage and checks whether a path
 * exists; nothing here creates a folder.
 */
package com.s8.launcher.util;

import android.os.Environment;

import java.io.File;

/** The launcher's folders on the shared storage: themes and backups. */
public class FileUtil {
    /**
     * Fixed once when the class loads, with a trailing slash so a file name can follow directly.
     */
    public static final String THEME_FILE_PATH = getBasePath() + "/theme/";

    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/s8launcher";
    }

    public static String getBaseBackupPath() {
        return getBasePath() + "/backup";
    }

    public static boolean isExistsFile(String path) {
        return path != null && new File(path).exists();
    }
}
