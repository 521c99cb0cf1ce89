/*
 * Stand-in for the search library's interface through which the application hands the search
 * window its app lists.
 */
package com.example.search;

import java.util.ArrayList;

public interface AppListProvider {
    ArrayList getAllApps();

    ArrayList getRecentApps();
}
