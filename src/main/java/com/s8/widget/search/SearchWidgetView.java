/*
 * Draws a search hint bar. A tap launches a web search with an empty query, and if no activity
 * accepts that intent and the view's context is an activity, it asks that activity to start its
 * own search instead.
 */
package com.s8.widget.search;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The search bar widget: a tap opens the web search, or the launcher's own search where no
 * app handles web searches.
 */
public class SearchWidgetView extends TextView implements View.OnClickListener {

    /**
     * The hint, the search icon on the left and the widget colours are set once here; the view
     * holds no other state.
     */
    public SearchWidgetView(Context context) {
        super(context);
        setText(R.string.widget_search_hint);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_menu_search, 0, 0, 0);
        setTextColor(getResources().getColor(R.color.widget_text_color));
        setBackgroundColor(getResources().getColor(R.color.widget_panel_color));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The empty QUERY extra opens the search app with nothing typed in.
        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH)
                .putExtra(SearchManager.QUERY, "")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Only an activity has onSearchRequested; in any other context the tap does nothing
            // when web search is missing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onSearchRequested();
            }
        }
    }
}
