/*
 * Builds the rows of a drop-down from a list of items, each row one TextView with the item's icon
 * to the left of its title. Row ids come from the items' own ids, so a click handler can match on
 * them.
 */
package com.s8.launcher.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The rows of a {@link SimpleSpinner} drop-down: an icon and a title for each item.
 */
public class SimpleDropDownAdapter extends BaseAdapter {

    /** One row of the drop-down; {@link #id} is what the spinner's listener switches on. */
    public static class DropDownItem {
        public final int id;
        public final String title;
        public final int iconRes;

        public DropDownItem(int id, String title, int iconRes) {
            this.id = id;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    private final Context mContext;
    private final ArrayList<DropDownItem> mItems;

    public SimpleDropDownAdapter(Context context, ArrayList<DropDownItem> items) {
        mContext = context;
        // The list is kept as passed, not copied, so the caller's later changes to it reach the
        // rows.
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public DropDownItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always rows made below, so the cast holds; only new rows get padding
        // and colour, while text and icon are set every time.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = new TextView(mContext);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                    mContext.getResources().getDisplayMetrics());
            // 12 dp on three sides and 24 dp on the right, e.g. 36 and 72 px at density 3.
            row.setPadding(pad, pad, pad * 2, pad);
            row.setCompoundDrawablePadding(pad);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setTextColor(0xFF212121);
        }
        DropDownItem item = mItems.get(position);
        row.setText(item.title);
        row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return row;
    }
}
