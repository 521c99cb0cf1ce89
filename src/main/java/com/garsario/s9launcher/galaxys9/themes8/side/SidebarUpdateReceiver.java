/*
 * Routes four broadcasts to the sidebar view it was built with. The tools-update action rebuilds
 * the whole tool list and installs a new SidebarAdapter. The loading-news action and a home-key
 * close-system-dialogs broadcast both re-read the load_news preference into the adapter. The
 * package-prefixed wallpaper action calls updateWallpaper. Each handled branch returns, so at most
 * one runs per broadcast.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.garsario.s9launcher.galaxys9.themes8.side.adapter.NewsAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.SidebarAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.ToolAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.torch.TorchActivity;
import com.s8.launcher.BubbleTextView;

import java.util.ArrayList;

final class SidebarUpdateReceiver extends BroadcastReceiver {
    final SidebarContainerView sidebarView;

    SidebarUpdateReceiver(SidebarContainerView sidebarContainerView) {
        sidebarView = sidebarContainerView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The tools rebuild is skipped while the sidebar has no launcher; none of the other
        // actions check for one.
        if (sidebarView.launcher != null && TextUtils.equals(intent.getAction(), "action_update_tools_view")) {
            // toolViews is cleared and refilled in place, and that same list is then handed to the
            // new ToolAdapter and SidebarAdapter.
            sidebarView.toolViews.clear();
            boolean isFlashOn = context.getSharedPreferences(TorchActivity.PREFS_NAME, Context.MODE_PRIVATE).getBoolean("is_flashlight_on", false);
            int backgroundStyle = SiderBarConfigActivity.getBackgroundStyle(context);

            // Creates one view per built-in title. Index 0 gets a flashlight on/off icon chosen
            // from the torch preference, using a separate pair of icons for style 4. The other
            // indexes use toolIcons at the same index, so toolIcons must be at least as long as
            // toolTitles.
            for (int i = 0; i < sidebarView.toolTitles.length; i++) {
                BubbleTextView bubbleTextView = new BubbleTextView(context);
                bubbleTextView.setText(sidebarView.toolTitles[i]);
                if (i == 0) {
                    int drawableRes;
                    if (backgroundStyle == 4) {
                        drawableRes = isFlashOn ? DrawableIds.flashlightOnStyleFour : DrawableIds.flashlightOffStyleFour;
                    } else {
                        drawableRes = isFlashOn ? DrawableIds.flashlightOn : DrawableIds.flashlightOff;
                    }
                    Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
                    // setCompoundDrawables draws nothing without bounds, so the drawable's
                    // intrinsic size is set here; toolIcons entries are passed without this step.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    bubbleTextView.setCompoundDrawables(null, drawable, null, null);
                } else {
                    bubbleTextView.setCompoundDrawables(null, sidebarView.toolIcons[i], null, null);
                }
                sidebarView.toolViews.add(bubbleTextView);
            }

            // User-added items follow the built-in tools in stored order. An item for which
            // createItemView returns null is not shown and is passed to removeItem instead.
            ArrayList<String> itemOrderList = SidebarContainerView.getAddedItems(context);
            if (itemOrderList.size() > 0) {
                for (String item : itemOrderList) {
                    BubbleTextView bubbleView = sidebarView.createItemView(context, item);
                    if (bubbleView != null) {
                        sidebarView.toolViews.add(bubbleView);
                    } else {
                        SidebarContainerView.removeItem(context, item);
                    }
                }
            }

            // When newsParams is absent, the country is passed as an empty string here, while
            // NewsDownloadTask passes null in that case.
            if (sidebarView.newsParams != null) {
                sidebarView.adapter = new SidebarAdapter(context, new ToolAdapter(context, sidebarView.toolViews), new NewsAdapter(context, sidebarView.newsList, sidebarView.newsParams.getString("country")), sidebarView.newsList, sidebarView.toolViews, sidebarView.newsParams.getString("country"), sidebarView.loadNews);
            } else {
                sidebarView.adapter = new SidebarAdapter(context, new ToolAdapter(context, sidebarView.toolViews), new NewsAdapter(context, sidebarView.newsList, ""), sidebarView.newsList, sidebarView.toolViews, "", sidebarView.loadNews);
            }
            sidebarView.recyclerView.setAdapter(sidebarView.adapter);
            return;
        }

        if (TextUtils.equals(intent.getAction(), "action_update_loading_news")) {
            // Falls back to SidebarContainerView.defaultLoadNews when load_news has never been
            // stored.
            sidebarView.loadNews = sidebarView.preferences.getBoolean("load_news", SidebarContainerView.defaultLoadNews);
            // This requires sidebarView.adapter to be non-null already.
            sidebarView.adapter.setLoadNews(sidebarView.loadNews);
            sidebarView.adapter.notifyDataSetChanged();
            return;
        }

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            // Only the home-key reason refreshes the adapter; any other reason, or none, does
            // nothing.
            if (TextUtils.equals("homekey", reason)) {
                sidebarView.loadNews = sidebarView.preferences.getBoolean("load_news", SidebarContainerView.defaultLoadNews);
                sidebarView.adapter.setLoadNews(sidebarView.loadNews);
                sidebarView.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }

        // The wallpaper action is this package's name followed by _action_wallpaper_change; any
        // other action ends here with no effect.
        if (!TextUtils.equals(intent.getAction(), sidebarView.getContext().getPackageName() + "_action_wallpaper_change"))
            return;
        sidebarView.updateWallpaper(context);
    }
}
