/*
 * Hosts the app drawer: a top bar with search, voice, an overflow drop-down menu and an edit-mode
 * dismiss button, the paged app pane, a letter ruler, a background view and, for non-prime users,
 * a banner. onFinishInflate must run first, since it looks up every child, reads the drawer
 * settings and wires the listeners that the other methods rely on. The Launcher drives the open
 * and close animations through onLauncherTransitionPrepare, Start and End, which share
 * mInTransition and mTransitioningToWorkspace to block touches and to defer reset. Menu picks
 * arrive in onDropDownItemClick as numeric item ids, which open other screens, show dialogs or
 * write settings. shouldContainerScroll decides whether a touch should move the whole container or
 * be left to the current page's list.
 */
package com.s8.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.ad.BannerAdContainerView;
import com.s8.ad.ProFeatureManager;
import com.s8.analytics.EventTracker;
import com.s8.blurfilter.BlurHelper;
import com.s8.launcher.allapps.AllAppsRecyclerView;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.locker.UnlockPatternActivity;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.setting.pref.DrawerSortingPrefActivity;
import com.s8.launcher.setting.sub.MaterialListPreference;
import com.s8.launcher.util.AppUtil;
import com.s8.launcher.util.UsageStaUtil;
import com.s8.launcher.widget.RulerView;
import com.s8.launcher.widget.SimpleDropDownAdapter;
import com.s8.launcher.widget.SimpleSpinner;
import com.s8.ripple.layout.RippleCompleteListener;
import com.s8.ripple.layout.RippleView;

import java.util.ArrayList;

/**
 * Most methods cast mContext to Launcher, so this view only works when it is inflated with a
 * Launcher as its context; any other context throws ClassCastException on those paths.
 */
public class AppsCustomizeTabHost extends FrameLayout implements View.OnClickListener, Insettable, LauncherTransitionable, SimpleSpinner.OnDropDownListener {
    /**
     * Holds the last insets passed to setInsets; setInsets overwrites it on each call.
     */
    public final Rect mInsets = new Rect();
    /**
     * Read from settings in onFinishInflate; refreshShowRulerView shows the ruler only when this
     * is true and mSortStyle is 0.
     */
    protected boolean mIsEnableAZ;
    /**
     * Sort style read in onFinishInflate; it preselects a radio button in the sort dialog and
     * gates the ruler in refreshShowRulerView.
     */
    protected int mSortStyle;
    public ViewGroup mTabsContainer;
    /**
     * Background view behind the drawer; it gets either a blurred wallpaper or
     * mAppsCustomizeBgDrawable from setBackgroundAlpha.
     */
    View mAppsCustomizeBg;
    /**
     * Created at most once by setBackgroundAlpha and stays null on the blurred-wallpaper path;
     * while it is non-null, setBackgroundAlpha returns early, and setRevealDrawableColor does
     * nothing while it is null.
     */
    ColorDrawable mAppsCustomizeBgDrawable;
    AppsCustomizePagedView mAppsCustomizePane;
    /**
     * True from onLauncherTransitionPrepare until onLauncherTransitionEnd; reset() and the touch
     * handlers read it.
     */
    private boolean mInTransition;
    FrameLayout mAnimationBuffer;
    /**
     * Direction of the current transition, set in onLauncherTransitionPrepare; with mInTransition
     * it makes the drawer swallow all touches while it closes.
     */
    private boolean mTransitioningToWorkspace;
    SimpleSpinner mMenuButton;
    Context mContext;
    View mDismissButtonView;
    public LinearLayout mContent;
    protected View mNavBar;
    public View mStatusBarBg;
    public RulerView mRulerView;
    /**
     * Run from onMeasure when the tab container has no fixed width and the pane already knows its
     * page width. It changes layout params in place, and onMeasure measures a second time
     * afterwards so that the changes take effect.
     */
    private Runnable mRelayoutAndMakeVisible = new Runnable() {
        @Override
        public void run() {
            // Guards the case where the pane was never found; onFinishInflate throws before that
            // can happen after a normal inflate.
            if (mAppsCustomizePane == null) {
                return;
            }

            // In Circle mode each vertical, vertical-category or list page is widened to the
            // pane's measured width; other page types keep their own width.
            if (Launcher.isCircle && mTabsContainer != null) {
                mTabsContainer.measure(getWidth(), getHeight());

                int pageCount = mAppsCustomizePane.getPageCount();
                for (int i = 0; i < pageCount; ++i) {
                    if (mAppsCustomizePane.getPageAt(i) instanceof AppsCustomizeCellLayoutVertical || mAppsCustomizePane.getPageAt(i) instanceof AppsCustomizeCellLayoutVerticalCategory || mAppsCustomizePane.getPageAt(i) instanceof AppsCustomizeCellLayoutList) {
                        mAppsCustomizePane.getPageAt(i).getLayoutParams().width = mAppsCustomizePane.getMeasuredWidth();
                    }
                }

            } else {
                // lp is mContent's own params object and is changed in place without
                // setLayoutParams; the second super.onMeasure in onMeasure reads the new height.
                LayoutParams lp = (LayoutParams) mContent.getLayoutParams();

                // A spec of 0 is MeasureSpec.UNSPECIFIED with size 0, so both views report their
                // unconstrained size.
                mContent.measure(0, 0);
                mTabsContainer.measure(0, 0);

                // With the tab bar setting off, the content is held to the pane's measured height;
                // with it on, the content keeps whatever height the layout gives.
                if (!SettingData.getAppsTabBar(getContext())) {
                    lp.height = mAppsCustomizePane.getMeasuredHeight();
                }
                setContentVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Set by reset() when it is called during a transition; the next onLauncherTransitionPrepare
     * runs the deferred pane reset and clears the flag.
     */
    private boolean mResetAfterTransition;
    private final LayoutInflater mLayoutInflater;
    private ImageView mEditBackIcon;
    private TextView mEditContent;
    private ViewGroup mGiftBoxContainer;
    private ImageView mGiftBox;
    /**
     * True after the edit entry (307) shows the dismiss button, false again after hideDismissView.
     */
    private boolean isShowDismissButton;
    /**
     * Read from settings in onFinishInflate and changed by setIsHideMenu; when true, showTabBar
     * hides the tab bar.
     */
    private boolean mIsHideMenu;
    /**
     * Created only for non-prime users in onFinishInflate and null otherwise, so every use checks
     * for null.
     */
    private BannerAdContainerView mBannerContainerView;

    public AppsCustomizeTabHost(Context context) {
        this(context, null);
    }

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Walks the menu items from the end; each item with id 307 (the edit entry) makes one call to
     * SettingData.setDrawerEnableQuickAZBar, and a list without that id leaves the setting
     * untouched.
     */
    private void setQuickAZBar(ArrayList<SimpleDropDownAdapter.DropDownItem> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).id == 307) {
                SettingData.setDrawerEnableQuickAZBar(mContext);
            }
        }
    }

