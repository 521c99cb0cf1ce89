package com.s8.launcher;

/**
 * A widget placed on the desktop: its id (8080 to 8095 for the built-in ones), kind and spans.
 */
public class LauncherAppWidgetInfo {
    /** 5 marks a built-in widget made in this process. */
    public int itemType;
    public int appWidgetId;
    public int spanX = 1;
    public int spanY = 1;
    public int minSpanX = 1;
    public int minSpanY = 1;
    public int cellX = -1;
    public int cellY = -1;

    public LauncherAppWidgetInfo(int appWidgetId, int itemType) {
        this.appWidgetId = appWidgetId;
        this.itemType = itemType;
    }
}
