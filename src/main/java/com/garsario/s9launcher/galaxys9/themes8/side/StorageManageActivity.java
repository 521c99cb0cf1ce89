/*
 * Shows internal-storage usage and the number of launchable apps, and offers two cleaners.
 * onCreate sets up the toolbar, an edge-to-edge window on Lollipop and later, and the views, then
 * starts a StorageUsageTask. That task measures storage off the main thread and fills the
 * package-visible fields. Tapping the apps row or the junk row opens CleanerActivity or
 * CleanJunkActivity for a result with request code 1. A result for that code re-runs the task so
 * the figures are refreshed after cleaning.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.analytics.agent.AnalyticsAgent;
import com.battery.activities.CleanJunkActivity;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.view.StorageProgressDrawable;

import java.util.List;

/**
 * 存储管理，内存清理
 */
public class StorageManageActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Each new measurement replaces this reference; the earlier task is not cancelled.
     */
    private StorageUsageTask usageTask;

    /**
     * These non-private fields are read by StorageUsageTask.onPostExecute, which null-checks them
     * before writing.
     */
    StorageProgressDrawable usageDrawable;
    TextView freeSpaceText;
    TextView appCountText;
    ImageView progressView;


    private LinearLayout appsCleanerLayout;
    private LinearLayout junkCleanerLayout;

    private Toolbar toolbar;


    /**
     * Counts activities that answer MAIN with the LAUNCHER category, so a package with several
     * such activities counts more than once. Any exception is printed and 0 is returned.
     * StorageUsageTask calls this on its background thread.
     */
    final int countLauncherApps() {
        int count = 0;
        try {
            PackageManager pm = getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            List<ResolveInfo> apps = pm.queryIntentActivities(mainIntent, PackageManager.GET_ACTIVITIES);
            if (apps == null) {
                return 0;
            }
            count = apps.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both cleaners use request code 1, so storage is re-measured whatever the resultCode is.
        if (requestCode == 1) {
            usageTask = new StorageUsageTask(this);
            // THREAD_POOL_EXECUTOR runs this task in parallel instead of queueing it behind other
            // AsyncTasks on the default serial executor.
            usageTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (ViewIds.storageAppsItem == id) {
            Intent intent = new Intent();
            intent.setClass(this, CleanerActivity.class);
            startActivityForResult(intent, 1);
            AnalyticsAgent.onEvent(this, "storage_home_app");
        } else if (ViewIds.storageJunkItem == id) {
            Intent intent = new Intent();
            intent.setClass(this, CleanJunkActivity.class);
            startActivityForResult(intent, 1);
            AnalyticsAgent.onEvent(this, "storage_home_cleaner");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityStorageManage);
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, DrawableIds.toolbarIcon));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FinishClickListener(this));
        DisplayUtils.setStatusBarColor(this, Color.parseColor("#00a8ff"));
        // On Lollipop and later, the layout extends behind the status and navigation bars and the
        // navigation bar is made transparent. The toolbar's parent is then moved down by the
        // status-bar height so the toolbar is not covered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
            // The cast requires the toolbar's parent to have margin-capable layout params.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ViewGroup) toolbar
                    .getParent()).getLayoutParams();
            layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
            ((ViewGroup) toolbar.getParent())
                    .setLayoutParams(layoutParams);
        }

        progressView = (ImageView) findViewById(ViewIds.storageProgress);
        usageDrawable = new StorageProgressDrawable(this);
        // The drawable is set as the background so that StorageUsageTask can later set its degree
        // through usageDrawable.
        progressView.setBackgroundDrawable(usageDrawable);

        freeSpaceText = (TextView) findViewById(ViewIds.storageSizeText);
        appCountText = (TextView) findViewById(ViewIds.appCountText);

        appsCleanerLayout = (LinearLayout) findViewById(ViewIds.storageAppsItem);
        appsCleanerLayout.setOnClickListener(this);

        junkCleanerLayout = (LinearLayout) findViewById(ViewIds.storageJunkItem);
        junkCleanerLayout.setOnClickListener(this);

        // First measurement; its results arrive in StorageUsageTask.onPostExecute.
        usageTask = new StorageUsageTask(this);
        usageTask.executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
    }
}
