/*
 * Robolectric tests of the sidebar panel inside the launcher, of its adapter and of its row
 * styles. The static helpers, which the other sidebar tests also use, find the sidebar in the drag
 * layer, send touches, scroll a row into view and read which activity was started. The first test
 * opens the panel with a swipe from the right edge and works through the tool, battery, storage
 * and settings rows. The second checks the adapter's view type at each position with news off,
 * with news on and with the ad row shown. The third checks each of the four background styles.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.adapter.SidebarAdapter;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.NewsHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.torch.TorchActivity;
import com.s8.launcher.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SidebarPanelTest {
    static void idle() {
        // Half a second of looper time lets scrolling, layout and the open animation settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static SidebarContainerView sidebarOf(Launcher launcher) {
        ViewGroup layer = launcher.getDragLayer();
        int i = 0;
        // The loop never goes past the last child: if no sidebar comes earlier, the last child is
        // the one returned and cast.
        while (i < layer.getChildCount() - 1 && !(layer.getChildAt(i) instanceof SidebarContainerView)) {
            i++;
        }
        return (SidebarContainerView) layer.getChildAt(i);
    }

    static boolean touch(View view, int action, float x) {
        // The down time of 0 and y of 300 are fixed; only the action and x change between calls.
        return view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 300, 0));
    }

    static void swipeFromEdge(View layer) {
        // A down two pixels inside the right edge, followed by a move 198 pixels to the left, is
        // the gesture that opens the panel.
        touch(layer, MotionEvent.ACTION_DOWN, layer.getWidth() - 2);
        touch(layer, MotionEvent.ACTION_MOVE, layer.getWidth() - 200);
        idle();
    }

    static View row(SidebarContainerView sidebar, int position) {
        // Scrolling first makes the recycler create a holder for that position; a row that is off
        // screen may have none.
        sidebar.recyclerView.scrollToPosition(position);
        idle();
        return sidebar.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String started(Activity activity) {
        // Each call takes the next started intent, so successive calls check the starts in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void panelOpensFromEdgeListsRowsRunsToolsAndCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // A sticky battery broadcast with level 42 of scale 100 is what the battery row shows as
        // 42%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        SidebarContainerView sidebar = sidebarOf(launcher);
        View layer = launcher.getDragLayer();

        // A touch in the middle of the screen must not be taken by the closed sidebar.
        assertFalse(touch(sidebar, MotionEvent.ACTION_DOWN, layer.getWidth() / 2));
        swipeFromEdge(layer);
        assertTrue(sidebar.isOpen());
        // With news off, the panel has seven rows.
        assertEquals(7, sidebar.adapter.getItemCount());

        assertEquals(5, sidebar.toolViews.size());
        // Row 1 holds the tools and must be laid out before its views are clicked.
        row(sidebar, 1);
        sidebar.toolViews.get(0).performClick();
        assertEquals(TorchActivity.class.getName(), started(launcher));

        assertEquals("42%", ((TextView) row(sidebar, 4).findViewById(R.id.battery_manage_view)).getText().toString());
        row(sidebar, 4).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(launcher).getNextStartedActivity().getAction());
        row(sidebar, 5).performClick();
        assertEquals(StorageManageActivity.class.getName(), started(launcher));
        row(sidebar, 6).findViewById(R.id.side_settings_button).performClick();
        assertEquals(SiderBarConfigActivity.class.getName(), started(launcher));

        launcher.onBackPressed();
        assertFalse(sidebar.isOpen());

        // The battery row is hidden and the sidebar is disabled: a swipe then leaves the panel
        // closed, but open() still opens it, and the battery row at position 4 is gone.
        app.getSharedPreferences("ShowBatteryManage", 0).edit().putBoolean("showBatteryManage", false).commit();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_desktop_enable_side_bar", false).commit();
        swipeFromEdge(layer);
        assertFalse(sidebar.isOpen());
        sidebar.open();
        idle();
        assertEquals(View.GONE, row(sidebar, 4).getVisibility());
    }

    @Test
    public void rowTypesFollowNewsAndTheAdRow() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        List<NewsItem> items = new ArrayList<NewsItem>();
        for (int i = 0; i < 4; i++) {
            items.add(new NewsItem());
            items.get(i).setTitle("t" + i);
            items.get(i).setTime("2024-05-01 10:00:00");
        }
        // With the last flag true and news not switched on, there are only seven rows, and the
        // last one is type 8.
        SidebarAdapter off = new SidebarAdapter(context, null, null, items, new ArrayList(), "gb", true);
        assertEquals(7, off.getItemCount());
        assertEquals(8, off.getItemViewType(6));

        context.getSharedPreferences("LoadNews", 0).edit().putBoolean("load_news", true).commit();
        SidebarAdapter on = new SidebarAdapter(context, null, null, items, new ArrayList(), "gb", false);
        // Expected types for four items: seven fixed rows, then four news rows of type 6, then
        // types 7 and 8.
        int[] types = {0, 1, 9, 2, 3, 4, 5, 6, 6, 6, 6, 7, 8};
        assertEquals(types.length, on.getItemCount());
        for (int i = 0; i < types.length; i++) {
            assertEquals("position " + i, types[i], on.getItemViewType(i));
        }
        // Showing the ad adds a row of type 10 after the third news item, which moves the fourth
        // item from position 10 to 11.
        on.adVisible = true;
        assertEquals(14, on.getItemCount());
        assertEquals(10, on.getItemViewType(10));
        assertEquals(6, on.getItemViewType(11));
        NewsHolder holder = (NewsHolder) on.createViewHolder(new FrameLayout(context), 6);
        on.bindViewHolder(holder, 11);
        assertEquals("t3", holder.titleView.getText().toString());
        // With fewer than three news items there is no ad row, and every news row has an item.
        items.subList(2, 4).clear();
        // With two items and no ad row there are 7 + 2 + 2 = 11 rows, so position 9 is already
        // type 7.
        assertEquals(11, on.getItemCount());
        on.bindViewHolder(holder, 8);
        assertEquals("t1", holder.titleView.getText().toString());
        assertEquals(7, on.getItemViewType(9));
    }

    @Test
    public void backgroundStylesShapeRowsAndPanel() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarContainerView sidebar = new SidebarContainerView(context, null);
        // Expected panel colour for each style, indexed by the style number minus one.
        int[] panel = {ColorIds.styleOneBackground, ColorIds.styleTwoBackground, ColorIds.styleThreeBackground, ColorIds.styleFourBackground};
        for (int style = 1; style <= 4; style++) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("sidebar_background_style", style).commit();
            View root = View.inflate(context, LayoutIds.sidebarBattery, null);
            ViewGroup container = (ViewGroup) root.findViewById(R.id.side_item_container);
            SidebarItemHolder holder = new SidebarItemHolder(context, root);
            // Style 3 builds one child fewer in the item container; the subtitle shows only in
            // styles 2 and 3; the title hides only in style 4.
            assertEquals(style == 3 ? 3 : 4, container.getChildCount());
            assertEquals(style == 2 || style == 3 ? View.VISIBLE : View.GONE, root.findViewById(R.id.side_item_subtitle).getVisibility());
            assertEquals(style == 4 ? View.GONE : View.VISIBLE, holder.titleText.getVisibility());
            // Applies the saved style to the panel background.
            sidebar.updateWallpaper(context);
            assertEquals(context.getResources().getColor(panel[style - 1]), ((ColorDrawable) sidebar.recyclerView.getBackground()).getColor());
        }
    }
}
