package com.s8.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A preference whose widget area shows a view set in code, e.g. a theme preview. */
public class CustomPreference extends Preference {
    /** Told each time a CustomPreference's row is shown. */
    public interface OnPreferenceVisibleListener {
        boolean onPreferenceVisible();
    }

    private OnPreferenceVisibleListener mVisibleListener;
    private View mWidgetView;
    private boolean mBinding;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceVisibleListener(OnPreferenceVisibleListener listener) {
        mVisibleListener = listener;
    }

    /** Shows the view in the widget area; a row already shown is redrawn. */
    public void setWidgetLayout(View view) {
        mWidgetView = view;
        if (!mBinding) {
            notifyChanged();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        mBinding = true;
        try {
            if (mVisibleListener != null) {
                mVisibleListener.onPreferenceVisible();
            }
        } finally {
            mBinding = false;
        }
        ViewGroup frame = (ViewGroup) view.findViewById(android.R.id.widget_frame);
        if (frame != null && mWidgetView != null) {
            if (mWidgetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWidgetView.getParent()).removeView(mWidgetView);
            }
            frame.removeAllViews();
            frame.addView(mWidgetView);
            frame.setVisibility(View.VISIBLE);
        }
    }
}
