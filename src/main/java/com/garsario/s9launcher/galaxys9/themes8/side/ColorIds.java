/*
 * Collects the sidebar's colour resource ids as constants so the sidebar classes refer to them in
 * one place.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Colour ids of the sidebar.
 */
final public class ColorIds {
    public static final int buttonTextColor = R.color.side_button_text_color;
    public static final int cardTitleColor = R.color.side_card_title_color;
    public static final int darkColor = R.color.side_dark_color;
    public static final int dividerColor = R.color.side_divider_color;
    public static final int dividerColorSecondary = R.color.side_divider_color_secondary;
    public static final int lightColor = R.color.side_light_color;
    public static final int titleTextColor = R.color.side_title_text_color;
    /**
     * The track and fill colours of the gauge rows.
     */
    public static final int gaugeTrackColor = R.color.side_gauge_track_color;
    public static final int gaugeFillColor = R.color.side_gauge_fill_color;
    /**
     * SidebarContainerView.updateWallpaper picks one of these four from the stored style: 2, 3 and
     * 4 map to their own colour, and any other value uses style one.
     */
    public static final int styleOneBackground = R.color.side_style_one_bg;
    public static final int styleTwoBackground = R.color.side_style_two_bg;
    public static final int styleThreeBackground = R.color.side_style_three_bg;
    public static final int styleFourBackground = R.color.side_style_four_bg;
}
