package com.garsario.s9launcher.galaxys9.themes8.side.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of the sidebar that runs one action when tapped (the header's search, "more news").
 */
public class ActionRowView extends LinearLayout {
    public ActionRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
