/*
 * Keeps the drawer's items and the pages that show them in step with the settings. setApps, the
 * listener on the settings and drawer preferences, folder and edit mode changes and the launcher's
 * transitions all go through rebuildIfChanged, which builds a state string from every setting the
 * layout depends on and rebuilds only when it differs from the one last built; it then refills
 * mItems, replaces the pages and refreshes the enclosing AppsCustomizeTabHost. Nothing is built
 * before setApps sets finishAllAppsBind. Horizontal grid pages get their icons lazily, the current
 * page and its neighbours; scrolling pages fill themselves through their adapters.
 */
package com.s8.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.UsageStaUtil;
import com.s8.launcher.widget.RulerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The drawer's content: the loaded apps less the hidden ones, with the drawer folders first,
 * ordered by the apps-sort setting. The drawer orientation picks the page kind: pages of
 * {@link CellLayout} grids side by side (horizontal), or one scrolling page
 * ({@link AppsCustomizeCellLayoutVertical}, {@link AppsCustomizeCellLayoutNVertical},
 * {@link AppsCustomizeCellLayoutVerticalCategory}, {@link AppsCustomizeCellLayoutList}). A tap
 * starts an app, or in edit mode opens {@link EditInfoActivity} for it.
 */
public class AppsCustomizePagedView extends ViewGroup implements RulerView.OnRulerChangeListener {
    private static final String TAG = "AppsCustomizePagedView";
    public static final boolean DISABLE_ALL_APPS = false;
    /**
     * The private preferences file holding the drawer folders, the own order and whether the tip
     * was shown.
     */
    static final String PREFS = "drawer_items";
    /**
     * One line per folder, each flattened component followed by ';', e.g.
     * "com.a/com.a.Main;com.b/com.b.Main;" and a newline.
     */
    static final String KEY_FOLDERS = "folders";
    /**
     * Flattened components separated by ';', read by sort 5.
     */
    static final String KEY_CUSTOM_ORDER = "custom_order";
    static final String KEY_CLING = "cling_dismissed";
    /**
     * A drawer orientation value that selects AppsCustomizeCellLayoutVerticalCategory.
     */
    static final String ORIENTATION_CATEGORY = "category";

    public enum ContentType { Applications }

    /** A drawer folder: the apps the user picked, shown as one icon. */
    public static class FolderInfo {
        public final ArrayList<AppInfo> contents = new ArrayList<>();
        public CharSequence title;
    }

    /** A scrolling page that can bring an item into view. */
    interface ItemPage {
        void scrollToItem(int index);
    }

    /**
     * Set by setApps; until then rebuildIfChanged does nothing.
     */
    public boolean finishAllAppsBind;
    /**
     * True when the drawer is one scrolling page; the pane's own paging touch handling is then
     * off.
     */
    public boolean mIsScrollVertical;
    /**
     * In edit mode a tap on an app opens it for editing instead of starting it.
     */
    public boolean mIsEditMode;

    /**
     * Every loaded app, hidden ones included; buildItems filters them.
     */
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    /** What the drawer shows, in order: FolderInfo and AppInfo items. */
    final ArrayList<Object> mItems = new ArrayList<>();
    /**
     * The state string the current items and pages were built from; null forces the next rebuild.
     */
    private String mBuiltState;
    private int mCurrentPage;
    /**
     * Defaults only; each rebuild sets rows and columns from gridRows and gridCols.
     */
    private int mRows = 5;
    private int mCols = 4;
    /**
     * One flag per page, true once the page holds its icons; a scrolling page counts as filled at
     * once.
     */
    private final ArrayList<Boolean> mPageBound = new ArrayList<>();
    /**
     * When false, pages added later lose their background too.
     */
    private boolean mPageBackgroundsVisible = true;
    /**
     * The open folder dialog, kept so closeFolder can dismiss it.
     */
    private MaterialDialog mOpenFolder;
    /**
     * X of the last ACTION_DOWN, the origin of a horizontal drag.
     */
    private float mDownX;
    /**
     * True once a move has passed the touch slop; the pane then takes the gesture from its
     * children.
     */
    private boolean mPaging;
    private final int mTouchSlop;

