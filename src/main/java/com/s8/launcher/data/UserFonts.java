package com.s8.launcher.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.s8.launcher.setting.data.SettingData;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * The icon-label fonts: finds the fonts that installed apps carry in their assets' "fonts"
 * folder, and gives the typeface the user picked ("package/asset path" under
 * pref_theme_select_font, or "default").
 */
public final class UserFonts {
    static final String KEY_SELECT_FONT = "pref_theme_select_font";
    static final String KEY_FONT_STYLE = "pref_theme_select_font_style";
    static final String DEFAULT_FONT = "default";

    private static String sFontValue;
    private static Typeface sTypeface;

    private volatile boolean mStopped;

    /**
     * One progress report of a font scan.
     */
    public static final class WorkerArgs {
        /** The package being scanned. */
        public String PkgName;
        /** How many fonts were found so far. */
        public int PkgCount;
        /** Whether the finished scan was saved. */
        public boolean isSave;
    }

    public static UserFonts GetInstance() {
        return new UserFonts();
    }

    /**
     * Scans the installed apps on a worker thread. The handler gets messages with arg1 1 (a
     * package is being scanned), 2 (the count found so far) and 3 (done; saved unless stopped),
     * each carrying a WorkerArgs.
     */
    public void ScanAvailablePkg(final Context context, final Handler handler) {
        mStopped = false;
        final Context app = context.getApplicationContext();
        new Thread("font-scan") {
            @Override
            public void run() {
                HashSet<String> fonts = new HashSet<String>();
                PackageManager pm = app.getPackageManager();
                List<ApplicationInfo> apps = pm.getInstalledApplications(0);
                for (ApplicationInfo info : apps) {
                    if (mStopped) {
                        break;
                    }
                    send(handler, 1, info.packageName, fonts.size(), false);
                    int before = fonts.size();
                    fonts.addAll(findFonts(app, info.packageName));
                    if (fonts.size() != before) {
                        send(handler, 2, info.packageName, fonts.size(), false);
                    }
                }
                boolean save = !mStopped;
                if (save) {
                    SettingData.setUserFonts(app, fonts);
                }
                send(handler, 3, null, fonts.size(), save);
            }
        }.start();
    }

    public void StopScan() {
        mStopped = true;
    }

    private static void send(Handler handler, int what, String pkg, int count, boolean save) {
        WorkerArgs args = new WorkerArgs();
        args.PkgName = pkg;
        args.PkgCount = count;
        args.isSave = save;
        Message msg = handler.obtainMessage();
        msg.arg1 = what;
        msg.obj = args;
        handler.sendMessage(msg);
    }

    /**
     * The .ttf and .otf files in the package's assets/fonts, as "package/fonts/name".
     */
    static HashSet<String> findFonts(Context context, String pkg) {
        HashSet<String> found = new HashSet<String>();
        try {
            AssetManager assets = context.createPackageContext(pkg, 0).getAssets();
            String[] names = assets.list("fonts");
            if (names != null) {
                for (String name : names) {
                    String lower = name.toLowerCase(Locale.ROOT);
                    if (lower.endsWith(".ttf") || lower.endsWith(".otf")) {
                        found.add(pkg + "/fonts/" + name);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException | IOException | RuntimeException e) {
            // a package that cannot be read has no fonts for us
        }
        return found;
    }

    /**
     * Loads the picked font once; later calls of getTypefaceFromPref reuse it.
     */
    public static void setTypefaceFromSelectFromAllIconFontString(Context context) {
        String value = SettingData.prefs(context).getString(KEY_SELECT_FONT, DEFAULT_FONT);
        if (TextUtils.equals(value, sFontValue)) {
            return;
        }
        sFontValue = value;
        sTypeface = null;
        int slash = value != null ? value.indexOf('/') : -1;
        if (slash > 0 && !DEFAULT_FONT.equals(value)) {
            try {
                AssetManager assets = context.createPackageContext(value.substring(0, slash), 0).getAssets();
                sTypeface = Typeface.createFromAsset(assets, value.substring(slash + 1));
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                sTypeface = null;
            }
        }
    }

    /**
     * The picked typeface, or null for the system font.
     */
    public static Typeface getTypefaceFromPref(Context context) {
        setTypefaceFromSelectFromAllIconFontString(context);
        return sTypeface;
    }

    /**
     * The picked style (Typeface.NORMAL, BOLD, ITALIC or BOLD_ITALIC).
     */
    public static int getTypefaceStyleFromPref(Context context) {
        try {
            return Integer.parseInt(SettingData.prefs(context).getString(KEY_FONT_STYLE,
                    String.valueOf(Typeface.NORMAL)));
        } catch (NumberFormatException e) {
            return Typeface.NORMAL;
        }
    }
}
