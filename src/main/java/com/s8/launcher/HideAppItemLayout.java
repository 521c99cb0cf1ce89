package com.s8.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One hidden app on a SimpleHideCellLayout page: the icon above a one-line title.
 */
public class HideAppItemLayout extends TextView {

    public HideAppItemLayout(Context context) {
        this(context, null);
    }

    public HideAppItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setFocusable(true);
    }
}
