package com.s8.sidebar.config;

/**
 * Sidebar build settings.
 */
public final class SidebarConfig {
    /** The state flag the app hands the charging service when it asks. */
    public static boolean stateFlag = false;

    private SidebarConfig() {
    }
}