    /**
     * Null-safe visibility setter for the ruler, used by refreshShowRulerView.
     */
    private void setRulerViewVisibility(int visibility) {
        if (mRulerView == null) {
            return;
        }

        mRulerView.setVisibility(visibility);
    }

    /**
     * 设置绘制顺序在本视图之下且未隐藏的兄弟视图的可见性。
     */
    private void setVisibilityOfSiblingsWithLowerZOrder(int visibility) {
        // Without a parent there are no siblings to change, so the call is a no-op.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        int count = parent.getChildCount();
        // The walk relies on child index matching draw order; if this view reports a custom
        // children drawing order it throws instead of guessing.
        if (isChildrenDrawingOrderEnabled()) {
            throw new RuntimeException("Failed; can't get z-order of views");
        } else {
            // Children before this one in index order draw beneath it; the loop stops at this
            // view, and GONE children are skipped so they stay out of layout. Transition end
            // passes INVISIBLE and transition prepare toward the workspace passes VISIBLE.
            for (int i = 0; i < count; i++) {
                View child = parent.getChildAt(i);
                if (child == this) {
                    break;
                } else if (child.getVisibility() != View.GONE) {
                    child.setVisibility(visibility);
                }
            }
        }
    }

    public final BannerAdContainerView getBannerContainerView() {
        return mBannerContainerView;
    }

    /**
     * While the drawer is not visible, its children cannot take focus, so key navigation cannot
     * land on hidden drawer items.
     */
    @Override
    public int getDescendantFocusability() {
        if (getVisibility() != View.VISIBLE) {
            return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
        }
        return super.getDescendantFocusability();
    }

    public final View getGiftBoxView() {
        return mGiftBoxContainer;
    }

    public final boolean getIsHideMenu() {
        return mIsHideMenu;
    }

    /**
     * Leaves drawer edit mode, reversing what menu item 307 does: the dismiss button fades out,
     * the tab bar returns, and each page's scale goes back to 1 with its background alpha at 0.
     */
    public final void hideDismissView() {
        // Slide distance of 18dp, converted to pixels for the current display density; the tab bar
        // slides back in over this distance.
        final int slideDistance = Utilities.pxFromDp(18f, mContext.getResources().getDisplayMetrics());
        // ViewPropertyAnimator.withLayer and withEndAction only exist from API 16, so older
        // devices switch visibility and alpha directly without animating.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            mTabsContainer.setAlpha(1.0f);
            mTabsContainer.setVisibility(View.VISIBLE);
            mDismissButtonView.setVisibility(View.INVISIBLE);
        } else {
            // The button becomes INVISIBLE only when the 175 ms fade ends, so it stays drawn
            // during the fade and stops taking clicks afterwards.
            mDismissButtonView.animate().alpha(0f).translationX(0).setDuration(175).withLayer().withEndAction(new Runnable() {
                @Override
                public void run() {
                    mDismissButtonView.setVisibility(View.INVISIBLE);
                }
            });
            mTabsContainer.setVisibility(View.VISIBLE);
            // The tab bar starts 18dp to the left and animates to 0 while its alpha goes back to 1
            // from the 0 that item 307 left.
            mTabsContainer.setTranslationX(-slideDistance);
            mTabsContainer.animate().alpha(1.0f).translationX(0).setDuration(100).withLayer();
        }


