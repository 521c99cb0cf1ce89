/*
 * Holds the views of one sidebar card and restyles them in the constructor according to the stored
 * background style, 1 to 4. The constructor looks up the container, battery view, title and
 * subtitle, marks small screens from the physical diagonal, and then applies colours, visibility,
 * margins and a divider for the chosen style. setItemVisible later collapses or restores the whole
 * item within the RecyclerView, and the getters return the battery view and the root view to
 * callers. The style is read only once per holder, so a changed style affects only holders created
 * afterwards.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.view.BatteryManageView;

public final class SidebarItemHolder extends RecyclerView.ViewHolder {
    /**
     * Set once in the constructor: true when the display diagonal is 4 inches or less.
     */
    public boolean smallScreen;
    private RelativeLayout container;

    private BatteryManageView batteryView;

    public TextView titleText;
    private TextView subtitleText;

    private View rootView;

    public SidebarItemHolder(Context context, View root) {
        super(root);
        container = ((RelativeLayout) root.findViewById(ViewIds.itemContainer));
        batteryView = ((BatteryManageView) root.findViewById(ViewIds.batteryManageView));
        rootView = root;
        titleText = ((TextView) root.findViewById(ViewIds.itemTitle));
        subtitleText = ((TextView) root.findViewById(ViewIds.itemSubtitle));
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int density = displayMetrics.densityDpi;
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // screen diagonal in inches
        double diagonalSquared = heightPixels * heightPixels + widthPixels * widthPixels;
        // Pixels divided by densityDpi approximate inches. Example: 1080x1920 at 480 dpi gives
        // about 2203 / 480 ≈ 4.59, so the screen is not small; 480x800 at 240 dpi gives about 933
        // / 240 ≈ 3.89, so it is small.
        float diagonal = (float) Math.sqrt(diagonalSquared) / density;
        if (diagonal <= 4.0F)
            smallScreen = true;
        else {
            smallScreen = false;
        }

        // A value outside 1..4 matches no branch and leaves the inflated layout untouched.
        int backgroundStyle = SiderBarConfigActivity.getBackgroundStyle(context);
        // Style 1 shows the title alone in white, with a thin divider pinned to the container
        // bottom and inset by dividerMargin on both sides.
        if (backgroundStyle == 1) {
            subtitleText.setVisibility(View.GONE);
            titleText.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(DimenIds.dividerHeight));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.leftMargin = ((int) context.getResources().getDimension(DimenIds.dividerMargin));
            layoutParams.rightMargin = ((int) context.getResources().getDimension(DimenIds.dividerMargin));
            View view = new View(context);
            view.setBackgroundColor(context.getResources().getColor(ColorIds.dividerColor));
            container.addView(view, layoutParams);
        } else if (backgroundStyle == 2) {
            subtitleText.setVisibility(View.VISIBLE);
            titleText.setTextColor(context.getResources().getColor(ColorIds.titleTextColor));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(DimenIds.dividerHeightSecondary));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            View dividerView = new View(context);
            dividerView.setBackgroundColor(context.getResources().getColor(ColorIds.dividerColorSecondary));
            container.addView(dividerView, layoutParams);
        } else if (backgroundStyle == 3) {
            titleText.setTextColor(context.getResources().getColor(ColorIds.cardTitleColor));
            container.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.cardBackground));
            // The margin params are edited in place with no setLayoutParams call, unlike the
            // battery and subtitle params in style 4.
            ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
            containerParams.leftMargin = 20;
            containerParams.rightMargin = 20;
            containerParams.bottomMargin = 20;
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.setTextColor(context.getResources().getColor(ColorIds.lightColor));
            subtitleText.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.cardButtonBackground));
            ViewGroup.MarginLayoutParams subtitleParams = (ViewGroup.MarginLayoutParams) subtitleText.getLayoutParams();
            subtitleParams.leftMargin = 250;
            subtitleParams.rightMargin = 250;
            subtitleText.setPadding(0, 10, 0, 10);
        } else if (backgroundStyle == 4) {
            titleText.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams)container.getLayoutParams();
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            containerParams.leftMargin = DisplayUtils.dpToPx(10.0F, metrics);
            containerParams.rightMargin = DisplayUtils.dpToPx(10.0F, metrics);
            containerParams.bottomMargin = DisplayUtils.dpToPx(10.0F, metrics);
            RelativeLayout.LayoutParams batteryParams = (RelativeLayout.LayoutParams)batteryView.getLayoutParams();
            batteryParams.leftMargin = DisplayUtils.dpToPx(5.0F, metrics);
            batteryView.setLayoutParams(batteryParams);
            subtitleText.setVisibility(View.GONE);
            subtitleText.setTextColor(context.getResources().getColor(ColorIds.buttonTextColor));
            subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
            subtitleText.setText(context.getResources().getText(StringIds.itemButtonText));
            subtitleText.setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.roundButtonBackground));
            RelativeLayout.LayoutParams subtitleParams = (RelativeLayout.LayoutParams)subtitleText.getLayoutParams();
            subtitleParams.bottomMargin = DisplayUtils.dpToPx(15.0F, metrics);
            subtitleParams.width = DisplayUtils.dpToPx(125.0F, metrics);
            subtitleParams.height = DisplayUtils.dpToPx(32.0F, metrics);
            subtitleText.setLayoutParams(subtitleParams);
            // This divider uses the style-1 height and colour but has no side margins.
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)context.getResources().getDimension(DimenIds.dividerHeight));
            dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            View dividerView = new View(context);
            dividerView.setBackgroundColor(context.getResources().getColor(ColorIds.dividerColor));
            container.addView(dividerView, dividerParams);
        }
    }

    /**
     * Returns the field directly; the null check changes nothing, so the result is null if the
     * layout has no view with that id.
     */
    public final BatteryManageView getBatteryView() {
        if (batteryView == null) {
            return null;
        }
        return batteryView;
    }

    /**
     * Hiding sets both the size to 0x0 and the visibility to GONE, so the RecyclerView slot takes
     * no space. Showing restores wrap-content height and full width. The cast requires itemView to
     * already hold RecyclerView.LayoutParams.
     */
    public final void setItemVisible(boolean isVisible) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView
                .getLayoutParams();
        if (isVisible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            itemView.setVisibility(View.GONE);

        }
        itemView.setLayoutParams(params);
    }

    /**
     * Returns the view given to the constructor, which is the same as itemView; the null check has
     * no effect.
     */
    public final View getRootView() {
        if (rootView == null) {
            return null;
        }
        return rootView;
    }
}
