/*
 * Runs the home screen from start to finish. onCreate hands the application context to the shared
 * LauncherAppState, takes the device profile and model from it, copies settings into the static
 * flags, builds the views and starts the model's loader. The loaded apps come back through
 * bindAllApplications, which drops hidden apps and refills the drawer and the dock. Broadcasts and
 * some activity results are routed through handleBroadcast, and opening or closing the drawer
 * always runs switchAllApps and then endAllAppsTransition. readSettings runs again on every
 * resume, so the static flags that other classes read stay in step with the settings.
 */
package com.s8.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.SidebarContainerView;
import com.s8.launcher.desktop.ChangeIconPreference;
import com.s8.launcher.setting.SearchDrawable;
import com.s8.launcher.setting.data.SettingData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The home screen: search bar, desktop with the built-in widgets, dock, page indicator, overview
 * panel, app drawer and the dial-pad search, laid out by the device profile from the settings.
 */
public class Launcher extends Activity implements View.OnClickListener {
    /**
     * The receiver is registered for these four actions in onCreate, and handleBroadcast acts on
     * each one.
     */
    static final String ACTION_EXIT_LAUNCHER = "com.s8.launcher.broadcast.action_exit_launcher";
    static final String ACTION_QUICK_SETTING_DESTROY = "quick_setting_destroy";
    static final String ACTION_DRAWER_ADD_FOLDER_EVENT = "com.s8.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT";
    static final String ACTION_EDIT_INFO = "com.garsario.s9launcher.galaxys9.themes8_editinfo_action";

    /**
     * onActivityResult handles the folder-pick and unlock codes; REQUEST_HIDE_APPS is only passed
     * on to the hidden-apps screen, and its result is never checked there.
     */
    static final int REQUEST_PICK_FOLDER_APPS = 34;
    static final int REQUEST_HIDE_APPS = 1001;
    static final int REQUEST_UNLOCK_HIDDEN_APPS = 1101;

    /** The drawer opens by pulling it up instead of a page transition. */
    public static boolean ALL_APPS_PULL_UP = false;
    /** The drawer uses its night colours. */
    public static boolean DRAWER_NIGHT_MODE = false;
    /** The drawer opens with a circle reveal. */
    public static boolean isCircle = false;
    /** A guest is using the phone, so the guest-hidden apps are left out. */
    public static boolean isGuestMode = false;
    /** A screen of 4 inches or less; set by LauncherApplication. */
    public static boolean isSmallPhone = false;
    /**
     * Stays true until readSettings works it out from the theme package name.
     */
    private static boolean sGalaxySTheme = true;
    /**
     * Set from outside through setDrawerBackgroundStyleChanged; onResume reads it once, clears it
     * and redraws the drawer.
     */
    private static boolean sDrawerBackgroundStyleChanged = false;

    /**
     * setupViews fills the view fields after setContentView, and mDeviceProfile and mModel come
     * from LauncherAppState in onCreate.
     */
    DeviceProfile mDeviceProfile;
    DragLayer mDragLayer;
    public Workspace mWorkspace;
    Hotseat mHotseat;
    public View mSearchDropTargetBar;
    View mQsbBar;
    public ViewGroup mOverviewPanel;
    View mOverviewDeletePanel;
    AppsCustomizeTabHost mAppsCustomizeTabHost;
    public AppsCustomizePagedView mAppsCustomizeContent;
    /**
     * Left null until the first search, when onSearchRequested inflates it from its ViewStub;
     * every other use checks for null first.
     */
    TNineAppSearch mT9Search;
    SidebarContainerView mSidebar;
    LauncherKKWidgetHost mKKWidgetHost;
    LauncherModel mModel;

    /** The installed apps the drawer and the search show: all but the hidden ones. */
    public ArrayList<AppInfo> mDrawerShowApps = new ArrayList<AppInfo>();
    /** Every installed app of the last load. */
    ArrayList<AppInfo> mAllApps = new ArrayList<AppInfo>();
    /** The hidden-apps setting the shown apps were filtered with. */
    private String mBoundHidden;