        // Only CellLayout children are reset; other child types of the pane keep their current
        // scale and background.
        AppsCustomizePagedView pagedview = ((Launcher) mContext).mAppsCustomizeContent;
        int childCount = pagedview.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (pagedview.getChildAt(i) instanceof CellLayout) {
                CellLayout cl = (CellLayout) pagedview.getChildAt(i);
                cl.setBackgroundAlpha(0f);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    cl.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                } else {
                    cl.animate().scaleX(1f).scaleY(1f).setDuration(200).withLayer().start();
                }
            }
        }
        isShowDismissButton = false;
        // appsModeChange runs only if the pane is still in edit mode, so calling this method when
        // edit mode has already ended does not switch modes again.
        if (((Launcher) mContext).mAppsCustomizeContent.mIsEditMode) {
            ((Launcher) mContext).mAppsCustomizeContent.appsModeChange();
        }
    }

    final boolean isTransitioning() {
        return mInTransition;
    }

    @Override
    public void onClick(View v) {
        // Only the dismiss button is registered with this listener; any other view is ignored.
        if (v == mDismissButtonView) {
            hideDismissView();
        }
    }

    @Override
    public final void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item) {
        // The ids match the menu list built in onFinishInflate. Each analytics call is wrapped in
        // its own empty catch, so a tracking failure cannot undo or interrupt an action that has
        // already started.
        switch (item.id) {
            case 304: {
                DrawerPrefActivity.startSettingDrawer(mContext);

                try {
                    EventTracker.logEvent(mContext, "DrawerMenu", "kkSetting");
                } catch (Exception e) {
                }
                break;
            }
            case 305: {
                DrawerSortingPrefActivity.startDrawerSortingPreActivity(mContext);

                try {
                    EventTracker.logEvent(mContext, "DrawerMenu", "sort");
                } catch (Exception e) {
                }
                break;
            }
            case 306: {
                // Builds an in-code list preference for the background color style and shows its
                // dialog; the current value is captured as key when the dialog opens.
                MaterialListPreference materialListPreference = new MaterialListPreference(mContext);
                materialListPreference.setKey("pref_drawer_bg_color_style");
                final String key = SettingData.getDrawerBgColorStyle(mContext);
                materialListPreference.setValue(key);
                materialListPreference.setEntryValues(R.array.drawer_bg_color_style_values);
                materialListPreference.setEntries(R.array.drawer_bg_color_style_entries);
                materialListPreference.setOnPreferenceChangeListener(new MaterialListPreference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(String preferenceKey, String newValue) {
                        // Only a real change is saved: if the style was Light and Light is picked
                        // again, neither the Launcher flag nor the setting is touched. Returning
                        // true accepts the choice.
                        if (!TextUtils.equals(key, newValue)) {
                            Launcher.setDrawerBackgroundStyleChanged(true);
                            SettingData.setDrawerBgColorStyle(mContext, newValue);
                        }
                        return true;
                    }
                });
                materialListPreference.showDialog(null);
                break;
            }
            case 307: {

                // Saves sort style 5, the same value the sort dialog stores for its edit option,
                // before the drawer enters edit mode.
                SettingData.setAppsSort(mContext, 5);
                final int slideDistance = Utilities.pxFromDp(18f, mContext.getResources().getDisplayMetrics());
                // The header text and back arrow use the grey variants on the Light background and
                // the light variants on every other style.
                if (SettingData.getDrawerBgColorStyle(mContext).equals("Light")) {
                    mEditContent.setTextColor(mContext.getResources().getColor(R.color.edit_content_gray_color));
                    // View.setBackground exists from API 16; older devices fall back to the
                    // deprecated setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mEditBackIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_grey));
                    } else {
                        mEditBackIcon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_grey));
                    }
                } else {
                    mEditContent.setTextColor(mContext.getResources().getColor(R.color.edit_content_light_color));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mEditBackIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_light));
                    } else {
                        mEditBackIcon.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_back_light));
                    }
                }

                // This mirrors hideDismissView: the tab bar fades and slides 18dp left and becomes
                // INVISIBLE at the end, while the dismiss button fades in from 18dp to the right.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    mTabsContainer.setVisibility(View.INVISIBLE);
                    mDismissButtonView.setAlpha(1.0f);
                    mDismissButtonView.setVisibility(View.VISIBLE);
                } else {
                    mTabsContainer.animate().alpha(0f).translationX(-slideDistance).setDuration(100).withLayer().withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            mTabsContainer.setVisibility(View.INVISIBLE);
                        }
                    });
                    mDismissButtonView.setVisibility(View.VISIBLE);
                    mDismissButtonView.setAlpha(0f);
                    mDismissButtonView.setTranslationX(slideDistance);
                    mDismissButtonView.animate().alpha(1f).translationX(0).setDuration(175).withLayer();
                }

                // isShowDismissButton is set after the page animation starts, and appsModeChange
                // then toggles the pane into edit mode, which hideDismissView toggles back.
                AppsCustomizePagedView pagedview = ((Launcher) mContext).mAppsCustomizeContent;
                pagedview.enterEditModeAnimation();
                isShowDismissButton = true;
                ((Launcher) mContext).mAppsCustomizeContent.appsModeChange();

                break;
            }
            case 303: {
                // When the hidden-apps lock is on and a pattern is stored, the unlock screen opens
                // with REQUEST_UNLOCK_HIDDEN_APPS; an empty pattern string, or the lock being off,
                // opens the hidden-apps screen directly.
                if (SettingData.getCommonLockHiddenApp(mContext)) {
                    if (!TextUtils.isEmpty(SettingData.getCommonChangeUnlockPattern(mContext))) {
                        UnlockPatternActivity.startUnlockActivity(mContext, Launcher.REQUEST_UNLOCK_HIDDEN_APPS, null, null);
                    } else {
                        startHideAppsShowActivity();
                    }
                } else {
                    startHideAppsShowActivity();
                }

                try {
                    EventTracker.logEvent(mContext, "DrawerMenu", "hideApp");
                } catch (Exception e) {
                }
                break;
            }
            case 302: {
                // Proceeds when the folder feature is unlocked or showPremiumDialog returns false.
                // In list orientation only a toast is shown; otherwise the app picker opens with
                // an empty preselection.
                if (mContext instanceof Launcher) {
                    if (ProFeatureManager.isUnlocked(mContext, "pref_drawer_folders")
                            || !AppUtil.showPremiumDialog(mContext, "pref_drawer_folders")) {
                        String slideOrientation = SettingData.getDrawerOrientation(mContext);
                        if (TextUtils.equals(slideOrientation, mContext.getResources().getString(R.string.pref_drawer_orientation_list))) {
                            Toast.makeText(mContext, R.string.tip_drawer_list_newfolder_tips, Toast.LENGTH_SHORT).show();
                        } else {
                            LauncherSetting.GAOnPrimeFeatureEnable("AppsCustomizeTabHost", "Add Folder", mContext);
                            ChoseAppsActivity.startActivityForComponentNameResult((Launcher) mContext, new ArrayList<>(), mContext.getString(R.string.select_drawer_folder_apps_title));
                        }
                    }
                }
                try {
                    EventTracker.logEvent(mContext, "DrawerMenu", "newFolder");
                } catch (Exception e) {
                }
                break;
            }
            case 300: {
                // Opens whatever app store handles CATEGORY_APP_MARKET; if none is installed,
                // startActivity throws ActivityNotFoundException, which the empty catch absorbs.
                Intent marketIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET);
                try {
                    mContext.startActivity(marketIntent);
                } catch (Exception ignore) {
                }

                try {
                    EventTracker.logEvent(mContext, "DrawerMenu", "market");
                } catch (Exception e) {
                }

                break;
            }
            case 308: {
                // The dialog's title is resolved through mContent's resources, so this case also
                // needs onFinishInflate to have run; show() sits in a try because showing a dialog
                // throws when the window is no longer valid.
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.drawer_sort, null, false);
                final RadioGroup sortRadioGroup = (RadioGroup) dialogView.findViewById(R.id.drawer_sort);
                final Button cancelBtn = (Button) dialogView.findViewById(R.id.sort_cancel);
                final MaterialDialog dialog = new MaterialDialog(mContext);
                dialog.setTitle(mContent.getResources().getString(R.string.menu_apps_sort));
                dialog.setContentView(dialogView);
                try {
                    dialog.show();
                } catch (Exception e) {
                }

                // The mapping is 0 to alphabetical, 1 to newest install, 2 to oldest install, 4 to
                // most used and 5 to edit, matching the setAppsSort calls below. Any other value
                // leaves no button checked. mSortStyle is read in onFinishInflate and updated by
                // the pane each time it sorts again.
                switch (mSortStyle) {
                    case 0: {
                        sortRadioGroup.check(R.id.sort_style_char);
                        break;
                    }
                    case 1: {
                        sortRadioGroup.check(R.id.sort_style_install_lastest);
                        break;
                    }
                    case 2: {
                        sortRadioGroup.check(R.id.sort_style_install_earliest);
                        break;
                    }
                    case 4: {
                        sortRadioGroup.check(R.id.sort_style_mostly_used);
                        break;
                    }
                    case 5: {
                        sortRadioGroup.check(R.id.sort_style_edit);
                        break;
                    }
                }

                // Cancel only closes the dialog and leaves the stored sort unchanged.
                cancelBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // The listener is attached after the initial check call above; RadioGroup.check
                // notifies an attached listener, so attaching it earlier would save the current
                // style and close the dialog at once.
                sortRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Each pick writes its sort value and closes the dialog right away;
                        // mSortStyle in this view is not changed here.
                        switch (checkedId) {
                            case R.id.sort_style_char: {
                                SettingData.setAppsSort(mContext, 0);
                                break;
                            }
                            case R.id.sort_style_install_lastest: {
                                SettingData.setAppsSort(mContext, 1);
                                break;
                            }
                            case R.id.sort_style_install_earliest: {
                                SettingData.setAppsSort(mContext, 2);
                                break;
                            }
                            case R.id.sort_style_edit: {
                                SettingData.setAppsSort(mContext, 5);
                                break;
                            }
                            case R.id.sort_style_mostly_used: {
                                SettingData.setAppsSort(mContext, 4);
                                break;
                            }
                        }
                        dialog.dismiss();
                    }
                });
                break;
            }
        }

    }

    /**
     * Runs once after inflation and must finish before any other method, since it finds every
     * child view, reads the drawer settings, builds the menu, and creates the banner for non-prime
     * users.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The search box settings only apply when the tab container holds it; both padded
        // containers are then assumed to exist in the layout.
        ViewGroup vg = (ViewGroup) findViewById(R.id.tabs_container);
        RippleView searchContainer = (RippleView) vg.findViewById(R.id.apps_drawer_search_container);
        if (searchContainer != null) {
            FrameLayout searchContainer2 = (FrameLayout) findViewById(R.id.search_tab_container);
            int titleAndSearchTabContainerHeight = getResources().getDimensionPixelOffset(R.dimen.title_and_search_tab_container_height);
            searchContainer2.setPadding(0, titleAndSearchTabContainerHeight, 0, 0);
            FrameLayout searchContainer3 = (FrameLayout) findViewById(R.id.tabcontain);
            int tabStripHeightMargin = getResources().getDimensionPixelOffset(R.dimen.tab_strip_height_margin);
            searchContainer3.setPadding(0, tabStripHeightMargin, 0, 0);
            String bgStyle = SettingData.getDrawerBgColorStyle(mContext);
            // The dark selector is used only when the transition is not Circle and the style is
            // Light, or Custom with a white color. For example, Dark gives the light selector,
            // Custom with white gives the dark one, and any style under the Circle transition
            // gives the light one.
            if (!"Light".equals(bgStyle) && (!"Custom".equals(bgStyle) || SettingData.getDrawerCustomBgColor(getContext()) != Color.WHITE) || TextUtils.equals("Circle", SettingData.getDrawerTransitionAnimation(mContext))) {
                searchContainer.setBackgroundResource(R.drawable.drawer_searchbar_light_bg_selector);
            } else {
                searchContainer.setBackgroundResource(R.drawable.drawer_searchbar_dark_bg_selector);
            }

            // Search starts only after the ripple animation finishes, not on the first touch.
            searchContainer.setOnRippleCompleteListener(new RippleCompleteListener() {
                @Override
                public void onComplete() {
                    ((Launcher) mContext).onSearchRequested();
                    try {
                        EventTracker.logEvent(mContext, "new_click_drawer_search_btn");
                    } catch (Exception e) {
                    }
                }
            });
        }

        mIsHideMenu = SettingData.getIsDrawerHideMenu(getContext());
        Resources resources = getResources();
        final SimpleSpinner spinnerButton = (SimpleSpinner) findViewById(R.id.menu_button);
        // The order of these adds is the menu order, and each id is handled by the matching case
        // in onDropDownItemClick.
        ArrayList<SimpleDropDownAdapter.DropDownItem> downItems = new ArrayList<>();
        downItems.add(new SimpleDropDownAdapter.DropDownItem(303, resources.getString(R.string.menu_hide_app), R.drawable.menu_hide_app));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(308, resources.getString(R.string.menu_apps_sort), R.drawable.menu_apps_sort_style));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(305, resources.getString(R.string.menu_apps_sort_style), R.drawable.menu_apps_sort_style));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(302, resources.getString(R.string.menu_create_folder), R.drawable.menu_create_folder));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(306, resources.getString(R.string.menu_drawer_color), R.drawable.menu_drawer_color));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(304, resources.getString(R.string.menu_drawersetting), R.drawable.menu_drawersetting));
        downItems.add(new SimpleDropDownAdapter.DropDownItem(307, resources.getString(R.string.apps_menu_edit), R.drawable.menu_draweredit));
        spinnerButton.checkItems(downItems);
        spinnerButton.setSpinnerAdapter(new SimpleDropDownAdapter(mContext, downItems));
        spinnerButton.setOnDropDownListener(this);

        setQuickAZBar(downItems);

        mMenuButton = spinnerButton;

        ((RippleView) mMenuButton.getParent()).setOnRippleCompleteListener(new RippleCompleteListener() {
            @Override
            public void onComplete() {
                ProFeatureManager.getInstance().requestPremiumDialog("drawer_menu");
                EventTracker.logEvent(mContext, "new_click_drawer_threedrop_menu");
                mMenuButton.toggleDropDownList(mMenuButton);
            }
        });

        // Night mode tints the menu icon by multiplying it with the dark menu color.
        if (Launcher.DRAWER_NIGHT_MODE) {
            spinnerButton.setColorFilter(getResources().getColor(R.color.drawer_menu_color_dark), PorterDuff.Mode.MULTIPLY);
        }

        // The voice button is optional; when the layout has it, it is made visible and starts
        // voice recognition when its ripple finishes.
        RippleView voice = (RippleView) ((ViewGroup) findViewById(R.id.tabs_container)).findViewById(R.id.apps_drawer_voice_container);
        if (voice != null) {
            voice.setVisibility(View.VISIBLE);
            voice.setOnRippleCompleteListener(new RippleCompleteListener() {
                @Override
                public void onComplete() {
                    Utilities.startVoiceRecognize(mContext);
                }
            });
        }

        // The tab container and dismiss button are assigned here and used unchecked by onMeasure,
        // hideDismissView and item 307.
        mTabsContainer = (ViewGroup) findViewById(R.id.tabs_container);
        mDismissButtonView = findViewById(R.id.dismiss_edit_button);
        mDismissButtonView.setOnClickListener(this);
        mEditBackIcon = (ImageView) findViewById(R.id.edit_back_icon);
        mEditContent = (TextView) findViewById(R.id.edit_content);

        mAppsCustomizePane = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        mAnimationBuffer = (FrameLayout) findViewById(R.id.animation_buffer);
        mContent = (LinearLayout) findViewById(R.id.apps_customize_content);
        // The app pane is required; a layout without it fails at once with
        // Resources.NotFoundException instead of failing later on a null.
        if (mAppsCustomizePane == null) {
            throw new Resources.NotFoundException();
        }
        // The background view is looked up only if nothing has set it already.
        if (mAppsCustomizeBg == null) {
            mAppsCustomizeBg = findViewById(R.id.apps_customize_bg);
        }

        // setBackgroundAlpha needs both the background view and the pane, so it runs only after
        // both lookups.
        setBackgroundAlpha();

        // The pane listens for ruler changes, so picking a letter is handled by the pane.
        mRulerView = (RulerView) findViewById(R.id.ruler_view);
        mIsEnableAZ = SettingData.getDrawerEnableQuickAZBar(getContext());
        mRulerView.setOnRulerChangeListener(mAppsCustomizePane);
        setRulerViewLayout();

        mStatusBarBg = findViewById(R.id.status_bar_bg);
        mSortStyle = SettingData.getAppsSort(getContext());
        mGiftBoxContainer = (ViewGroup) findViewById(R.id.gift_box_container);
        // The gift box is optional; when present, it is pinned to the bottom-left with a fixed
        // height and a width that wraps its content.
        if (mGiftBoxContainer != null) {
            LayoutParams lp = (LayoutParams) mGiftBoxContainer.getLayoutParams();
            lp.height = mContext.getResources().getDimensionPixelOffset(R.dimen.gift_box_height);
            lp.width = LayoutParams.WRAP_CONTENT;
            lp.leftMargin = mContent.getResources().getDimensionPixelOffset(R.dimen.gift_box_left_margin);
            lp.gravity = Gravity.BOTTOM;

            boolean menuHard = ViewConfiguration.get(mContext).hasPermanentMenuKey();
            boolean backHard = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean homeHard = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            // Any hardware menu, back or home key sets the bottom margin to 0; devices without one
            // use the gift_box_top_margin dimension instead.
            boolean hasHardKey = menuHard || backHard || homeHard;

            if (hasHardKey) {
                lp.bottomMargin = 0;
            } else {
                lp.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.gift_box_top_margin);
            }
            mGiftBoxContainer.setLayoutParams(lp);
            mGiftBox = (ImageView) mGiftBoxContainer.findViewById(R.id.iv_gift_box);

            mGiftBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network a toast is shown; otherwise the tap only writes a log line.
                    if (!Utilities.isNetworkConnected(mContext)) {
                        Toast.makeText(mContext, R.string.no_network_text, Toast.LENGTH_SHORT).show();
                    } else {
                        Log.e("LogMe_Pos", "Lcom/s8/launcher/AppsCustomizeTabHost$2;");
                    }
                }
            });

        }

        // The banner starts GONE and becomes visible when the drawer opens. Its bottom margin of
        // 20 is in raw pixels, and setInsets later raises it by the bottom inset.
        if (!AppUtil.isPrimeUser(getContext())) {
            mBannerContainerView = new BannerAdContainerView(getContext());
            mBannerContainerView.setVisibility(GONE);
            mBannerContainerView.setAlpha(1.0f);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            layoutParams.bottomMargin = 20;
            addView(mBannerContainerView, layoutParams);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 切换回工作区的过程中拦截所有触摸事件
        if (mInTransition && mTransitioningToWorkspace) {
            return true;
        }
        // Outside a close transition, interception follows the FrameLayout default.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The pane gets the event first, then the flag clears. The hardware layer set in
     * onLauncherTransitionStart is dropped only for animated transitions, because only those set
     * it.
     */
    @Override
    public final void onLauncherTransitionEnd(Launcher l, boolean animated, boolean toWorkspace) {
        mAppsCustomizePane.onLauncherTransitionEnd(l, animated, toWorkspace);
        mInTransition = false;
        if (animated) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // Once the drawer is fully open, the views drawn beneath it are hidden, the current page's
        // neighbors load, and the screenshot check runs inside a try so its failure cannot break
        // the transition.
        if (!toWorkspace) {
            mAppsCustomizePane.showAllAppsCling();
            mAppsCustomizePane.loadAssociatedPages(mAppsCustomizePane.getCurrentPage());
            setVisibilityOfSiblingsWithLowerZOrder(View.INVISIBLE);
            try {
                UsageStaUtil.checkDrawerScreenShot(mContext, l.getDragLayer());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onLauncherTransitionPrepare(Launcher l, boolean animated, boolean toWorkspace) {
        // The pane is notified before the flags change. mTransitioningToWorkspace is stored here
        // so the touch handlers know the direction for the whole transition.
        mAppsCustomizePane.onLauncherTransitionPrepare(l, animated, toWorkspace);
        mInTransition = true;
        mTransitioningToWorkspace = toWorkspace;
        // Toward the workspace, the sibling views hidden at the last open are shown again so they
        // are visible as the drawer leaves. The nav bar background is hidden unless pull-up mode
        // is on, and the banner is removed.
        if (toWorkspace) {
            setVisibilityOfSiblingsWithLowerZOrder(View.VISIBLE);
            if (mNavBar != null) {
                if (!Launcher.ALL_APPS_PULL_UP) {
                    mNavBar.setVisibility(View.INVISIBLE);
                }
            }

            if (mBannerContainerView != null) {
                mBannerContainerView.setVisibility(GONE);
            }
        } else {

            // Make sure the current page is loaded
            mContent.setVisibility(View.VISIBLE);
            mAppsCustomizePane.loadAssociatedPages(mAppsCustomizePane.getCurrentPage(), true);

            // The nav bar background is shown only for vertically scrolling panes or pull-up mode;
            // for other panes it keeps its visibility.
            if (mNavBar != null) {
                if (mAppsCustomizePane.mIsScrollVertical || Launcher.ALL_APPS_PULL_UP) {
                    mNavBar.setVisibility(View.VISIBLE);
                }
            }

            if (mBannerContainerView != null) {
                mBannerContainerView.setVisibility(VISIBLE);
            }
        }
        // A reset requested during the previous transition runs here, at the start of the next
        // one, and the flag clears so it runs once.
        if (mResetAfterTransition) {
            mAppsCustomizePane.reset();
            mResetAfterTransition = false;
        }
    }

    @Override
    public final void onLauncherTransitionStart(Launcher l, boolean animated) {
        // A hardware layer is used only for animated transitions on accelerated windows; pull-up
        // mode skips setLayerType but still calls buildLayer, whose failure is ignored.
        if (animated && isHardwareAccelerated()) {
            if (!Launcher.ALL_APPS_PULL_UP) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
            try {
                buildLayer();
            } catch (Exception e) {
            }
        }
        // Every transition start dismisses the workspace cling, in both directions.
        l.dismissWorkspaceCling(null);
    }

    @Override
    public final void onLauncherTransitionStep(float t) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 标签容器宽度不固定时需要在测量后重新布局
        boolean measureTabWidth = (mTabsContainer.getLayoutParams().width <= 0);

        // A width of 0 or less covers MATCH_PARENT (-1) and WRAP_CONTENT (-2), so the extra pass
        // runs unless the tab container has a fixed pixel width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measureTabWidth) {

            // The relayout waits until the pane reports a positive content width; until then only
            // the two plain measure passes happen.
            if (mAppsCustomizePane.getPageContentWidth() > 0) {
                mRelayoutAndMakeVisible.run();
            }

            //重新测量布局
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 请看onInterceptTouchEvent()
        if (mInTransition && mTransitioningToWorkspace) {
            // During a close the touch was already intercepted, so it goes to the default handler.
            return super.onTouchEvent(ev);
        }
        // Outside a close, touches above the pane's bottom edge are consumed so they do not reach
        // views behind the drawer. For example, with the pane bottom at 1800 px, a touch at y 1700
        // is consumed and one at y 1850 gets default handling.
        if (ev.getY() < mAppsCustomizePane.getBottom()) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        // onVisibilityChanged also fires when an ancestor changes, so the drop-down closes
        // whenever the drawer stops being shown by any route.
        if (visibility != VISIBLE) {
            if (mMenuButton != null) {
                mMenuButton.closeDropDownList();
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * When the drawer is visible, the content stays INVISIBLE while the hidden-apps screen is
     * showing, matching startHideAppsShowActivity, and is shown again otherwise; the current page
     * then loads in both variants.
     */
    public final void onWindowVisible() {
        if (getVisibility() == View.VISIBLE) {
            if (HideAppsShowActivity.isHideAppsShow) {
                setContentVisibility(View.INVISIBLE);
            } else {
                setContentVisibility(View.VISIBLE);
            }
            mAppsCustomizePane.loadAssociatedPages(mAppsCustomizePane.getCurrentPage(), true);
            mAppsCustomizePane.loadAssociatedPages(mAppsCustomizePane.getCurrentPage());
        }
    }

    final void refreshShowRulerView() {
        // The ruler shows only with sort style 0, the A-Z bar enabled, and app binding finished; a
        // null pane skips the binding check. For example, sort style 1 always hides it.
        boolean showRuler = mSortStyle == 0 && mIsEnableAZ
                && (mAppsCustomizePane == null || mAppsCustomizePane.finishAllAppsBind);
        if (mAppsCustomizePane != null && mRulerView != null) {
            // In the N_vertical orientation the ruler stays enabled and focusable but is drawn at
            // alpha 0; other orientations draw it fully opaque.
            if (TextUtils.equals(SettingData.getDrawerOrientation(mContext),
                    mContext.getResources().getString(R.string.pref_drawer_slide_orientation_N_vertical))) {
                mRulerView.setFocusable(true);
                mRulerView.setEnabled(true);
                mRulerView.setAlpha(0.0f);
            } else {
                mRulerView.setFocusable(true);
                mRulerView.setEnabled(true);
                mRulerView.setAlpha(1.0f);
            }
        } else {
            mRulerView.setAlpha(1.0f);
        }
        if (showRuler) {
            setRulerViewVisibility(View.VISIBLE);
        } else {
            setRulerViewVisibility(View.GONE);
        }
    }

    /**
     * 指定的编辑边界。
     */
    @Override
    public final void setInsets(Rect insets) {
        // Each side of the insets becomes the matching margin of the content; for example, insets
        // of 0, 63, 0, 126 give a top margin of 63 and a bottom margin of 126.
        mInsets.set(insets);
        LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
        lp.topMargin = insets.top;
        lp.bottomMargin = insets.bottom;
        lp.leftMargin = insets.left;
        lp.rightMargin = insets.right;
        mContent.setLayoutParams(lp);

        // In Circle mode the background view gets the content's margins too, unless it shows the
        // blurred wallpaper.
        if (Launcher.isCircle) {
            String bgStyle = SettingData.getDrawerBgColorStyle(mContext);
            if (!bgStyle.equals("Blur wallpaper")) {
                mAppsCustomizeBg.setLayoutParams(lp);
            }
        }

        boolean hasMenuKey = ViewConfiguration.get(mContext.getApplicationContext()).hasPermanentMenuKey();
        boolean isMeizu = "Meizu".equals(Build.BRAND);
        mNavBar = findViewById(R.id.nav_bar_bg);

        boolean hasHomeButton;
        LauncherAppState app = LauncherAppState.getInstance();
        if (app != null) {
            hasHomeButton = app.getDynamicGrid().getDeviceProfile().isVerticalBarLayout();
        } else {
            hasHomeButton = false;
        }

        // A vertical bar layout, a permanent menu key, or the checked brand string ends the method
        // here, so only the margins above apply.
        if (hasHomeButton || hasMenuKey || isMeizu) {
            return;
        } else {
            // With the vertical orientation setting, the bottom margin just set is subtracted
            // again; a 126 px bottom inset gives 126 and then 0, so the content reaches the bottom
            // edge.
            if (SettingData.getIsVerticalOrientation(mContext)) {
                lp.bottomMargin -= insets.bottom;
                mContent.setLayoutParams(lp);
            }

            if (mNavBar != null) {
                LayoutParams lp2 = (LayoutParams) mNavBar.getLayoutParams();
                // The nav bar background gets the bottom inset as its height and becomes visible;
                // the status bar background gets the top inset.
                lp2.height = insets.bottom;
                mNavBar.setLayoutParams(lp2);
                mNavBar.setVisibility(View.VISIBLE);
            }

            if (mStatusBarBg != null) {
                LayoutParams lp2 = (LayoutParams) mStatusBarBg.getLayoutParams();
                lp2.height = insets.top;
                mStatusBarBg.setLayoutParams(lp2);
            }

            if (mBannerContainerView != null) {
                LayoutParams lp2 = (LayoutParams) mBannerContainerView.getLayoutParams();
                // The banner sits 20 px above the bottom inset; an inset of 126 gives a margin of
                // 146.
                lp2.bottomMargin = insets.bottom + 20;
                mBannerContainerView.setLayoutParams(lp2);
            }
        }
    }

    /**
     * Reveal helpers for the open animation; each one is a no-op when its target is null.
     */
    public final void setRevealBgAlpha(float alpha) {
        if (mAppsCustomizeBg != null) {
            mAppsCustomizeBg.setAlpha(alpha);
        }
    }

    /**
     * No-op on the blurred-wallpaper path, where no color drawable exists. A background at alpha 0
     * is raised to 1 first, and the color is set only when it differs from the current one.
     */
    public final void setRevealDrawableColor(int color) {
        if (mAppsCustomizeBgDrawable != null) {
            if (mAppsCustomizeBg != null && mAppsCustomizeBg.getAlpha() == 0.0f) {
                mAppsCustomizeBg.setAlpha(1.0f);
            }
            if (mAppsCustomizeBgDrawable.getColor() != color) {
                mAppsCustomizeBgDrawable.setColor(color);
            }
        }
    }

    public final void setRevealViewLayerType(int type) {
        if (mAppsCustomizeBg != null) {
            mAppsCustomizeBg.setLayerType(type, null);
        }
    }

    /**
     * Circle mode pads the ruler 5dp on the right and gives it margins of 6dp top, 7dp right, and
     * the circle bottom dimension plus 9dp at the bottom. Other modes pad 7dp top, 5dp right and
     * 8dp bottom, with zero margins. Margins change the params object in place.
     */
    final void setRulerViewLayout() {
        if (mRulerView != null) {
            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (Launcher.isCircle) {
                mRulerView.setPadding(0, 0, DynamicGrid.pxFromDp(5.0f, displayMetrics), 0);
                ((ViewGroup.MarginLayoutParams) mRulerView.getLayoutParams()).setMargins(0,
                        DynamicGrid.pxFromDp(6.0f, displayMetrics),
                        DynamicGrid.pxFromDp(7.0f, displayMetrics),
                        resources.getDimensionPixelOffset(R.dimen.drawer_ruler_circle_bottom_margin)
                                + DynamicGrid.pxFromDp(9.0f, displayMetrics));
            } else {
                mRulerView.setPadding(0, DynamicGrid.pxFromDp(7.0f, displayMetrics),
                        DynamicGrid.pxFromDp(5.0f, displayMetrics), DynamicGrid.pxFromDp(8.0f, displayMetrics));
                ((ViewGroup.MarginLayoutParams) mRulerView.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        }
    }

    public final void setIsHideMenu(boolean isHideMenu) {
        mIsHideMenu = isHideMenu;
    }

    /**
     * Calls made during a transition are deferred to the next onLauncherTransitionPrepare instead
     * of resetting the pane mid-animation.
     */
    public final void reset() {
        if (mInTransition) {
            mResetAfterTransition = true;
        } else {
            mAppsCustomizePane.reset();
        }
    }

    final void setBackgroundAlpha() {
        // Returns early when the background view is missing or the color drawable already exists,
        // so the color path sets the background once.
        if (mAppsCustomizeBg == null || mAppsCustomizeBgDrawable != null) {
            return;
        }
        String style = SettingData.getDrawerBgColorStyle(mContext);
        boolean isNight = SettingData.getNightModeEnable(getContext());
        // The blur is used only for the Blur wallpaper style while night mode is off; night mode
        // always uses a color.
        boolean darkModeBlurWallpaper = TextUtils.equals("Blur wallpaper", style) && (!isNight);
        int drawerBgColor;
        if (darkModeBlurWallpaper) {
            //画高斯模糊背景
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);

            DisplayMetrics metrics = new DisplayMetrics();

            WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(metrics);
            int top = 0;
            int left = 0;

            //获取壁纸
            Drawable drawable = wallpaperManager.getDrawable();
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

            // The crop takes the top-left screen-sized area of the wallpaper and is clamped to the
            // bitmap's size. A 2160x1920 wallpaper on a 1080x1920 screen gives 1080x1920, and a
            // 720-wide wallpaper clamps the width to 720.
            if (bitmap != null) {
                int itemWidth = left + metrics.widthPixels;
                int itemHeight = top + metrics.heightPixels;
                if (itemWidth > bitmap.getWidth()) {
                    itemWidth = bitmap.getWidth();
                }
                if (itemHeight > bitmap.getHeight()) {
                    itemHeight = bitmap.getHeight();
                }
                if (!bitmap.isRecycled()) {
                    Bitmap bmaBackground = Bitmap.createBitmap(bitmap, left, top, itemWidth, itemHeight);
                    BlurHelper.blur(bmaBackground, mAppsCustomizeBg);
                }
            }

            // On this path the pane's page backgrounds are hidden and no color drawable is kept,
            // so a later call runs the blur again.
            mAppsCustomizePane.setPageBackgroundsVisible(false);
        } else {
            //初始化背景颜色

            if (SettingData.getNightModeDrawer(mContext) && isNight) {
                // The night drawer color applies only when both the night drawer option and night
                // mode are on; otherwise the saved drawer color is used.
                drawerBgColor = ContextCompat.getColor(mContext, R.color.setting_item_color);
            } else {
                drawerBgColor = SettingData.getDrawerBgColor(mContext);
            }
            mAppsCustomizeBgDrawable = new ColorDrawable(drawerBgColor);
            mAppsCustomizeBg.setBackgroundDrawable(mAppsCustomizeBgDrawable);
            if (Launcher.isCircle) {
                if (mTabsContainer != null && !TextUtils.equals("com.example.launcher", "com.example.launcher")) {
                    mTabsContainer.setBackgroundDrawable(new ColorDrawable(drawerBgColor));
                }
            }
            // In Circle mode the color drawable starts fully transparent (alpha 0).
            if (Launcher.isCircle) {
                mAppsCustomizeBgDrawable.setAlpha(0);
            }
        }
    }

    /**
     * Only delegates to setBackgroundAlpha, so it has no effect after the color drawable exists.
     */
    final void setContentTypeImmediate() {
        setBackgroundAlpha();
    }

    public final void setContentVisibility(int visibility) {
        if (mContent != null) {
            mContent.setVisibility(visibility);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Returns true when a touch should move the whole container rather than the current page's own
     * list. Checks run in priority order: the ruler, the tab bar, then the page type.
     */
    public final boolean shouldContainerScroll(MotionEvent ev) {
        // 仅在显示应用列表时判断触摸点是否允许容器滚动
        if (mAppsCustomizePane.getContentType() == AppsCustomizePagedView.ContentType.Applications && (((Launcher) mContext).isAllAppsVisible() || !((Launcher) mContext).mWorkspace.isInOverviewMode())) {
            // The touch point is passed through Utilities.mapCoordInSelfToDescendent with the
            // page, and the result is used for the fast-scroll hit test below.
            int[] screenPoint = new int[]{(int) ev.getX(), (int) ev.getY()};

            // The current page is used, or the pane itself when no page exists at that index.
            View toView = mAppsCustomizePane.getPageAt(mAppsCustomizePane.getCurrentPage());
            if (toView == null) {
                toView = mAppsCustomizePane;
            }
            Utilities.mapCoordInSelfToDescendent(toView, this, screenPoint);

            boolean isOverCustomizePane = ((Launcher) mContext).getDragLayer().isEventOverView(toView, ev);
            boolean shouldScroll = isOverCustomizePane;

            // A touch on the ruler never scrolls the container, and a touch on the tab bar always
            // does, whatever the page state.
            if (mRulerView != null && ((Launcher) mContext).getDragLayer().isEventOverView(mRulerView, ev)) {
                shouldScroll = false;
            } else if (mTabsContainer != null && ((Launcher) mContext).getDragLayer().isEventOverView(mTabsContainer, ev)) {
                shouldScroll = true;
            } else if (toView instanceof AppsCustomizeCellLayoutVertical) {
                GridView gridView = ((AppsCustomizeCellLayoutVertical) toView).getAppsCustomizeVerticalContainer();
                if (gridView != null) {
                    // canScrollVertically(-1) is true when the list is not at its top; the list
                    // then keeps the gesture, and at the top the container takes it.
                    if (gridView.canScrollVertically(-1)) {
                        shouldScroll = false;
                    } else {
                        shouldScroll = true;
                    }
                } else {
                    shouldScroll = isOverCustomizePane;
                }
            } else if (toView instanceof AppsCustomizeCellLayoutNVertical) {
                AllAppsRecyclerView recyclerContainer = ((AppsCustomizeCellLayoutNVertical) toView).getAppsCustomizeVerticalContainer();
                if (recyclerContainer != null) {
                    BaseRecyclerViewFastScrollBar fastScrollBar = recyclerContainer.getmScrollbar();
                    if (fastScrollBar != null) {
                        // A touch near the fast-scroll bar goes to the bar. Otherwise a thumb
                        // offset above 0 defers to whether the list can still scroll up, and an
                        // offset of 0 lets the container scroll.
                        if (fastScrollBar.isNearPoint(screenPoint[0], screenPoint[1])) {
                            shouldScroll = false;
                        } else {
                            if (fastScrollBar.mThumbOffset.y > 0) {
                                if (recyclerContainer.canScrollVertically(-1)) {
                                    shouldScroll = false;
                                } else {
                                    shouldScroll = true;
                                }
                            } else {
                                shouldScroll = true;
                            }
                        }
                    } else {
                        shouldScroll = isOverCustomizePane;
                    }
                } else {
                    shouldScroll = isOverCustomizePane;
                }
            } else if (toView instanceof AppsCustomizeCellLayoutVerticalCategory) {
                AbsListView listView = ((AppsCustomizeCellLayoutVerticalCategory) toView).getCategoryListView();
                if (listView != null) {
                    if (listView.canScrollVertically(-1)) {
                        shouldScroll = false;
                    } else {
                        shouldScroll = true;
                    }
                } else {
                    shouldScroll = isOverCustomizePane;
                }
            } else if (toView instanceof AppsCustomizeCellLayoutList) {
                ListView listView = ((AppsCustomizeCellLayoutList) toView).getAppsListView();
                if (listView != null) {
                    if (listView.canScrollVertically(-1)) {
                        shouldScroll = false;
                    } else {
                        shouldScroll = true;
                    }
                } else {
                    shouldScroll = isOverCustomizePane;
                }
            }

            return shouldScroll;
        }
        // Content other than the app list, or a workspace still in overview while the drawer is
        // hidden, never scrolls the container.
        return false;
    }

    public final void showTabBar() {
        // The tab bar shows only after app binding finishes and when the hide-menu option is off;
        // otherwise it is GONE and takes no space.
        if (mAppsCustomizePane.finishAllAppsBind && !mIsHideMenu) {
            mTabsContainer.setVisibility(View.VISIBLE);
        } else {
            mTabsContainer.setVisibility(View.GONE);

        }
    }

    public final void startHideAppsShowActivity() {
        // The content is hidden before the hidden-apps screen starts, and onWindowVisible keeps it
        // hidden while that screen reports itself showing.
        setContentVisibility(View.INVISIBLE);
        HideAppsShowActivity.startActivity(((Launcher) mContext), Launcher.REQUEST_HIDE_APPS);
    }

    public final void toggleMenu() {
        if (mMenuButton != null) {
            // The analytics event is logged only when the menu is about to open, not when it
            // closes.
            if (!mMenuButton.isShowing()) {
                EventTracker.logEvent(getContext(), "Drawer", "ClickMenuToOpenDrawerMenu");
            }
            mMenuButton.toggleDropDownList(mMenuButton);
        }
    }
}
