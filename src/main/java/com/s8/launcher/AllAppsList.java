package com.s8.launcher;

import java.util.ArrayList;

/**
 * The installed apps as the model last loaded them.
 */
public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<AppInfo>();
}
