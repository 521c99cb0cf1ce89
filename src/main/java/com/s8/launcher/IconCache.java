package com.s8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.s8.launcher.desktop.ChangeIconPreference;
import com.s8.launcher.util.BitmapUtil;

import java.util.HashMap;

/**
 * Keeps one icon bitmap per app component, drawn at the launcher's icon size.
 */
public class IconCache {
    private final Context mContext;
    private final HashMap<ComponentName, Bitmap> mCache = new HashMap<ComponentName, Bitmap>();

    public IconCache(Context context) {
        mContext = context;
    }

    /**
     * The icon the user chose for the component (ChangeIconPreference), else the cached icon,
     * drawn from its activity the first time.
     */
    public synchronized Bitmap getIcon(ComponentName component, ResolveInfo info) {
        String custom = ChangeIconPreference.getInstance(mContext)
                .getValue(component.getPackageName(), component.getClassName());
        Bitmap icon = custom != null ? BitmapUtil.getBitmap(custom) : null;
        if (icon != null) {
            return icon;
        }
        icon = mCache.get(component);
        if (icon == null) {
            PackageManager pm = mContext.getPackageManager();
            Drawable d = info.loadIcon(pm);
            if (d == null) {
                d = pm.getDefaultActivityIcon();
            }
            icon = Utilities.createIconBitmap(d, mContext);
            mCache.put(component, icon);
        }
        return icon;
    }

    /**
     * The icon the launcher shows for the component, or null when it has not been loaded.
     */
    public synchronized Bitmap getThemeIconFromIconCache(ComponentName component) {
        return mCache.get(component);
    }

    public synchronized void flush() {
        mCache.clear();
    }

    /**
     * The drawable of the resource at the screen's density, or the default app icon when there is
     * none.
     */
    public Drawable getFullResIcon(Resources resources, int iconId) {
        Drawable d = null;
        if (iconId != 0) {
            try {
                d = resources.getDrawable(iconId);
            } catch (Resources.NotFoundException e) {
                d = null;
            }
        }
        return d != null ? d : mContext.getPackageManager().getDefaultActivityIcon();
    }
}
