/*
 * Pages are laid side by side along the x axis, and the view moves between them by changing its
 * own scroll offset. onInterceptTouchEvent decides when a horizontal drag starts, onTouchEvent
 * follows the finger and picks a target page on release, and snapToPage animates there through
 * mScroller, which computeScroll advances frame by frame. The two init methods replace mShowApps
 * with installed launcher activities matched against a caller's list.
 */
package com.s8.launcher;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontally paged view of the hidden apps. The host sets mPages and posts a PageLayoutRunnable,
 * which fills one SimpleHideCellLayout per page from mShowApps; a swipe moves between pages and a
 * tap on an icon starts its app.
 */
public class SimpleHideAppsView extends ViewGroup implements View.OnClickListener,
        View.OnTouchListener {
    /**
     * Also used for the package manager and to start the tapped app, which works from a
     * non-activity context because createAppInfo sets FLAG_ACTIVITY_NEW_TASK.
     */
    Context mContext;
    /**
     * Replaced as a whole by both init methods, never edited in place; starts empty.
     */
    ArrayList<AppInfo> mShowApps = new ArrayList<AppInfo>();
    /**
     * Number of pages syncPages builds; zero or less builds none.
     */
    int mPages;

    /**
     * Gap in pixels between pages, used both in onLayout and in the scroll step of getPageScroll.
     */
    private int mPageSpacing;
    /**
     * Page the view rests on; syncPages and snapToPage keep it inside the existing pages.
     */
    private int mCurrentPage;
    /**
     * Drives the snap animation; while it runs, onLayout leaves the scroll offset alone.
     */
    private final Scroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    /**
     * Obtained on the first touch event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker mVelocityTracker;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;

    public SimpleHideAppsView(Context context) {
        this(context, null);
    }

    public SimpleHideAppsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mScroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /** Builds the pages again from mShowApps after the page count or the list changed. */
    static final class PageLayoutRunnable implements Runnable {
        private final SimpleHideAppsView mView;

        PageLayoutRunnable(SimpleHideAppsView view) {
            mView = view;
        }

        @Override
        public void run() {
            mView.syncPages();
        }
    }

    void syncPages() {
        // Old pages are removed first, so a second call rebuilds rather than appends.
        removeAllViews();
        for (int i = 0; i < mPages; i++) {
            SimpleHideCellLayout page = new SimpleHideCellLayout(mContext, this);
            addView(page);
            page.syncPageItems(i);
        }
        // Keeps the current page in range, e.g. page 4 with mPages 3 becomes 2; with mPages 0 the
        // min gives -1 and the max lifts it to 0.
        mCurrentPage = Math.max(0, Math.min(mCurrentPage, mPages - 1));
        requestLayout();
        // Jumps without animation; before the first measure the width is 0, so onLayout sets the
        // offset again afterwards.
        scrollTo(getPageScroll(mCurrentPage), 0);
    }

    /** Shows every launcher activity of the given packages, in the order given. */
    public void initShowAppsFromPkgs(ArrayList pkgs) {
        List<ResolveInfo> installed = queryInstalledApps();
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        // The caller's order is kept; a package with several launcher activities adds each one,
        // and a package listed twice adds its apps twice.
        for (Object pkg : pkgs) {
            for (ResolveInfo info : installed) {
                // A String package name only equals a String, so other element types never match.
                if (info.activityInfo.packageName.equals(pkg)) {
                    apps.add(createAppInfo(info));
                }
            }
        }
        mShowApps = apps;
    }

    /** Shows the given launcher activities that are installed, in the order given. */
    public void initShowAppsFromComs(ArrayList coms) {
        List<ResolveInfo> installed = queryInstalledApps();
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (Object com : coms) {
            for (ResolveInfo info : installed) {
                ComponentName cn = new ComponentName(info.activityInfo.packageName,
                        info.activityInfo.name);
                // ComponentName.equals only matches another ComponentName, so a listed component
                // that is not installed is skipped.
                if (cn.equals(com)) {
                    apps.add(createAppInfo(info));
                    // Stops at the first match, so each listed entry adds at most one app.
                    break;
                }
            }
        }
        mShowApps = apps;
    }

    private List<ResolveInfo> queryInstalledApps() {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        return mContext.getPackageManager().queryIntentActivities(main, 0);
    }

    private AppInfo createAppInfo(ResolveInfo info) {
        PackageManager pm = mContext.getPackageManager();
        AppInfo app = new AppInfo();
        app.componentName = new ComponentName(info.activityInfo.packageName,
                info.activityInfo.name);
        app.title = info.loadLabel(pm);
        app.intent = Intent.makeMainActivity(app.componentName);
        // NEW_TASK is needed because onClick starts this intent from mContext rather than from an
        // activity.
        app.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        app.iconBitmap = Utilities.createIconBitmap(info.loadIcon(pm), mContext);
        return app;
    }

    public void setPageSpacing(int spacing) {
        mPageSpacing = spacing;
        requestLayout();
    }

    private int getPageWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageScroll(int page) {
        // Offset of a page's left edge, e.g. width 1080, no padding, spacing 20: page 2 starts at
        // 2 * 1100 = 2200.
        return page * (getPageWidth() + mPageSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every page gets exactly the padded area, clamped at 0 so large padding cannot give a
        // negative size.
        int pageWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int pageHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.layout(left, getPaddingTop(), left + page.getMeasuredWidth(),
                    getPaddingTop() + page.getMeasuredHeight());
            // Uses the same step as getPageScroll, so scrolling to getPageScroll(i) shows page i
            // at the left padding.
            left += page.getMeasuredWidth() + mPageSpacing;
        }
        // Re-aligns only when no snap is running, so a relayout mid-animation does not cut it
        // short.
        if (mScroller.isFinished()) {
            scrollTo(getPageScroll(mCurrentPage), 0);
        }
    }

    void snapToPage(int page) {
        // A fling past either end stays on the first or last page; with no children the result is
        // 0.
        mCurrentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        int dx = getPageScroll(mCurrentPage) - getScrollX();
        // Duration grows with distance and is capped: a 100 px move takes 200 ms, anything over
        // 300 px takes 400 ms.
        mScroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) + 100, 400));
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Returns false once the animation ends, which stops the redraw loop.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                // A touch that lands while a snap is still running is intercepted at once, so the
                // moving pages can be caught.
                mDragging = !mScroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                // Children keep receiving events until the finger moves past the touch slop
                // horizontally.
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a running snap so the finger takes over at the current offset.
                mScroller.abortAnimation();
                mDownX = mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left scrolls right; nothing limits the offset, so the pages can
                // be dragged past either end until release.
                scrollBy((int) (mLastX - ev.getX()), 0);
                mLastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                int step = getPageWidth() + mPageSpacing;
                // Without a fling, rounds to the nearest page: step 1100 and scrollX 1700 give
                // (1700 + 550) / 1100 = 2.
                int page = step > 0 ? (getScrollX() + step / 2) / step : 0;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    // A fast enough fling instead moves exactly one page from mCurrentPage;
                    // negative velocity, a leftward swipe, goes to the next page.
                    page = velocity < 0 ? mCurrentPage + 1 : mCurrentPage - 1;
                }
                snapToPage(page);
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                break;
        }
        // Always consumes, so the rest of the gesture arrives here.
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Icons keep their own press and click handling; paging is done by this view.
        return false;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only views tagged with an AppInfo start anything; other clicks are ignored.
        if (!(tag instanceof AppInfo)) {
            return;
        }
        try {
            mContext.startActivity(((AppInfo) tag).intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, R.string.action_not_found_exception_string,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
