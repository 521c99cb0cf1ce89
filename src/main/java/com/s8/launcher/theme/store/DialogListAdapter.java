/*
 * Backs a dialog's list with strings: each row reuses the recycled view or inflates
 * list_dialog_item, shows the string at that position in its text view and tags the row with the
 * same string.
 */
package com.s8.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.util.List;

public final class DialogListAdapter extends BaseAdapter {

    private List mList;
    private Context mContext;

    public DialogListAdapter(Context context, List list) {
        this.mList = list;
        this.mContext = context;
    }

    public final int getCount() {
        return mList.size();
    }

    public final Object getItem(int position) {
        return this.mList.get(position);
    }

    public final long getItemId(int position) {
        // The id is the position itself, so it is only stable while the list is unchanged.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.list_dialog_item,
                null);
        }
        // Every list element must be a String, or this cast throws ClassCastException.
        final String item = (String) this.mList.get(position);

        final TextView text = (TextView) convertView.findViewById(R.id.text);
        text.setText(item);
        convertView.setTag(item);
        return convertView;
    }
}
