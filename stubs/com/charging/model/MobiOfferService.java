// Stand-in for the offer SDK's service (com.charging.model.MobiOfferService). It holds no offers of
// its own: the offer and game-offer JSON come only from the source a test or try points it at, a
// file path or an http://127.0.0.1 URL stored under "offer_source" / "game_offer_source" in the
// "mobi_offer" preferences (or the system properties mobioffer.source / mobioffer.game_source).
// Offer URLs are built locally by adding the placement id and client values as query parameters.
package com.charging.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class MobiOfferService {
    private static final String TAG = "MobiOfferService";
    private static final String PREFS = "mobi_offer";
    private static String appName = "";
    private static String channel = "";

    private MobiOfferService() {
    }

    public static void setup(String app, String chan, String chargingName, String pidT, String pidC, String pidO) {
        appName = app;
        channel = chan;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isEnabled(Context context) {
        return prefs(context).getBoolean("enabled", true);
    }

    public static void setEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("enabled", enabled).apply();
    }

    /** The app-pick offers as JSON, or null when disabled or no source answers. */
    public static String getOfferData(Context context) {
        return read(context, "offer_source", "mobioffer.source");
    }

    /** The game offers as JSON, or null when disabled or no source answers. */
    public static String getGameOfferData(Context context) {
        return read(context, "game_offer_source", "mobioffer.game_source");
    }

    private static String read(Context context, String key, String property) {
        if (!isEnabled(context)) {
            return null;
        }
        final String source = prefs(context).getString(key, System.getProperty(property));
        if (source == null || source.isEmpty()) {
            return null;
        }
        final String[] result = new String[1];
        // Network reads may not run on the main thread, so each read runs on its own thread.
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                result[0] = load(source);
            }
        });
        reader.start();
        try {
            reader.join(15000);
        } catch (InterruptedException e) {
            return null;
        }
        return result[0];
    }

    private static String load(String source) {
        InputStream in = null;
        try {
            if (source.startsWith("http://")) {
                URL url = new URL(source);
                if (!"127.0.0.1".equals(url.getHost())) {
                    Log.w(TAG, "only 127.0.0.1 sources are read: " + source);
                    return null;
                }
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(source);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.w(TAG, "offer source failed: " + source, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "no activity opens " + url, e);
        }
    }

    public static String getClientParam(Context context) {
        return "app=" + appName + ";ch=" + channel + ";pkg=" + context.getPackageName() + ";sdk=" + Build.VERSION.SDK_INT;
    }

    private static String withPid(String url, String kind, String pid) {
        return Uri.parse(url).buildUpon().appendQueryParameter("link", kind).appendQueryParameter("pid", pid).build().toString();
    }

    public static String buildOfferUrl(Context context, String url, String pid) {
        return withPid(url, "offer", pid);
    }

    public static String buildDirectUrl(Context context, String url, String pid) {
        return withPid(url, "direct", pid);
    }

    public static String buildLinkUrl(Context context, String url, String pid) {
        return withPid(url, "link", pid);
    }

    /** The real SDK reports the click to its server; the stand-in only logs it. */
    public static void reportDirectClick(Context context, String offerId, String source, String packageName,
                                         String uid, String kind) {
        Log.i(TAG, "direct click " + offerId + " " + source + " " + packageName + " " + uid + " " + kind);
    }
}
