/*
 * Collects the view ids used across the sidebar's layouts as constants: rows, storage and news
 * items, style radio buttons, the header and tool grid, and the config screen's controls.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * View ids of the sidebar's layouts.
 */
final public class ViewIds {
    /**
     * These storage ids identify the parts of the storage row and storage screen: the count text,
     * items, progress bar and size text.
     */
    public static final int appCountText = R.id.app_count_text;
    public static final int batteryManageView = R.id.battery_manage_view;
    public static final int itemContainer = R.id.side_item_container;
    public static final int itemSubtitle = R.id.side_item_subtitle;
    public static final int itemTitle = R.id.side_item_title;
    public static final int storageAppsItem = R.id.storage_apps_item;
    public static final int storageJunkItem = R.id.storage_junk_item;
    public static final int storageProgress = R.id.storage_progress;
    public static final int storageSizeText = R.id.storage_size_text;
    /**
     * The four style radios and their group identify the style choices.
     */
    public static final int styleFirstRadio = R.id.side_style_first;
    public static final int styleSecondRadio = R.id.side_style_second;
    public static final int styleThirdRadio = R.id.side_style_third;
    public static final int styleFourthRadio = R.id.side_style_fourth;
    public static final int styleRadioGroup = R.id.side_style_group;
    public static final int toolbar = R.id.side_toolbar;
    /**
     * These identify the header's search field and the tool grid.
     */
    public static final int headerSearch = R.id.side_header_search;
    public static final int toolGrid = R.id.side_tool_grid;
    public static final int refreshIcon = R.id.side_refresh_icon;
    /**
     * These identify the parts of one news row: its content, image, title, summary and time.
     */
    public static final int newsContent = R.id.side_news_content;
    public static final int newsImage = R.id.side_news_image;
    public static final int newsTitle = R.id.side_news_title;
    public static final int newsSummary = R.id.side_news_summary;
    public static final int newsTime = R.id.side_news_time;
    public static final int moreNews = R.id.side_more_news;
    public static final int settingsButton = R.id.side_settings_button;
    public static final int bottomSpace = R.id.side_bottom_space;
    /**
     * SiderBarConfigActivity looks these up and casts each one except the style row and its text
     * to Switch, so in its layout those views must be Switches.
     */
    public static final int configEnable = R.id.side_config_enable;
    /**
     * A click anywhere on the style row opens the style choice, and configStyleText shows the
     * current style's name.
     */
    public static final int configStyleRow = R.id.side_config_style_row;
    public static final int configStyleText = R.id.side_config_style_text;
    public static final int configLoadNews = R.id.side_config_load_news;
    public static final int configShowMemory = R.id.side_config_show_memory;
    public static final int configShowBattery = R.id.side_config_show_battery;
    public static final int configShowStorage = R.id.side_config_show_storage;
}
