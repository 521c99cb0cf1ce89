/*
 * Shows all drawer items in an AllAppsRecyclerView laid out by a GridLayoutManager with cols
 * columns, one item per cell. Each cell is a bare FrameLayout that gets a fresh icon view from
 * pane.createIconView on every bind; that view carries its own click listener calling the pane, so
 * no tap handling is set here.
 */
package com.s8.launcher;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.s8.launcher.allapps.AllAppsRecyclerView;

import java.util.List;

/**
 * The "N" vertical drawer: every item in one scrolling recycler grid with a fast-scroll bar.
 */
public class AppsCustomizeCellLayoutNVertical extends FrameLayout implements AppsCustomizePagedView.ItemPage {
    private final AllAppsRecyclerView mRecyclerView;
    private final GridLayoutManager mLayoutManager;

    public AppsCustomizeCellLayoutNVertical(Context context, final AppsCustomizePagedView pane,
            final List<Object> items, int cols) {
        super(context);
        mRecyclerView = new AllAppsRecyclerView(context);
        // With cols 4, positions 0 to 3 fill the first row and 4 to 7 the second.
        mLayoutManager = new GridLayoutManager(context, cols);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout cell = new FrameLayout(parent.getContext());
                cell.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                FrameLayout cell = (FrameLayout) holder.itemView;
                // A recycled holder still holds the icon of the item it showed before, so it is
                // emptied before the new one goes in.
                cell.removeAllViews();
                View icon = pane.createIconView(items.get(position), false);
                cell.addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public AllAppsRecyclerView getAppsCustomizeVerticalContainer() {
        return mRecyclerView;
    }

    @Override
    public void scrollToItem(int index) {
        // Offset 0 puts the row holding the item at the top of the list, where scrollToPosition
        // would only bring it into view.
        mLayoutManager.scrollToPositionWithOffset(index, 0);
    }
}
