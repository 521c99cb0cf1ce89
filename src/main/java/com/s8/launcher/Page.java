package com.s8.launcher;

/**
 * One page of a paged view of icons.
 */
public interface Page {
    int getPageChildCount();

    void removeAllViewsOnPage();
}