    /**
     * Passes every matching broadcast straight to handleBroadcast.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleBroadcast(intent);
        }
    };

    public static boolean isGalaxySTheme() {
        return sGalaxySTheme;
    }

    public static void setDrawerBackgroundStyleChanged(boolean changed) {
        sDrawerBackgroundStyleChanged = changed;
    }

    /**
     * The fade an activity opened over the home screen leaves with.
     */
    public static void setAppOpenAnimationOut(Activity activity) {
        // Uses the framework fade animations for both the incoming and the outgoing activity.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState.setApplicationContext(getApplicationContext());
        LauncherAppState app = LauncherAppState.getInstance();
        // The device profile has to exist before setupViews and bindHotseat use its grid sizes and
        // dock rank.
        mDeviceProfile = app.initDynamicGrid(this);
        mModel = app.getModel();
        mModel.initialize(this);
        // Runs before the views are built, so the static transition, night-mode and theme flags
        // are already set when they are used.
        readSettings();

        setContentView(R.layout.launcher);
        setupViews();
        // Layout comes after setupViews because it works on the views found there.
        mDeviceProfile.layout(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_EXIT_LAUNCHER);
        filter.addAction(ACTION_QUICK_SETTING_DESTROY);
        filter.addAction(ACTION_DRAWER_ADD_FOLDER_EVENT);
        filter.addAction(ACTION_EDIT_INFO);
        // From API 33 the receiver's export flag is passed explicitly; RECEIVER_EXPORTED lets
        // these actions arrive from outside this app as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // Called only after the views and the receiver are ready; the loaded apps arrive later
        // through bindAllApplications.
        mModel.startLoader(this);

        // From now on the app starts as an existing install.
        if (LauncherApplication.getIsNewInstall(this)) {
            LauncherApplication.setIsNewInstall(this);
        }
        // The setup wizard opens once, on the first run.
        if (SettingData.getIsFirstRunWelcome(this)) {
            SettingData.setIsFirstRunWelcome(this, false);
            // If this wizard sends ACTION_QUICK_SETTING_DESTROY, the receiver recreates the
            // activity so its changes take effect.
            startActivity(new Intent(this, QuickSettingActivity.class));
        }
    }

    private void readSettings() {
        // The drawer uses night colours only when night mode and the night drawer option are both
        // on.
        DRAWER_NIGHT_MODE = SettingData.getNightModeEnable(this) && SettingData.getNightModeDrawer(this);
        String theme = SettingData.getThemePackageName(this);
        // An empty theme counts as the Galaxy S theme. For example "com.s8.launcher.s8x" gives
        // true and "com.s8.launcher.androidO" gives false.
        sGalaxySTheme = TextUtils.isEmpty(theme) || theme.startsWith("com.s8.launcher.s8");
        String transition = SettingData.getDrawerTransitionAnimation(this);
        // "Circle" sets isCircle and "SlideUp" sets ALL_APPS_PULL_UP. Any other value, such as
        // "Zoom" or null, leaves both false, and switchAllApps checks "Zoom" itself.
        isCircle = "Circle".equals(transition);
        ALL_APPS_PULL_UP = "SlideUp".equals(transition);
    }

