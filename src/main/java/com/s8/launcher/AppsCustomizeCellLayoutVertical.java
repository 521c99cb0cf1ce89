/*
 * Shows all drawer items in one GridView of cols columns through the pane's ItemAdapter, label
 * under icon; a cell tap passes the item at that position to pane.onItemClick.
 */
package com.s8.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.List;

/**
 * The vertical drawer: every item in one scrolling grid.
 */
public class AppsCustomizeCellLayoutVertical extends FrameLayout implements AppsCustomizePagedView.ItemPage {
    private final GridView mGridView;

    public AppsCustomizeCellLayoutVertical(Context context, final AppsCustomizePagedView pane,
            final List<Object> items, int cols) {
        super(context);
        mGridView = new GridView(context);
        // With cols 4, item 9 sits in row 2, column 1, counting from 0.
        mGridView.setNumColumns(cols);
        mGridView.setAdapter(pane.new ItemAdapter(items, false));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pane.onItemClick(items.get(position));
            }
        });
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getAppsCustomizeVerticalContainer() {
        return mGridView;
    }

    @Override
    public void scrollToItem(int index) {
        // setSelection scrolls so the row holding the index comes into view.
        mGridView.setSelection(index);
    }
}
