package com.s8.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewParent;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.util.ArrayList;

/**
 * Shared helpers: icon bitmaps, sizes, screen classes and safe activity starts.
 */
public final class Utilities {
    /** Which launcher flavour this build is; this one is the S8 launcher. */
    public static final boolean IS_S8_LAUNCHER = true;
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_NN_LAUNCHER = false;

    private static final Canvas sCanvas = new Canvas();
    private static final Rect sOldBounds = new Rect();

    static {
        sCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
    }

    private Utilities() {
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }

    public static int pxFromDp(int size, DisplayMetrics metrics) {
        return pxFromDp((float) size, metrics);
    }

    /** The launcher's icon size in pixels: the device profile's, else 48 dp. */
    static int getIconSizePx(Context context) {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        if (app != null && app.getDynamicGrid() != null) {
            return app.getDynamicGrid().getDeviceProfile().iconSizePx;
        }
        return pxFromDp(48f, context.getResources().getDisplayMetrics());
    }

    /**
     * Draws the drawable, kept in proportion and centred, on a square bitmap of the icon size.
     */
    public static Bitmap createIconBitmap(Drawable icon, Context context) {
        synchronized (sCanvas) {
            int size = getIconSizePx(context);
            int width = size;
            int height = size;
            int sourceWidth = icon.getIntrinsicWidth();
            int sourceHeight = icon.getIntrinsicHeight();
            if (sourceWidth > 0 && sourceHeight > 0) {
                float ratio = (float) sourceWidth / sourceHeight;
                if (sourceWidth > sourceHeight) {
                    height = (int) (width / ratio);
                } else if (sourceHeight > sourceWidth) {
                    width = (int) (height * ratio);
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            sCanvas.setBitmap(bitmap);
            int left = (size - width) / 2;
            int top = (size - height) / 2;
            sOldBounds.set(icon.getBounds());
            icon.setBounds(left, top, left + width, top + height);
            icon.draw(sCanvas);
            icon.setBounds(sOldBounds);
            sCanvas.setBitmap(null);
            return bitmap;
        }
    }

    /**
     * Returns the bitmap unchanged when it already has the icon size, else a copy drawn at it.
     */
    public static Bitmap resampleIconBitmap(Bitmap bitmap, Context context) {
        int size = getIconSizePx(context);
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return createIconBitmap(new BitmapDrawable(context.getResources(), bitmap), context);
    }

    /**
     * The share of the width and of the height that the icon's visible (non-transparent) pixels
     * span. A fully transparent bitmap gives 1, 1.
     */
    public static float[] getIconScaleXY(Bitmap icon) {
        int w = icon.getWidth();
        int h = icon.getHeight();
        int minX = w, minY = h, maxX = -1, maxY = -1;
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            icon.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                if ((row[x] >>> 24) != 0) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        if (maxX < 0) {
            return new float[]{1f, 1f};
        }
        return new float[]{(maxX - minX + 1) / (float) w, (maxY - minY + 1) / (float) h};
    }

    /**
     * Whether the device shows an on-screen navigation bar.
     */
    public static boolean hasNavBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    private static float screenInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float w = dm.widthPixels / dm.xdpi;
        float h = dm.heightPixels / dm.ydpi;
        return (float) Math.sqrt(w * w + h * h);
    }

    /** A screen of 4 inches or less. */
    public static boolean isSmallPhone(Context context) {
        return screenInches(context) <= 4f;
    }

    /** A screen of 6 inches or more. */
    public static boolean isSixInChPhone(Context context) {
        return screenInches(context) >= 6f;
    }

    /**
     * Maps coord, given in the coordinates of ancestor, into those of descendant, in place, and
     * returns the scale between them.
     */
    public static float mapCoordInSelfToDescendent(View descendant, View ancestor, int[] coord) {
        ArrayList<View> ancestorChain = new ArrayList<View>();
        float[] pt = {coord[0], coord[1]};
        View v = descendant;
        while (v != ancestor && v != null) {
            ancestorChain.add(v);
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        ancestorChain.add(ancestor);
        float scale = 1.0f;
        Matrix inverse = new Matrix();
        for (int i = ancestorChain.size() - 1; i >= 0; i--) {
            View ancestorView = ancestorChain.get(i);
            View next = i > 0 ? ancestorChain.get(i - 1) : null;
            pt[0] += ancestorView.getScrollX();
            pt[1] += ancestorView.getScrollY();
            if (next != null) {
                pt[0] -= next.getLeft();
                pt[1] -= next.getTop();
                next.getMatrix().invert(inverse);
                inverse.mapPoints(pt);
                scale *= next.getScaleX();
            }
        }
        coord[0] = Math.round(pt[0]);
        coord[1] = Math.round(pt[1]);
        return scale;
    }

    /**
     * Starts the activity for a result, with a short message instead of a crash when nothing can
     * handle the intent.
     */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.action_not_found_exception_string, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the voice search, or tells the user when the device has none.
     */
    public static void startVoiceRecognize(Context context) {
        Intent intent = new Intent(RecognizerIntent.ACTION_WEB_SEARCH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.action_not_found_exception_string, Toast.LENGTH_SHORT).show();
        }
    }
}
