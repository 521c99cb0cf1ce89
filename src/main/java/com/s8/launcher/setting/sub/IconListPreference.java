package com.s8.launcher.setting.sub;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list preference whose row can show a colour swatch beside the summary (the drawer
 * background preview). The swatch shows once a colour is given with setmPreviewColor.
 */
public class IconListPreference extends ListPreference {
    private int mPreviewColor;
    private boolean mHasPreview;
    private View mPreviewView;

    public IconListPreference(Context context) {
        super(context);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPreviewColor(int color) {
        mPreviewColor = color;
        mHasPreview = true;
    }

    /** Repaints the swatch of the row on screen with the colour last given. */
    public void refreshPreviewColor() {
        if (mPreviewView != null) {
            ((GradientDrawable) mPreviewView.getBackground()).setColor(mPreviewColor);
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame == null || !mHasPreview) {
            return;
        }
        frame.removeAllViews();
        frame.setVisibility(View.VISIBLE);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getContext().getResources().getDisplayMetrics());
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setStroke(1, 0xFF9E9E9E);
        mPreviewView = new View(getContext());
        mPreviewView.setBackground(swatch);
        frame.addView(mPreviewView, new ViewGroup.LayoutParams(size, size));
        refreshPreviewColor();
    }
}
