package com.s8.launcher;

import android.content.AsyncTaskLoader;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds, off the main thread, the shown apps whose title matches the typed digits.
 */
final class TNineAppSearch$T9SearchLoader extends AsyncTaskLoader<ArrayList<AppInfo>> {
    /** The digit of each letter a to z on a phone keypad. */
    private static final String KEYPAD = "22233344455566677778889999";

    private final Launcher mLauncher;
    String mQuery = "";

    TNineAppSearch$T9SearchLoader(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
    }

    @Override
    public ArrayList<AppInfo> loadInBackground() {
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>(mLauncher.mDrawerShowApps);
        ArrayList<AppInfo> result = new ArrayList<AppInfo>();
        for (AppInfo info : apps) {
            if (matches(mQuery, info.title)) {
                result.add(info);
            }
        }
        return result;
    }

    /**
     * The title read as keypad digits: each letter gives its key, a digit itself, anything else a
     * space.
     */
    static String toDigits(CharSequence title) {
        String plain = Normalizer.normalize(title, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder(plain.length());
        for (int i = 0; i < plain.length(); i++) {
            char c = plain.charAt(i);
            if (c >= 'a' && c <= 'z') {
                sb.append(KEYPAD.charAt(c - 'a'));
            } else if (c >= '0' && c <= '9') {
                sb.append(c);
            } else {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    /**
     * Whether the digits match the start of the title or of a word in it. No digits match every
     * title.
     */
    static boolean matches(String digits, CharSequence title) {
        if (digits == null || digits.isEmpty()) {
            return true;
        }
        if (title == null) {
            return false;
        }
        String keys = toDigits(title);
        for (int i = 0; i < keys.length(); i++) {
            if ((i == 0 || keys.charAt(i - 1) == ' ') && keys.startsWith(digits, i)) {
                return true;
            }
        }
        return false;
    }
}
