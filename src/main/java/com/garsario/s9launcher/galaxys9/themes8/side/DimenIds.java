/*
 * Collects the sidebar's dimension resource ids as constants.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Dimension ids of the sidebar.
 */
final public class DimenIds {
    public static final int dividerHeight = R.dimen.side_divider_height;
    public static final int dividerHeightSecondary = R.dimen.side_divider_height_secondary;
    public static final int dividerMargin = R.dimen.side_divider_margin;
    public static final int settingsMarginTop = R.dimen.side_settings_margin_top;
    /**
     * SidebarContainerView reads this as pixels for the panel's width.
     */
    public static final int panelWidth = R.dimen.side_panel_width;
    /**
     * The right-edge strip where a closed sidebar takes touches, which is also how far a swipe
     * must travel to open it.
     */
    public static final int edgeWidth = R.dimen.side_edge_width;
}