    public AppsCustomizePagedView(Context context) {
        this(context, null);
    }

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A changed sort, hidden list, orientation, folder, grid, size or colour setting shows at once. */
    private final SharedPreferences.OnSharedPreferenceChangeListener mPrefsListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    // Any key changing in either file calls this; a change that leaves the state
                    // string as it was, such as the tip flag, returns at once.
                    rebuildIfChanged();
                }
            };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // SharedPreferences holds its listeners weakly, so the mPrefsListener field keeps this one
        // alive while registered; both the settings file and the drawer file feed the state
        // string.
        SettingData.prefs(getContext()).registerOnSharedPreferenceChangeListener(mPrefsListener);
        prefs().registerOnSharedPreferenceChangeListener(mPrefsListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach so a pane out of the window stops rebuilding on changes.
        SettingData.prefs(getContext()).unregisterOnSharedPreferenceChangeListener(mPrefsListener);
        prefs().unregisterOnSharedPreferenceChangeListener(mPrefsListener);
        super.onDetachedFromWindow();
    }

    // ---- the apps ----

    /** Takes the loaded apps and lays out the drawer anew. */
    public void setApps(ArrayList<AppInfo> apps) {
        mApps.clear();
        // The apps are copied into mApps, so later changes to the caller's list do not reach the
        // drawer.
        mApps.addAll(apps);
        finishAllAppsBind = true;
        // The apps are not part of the state string, so clearing it makes the new apps show even
        // when no setting changed.
        mBuiltState = null;
        rebuildIfChanged();
    }

    public ArrayList<AppInfo> getApps() {
        // The live list, not a copy.
        return mApps;
    }

    /** Makes the given apps one drawer folder (menu 302, ACTION_DRAWER_ADD_FOLDER_EVENT). */
    public void addDrawerFolder(ArrayList<ComponentName> apps) {
        // Nothing is stored for no apps, so no empty folder line is written.
        if (apps == null || apps.isEmpty()) {
            return;
        }
        StringBuilder line = new StringBuilder();
        for (ComponentName cn : apps) {
            line.append(cn.flattenToString()).append(';');
        }
        SharedPreferences p = prefs();
        String folders = p.getString(KEY_FOLDERS, "");
        // The new folder is appended as its own line after the existing ones; rebuilding here also
        // covers a detached pane, and when the listener calls too, the second call finds the state
        // equal and returns.
        p.edit().putString(KEY_FOLDERS, folders + line + "\n").apply();
        rebuildIfChanged();
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String state() {
        Context c = getContext();
        // Joins with '|' each value the items and pages depend on: sort, hidden packages,
        // orientation, folders, own order, grid size, background style, icon scale, text size and
        // label colour.
        return SettingData.getAppsSort(c) + "|" + SettingData.getHideAppsPkg(c) + "|"
                + SettingData.getDrawerOrientation(c) + "|" + prefs().getString(KEY_FOLDERS, "")
                + "|" + prefs().getString(KEY_CUSTOM_ORDER, "") + "|" + gridRows() + "x" + gridCols()
                + "|" + SettingData.getDrawerBgColorStyle(c) + "|" + SettingData.getDrawerIconScale(c)
                + "|" + SettingData.getDrawerTextSize(c) + "|" + SettingData.getDrawerIconLabelColor(c);
    }

    /** Builds the items and pages again when a setting they come from has changed. */
    void rebuildIfChanged() {
        // No apps have been set yet.
        if (!finishAllAppsBind) {
            return;
        }
        String state = state();
        if (state.equals(mBuiltState)) {
            return;
        }
        mBuiltState = state;
        Context c = getContext();
        int sort = SettingData.getAppsSort(c);
        // mItems is cleared and refilled in place before new pages are made from it.
        mItems.clear();
        mItems.addAll(buildItems(c, mApps, sort));
        rebuildPages();
        ViewParent parent = getParent();
        // Walks up the view tree to the enclosing AppsCustomizeTabHost; with none found, only the
        // pane is rebuilt.
        while (parent != null && !(parent instanceof AppsCustomizeTabHost)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            AppsCustomizeTabHost host = (AppsCustomizeTabHost) parent;
            host.mSortStyle = sort;
            // The background is painted again in the colour now set, without a new Launcher.
            host.mAppsCustomizeBgDrawable = null;
            host.setBackgroundAlpha();
            host.refreshShowRulerView();
            host.showTabBar();
        }
    }

    /** The drawer items: the folders, then the apps that are neither hidden nor in a folder. */
    ArrayList<Object> buildItems(Context c, List<AppInfo> apps, int sort) {
        HashSet<String> hidden = new HashSet<>();
        // Hidden packages are stored separated by ';'; empty pieces, as from an empty setting or
        // ";;", are skipped.
        for (String pkg : SettingData.getHideAppsPkg(c).split(";")) {
            if (pkg.length() > 0) {
                hidden.add(pkg);
            }
        }
        HashMap<String, AppInfo> byComponent = new HashMap<>();
        ArrayList<AppInfo> shown = new ArrayList<>();
        for (AppInfo app : apps) {
            // Hiding works by package, so every activity of a hidden package leaves the drawer;
            // apps without a component are dropped too.
            if (app.componentName != null && !hidden.contains(app.componentName.getPackageName())) {
                byComponent.put(app.componentName.flattenToString(), app);
                shown.add(app);
            }
        }
        ArrayList<Object> items = new ArrayList<>();
        // An empty setting splits to one empty line, which makes an empty folder that is not
        // added.
        for (String line : prefs().getString(KEY_FOLDERS, "").split("\n")) {
            FolderInfo folder = new FolderInfo();
            folder.title = c.getString(R.string.drawer_folder_name);
            for (String cn : line.split(";")) {
                // Removing the app from the map means an app listed in two folders lands only in
                // the first; hidden or uninstalled apps are not found and drop out of the folder.
                AppInfo app = byComponent.remove(cn);
                if (app != null) {
                    shown.remove(app);
                    folder.contents.add(app);
                }
            }
            if (!folder.contents.isEmpty()) {
                // Folder contents are ordered A-Z whatever the drawer sort.
                sortApps(c, folder.contents, 0);
                items.add(folder);
            }
        }
        sortApps(c, shown, sort);
        items.addAll(shown);
        return items;
    }

    /** Orders apps: 0 A-Z, 1 newest install first, 2 oldest first, 4 most used, 5 own order. */
    void sortApps(final Context c, ArrayList<AppInfo> apps, int sort) {
        final Collator collator = Collator.getInstance();
        final Comparator<AppInfo> byTitle = new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
            }
        };
        // Collections.sort is stable, so each later sort keeps this A-Z order among apps it ranks
        // equal, e.g. two apps installed at the same time; values other than 1, 2, 4 and 5 leave
        // the A-Z order as it is.
        Collections.sort(apps, byTitle);
        if (sort == 1 || sort == 2) {
            // -1 reverses the comparison, putting the newest install first.
            final int sign = sort == 1 ? -1 : 1;
            Collections.sort(apps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo a, AppInfo b) {
                    // Long.compare gives the sign without subtracting the long times.
                    return sign * Long.compare(a.firstInstallTime, b.firstInstallTime);
                }
            });
        } else if (sort == 4) {
            Collections.sort(apps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo a, AppInfo b) {
                    // b before a in the subtraction puts higher launch counts first.
                    return UsageStaUtil.getLaunchCount(c, b.componentName)
                            - UsageStaUtil.getLaunchCount(c, a.componentName);
                }
            });
        } else if (sort == 5) {
            final ArrayList<String> order = new ArrayList<>();
            Collections.addAll(order, prefs().getString(KEY_CUSTOM_ORDER, "").split(";"));
            Collections.sort(apps, new Comparator<AppInfo>() {
                @Override
                public int compare(AppInfo a, AppInfo b) {
                    return rank(a) - rank(b);
                }

                private int rank(AppInfo app) {
                    int i = order.indexOf(app.componentName.flattenToString());
                    // Apps missing from the own order rank after every listed one and, tied with
                    // each other, stay A-Z.
                    return i < 0 ? Integer.MAX_VALUE / 2 : i;
                }
            });
        }
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private DeviceProfile profile() {
        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
        // Without a launcher app state or dynamic grid this is null, and callers fall back to
        // fixed sizes.
        return app != null && app.getDynamicGrid() != null ? app.getDynamicGrid().getDeviceProfile() : null;
    }

    int gridRows() {
        // A stored size of 0 or less counts as unset: the device profile's size is used, and 5
        // when there is none, e.g. no setting and no profile gives 5 rows.
        int rows = SettingData.getDrawerGridSize(getContext(),
                isLandscape() ? SettingData.DRAWER_LANDSCAPE_GRID_ROW : SettingData.DRAWER_GRID_ROW);
        DeviceProfile dp = profile();
        if (rows <= 0 && dp != null) {
            rows = isLandscape() ? dp.allAppsLandscapeGridNumRows : dp.allAppsPortraitGridNumRows;
        }
        return rows > 0 ? rows : 5;
    }

    int gridCols() {
        // Same fallback as gridRows, ending at 4 columns.
        int cols = SettingData.getDrawerGridSize(getContext(),
                isLandscape() ? SettingData.DRAWER_LANDSCAPE_GRID_COLUMN : SettingData.DRAWER_GRID_COLUMN);
        DeviceProfile dp = profile();
        if (cols <= 0 && dp != null) {
            cols = isLandscape() ? dp.allAppsLandscapeGridNumCols : dp.allAppsPortraitGridNumCols;
        }
        return cols > 0 ? cols : 4;
    }

    // ---- pages ----

    private void rebuildPages() {
        // Old pages are dropped before the new ones are made from mItems.
        removeAllViews();
        mPageBound.clear();
        mRows = gridRows();
        mCols = gridCols();
        Context c = getContext();
        String orientation = SettingData.getDrawerOrientation(c);
        View page = null;
        // Four orientation values choose one scrolling page; any other value gives horizontal grid
        // pages.
        if (TextUtils.equals(orientation, SettingData.ORIENTATION_VERTICAL)) {
            page = new AppsCustomizeCellLayoutVertical(c, this, mItems, mCols);
        } else if (TextUtils.equals(orientation, c.getString(R.string.pref_drawer_slide_orientation_N_vertical))) {
            page = new AppsCustomizeCellLayoutNVertical(c, this, mItems, mCols);
        } else if (TextUtils.equals(orientation, c.getString(R.string.pref_drawer_orientation_list))) {
            page = new AppsCustomizeCellLayoutList(c, this, mItems);
        } else if (TextUtils.equals(orientation, ORIENTATION_CATEGORY)) {
            page = new AppsCustomizeCellLayoutVerticalCategory(c, this, mItems, mCols);
        }
        mIsScrollVertical = page != null;
        if (page != null) {
            addPage(page);
            // A scrolling page fills from its own adapter; marking it filled keeps
            // loadAssociatedPages from passing it to syncPageItems, which casts to CellLayout.
            mPageBound.add(true);
        } else {
            int perPage = mRows * mCols;
            // Rounds up: 45 items on 5x4 pages give (45 + 19) / 20 = 3 pages; no items still give
            // one empty page.
            int pages = Math.max(1, (mItems.size() + perPage - 1) / perPage);
            for (int i = 0; i < pages; i++) {
                CellLayout cl = new CellLayout(c);
                cl.setGridSize(mCols, mRows);
                addPage(cl);
                mPageBound.add(false);
            }
        }
        // Clamps to the new page count, e.g. from page 2 to page 0 when only one page is left.
        mCurrentPage = Math.min(mCurrentPage, getChildCount() - 1);
        loadAssociatedPages(mCurrentPage);
        // Before the first layout the width can be 0; onLayout scrolls to the page again.
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    private void addPage(View page) {
        if (!mPageBackgroundsVisible) {
            // Honours an earlier setPageBackgroundsVisible(false) for pages made since.
            page.setBackground(null);
        }
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Fills a grid page with its share of the items. */
    private void syncPageItems(int page) {
        CellLayout cl = (CellLayout) getChildAt(page);
        int perPage = mRows * mCols;
        int end = Math.min(mItems.size(), (page + 1) * perPage);
        for (int i = page * perPage; i < end; i++) {
            int pos = i - page * perPage;
            // With 4 columns and 20 per page, item 27 sits on page 1 at position 7: column 3, row
            // 1.
            cl.addViewToCellLayout(createIconView(mItems.get(i), false), pos % mCols, pos / mCols, 1, 1);
        }
        mPageBound.set(page, true);
    }

    /** Makes sure the given page and its neighbours hold their icons. */
    public void loadAssociatedPages(int page) {
        // Covers page - 1 to page + 1 within bounds, so a neighbour already holds icons when
        // swiped in; page 0 of three loads pages 0 and 1.
        for (int i = Math.max(0, page - 1); i <= Math.min(getChildCount() - 1, page + 1); i++) {
            if (!mPageBound.get(i)) {
                syncPageItems(i);
            }
        }
    }

    /** Before the drawer shows: takes in changed settings first, then loads the pages. */
    public void loadAssociatedPages(int page, boolean immediate) {
        if (immediate) {
            rebuildIfChanged();
        }
        // A rebuild may have left fewer pages than the page asked for.
        loadAssociatedPages(Math.min(page, getChildCount() - 1));
    }

    public int getPageCount() {
        return getChildCount();
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageContentWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public ContentType getContentType() {
        return ContentType.Applications;
    }

    public void snapToPage(int page) {
        // Any page number is clamped to the existing pages, so a swipe past the first or last page
        // stays put.
        mCurrentPage = Math.max(0, Math.min(getChildCount() - 1, page));
        loadAssociatedPages(mCurrentPage);
        scrollTo(mCurrentPage * getWidth(), 0);
    }

    /** Back to the first page, lists scrolled to their top. */
    public void reset() {
        closeFolder();
        snapToPage(0);
        View page = getChildAt(0);
        // Only scrolling pages implement ItemPage; a grid page has nothing to scroll.
        if (page instanceof ItemPage) {
            ((ItemPage) page).scrollToItem(0);
        }
    }

    public void setPageBackgroundsVisible(boolean visible) {
        mPageBackgroundsVisible = visible;
        // Backgrounds are only removed here; turning them back on does not restore them on
        // existing pages.
        if (!visible) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setBackground(null);
            }
        }
    }

    @Override
    public void onRulerChange(String letter) {
        for (int i = 0; i < mItems.size(); i++) {
            Object item = mItems.get(i);
            // The first app in mItems order whose title files under the letter is the target;
            // folders are skipped, and a letter with no app changes nothing.
            if (item instanceof AppInfo && letter.equals(sectionOf(((AppInfo) item).title))) {
                if (mIsScrollVertical) {
                    ((ItemPage) getChildAt(0)).scrollToItem(i);
                } else {
                    // E.g. item 27 with 20 per page is on page 1.
                    snapToPage(i / (mRows * mCols));
                }
                return;
            }
        }
    }

    /** The ruler letter an app title files under: its first letter, or "#". */
    static String sectionOf(CharSequence title) {
        String t = title == null ? "" : title.toString().trim();
        char ch = t.isEmpty() ? '#' : Character.toUpperCase(t.charAt(0));
        // "  zoom" gives "Z", "3D" gives "#", and a letter outside A-Z, such as "É", also gives
        // "#".
        return ch >= 'A' && ch <= 'Z' ? String.valueOf(ch) : "#";
    }

    // ---- icons and taps ----

    /** An icon with its label under it, or beside it for the list rows. */
    View createIconView(final Object item, boolean beside) {
        Context c = getContext();
        TextView v = new TextView(c);
        DeviceProfile dp = profile();
        // The profile's icon size, or 48dp, times the icon scale setting; 48dp at density 3 is 144
        // px, and a scale of 1.2 gives 172.
        int iconSize = (int) ((dp != null ? dp.iconSizePx
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()))
                * SettingData.getDrawerIconScale(c));
        Bitmap bitmap = item instanceof FolderInfo ? folderIcon((FolderInfo) item, iconSize)
                : ((AppInfo) item).iconBitmap;
        // Without a bitmap the view shows only its label.
        if (bitmap != null) {
            Drawable icon = new BitmapDrawable(getResources(), bitmap);
            icon.setBounds(0, 0, iconSize, iconSize);
            // The drawable goes left of the text for list rows and above it otherwise.
            v.setCompoundDrawables(beside ? icon : null, beside ? null : icon, null, null);
        }
        v.setCompoundDrawablePadding(iconSize / 16);
        v.setText(item instanceof FolderInfo ? ((FolderInfo) item).title : ((AppInfo) item).title);
        // 12sp times the text size setting.
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SettingData.getDrawerTextSize(c));
        v.setTextColor(SettingData.getDrawerIconLabelColor(c));
        v.setSingleLine(true);
        v.setEllipsize(TextUtils.TruncateAt.END);
        v.setGravity(beside ? Gravity.CENTER_VERTICAL : Gravity.CENTER_HORIZONTAL);
        v.setPadding(iconSize / 12, iconSize / 12, iconSize / 12, iconSize / 12);
        v.setTag(item);
        v.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // On grid pages this listener takes the tap; views from ItemAdapter are made
                // non-clickable and leave the tap to their list.
                onItemClick(item);
            }
        });
        return v;
    }

    private Bitmap folderIcon(FolderInfo folder, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(0x66FFFFFF);
        // A translucent rounded square, its corners a fifth of the size, is the folder's backdrop.
        canvas.drawRoundRect(new RectF(0, 0, size, size), size / 5f, size / 5f, paint);
        int cell = size / 2;
        // At most the first four apps fill a 2x2 grid; item 3 goes to x = cell, y = cell.
        for (int i = 0; i < Math.min(4, folder.contents.size()); i++) {
            Bitmap icon = folder.contents.get(i).iconBitmap;
            if (icon != null) {
                int x = (i % 2) * cell;
                int y = (i / 2) * cell;
                // Each icon is inset an eighth of a cell on every side; size 144 gives cells of 72
                // and an icon from 9 to 63 within each.
                canvas.drawBitmap(icon, null, new RectF(x + cell / 8f, y + cell / 8f,
                        x + cell * 7 / 8f, y + cell * 7 / 8f), paint);
            }
        }
        return b;
    }

    /** A tap: an app starts (or is edited in edit mode); a folder opens. */
    void onItemClick(Object item) {
        Context c = getContext();
        if (item instanceof FolderInfo) {
            openFolder((FolderInfo) item);
            return;
        }
        AppInfo app = (AppInfo) item;
        if (mIsEditMode) {
            // Edit mode hands the title, icon and component to EditInfoActivity instead of
            // starting the app.
            EditInfoActivity.startActivity(c, -1, String.valueOf(app.title), app.iconBitmap,
                    app.componentName, false);
            return;
        }
        try {
            c.startActivity(app.intent);
            // The launch count grows only when startActivity returned; a failure to start, such as
            // for a removed app, is logged and nothing else happens.
            UsageStaUtil.addLaunchCount(c, app.componentName);
        } catch (Exception e) {
            Log.w(TAG, "cannot start " + app.componentName, e);
        }
    }

    private void openFolder(final FolderInfo folder) {
        GridView grid = new GridView(getContext());
        // A folder from buildItems has at least one app, so this is 1 to 4 columns, e.g. 2 for two
        // apps.
        grid.setNumColumns(Math.min(4, folder.contents.size()));
        grid.setAdapter(new ItemAdapter(new ArrayList<Object>(folder.contents), false));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes before the chosen app starts or is edited.
                closeFolder();
                AppsCustomizePagedView.this.onItemClick(folder.contents.get(position));
            }
        });
        mOpenFolder = new MaterialDialog(getContext());
        mOpenFolder.setTitle(folder.title);
        mOpenFolder.setContentView(grid);
        mOpenFolder.show();
    }

    private void closeFolder() {
        if (mOpenFolder != null) {
            mOpenFolder.dismiss();
            // Cleared after dismiss, so a later call does nothing.
            mOpenFolder = null;
        }
    }

    /** Items as icon views, for the grid and list pages. */
    class ItemAdapter extends BaseAdapter {
        final List<Object> mList;
        final boolean mBeside;

        ItemAdapter(List<Object> list, boolean beside) {
            mList = list;
            mBeside = beside;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view per call; convertView is not reused.
            View v = createIconView(mList.get(position), mBeside);
            // The list's own item click handles the tap, so the row does not take it.
            v.setClickable(false);
            return v;
        }
    }

    // ---- edit mode, cling and the launcher's transitions ----

    /** Turns edit mode on or off; the first time it comes on, the current order becomes the own order. */
    public void appsModeChange() {
        mIsEditMode = !mIsEditMode;
        // When edit mode comes on and no own order is stored yet, the current order is stored as
        // the own order.
        if (mIsEditMode && prefs().getString(KEY_CUSTOM_ORDER, "").isEmpty()) {
            StringBuilder order = new StringBuilder();
            for (Object item : mItems) {
                if (item instanceof AppInfo) {
                    // Folders are left out, so apps inside folders have no place in the own order.
                    order.append(((AppInfo) item).componentName.flattenToString()).append(';');
                }
            }
            prefs().edit().putString(KEY_CUSTOM_ORDER, order.toString()).apply();
        }
        // Rebuilds when the stored own order changed the state string.
        rebuildIfChanged();
    }

    /** Edit mode shows the grid pages shrunk, with their backgrounds. */
    public void enterEditModeAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            // Only grid pages take part; a scrolling page is left as it is.
            if (getChildAt(i) instanceof CellLayout) {
                CellLayout cl = (CellLayout) getChildAt(i);
                cl.setBackgroundAlpha(1f);
                // Shrinks to 90% over 200 ms, drawn through a hardware layer while it runs.
                cl.animate().scaleX(0.9f).scaleY(0.9f).setDuration(200).withLayer().start();
            }
        }
    }

    /** The first time the drawer is shown, a tip tells where its menu is. */
    public void showAllAppsCling() {
        if (!prefs().getBoolean(KEY_CLING, false)) {
            // The flag is stored before the toast, so the tip appears once for as long as the
            // drawer preferences are kept.
            prefs().edit().putBoolean(KEY_CLING, true).apply();
            Toast.makeText(getContext(), R.string.drawer_cling_text, Toast.LENGTH_LONG).show();
        }
    }

    public void onLauncherTransitionPrepare(Launcher l, boolean animated, boolean toWorkspace) {
        if (!toWorkspace) {
            // Opening the drawer takes in settings changed while it was hidden.
            rebuildIfChanged();
        }
    }

    public void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace) {
        if (toWorkspace) {
            // Going back to the workspace closes any open folder.
            closeFolder();
        }
    }

    // ---- layout and paging ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asked for its own size (UNSPECIFIED), the pane keeps the size the drawer last gave it.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page is measured exactly to the pane's size less its padding, so all pages share
        // one size.
        int cw = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cw, ch);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Page i starts i widths to the right, e.g. page 2 at 2 × 1080 = 2160 px plus the left
            // padding.
            int left = i * w + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        // A new layout keeps the current page in view.
        scrollTo(mCurrentPage * w, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A scrolling page handles its own scrolling, so touches go to it.
        if (mIsScrollVertical) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mPaging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - mDownX) > mTouchSlop) {
            mPaging = true;
        }
        return mPaging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsScrollVertical) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger: dragging 100 px left from page 1 on a 1080 px
                // pane scrolls to 1180.
                scrollTo((int) (mCurrentPage * getWidth() + mDownX - ev.getX()), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = ev.getX() - mDownX;
                int page = mCurrentPage;
                // A drag of more than a quarter width turns the page: on 1080 px, over 270 px left
                // goes to the next page, and shorter drags snap back.
                if (dx < -getWidth() / 4f) {
                    page++;
                } else if (dx > getWidth() / 4f) {
                    page--;
                }
                snapToPage(page);
                mPaging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
