/*
 * Stand-in for the colour picker library's preference (no registry serves that picker).
 * showDialog() opens a dialog of colour swatches; a tap hands the colour to the change listener
 * and, when it accepts, keeps (and persists) it. setColor(int) sets (and persists) the current
 * colour, setAlphaAllowed(boolean) allows alpha (off: picks are opaque), setHexTitle(boolean)
 * shows the current colour's hex value as the dialog title.
 */
package com.android.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.colorpicker.ui.ColorSwatchDrawable;

public class ColorPickerPreference extends Preference {
    private static final int COLUMNS = 4;
    private static final int COUNT = 16;
    private int mValue = 0xFF000000;
    private boolean mAlphaAllowed = true;
    private boolean mHexTitle;
    private AlertDialog mDialog;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets (and persists) the current colour. */
    public void setColor(int color) {
        mValue = color;
        persistInt(color);
        notifyChanged();
    }

    /** Shows the current colour as "#AARRGGBB" in the dialog's title. */
    public void setHexTitle(boolean hexTitle) {
        mHexTitle = hexTitle;
    }

    /** Allows colours with alpha; when off, picked colours are made opaque. */
    public void setAlphaAllowed(boolean alphaAllowed) {
        mAlphaAllowed = alphaAllowed;
    }

    /** Opens the dialog of colours. */
    public void showDialog() {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int pad = (int) (6 * density);
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(LinearLayout.VERTICAL);
        grid.setPadding(pad * 2, pad * 2, pad * 2, pad * 2);
        LinearLayout row = null;
        for (int i = 0; i < COUNT; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            // The first row is greys from white to black; the others are hues 30 degrees apart.
            final int color = i < COLUMNS ? Color.rgb(255 - 85 * i, 255 - 85 * i, 255 - 85 * i)
                    : Color.HSVToColor(new float[]{30f * (i - COLUMNS), 1f, 1f});
            ImageView swatch = new ImageView(context);
            swatch.setImageDrawable(new ColorSwatchDrawable(context.getResources(), color));
            swatch.setPadding(pad, pad, pad, pad);
            swatch.setTag(color);
            swatch.setContentDescription(String.format("#%08X", color));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(size, size));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(grid)
                .setNegativeButton(android.R.string.cancel, null);
        if (mHexTitle) {
            builder.setTitle(String.format("#%08X", mValue));
        } else if (getTitle() != null) {
            builder.setTitle(getTitle());
        }
        mDialog = builder.show();
    }

    private void pick(int color) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (!mAlphaAllowed) {
            color |= 0xFF000000;
        }
        if (callChangeListener(color)) {
            mValue = color;
            persistInt(color);
            notifyChanged();
        }
    }

    @Override
    protected void onClick() {
        showDialog();
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, mValue);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        mValue = restorePersistedValue ? getPersistedInt(mValue)
                : defaultValue instanceof Integer ? (Integer) defaultValue : mValue;
    }
}
