/*
 * Shows the drawer items as one ListView, each row built by the pane's ItemAdapter with the icon
 * beside its label; a row tap passes the item at that position to pane.onItemClick.
 */
package com.s8.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.List;

/**
 * The list drawer: one row per item, the icon beside its label.
 */
public class AppsCustomizeCellLayoutList extends FrameLayout implements AppsCustomizePagedView.ItemPage {
    private final ListView mListView;

    public AppsCustomizeCellLayoutList(Context context, final AppsCustomizePagedView pane,
            final List<Object> items) {
        super(context);
        mListView = new ListView(context);
        // ItemAdapter makes each row view non-clickable, so the list's own item click listener
        // below gets the tap.
        mListView.setAdapter(pane.new ItemAdapter(items, true));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pane.onItemClick(items.get(position));
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getAppsListView() {
        return mListView;
    }

    @Override
    public void scrollToItem(int index) {
        // setSelection puts the row at the given index at the top of the list.
        mListView.setSelection(index);
    }
}
