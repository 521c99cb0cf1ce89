/*
 * Collects the sidebar's layout resource ids as constants, one for each screen, dialog or row that
 * the sidebar inflates.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Layout ids of the sidebar.
 */
final public class LayoutIds {
    public static final int activityStorageManage = R.layout.sidebar_activity_storage_manage;
    /**
     * SiderBarConfigActivity sets this as its content, so it must contain the config views it
     * looks up through ViewIds, with the switches being Switch views.
     */
    public static final int activitySidebarConfig = R.layout.sidebar_activity_config;
    public static final int dialogBackgroundStyle = R.layout.sidebar_dialog_background_style;
    public static final int newsItem = R.layout.sidebar_news_item;
    /**
     * Each sidebar_ layout backs one kind of row in the sidebar's list.
     */
    public static final int sidebarAd = R.layout.sidebar_ad;
    public static final int sidebarBattery = R.layout.sidebar_battery;
    public static final int sidebarHeader = R.layout.sidebar_header;
    public static final int sidebarLoadMore = R.layout.sidebar_load_more;
    public static final int sidebarMemory = R.layout.sidebar_memory;
    public static final int sidebarNewsRefresh = R.layout.sidebar_news_refresh;
    public static final int sidebarPadding = R.layout.sidebar_padding;
    public static final int sidebarSettings = R.layout.sidebar_settings;
    public static final int sidebarStorage = R.layout.sidebar_storage;
    public static final int sidebarToolGrid = R.layout.sidebar_tool_grid;
}
