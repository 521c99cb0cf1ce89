/*
 * Collects the sidebar's drawable resource ids as constants, including on and off flashlight icons
 * in two variants.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * Drawable ids of the sidebar.
 */
final public class DrawableIds {
    public static final int cardBackground = R.drawable.side_card_bg;
    public static final int cardButtonBackground = R.drawable.side_card_button_bg;
    public static final int flashlightOff = R.drawable.side_flashlight_off;
    /**
     * Each flashlight state has a separate variant named for style four.
     */
    public static final int flashlightOffStyleFour = R.drawable.side_flashlight_off_style_four;
    public static final int flashlightOn = R.drawable.side_flashlight_on;
    public static final int flashlightOnStyleFour = R.drawable.side_flashlight_on_style_four;
    public static final int newsPlaceholder = R.drawable.side_news_placeholder;
    public static final int roundButtonBackground = R.drawable.side_round_button_bg;
    /**
     * This is the only id here whose resource name lacks the side_ prefix the others share.
     */
    public static final int toolbarIcon = R.drawable.ic_arrow_back_light;
}
