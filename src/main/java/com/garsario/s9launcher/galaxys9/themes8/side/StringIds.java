/*
 * Collects the sidebar's string resource ids as constants: labels for a news item's age, a count
 * format, button and status texts, and the names of the four background styles.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * String resource ids of the sidebar.
 */
final public class StringIds {
    /**
     * Nine age ids name bands from up to one hour to over ten hours, plus one for the previous
     * day.
     */
    public static final int ageOverEightHours = R.string.side_age_over_eight_hours;
    public static final int ageOverFiveHours = R.string.side_age_over_five_hours;
    public static final int ageOverFourHours = R.string.side_age_over_four_hours;
    public static final int ageOverOneHour = R.string.side_age_over_one_hour;
    public static final int ageOverTenHours = R.string.side_age_over_ten_hours;
    public static final int ageOverThreeHours = R.string.side_age_over_three_hours;
    public static final int ageOverTwoHours = R.string.side_age_over_two_hours;
    public static final int ageUpToOneHour = R.string.side_age_up_to_one_hour;
    public static final int ageUpToOneHourPreviousDay = R.string.side_age_up_to_one_hour_previous_day;
    /**
     * A format string, so its text must keep the placeholders its caller fills in.
     */
    public static final int appCountFormat = R.string.side_app_count_format;
    public static final int itemButtonText = R.string.side_item_button_text;
    public static final int memoryFreed = R.string.side_memory_freed;
    public static final int torchUnavailable = R.string.side_torch_unavailable;
    /**
     * SiderBarConfigActivity shows one of these four for the stored style, with style 1 and any
     * unknown value getting the first.
     */
    public static final int styleFirstName = R.string.side_style_first_name;
    public static final int styleSecondName = R.string.side_style_second_name;
    public static final int styleThirdName = R.string.side_style_third_name;
    public static final int styleFourthName = R.string.side_style_fourth_name;
}
