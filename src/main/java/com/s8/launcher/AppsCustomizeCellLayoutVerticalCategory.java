/*
 * Groups the drawer items by the letter sectionOf gives each app title, folders going to a group
 * keyed "", and flattens the groups into mRows for a ListView: a heading String per lettered group
 * followed by rows of at most cols item indexes. Groups appear in the order their first item
 * appears in items, and every item of a letter joins its group even when the sort spreads them
 * apart.
 */
package com.s8.launcher;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The vertical drawer by letter: the items grouped under their ruler letter (folders first, with
 * no heading), each group a heading and rows of icons.
 */
public class AppsCustomizeCellLayoutVerticalCategory extends FrameLayout implements AppsCustomizePagedView.ItemPage {
    private final ListView mListView;
    /** Rows: a String heading, or a list of the indexes of the items in that row. */
    final ArrayList<Object> mRows = new ArrayList<>();

    public AppsCustomizeCellLayoutVerticalCategory(Context context, final AppsCustomizePagedView pane,
            final List<Object> items, int cols) {
        super(context);
        LinkedHashMap<String, ArrayList<Integer>> groups = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            // Folders get the key "", which later produces no heading.
            String key = item instanceof AppInfo ? AppsCustomizePagedView.sectionOf(((AppInfo) item).title) : "";
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<Integer>());
            }
            groups.get(key).add(i);
        }
        for (String key : groups.keySet()) {
            if (!key.isEmpty()) {
                mRows.add(key);
            }
            ArrayList<Integer> group = groups.get(key);
            // With cols 4 and six apps under "C", this gives the heading "C", a row of the first
            // four indexes, then a row of the last two.
            for (int i = 0; i < group.size(); i += cols) {
                // subList only views the group, so each row is copied into its own list.
                mRows.add(new ArrayList<>(group.subList(i, Math.min(group.size(), i + cols))));
            }
        }
        final int columns = cols;
        mListView = new ListView(context);
        mListView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mRows.size();
            }

            @Override
            public Object getItem(int position) {
                return mRows.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Object row = mRows.get(position);
                // Views are built anew on each call; convertView is not reused.
                if (row instanceof String) {
                    TextView heading = new TextView(getContext());
                    heading.setText((String) row);
                    heading.setTypeface(Typeface.DEFAULT_BOLD);
                    heading.setTextColor(0xFF2196F3);
                    heading.setPadding(24, 12, 24, 4);
                    return heading;
                }
                LinearLayout line = new LinearLayout(getContext());
                // A weight sum of columns with weight 1 per icon keeps cells the same width in a
                // short last row, which leaves empty space at its end.
                line.setWeightSum(columns);
                for (Object index : (List<?>) row) {
                    line.addView(pane.createIconView(items.get((Integer) index), false),
                            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                return line;
            }
        });
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AbsListView getCategoryListView() {
        return mListView;
    }

    @Override
    public void scrollToItem(int index) {
        for (int r = 0; r < mRows.size(); r++) {
            // contains with an int boxes it, so a row matches by Integer equality; an index found
            // in no row leaves the list where it is.
            if (mRows.get(r) instanceof List && ((List<?>) mRows.get(r)).contains(index)) {
                // The heading above the row comes into view with it.
                mListView.setSelection(r > 0 && mRows.get(r - 1) instanceof String ? r - 1 : r);
                return;
            }
        }
    }
}
