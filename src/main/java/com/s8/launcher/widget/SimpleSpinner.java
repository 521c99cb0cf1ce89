/*
 * Shows a drop-down list in a popup under a given anchor and reports the picked row. The list uses
 * the adapter from setSpinnerAdapter when there is one, or else builds one from the items given to
 * checkItems, so one of them should be set before toggleDropDownList. mPopup holds the open popup
 * and is cleared on close, which lets each toggle tell whether to open or close.
 */
package com.s8.launcher.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A menu button: a tap on its {@link #toggleDropDownList} opens or closes a drop-down list of
 * {@link SimpleDropDownAdapter.DropDownItem} rows, and the picked row is reported to the
 * {@link OnDropDownListener}.
 */
public class SimpleSpinner extends ImageView {

    public interface OnDropDownListener {
        void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item);
    }

    private ArrayList<SimpleDropDownAdapter.DropDownItem> mItems = new ArrayList<>();
    private SimpleDropDownAdapter mAdapter;
    private OnDropDownListener mListener;
    private PopupWindow mPopup;

    public SimpleSpinner(Context context) {
        this(context, null);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the items the drop-down shows, in the order shown. */
    public void checkItems(ArrayList<SimpleDropDownAdapter.DropDownItem> items) {
        // Replaces the list; it is read only when a popup opens with no adapter set.
        mItems = items;
    }

    public void setSpinnerAdapter(SimpleDropDownAdapter adapter) {
        mAdapter = adapter;
    }

    public void setOnDropDownListener(OnDropDownListener listener) {
        mListener = listener;
    }

    public boolean isShowing() {
        return mPopup != null && mPopup.isShowing();
    }

    public void closeDropDownList() {
        if (mPopup != null) {
            mPopup.dismiss();
            // Dropping the reference makes isShowing false, so the next toggle opens a fresh
            // popup.
            mPopup = null;
        }
    }

    /** Opens the list below the anchor, or closes it when it is open. */
    public void toggleDropDownList(View anchor) {
        if (isShowing()) {
            closeDropDownList();
            return;
        }
        final ListView list = new ListView(getContext());
        list.setAdapter(mAdapter != null ? mAdapter : new SimpleDropDownAdapter(getContext(), mItems));
        list.setBackgroundColor(0xFFFAFAFA);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from whichever adapter the list uses, and the popup closes before
                // the listener runs so the listener may open it again.
                SimpleDropDownAdapter.DropDownItem item =
                        (SimpleDropDownAdapter.DropDownItem) parent.getAdapter().getItem(position);
                closeDropDownList();
                if (mListener != null) {
                    mListener.onDropDownItemClick(item);
                }
            }
        });
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220,
                getResources().getDisplayMetrics());
        // 220 dp wide, e.g. 440 px at density 2; the last argument makes the popup focusable, and
        // with the background set below, touches outside dismiss it.
        mPopup = new PopupWindow(list, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setBackgroundDrawable(new ColorDrawable(0xFFFAFAFA));
        mPopup.setOutsideTouchable(true);
        mPopup.showAsDropDown(anchor);
    }
}
