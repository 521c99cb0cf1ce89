/*
 * Fills a round panel with up to four app icons sorted by name, laid out two per row, and starts
 * the tapped app. The icons are rebuilt from the launcher-activity list each time the view is
 * attached, so apps installed or removed since then show up.
 */
package com.s8.widget.freestyle;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;

import java.util.Collections;
import java.util.List;

/**
 * The free style widget: a round panel holding the first four apps by name; a tap on one starts
 * it.
 */
public class FreeStyleWidgetView extends LinearLayout implements View.OnClickListener {
    private static final int APPS = 4;

    public FreeStyleWidgetView(Context context, int container) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(getResources().getColor(R.color.widget_panel_color));
        setBackground(round);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first keeps repeated attaches from stacking duplicate icons.
        removeAllViews();
        PackageManager pm = getContext().getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        LinearLayout row = null;
        int shown = 0;
        for (ResolveInfo app : apps) {
            if (shown == APPS) {
                break;
            }
            // The launcher's own activities are skipped and do not count toward the four.
            if (app.activityInfo.packageName.equals(getContext().getPackageName())) {
                continue;
            }
            // A new row starts at every even count, so four apps fill two rows and three leave the
            // second row with one icon.
            if (shown % 2 == 0) {
                row = new LinearLayout(getContext());
                row.setGravity(Gravity.CENTER);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            }
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(app.loadIcon(pm));
            icon.setContentDescription(app.loadLabel(pm));
            // The tag carries the launch intent for onClick; NEW_TASK is needed because the
            // context may not be an activity.
            icon.setTag(new Intent(main).setClassName(app.activityInfo.packageName, app.activityInfo.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            icon.setOnClickListener(this);
            row.addView(icon, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            shown++;
        }
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity((Intent) v.getTag());
    }
}
