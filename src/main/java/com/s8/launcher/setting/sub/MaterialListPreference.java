/*
 * Shows a preference's entries as a single-choice list inside a MaterialDialog in place of the
 * platform dialog. showDialog reads the entries and values set on the preference and checks the
 * row of the current value. A tap offers the new value to the listener given through
 * setOnPreferenceChangeListener or, when none is set, to the standard preference change listener;
 * an accepted value is stored with setValue.
 */
package com.s8.launcher.setting.sub;

import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.s8.launcher.dialog.MaterialDialog;

/**
 * A list preference whose choices open in a {@link MaterialDialog}. It also works on its own,
 * outside a preference screen: the drawer's colour menu builds one, sets its entries and value and
 * calls {@link #showDialog}; the picked value goes to the listener given here.
 */
public class MaterialListPreference extends ListPreference {

    /**
     * Returning true accepts the value; false leaves the stored value as it was.
     */
    public interface OnPreferenceChangeListener {
        boolean onPreferenceChange(String preferenceKey, String newValue);
    }

    private OnPreferenceChangeListener mListener;
    private MaterialDialog mDialog;

    public MaterialListPreference(Context context) {
        super(context);
    }

    public MaterialListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void showDialog(Bundle state) {
        CharSequence[] entries = getEntries();
        final CharSequence[] values = getEntryValues();
        ListView list = new ListView(getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(getContext(),
                android.R.layout.simple_list_item_single_choice, entries));
        // findIndexOfValue gives -1 when the current value is null or not among the entry values,
        // and then no row starts checked.
        int checked = findIndexOfValue(getValue());
        if (checked >= 0) {
            list.setItemChecked(checked, true);
        }
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String value = values[position].toString();
                // Only one listener is consulted: the one set here takes precedence over the one
                // set through the base class.
                boolean accepted = mListener != null
                        ? mListener.onPreferenceChange(getKey(), value) : callChangeListener(value);
                if (accepted) {
                    setValue(value);
                }
                // The dialog closes whether or not the value was accepted. mDialog is assigned
                // below, before show, so it is already set by the time a row can be tapped.
                mDialog.dismiss();
            }
        });
        mDialog = new MaterialDialog(getContext());
        mDialog.setTitle(getDialogTitle() != null ? getDialogTitle() : getTitle());
        mDialog.setContentView(list);
        mDialog.show();
    }
}
