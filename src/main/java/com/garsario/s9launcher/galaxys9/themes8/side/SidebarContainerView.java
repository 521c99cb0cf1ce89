package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.NewsAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.SidebarAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.ToolAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.NewsParser;
import com.s8.launcher.BubbleTextView;
import com.s8.launcher.Launcher;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The sidebar: a panel at the screen's right edge over the home screen. It covers its host but
 * takes only touches that start on the edge strip while closed; a swipe from there opens it
 * (when pref_desktop_enable_side_bar is on), a tap beside the panel or close() shuts it. The panel
 * lists the rows of SidebarAdapter. SidebarUpdateReceiver is registered while the view is attached.
 */
public class SidebarContainerView extends FrameLayout {
    /** Whether news loads while the user has not chosen. */
    public static final boolean defaultLoadNews = false;
    /** Default preference holding the news feed's address; news is not fetched while it is empty. */
    public static final String PREF_NEWS_URL = "sidebar_news_url";
    static final int NEWS_PAGE = 10;
    private static final String ITEMS_PREFS = "SidebarItems";
    private static final String ITEMS_KEY = "added_items";

    public Launcher launcher;
    public SidebarAdapter adapter;
    boolean loadNews;
    List newsList = new ArrayList();
    Bundle newsParams = new Bundle();
    SharedPreferences preferences;
    RecyclerView recyclerView;
    String[] toolTitles;
    Drawable[] toolIcons;
    ArrayList<BubbleTextView> toolViews = new ArrayList<BubbleTextView>();
    private final SidebarUpdateReceiver receiver = new SidebarUpdateReceiver(this);
    private final int edgeWidth;
    private boolean open;
    private boolean tracking;
    private float downX;
    private int newsCount = NEWS_PAGE;

    public SidebarContainerView(Context context, Launcher launcher) {
        super(context);
        this.launcher = launcher;
        edgeWidth = getResources().getDimensionPixelSize(DimenIds.edgeWidth);
        preferences = context.getSharedPreferences("LoadNews", Context.MODE_PRIVATE);
        loadNews = preferences.getBoolean("load_news", defaultLoadNews);
        String country = Locale.getDefault().getCountry().toLowerCase(Locale.US);
        newsParams.putString("country", TextUtils.isEmpty(country) ? "us" : country);
        newsParams.putString("lang", Locale.getDefault().getLanguage());
        newsParams.putString("count", String.valueOf(newsCount));
        String saved = DisplayUtils.readFromFile("News.txt");
        if (!TextUtils.isEmpty(saved)) {
            newsList = NewsParser.parse(saved, newsParams.getString("country"));
        }

        toolTitles = getResources().getStringArray(R.array.side_tool_titles);
        TypedArray icons = getResources().obtainTypedArray(R.array.side_tool_icons);
        toolIcons = new Drawable[icons.length()];
        for (int i = 0; i < toolIcons.length; i++) {
            toolIcons[i] = icons.getDrawable(i);
            toolIcons[i].setBounds(0, 0, toolIcons[i].getIntrinsicWidth(), toolIcons[i].getIntrinsicHeight());
        }
        icons.recycle();

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        addView(recyclerView, new LayoutParams(getResources().getDimensionPixelSize(DimenIds.panelWidth),
                LayoutParams.MATCH_PARENT, Gravity.END));
        adapter = new SidebarAdapter(context, new ToolAdapter(context, toolViews),
                new NewsAdapter(context, newsList, newsParams.getString("country")), newsList, toolViews,
                newsParams.getString("country"), loadNews);
        // the tools are built the way a change of the tool list rebuilds them
        receiver.onReceive(context, new Intent("action_update_tools_view"));
        adapter.setContainer(this);
        recyclerView.setAdapter(adapter);
    }

    public static boolean isSidebarEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_enable_side_bar", true);
    }

    public final boolean isOpen() {
        return open;
    }

    /** Shows the panel with fresh rows in the current style, and fetches news when it is on. */
    public final void open() {
        open = true;
        updateWallpaper(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        if (loadNews) {
            refreshNews();
        }
    }

    public final void close() {
        open = false;
        tracking = false;
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (open) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN && event.getX() < recyclerView.getLeft()) {
                close();
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                tracking = event.getX() >= getWidth() - edgeWidth && isSidebarEnabled(getContext());
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (tracking && downX - event.getX() > edgeWidth) {
                    tracking = false;
                    open();
                }
                return true;
            default:
                tracking = false;
                return true;
        }
    }

    /** Downloads the news feed again; the refresh row turns until NewsDownloadTask is done. */
    public final void refreshNews() {
        String url = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(PREF_NEWS_URL, "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        adapter.setLoading(true);
        adapter.notifyDataSetChanged();
        new NewsDownloadTask(this).execute(new String[]{url});
    }

    /** Asks the feed for one more page of news. */
    public final void loadMoreNews() {
        newsCount += NEWS_PAGE;
        newsParams.putString("count", String.valueOf(newsCount));
        refreshNews();
    }

    /**
     * Gives the panel the background of the chosen style again, as after a change of wallpaper;
     * the backgrounds are translucent, so the wallpaper shows through them.
     */
    final void updateWallpaper(Context context) {
        int style = SiderBarConfigActivity.getBackgroundStyle(context);
        int color = style == 2 ? ColorIds.styleTwoBackground : style == 3 ? ColorIds.styleThreeBackground
                : style == 4 ? ColorIds.styleFourBackground : ColorIds.styleOneBackground;
        recyclerView.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, color)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_update_tools_view");
        filter.addAction("action_update_loading_news");
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(getContext().getPackageName() + "_action_wallpaper_change");
        getContext().registerReceiver(receiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /** The apps added to the tool grid, as flattened component names, in order. */
    public static ArrayList<String> getAddedItems(Context context) {
        ArrayList<String> items = new ArrayList<String>();
        String saved = context.getSharedPreferences(ITEMS_PREFS, Context.MODE_PRIVATE).getString(ITEMS_KEY, "");
        for (String item : saved.split(";")) {
            if (item.length() > 0) {
                items.add(item);
            }
        }
        return items;
    }

    public static void removeItem(Context context, String item) {
        ArrayList<String> items = getAddedItems(context);
        items.remove(item);
        context.getSharedPreferences(ITEMS_PREFS, Context.MODE_PRIVATE).edit().putString(ITEMS_KEY, TextUtils.join(";", items)).commit();
    }

    /** A tool view that starts the added app, or null when the app is gone. */
    final BubbleTextView createItemView(Context context, String item) {
        final ComponentName component = ComponentName.unflattenFromString(item);
        if (component == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        ActivityInfo info;
        try {
            info = pm.getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        BubbleTextView view = new BubbleTextView(context);
        view.setText(info.loadLabel(pm));
        Drawable icon = info.loadIcon(pm);
        icon.setBounds(0, 0, toolIcons[0].getBounds().width(), toolIcons[0].getBounds().height());
        view.setCompoundDrawables(null, icon, null, null);
        view.setTag(item);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(component);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                v.getContext().startActivity(intent);
            }
        });
        return view;
    }
}
