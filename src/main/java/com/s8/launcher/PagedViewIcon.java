package com.s8.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An app icon on a drawer page.
 */
public class PagedViewIcon extends BubbleTextView {
    public PagedViewIcon(Context context) {
        super(context);
    }

    public PagedViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagedViewIcon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shows the app and, when a listener is given, hands it the clicks.
     */
    public void applyFromApplicationInfo(AppInfo info, View.OnClickListener listener) {
        applyFromAppInfo(info);
        if (listener != null) {
            setOnClickListener(listener);
        }
    }
}
