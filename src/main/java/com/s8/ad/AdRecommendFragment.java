/*
 * Builds the app-picks page: a ListView with a header row, whose rows come from the shared items
 * list that RecommendAdapter reads by position. onCreate must run first to set the application
 * context and inflater. onCreateView then fills items with local recommendations, puts remote
 * offers from MobiOfferService in front of them, drops offers whose package is already installed,
 * and attaches the header and the adapter. removeInstalledApps is static and works on any list of
 * OfferItem.
 */
package com.s8.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.base.app.CrashReporter;
import com.charging.model.MobiOfferService;
import com.charging.model.OfferItem;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.AppInfo;
import com.s8.launcher.Launcher;
import com.s8.launcher.LauncherAppState;
import com.s8.launcher.LauncherModel;
import com.s8.launcher.util.OsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 推荐
 */
public final class AdRecommendFragment extends Fragment {
    /**
     * Last value passed to setUserVisible; true while the page is reported as visible to the user.
     */
    private boolean userVisible;
    /**
     * Application context rather than the activity, set in onCreate; the adapter and the click and
     * track listeners read it directly.
     */
    Context context;

    private ListView listView;
    /**
     * Replaced by the system inflater when RecommendAdapter is constructed, and getView inflates
     * rows with that one.
     */
    LayoutInflater inflater;

    /**
     * True when the current process name equals the app's package name.
     */
    private boolean isMainProcess;
    private BroadcastReceiver receiver;
    private LinearLayout headerView;
    // 所有item
    ArrayList items;
    // 推荐adapter
    RecommendAdapter adapter;
    /**
     * Parsed remote offers; if parsing throws it keeps its previous value, which is null the first
     * time, and nothing is added to items.
     */
    private ArrayList remoteAds;
    /**
     * Local recommendations filled by AdAppRecommendActivity.fillRecommendList, then copied into
     * items.
     */
    private ArrayList recommendList = new ArrayList();
    private ArrayList cachedList = new ArrayList();
    private ArrayList unusedList = new ArrayList();
    private String channel;

    /**
     * 从待展示列表中将已安装的过滤掉，防止用户看到已安装的应用
     *
     * @param context 上下文
     * @param toRemove 待过滤的应用列表
     */
    public static void removeInstalledApps(Context context, List toRemove) {
        PackageManager pm = context.getPackageManager();
        // Without a PackageManager nothing is filtered and the list is left untouched.
        if (pm == null) {
            return;
        }

        StringBuffer allAppBuffer = new StringBuffer();
        // Inside the launcher, package names come from the model's all-apps data; if the model or
        // its data is null the buffer stays empty and nothing is removed.
        if (context instanceof Launcher) {
            LauncherModel model = LauncherAppState.getInstance().getModel();
            if (model != null && model.mBgAllAppsList != null) {
                ArrayList data = model.mBgAllAppsList.data;
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        AppInfo appInfo = (AppInfo) data.get(i);
                        if (appInfo.componentName != null) {
                            if (appInfo.componentName.getPackageName() != null) {
                                allAppBuffer.append(appInfo.componentName.getPackageName()).append(";");
                            }
                        }
                    }
                }
            }
        } else {
            // Elsewhere, every package with a MAIN/LAUNCHER activity counts as installed; a
            // package with several such activities is appended more than once, which does not
            // change matching.
            Intent filter = new Intent("android.intent.action.MAIN");
            filter.addCategory("android.intent.category.LAUNCHER");
            for (ResolveInfo app : pm.queryIntentActivities(filter, 0)) {
                if (app.activityInfo != null && app.activityInfo.packageName != null) {
                    allAppBuffer.append(app.activityInfo.packageName).append(";");
                }
            }
        }

        // Names are joined with ';', e.g. ";a.b;c.d;", and each offer is matched as a whole
        // ";name;" entry of this string.
        String allApps = ";" + allAppBuffer;
        // Walks backwards so a removal does not shift entries still to be checked; every element
        // must be an OfferItem. Matching is whole-name only: an offer named c does not match the
        // entry c.d.
        for (int i = toRemove.size() - 1; i >= 0; i--) {
            OfferItem item = (OfferItem) toRemove.get(i);
            // An offer with a null packageName matches no entry and stays.
            if (allApps.contains(";" + item.packageName + ";")) {
                toRemove.remove(item);
            }
        }
    }

    public final void setUserVisible(boolean isUserVisible) {
        if (isUserVisible) {
            this.userVisible = true;
        } else {
            this.userVisible = false;
        }
    }

    /**
     * Needs an attached activity: getActivity() supplies the application context and the package
     * name compared with the current process name.
     */
    @Override
        public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity().getApplicationContext();

        inflater = LayoutInflater.from(context);
        channel = ChannelUtil.getChannel(context);

        String process = OsUtil.getProcessName(getActivity(), android.os.Process.myPid());
        if (getActivity().getPackageName().equals(process)) {
            isMainProcess = true;
        } else {
            isMainProcess = false;
        }
    }

    /**
     * items is recreated each time the view is built, so entries from an earlier view are dropped
     * and the list is rebuilt from both sources.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.app_picks_fragment, container, false);

        listView = (ListView) rootView.findViewById(com.garsario.s9launcher.galaxys9.themes8.R.id.picks_list);

        // 获取header并添加
        headerView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.app_picks_header, null);

        // 初始化listview
            adapter = new RecommendAdapter(this, this.context);
            items = new ArrayList();

        try {
            // Local picks go in first; if fillRecommendList throws JSONException, none are copied
            // and loading goes on with remote offers.
            AdAppRecommendActivity.fillRecommendList(this.context, recommendList);
            items.addAll(recommendList);
        } catch (JSONException e) {
            e.printStackTrace();
        }

                try {
                    remoteAds = AdAppRecommendActivity.parseOffers(MobiOfferService.getOfferData(context));
                } catch (JSONException e) {
                }

                if (remoteAds != null) {
                    // Index 0 puts remote offers ahead of local ones, e.g. remote [R1, R2] and
                    // local [L1] give [R1, R2, L1].
                    items.addAll(0, remoteAds);
                }

                try {
                    // Filtering runs after both sources are merged, so installed apps are dropped
                    // from either; a failure is reported through CrashReporter and the view is
                    // still built.
                    removeInstalledApps(context, items);
                } catch (Exception e) {
                    CrashReporter.reportException(this.context, e);
                }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        // The header is added before setAdapter, the order ListView requires on older Android
        // releases.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        return rootView;
    }

    @Override
        public final void onDestroy() {
        // 取消监听
        if (this.receiver != null) {
            // Errors while unregistering, such as for a receiver that was never registered, are
            // ignored so super.onDestroy still runs.
            try {
                getActivity().unregisterReceiver(this.receiver);
            } catch (Exception e) {
            }
        }

        super.onDestroy();
    }

    public final void onAdShowed() {
    }

    public final void onAdClosed() {
    }

    public final void onAdClicked() {
    }

    public final void onAdLoadFinish(Object obj) {
    }

    public final void onAdsLoaded() {
    }
}