    private void setupViews() {
        mDragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mWorkspace = (Workspace) findViewById(R.id.workspace);
        mHotseat = (Hotseat) findViewById(R.id.hotseat);
        mSearchDropTargetBar = findViewById(R.id.search_drop_target_bar);
        mQsbBar = findViewById(R.id.qsb_bar);
        mOverviewPanel = (ViewGroup) findViewById(R.id.overview_panel);
        mOverviewDeletePanel = findViewById(R.id.overview_delete_panel);
        mAppsCustomizeTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = (AppsCustomizePagedView) mAppsCustomizeTabHost
                .findViewById(R.id.apps_customize_pane_content);
        // Hidden at start, because isAllAppsVisible goes only by this visibility.
        mAppsCustomizeTabHost.setVisibility(View.GONE);

        mQsbBar.setOnClickListener(this);
        findViewById(R.id.voice_button_proxy).setOnClickListener(this);
        findViewById(R.id.overview_wallpaper).setOnClickListener(this);
        findViewById(R.id.overview_settings).setOnClickListener(this);
        // Both overview panels stay hidden until a long press on the workspace calls
        // showOverviewMode.
        mOverviewPanel.setVisibility(View.GONE);
        mOverviewDeletePanel.setVisibility(View.GONE);

        // The first desktop page holds the built-in widgets.
        mKKWidgetHost = new LauncherKKWidgetHost(this);
        // The workspace gets its first page here, and the built-in widgets are bound into that
        // page.
        CellLayout firstPage = mWorkspace.addPage(mDeviceProfile);
        mWorkspace.bindKKWidgets(firstPage, LauncherKKWidgetHost.getKKWidgetInfo());
        mWorkspace.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showOverviewMode(true);
                return true;
            }
        });
        // setup must come first, because bindHotseat takes its cell count from the grid size set
        // here.
        mHotseat.setup(mDeviceProfile);
        bindHotseat();

        mSidebar = new SidebarContainerView(this, this);
        // Adding the sidebar at the drawer's index puts it just before the drawer, so the drawer
        // is drawn on top of it.
        mDragLayer.addView(mSidebar, mDragLayer.indexOfChild(mAppsCustomizeTabHost),
                new DragLayer.LayoutParams(DragLayer.LayoutParams.MATCH_PARENT, DragLayer.LayoutParams.MATCH_PARENT));
    }

    /**
     * Fills the dock: the drawer button at its rank, the first apps around it.
     */
    private void bindHotseat() {
        CellLayout dock = mHotseat.getLayout();
        // bindHotseat runs again on each bindAllApplications, so the old icons are cleared first.
        dock.removeAllViews();
        int count = mHotseat.getCellCount();
        // Keeps the drawer button inside the row. A rank of 7 with 5 cells becomes 4, and setup
        // keeps the count at 1 or more.
        int allAppsRank = Math.min(mDeviceProfile.hotseatAllAppsRank, count - 1);
        int size = mDeviceProfile.hotseatIconSizePx;
        BubbleTextView allApps = new BubbleTextView(this);
        allApps.setId(R.id.all_apps_button);
        Drawable allAppsIcon = getResources().getDrawable(R.drawable.s8_theme_ic_allapps);
        // Fixed bounds draw the icon at the dock size, whatever its own size is.
        allAppsIcon.setBounds(0, 0, size, size);
        allApps.setCompoundDrawables(null, allAppsIcon, null, null);
        allApps.setContentDescription(getString(R.string.all_apps_button_label));
        allApps.setOnClickListener(this);
        mHotseat.addIcon(allApps, allAppsRank);
        int app = 0;
        // Ranks and apps are counted apart. With 5 cells and the button at rank 2, apps 0 to 3 go
        // to ranks 0, 1, 3 and 4, and the loop stops early if there are fewer apps.
        for (int rank = 0; rank < count && app < mDrawerShowApps.size(); rank++) {
            if (rank == allAppsRank) {
                continue;
            }
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromAppInfo(mDrawerShowApps.get(app++));
            // Index 1 is the top drawable, which applyFromAppInfo must have set.
            // setCompoundDrawables, unlike the intrinsic-bounds form, keeps the bounds set here.
            icon.getCompoundDrawables()[1].setBounds(0, 0, size, size);
            icon.setCompoundDrawables(null, icon.getCompoundDrawables()[1], null, null);
            // The label setting is read again for each icon, and a hidden label clears only the
            // text.
            if (!SettingData.getShowDockAppLabel(this)) {
                icon.setText(null);
            }
            // onClick starts the app only when the icon's tag is an AppInfo.
            icon.setOnClickListener(this);
            mHotseat.addIcon(icon, rank);
        }
    }

    /**
     * Called by the model with the installed apps.
     */
    void bindAllApplications(ArrayList<AppInfo> apps) {
        // The full list is kept so that onResume and applyEditInfo can filter again without a
        // reload.
        mAllApps = apps;
        mDrawerShowApps = filterHiddenApps(apps);
        // Only a LauncherApplication gets the shown list; any other Application class is skipped.
        if (getApplication() instanceof LauncherApplication) {
            ((LauncherApplication) getApplication()).setAllApps(mDrawerShowApps);
        }
        if (mAppsCustomizeContent != null) {
            mAppsCustomizeContent.setApps(mDrawerShowApps);
        }
        // The dock is filled from the first shown apps, so it changes whenever the filtered list
        // changes.
        bindHotseat();
    }

    /**
     * The apps whose packages are not in the hidden list (nor, for a guest, the guest list).
     */
    ArrayList<AppInfo> filterHiddenApps(ArrayList<AppInfo> apps) {
        // Records the setting used for this filter, and onResume compares it to decide whether to
        // filter again.
        mBoundHidden = SettingData.getHideAppsPkg(this);
        // Wrapping in ';' makes matches whole-name only. "a.b;c.d" becomes ";a.b;c.d;", which
        // contains ";a.b;" but not ";a;".
        String hidden = ";" + mBoundHidden + ";";
        // When not in guest mode the string is empty, so neither guest test can match. The guest
        // list is checked against both package names and flattened component names.
        String guest = isGuestMode ? ";" + SettingData.getCommonSetHiddenAppsForGuestMode(this) + ";" : "";
        ArrayList<AppInfo> shown = new ArrayList<AppInfo>();
        for (AppInfo info : apps) {
            // An app with no component has no package, so it is always shown.
            String pkg = info.componentName != null ? info.componentName.getPackageName() : null;
            if (pkg == null || (!hidden.contains(";" + pkg + ";") && !guest.contains(";" + pkg + ";")
                    && !guest.contains(";" + info.componentName.flattenToString() + ";"))) {
                shown.add(info);
            }
        }
        return shown;
    }

    void handleBroadcast(Intent intent) {
        String action = intent.getAction();
        if (ACTION_EXIT_LAUNCHER.equals(action)) {
            // Closes the home screen activity.
            finish();
        } else if (ACTION_QUICK_SETTING_DESTROY.equals(action)) {
            // The wizard may have changed the theme, icon size or drawer style.
            recreate();
        } else if (ACTION_DRAWER_ADD_FOLDER_EVENT.equals(action)) {
            // A missing or empty list, or a drawer that is not built yet, adds no folder.
            ArrayList<ComponentName> apps = intent.getParcelableArrayListExtra("intent_key_apps");
            if (apps != null && !apps.isEmpty() && mAppsCustomizeContent != null) {
                mAppsCustomizeContent.addDrawerFolder(apps);
            }
        } else if (ACTION_EDIT_INFO.equals(action)) {
            applyEditInfo(intent);
        }
    }

    /**
     * Applies an icon or title edited in EditInfoActivity to the app, and remembers both.
     */
    void applyEditInfo(Intent intent) {
        // An intent without a component is ignored completely.
        ComponentName cn = intent.getParcelableExtra("component_name");
        if (cn == null) {
            return;
        }
        String title = intent.getStringExtra("icon_title");
        Bitmap icon = intent.getParcelableExtra("icon_bitmap");
        boolean reset = intent.getBooleanExtra("isReset", false);
        ChangeIconPreference pref = ChangeIconPreference.getInstance(this);
        if (reset) {
            // A reset removes the stored icon and stores no new title. The in-memory title or icon
            // is changed only if the reset intent also carries them.
            pref.remove(cn.getPackageName(), cn.getClassName());
        } else if (icon != null) {
            // One PNG per component under files/icons. IconCache.getIcon later reads this path
            // back through ChangeIconPreference and BitmapUtil.
            File file = new File(new File(getFilesDir(), "icons"), cn.getPackageName() + "_" + cn.getClassName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 makes no difference.
                icon.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The path is stored only after compress returns without an IOException.
                pref.setValue(cn.getPackageName(), cn.getClassName(), file.getAbsolutePath());
            } catch (IOException e) {
                // The icon still changes for this session.
            }
        }
        if (!reset && !TextUtils.isEmpty(title)) {
            pref.setTitle(cn.getPackageName(), cn.getClassName(), title);
        }
        // Every loaded entry with this component is changed, and the rebind below filters the list
        // again and refreshes the drawer and the dock.
        for (AppInfo info : mAllApps) {
            if (cn.equals(info.componentName)) {
                if (!TextUtils.isEmpty(title)) {
                    info.title = title;
                }
                if (icon != null) {
                    info.iconBitmap = icon;
                }
            }
        }
        bindAllApplications(mAllApps);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_FOLDER_APPS && data != null) {
            // The picked apps become a drawer folder, as from the drawer settings.
            ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("intent_key_apps");
            if (apps != null && apps.size() > 0) {
                // Reuses the result intent with the folder action, so the apps take the same route
                // as a folder broadcast.
                data.setAction(ACTION_DRAWER_ADD_FOLDER_EVENT);
                handleBroadcast(data);
            }
            // Marked whenever any result intent comes back, even when no apps were picked.
            SettingData.setDrawerFolderChange(this);
        } else if (requestCode == REQUEST_UNLOCK_HIDDEN_APPS && resultCode == RESULT_OK) {
            // Only a successful unlock opens the hidden-apps screen.
            HideAppsShowActivity.startActivity(this, REQUEST_HIDE_APPS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The transition, night and theme flags are read again in case a settings screen changed
        // them.
        readSettings();
        // Back from the hidden-apps screen (started as REQUEST_HIDE_APPS, with no result).
        if (mBoundHidden != null && !mBoundHidden.equals(SettingData.getHideAppsPkg(this))) {
            bindAllApplications(mAllApps);
        }
        // The search bar follows the style chosen on the search bar style screen, with the chosen
        // logo and mic as its preview shows them; the G shapes draw the logo in their box.
        int logo = SettingData.getSearchBarLogo(this);
        int shape = SettingData.getSearchBarBg(this);
        // Built again on every resume, so style, colour and logo changes appear on return from
        // settings.
        mQsbBar.setBackground(new SearchDrawable(this, shape, SettingData.getSearchBarColor(this), logo));
        // Both arrays are indexed by the logo setting and are recycled below once the IDs have
        // been read.
        TypedArray logos = getResources().obtainTypedArray(R.array.pref_search_logo);
        TypedArray mics = getResources().obtainTypedArray(R.array.pref_mic_logo);
        ((TextView) mQsbBar).setCompoundDrawablesWithIntrinsicBounds(shape == 3 || shape == 4 ? 0
                : logo == 6 ? R.drawable.search_logo_small : logos.getResourceId(logo, 0), 0, 0, 0);
        ((ImageView) findViewById(R.id.voice_button_proxy)).setImageResource(mics.getResourceId(logo, 0));
        logos.recycle();
        mics.recycle();
        // Brings the drawer content back after the hidden-apps screen.
        mAppsCustomizeTabHost.onWindowVisible();
        // The flag is cleared before the redraw, so each change causes just one invalidate.
        if (sDrawerBackgroundStyleChanged) {
            sDrawerBackgroundStyleChanged = false;
            if (mAppsCustomizeTabHost != null) {
                mAppsCustomizeTabHost.invalidate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in onCreate.
        unregisterReceiver(mReceiver);
    }

    @Override
    public void onClick(View v) {
        // The fixed controls are matched by their IDs; dock app icons have none of these IDs and
        // so fall through to the tag check.
        int id = v.getId();
        if (id == R.id.all_apps_button) {
            showAllApps();
        } else if (id == R.id.qsb_bar) {
            onSearchRequested();
        } else if (id == R.id.voice_button_proxy) {
            Utilities.startVoiceRecognize(this);
        } else if (id == R.id.overview_wallpaper) {
            startActivitySafely(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), null));
        } else if (id == R.id.overview_settings) {
            startActivitySafely(new Intent(this, LauncherSetting.class));
        } else if (v.getTag() instanceof AppInfo) {
            startActivitySafely(((AppInfo) v.getTag()).intent);
        }
    }

    /**
     * Both exceptions end in a toast and a false result instead of a crash; every click in this
     * class ignores the result.
     */
    boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.action_not_found_exception_string, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public View getQsbBar() {
        return mQsbBar;
    }

    public View getOverviewDelePanel() {
        return mOverviewDeletePanel;
    }

    public boolean isAllAppsVisible() {
        return mAppsCustomizeTabHost != null && mAppsCustomizeTabHost.getVisibility() == View.VISIBLE;
    }

    /**
     * There is no first-use hint over the desktop; this remembers that it is not wanted.
     */
    public void dismissWorkspaceCling(View v) {
        // Only stores the dismissed flag in the launcher's preferences.
        SettingData.prefs(this).edit().putBoolean("cling_gel.workspace.dismissed", true).apply();
    }

    void showOverviewMode(boolean show) {
        // The workspace mode and the panel's visibility change together, so they cannot get out of
        // step.
        mWorkspace.setOverviewMode(show);
        mOverviewPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens the drawer over the desktop.
     */
    void showAllApps() {
        if (isAllAppsVisible()) {
            // A call while the drawer is showing does nothing.
            return;
        }
        switchAllApps(false);
    }

    /**
     * Closes the drawer, the search and the overview, back to the desktop.
     */
    void showWorkspace() {
        if (isAllAppsVisible()) {
            // Only a visible drawer is closed; the overview is turned off in every case.
            switchAllApps(true);
        }
        showOverviewMode(false);
    }

    /**
     * Opens or closes the drawer with the transition chosen in the drawer settings: a circle
     * reveal from the drawer button, a zoom or a slide up; with None it switches at once.
     */
    private void switchAllApps(final boolean toWorkspace) {
        final AppsCustomizeTabHost drawer = mAppsCustomizeTabHost;
        // A request that comes in during a running transition is dropped.
        if (drawer.isTransitioning()) {
            return;
        }
        // Circle, SlideUp and Zoom are animated; any other transition runs straight to the end
        // step.
        boolean animated = isCircle || ALL_APPS_PULL_UP
                || "Zoom".equals(SettingData.getDrawerTransitionAnimation(this));
        // Prepare and start are called in both paths, before the drawer is made visible, and
        // endAllAppsTransition always finishes the sequence.
        drawer.onLauncherTransitionPrepare(this, animated, toWorkspace);
        drawer.onLauncherTransitionStart(this, animated);
        drawer.setVisibility(View.VISIBLE);
        if (!animated) {
            endAllAppsTransition(toWorkspace, false);
            return;
        }
        if (isCircle) {
            // In this mode the drawer background starts transparent; the reveal brings it in.
            drawer.setRevealDrawableColor(DRAWER_NIGHT_MODE
                    ? getResources().getColor(R.color.setting_item_color) : SettingData.getDrawerBgColor(this));
            // The background starts at 0 when opening and at 1 when closing, and the update
            // listener fades it the other way.
            drawer.setRevealBgAlpha(toWorkspace ? 1f : 0f);
        }
        final int height = mDragLayer.getHeight();
        // The diagonal of the layer. No point in the layer is farther than this from any corner,
        // so the full circle covers everything; 1080 by 1920 gives about 2203.
        final float radius = (float) Math.hypot(mDragLayer.getWidth(), height);
        // Stays at 0,0 if the button is missing; clipping is not switched on then, so only the
        // background fades.
        final int[] centre = new int[2];
        final ValueAnimator transition = ValueAnimator.ofFloat(0f, 1f);
        View button = findViewById(R.id.all_apps_button);
        if (isCircle && button != null) {
            // The drawer shows inside a circle that grows from the drawer button.
            int[] origin = new int[2];
            button.getLocationInWindow(centre);
            mDragLayer.getLocationInWindow(origin);
            // Turns window coordinates into drag-layer coordinates. A 120 px button at window
            // (480, 1700) in a layer at (0, 0) gives a centre of (540, 1760).
            centre[0] += button.getWidth() / 2 - origin[0];
            centre[1] += button.getHeight() / 2 - origin[1];
            drawer.setClipToOutline(true);
            drawer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    float t = transition.getAnimatedFraction();
                    // The radius grows from 0 to full when opening and shrinks when closing; with
                    // a radius of 2203, t = 0.5 gives 1101.
                    int r = (int) (radius * (toWorkspace ? 1f - t : t));
                    outline.setOval(centre[0] - r, centre[1] - r, centre[0] + r, centre[1] + r);
                }
            });
        }
        transition.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                // shown goes from 0 to 1 when opening and from 1 to 0 when closing, so every mode
                // uses one value.
                float shown = toWorkspace ? 1f - t : t;
                drawer.onLauncherTransitionStep(t);
                if (isCircle) {
                    drawer.setRevealBgAlpha(shown);
                    drawer.invalidateOutline();
                } else if (ALL_APPS_PULL_UP) {
                    // Slide mode: the drawer sits a full layer height lower when hidden and at 0
                    // when fully shown.
                    drawer.setTranslationY((1f - shown) * height);
                } else {
                    drawer.setAlpha(shown);
                    // Zoom mode: alpha and scale go up together from a scale of 0.8, so shown =
                    // 0.5 gives a scale of 0.9.
                    drawer.setScaleX(0.8f + 0.2f * shown);
                    drawer.setScaleY(0.8f + 0.2f * shown);
                }
            }
        });
        // Uses the platform's medium animation time.
        transition.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        transition.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also fires after a cancel, so the end step still runs.
                endAllAppsTransition(toWorkspace, true);
            }
        });
        transition.start();
    }

    private void endAllAppsTransition(boolean toWorkspace, boolean animated) {
        AppsCustomizeTabHost drawer = mAppsCustomizeTabHost;
        // Every mode's properties are reset, whichever mode ran, so the next transition starts
        // from a neutral state.
        drawer.setAlpha(1f);
        drawer.setScaleX(1f);
        drawer.setScaleY(1f);
        drawer.setTranslationY(0f);
        drawer.setRevealBgAlpha(1f);
        drawer.setClipToOutline(false);
        drawer.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        // The drawer is hidden only after closing; after opening it stays visible.
        if (toWorkspace) {
            drawer.setVisibility(View.GONE);
        }
        drawer.onLauncherTransitionEnd(this, animated, toWorkspace);
    }

    /**
     * Shows the dial-pad search over the home screen.
     */
    @Override
    public boolean onSearchRequested() {
        if (mT9Search == null) {
            // The stub replaces itself when it is inflated, which is why it is looked up only
            // while mT9Search is still null.
            mT9Search = (TNineAppSearch) ((ViewStub) findViewById(R.id.tnine_search_stub)).inflate();
        }
        mT9Search.setVisibility(View.VISIBLE);
        // Raises the search above the drawer and the sidebar in the drag layer.
        mT9Search.bringToFront();
        return true;
    }

    public void hideT9Search() {
        if (mT9Search != null) {
            mT9Search.setVisibility(View.GONE);
        }
    }

    boolean isT9SearchVisible() {
        return mT9Search != null && mT9Search.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // Back closes one layer at a time, in this order: sidebar, search, then drawer or
        // overview.
        if (mSidebar != null && mSidebar.isOpen()) {
            mSidebar.close();
        } else if (isT9SearchVisible()) {
            // Acts as a tap on the search's own back control, so the search runs its own closing
            // steps.
            mT9Search.onClick(mT9Search.findViewById(R.id.tnine_back));
        } else if (isAllAppsVisible() || mWorkspace.isInOverviewMode()) {
            showWorkspace();
        }
        // The home screen itself never closes on back.
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            // The search key opens the dial-pad search instead of the default search.
            return onSearchRequested();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The home button brings the desktop back.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // Both the search and the drawer or overview are closed, so the plain desktop is
            // shown.
            hideT9Search();
            showWorkspace();
        }
    }
}
