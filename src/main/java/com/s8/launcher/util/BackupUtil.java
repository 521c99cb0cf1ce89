/*
 * Writes the default shared preferences as a JSON file and copies the launcher database into a
 * named backup folder, and reverses both from such a folder. Each preference is stored with a type
 * tag so that restoreData can call the matching typed put method; string sets are tagged "set" and
 * stored as arrays. The private read, copy and delete helpers do the file work.
 */
package com.s8.launcher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Backs up the settings and the favourites database into FileUtil.getBaseBackupPath()/name, and
 * restores them from such a folder.
 */
public class BackupUtil {
    static final String SETTINGS_FILE = "settings.json";
    static final String DB_NAME = "launcher.db";

    public static void backupData(Context context, String name) throws Exception {
        File dir = new File(FileUtil.getBaseBackupPath(), name);
        // An existing folder is reused, and files already in it are overwritten.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        JSONObject json = new JSONObject();
        for (Map.Entry<String, ?> e : PreferenceManager.getDefaultSharedPreferences(context).getAll().entrySet()) {
            Object v = e.getValue();
            JSONObject item = new JSONObject();
            if (v instanceof Set) {
                item.put("t", "set").put("v", new JSONArray((Set<?>) v));
            } else {
                // The tag is the boxed class name: an int 5 becomes {"t":"Integer","v":5}, and a
                // string gets the tag "String".
                item.put("t", v.getClass().getSimpleName()).put("v", v);
            }
            json.put(e.getKey(), item);
        }
        FileOutputStream out = new FileOutputStream(new File(dir, SETTINGS_FILE));
        try {
            out.write(json.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        File db = context.getDatabasePath(DB_NAME);
        // When there is no database yet, only the settings are backed up.
        if (db.exists()) {
            copy(db, new File(dir, DB_NAME));
        }
    }

    /** Replaces the settings (and the database, when the backup holds one) with the backup's. */
    public static void restoreData(Context context, File dir) throws Exception {
        File settings = new File(dir, SETTINGS_FILE);
        JSONObject json = new JSONObject(new String(read(settings), "UTF-8"));
        // clear() on the editor drops every current setting at commit, so keys that are absent
        // from the backup are removed rather than kept.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit().clear();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = json.getJSONObject(key);
            String type = item.getString("t");
            if ("Boolean".equals(type)) {
                editor.putBoolean(key, item.getBoolean("v"));
            } else if ("Integer".equals(type)) {
                editor.putInt(key, item.getInt("v"));
            } else if ("Long".equals(type)) {
                editor.putLong(key, item.getLong("v"));
            } else if ("Float".equals(type)) {
                // JSON has no float type, so the number is read as a double and narrowed.
                editor.putFloat(key, (float) item.getDouble("v"));
            } else if ("set".equals(type)) {
                JSONArray a = item.getJSONArray("v");
                Set<String> set = new HashSet<String>();
                for (int i = 0; i < a.length(); i++) {
                    set.add(a.getString(i));
                }
                editor.putStringSet(key, set);
            } else {
                editor.putString(key, item.getString("v"));
            }
        }
        // A missing settings file or malformed JSON throws before this commit, which leaves the
        // current settings untouched.
        editor.commit();
        File db = new File(dir, DB_NAME);
        if (db.exists()) {
            copy(db, context.getDatabasePath(DB_NAME));
        }
    }

    public static void deleteDirectory(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, so files go straight to delete.
        // Folders are emptied depth first, because a folder can only be deleted once it is empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            // The buffer is sized once from the file length. The loop repeats because one read may
            // return fewer bytes than asked, and it stops early at the end of the stream.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return data;
        } finally {
            in.close();
        }
    }

    private static void copy(File from, File to) throws IOException {
        // Creates the destination folder first, for example the databases folder on a fresh
        // install.
        to.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(to);
        try {
            out.write(read(from));
        } finally {
            out.close();
        }
    }
}
