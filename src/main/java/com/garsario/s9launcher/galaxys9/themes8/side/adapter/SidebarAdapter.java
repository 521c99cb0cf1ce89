/*
 * Drives the sidebar's RecyclerView by mapping positions to view types. Positions 0 to 5 hold the
 * header (0), tool grid (1), padding (9), memory (2), battery (3) and storage (4). With news on, a
 * refresh row (5) follows, then news rows (6) with an optional ad row (10) at position 10, then
 * more-news (7) and settings (8) last. getItemCount, getItemViewType, onCreateViewHolder and the
 * index math in onBindViewHolder must all agree on this layout. The setters change state without
 * notifying, so the owner must notify the adapter afterwards.
 */
package com.garsario.s9launcher.galaxys9.themes8.side.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.garsario.s9launcher.galaxys9.themes8.side.DimenIds;
import com.garsario.s9launcher.galaxys9.themes8.side.DrawableIds;
import com.garsario.s9launcher.galaxys9.themes8.side.LayoutIds;
import com.garsario.s9launcher.galaxys9.themes8.side.NewsItem;
import com.garsario.s9launcher.galaxys9.themes8.side.SidebarContainerView;
import com.garsario.s9launcher.galaxys9.themes8.side.SidebarItemHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.SiderBarConfigActivity;
import com.garsario.s9launcher.galaxys9.themes8.side.StorageHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.StringIds;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.AdHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.GridHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.HeaderHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.LoadMoreHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.MemoryHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.NewsHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.PaddingHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.RefreshHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.holder.SettingsHolder;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.DensityUtils;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;

public final class SidebarAdapter extends RecyclerView.Adapter {
    /**
     * Static and shared by every instance; the constructor sets it to true for a small display and
     * nothing here sets it back to false.
     */
    public static boolean smallScreen = false;
    Context context;
    private ViewGroup container;
    /**
     * Starts the refresh spinner and hides the more-news row while true.
     */
    boolean loading = false;
    /**
     * Read each time the padding row is bound.
     */
    public boolean paddingVisible = false;
    /**
     * Adds the ad row and shifts news indices, but only when getItemCount's conditions also hold.
     */
    public boolean adVisible = false;
    LayoutInflater inflater;
    ToolAdapter toolAdapter;
    NewsAdapter newsAdapter;
    /**
     * Only its size is used here, passed to GridHolder.
     */
    List tools;
    /**
     * Last padding holder bound.
     */
    private PaddingHolder paddingHolder;
    /**
     * Raw list of NewsItem; its size drives the row count while news is on.
     */
    List newsItems;
    String country;
    /**
     * The constructor replaces this with the stored preference, so the argument has no lasting
     * effect.
     */
    boolean loadNews = true;
    String imageUrl;
    boolean showSetting = true;
    boolean showMoreNews = true;
    /**
     * One rotation animator for the refresh icon, rebuilt when a different refresh row is bound.
     */
    ObjectAnimator animator;
    /**
     * Reassigned to a different preferences file by several bind branches, so it only holds
     * whichever file was read last.
     */
    private SharedPreferences prefs;

    public SidebarAdapter(Context context, ToolAdapter toolAdapter, NewsAdapter newsAdapter, List newsItems, List tools, String country, boolean loadNews) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.toolAdapter = toolAdapter;
        this.newsAdapter = newsAdapter;
        this.tools = tools;
        this.newsItems = newsItems;
        this.country = country;
        this.loadNews = loadNews;
        // Both visibility flags are read once here, so later preference changes do not reach an
        // existing adapter.
        SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.showSetting = defaultPrefs.getBoolean("sidebar_show_setting", true);
        this.showMoreNews = defaultPrefs.getBoolean("sidebar_show_more_news", true);
        prefs = context.getSharedPreferences("LoadNews", Context.MODE_PRIVATE);
        // The stored load_news flag, defaulting to SidebarContainerView.defaultLoadNews, replaces
        // the loadNews argument assigned above.
        this.loadNews = prefs.getBoolean("load_news", SidebarContainerView.defaultLoadNews);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int densityDpi = metrics.densityDpi;
        int width = display.getWidth();
        int height = display.getHeight();
        // screen diagonal in inches
        float diagonal = (float) Math.sqrt(height * height + width * width) / densityDpi;
        // Example: 480x800 at 240 dpi gives sqrt(870400) / 240 ≈ 3.89, so the screen is small;
        // 1080x1920 at 480 dpi gives about 4.59, so it is not.
        if (diagonal < 4.1F) {
            smallScreen = true;
        }

    }

    /**
     * The cast throws ClassCastException for a non-ViewGroup. onCreateViewHolder passes the
     * container current at that moment to the padding and ad holders, so set it before those rows
     * are created.
     */
    public final void setContainer(View view) {
        this.container = (ViewGroup) view;
    }

    /**
     * Replaces the reference; the count and indices follow the new list only after the owner
     * notifies the adapter.
     */
    public final void setNewsItems(List items) {
        this.newsItems = items;
    }

    /**
     * Changes the whole row layout, and both onCreateViewHolder and onBindViewHolder branch on it.
     */
    public final void setLoadNews(boolean load) {
        this.loadNews = load;
    }

    /**
     * Takes effect on the refresh and more-news rows when they are next bound.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public final int getItemCount() {
        // fixed rows and the settings row; news adds the refresh, news and more-news rows
        int count = 7;
        if (this.loadNews) {
            // Example: 4 news items give 7 + 4 + 2 = 13 rows.
            count += this.newsItems.size() + 1 + 1;
        }

        // The ad row is counted only while news is loaded and has the three items that come
        // before the ad at position 10.
        if (this.loadNews && this.adVisible && this.newsItems.size() > 2) {
            // With the ad, 4 items give 14 rows.
            count++;
        }

        return count;
    }


    @Override
    public final int getItemViewType(int position) {
        // Positions 0 to 5 have fixed types, whatever the news state.
        if (position == 0) {
            return 0;
        } else if (position == 1) {
            return 1;
        } else if (position == 2) {
            return 9;
        } else if (position == 3) {
            return 2;
        } else if (position == 4) {
            return 3;
        } else if (position == 5) {
            return 4;
        } else {
            // The last and second-to-last positions are checked before the ad, so position 10 is
            // the ad only if it is neither. Example with news on, 4 items and the ad: 14 rows,
            // with 6 refresh, 7 to 9 and 11 news, 10 ad, 12 more-news and 13 settings. With news
            // off, position 6 is the only one past 5, and it is settings.
            return  loadNews ? (position == 6 ? 5 : (position == this.getItemCount() - 1 ? 8 : (position == this.getItemCount() - 2 ? 7 : (position == 10 && this.adVisible ? 10 : 6)))) : 8;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's own view type, not on position; a new header listener is built
        // on every bind.
        if (viewHolder.getItemViewType() == 0) {
            ((HeaderHolder) viewHolder).headerView.setListener(new HeaderClickListener(this));
        } else {
            // A new five-column GridLayoutManager is set with the shared toolAdapter on every
            // bind.
            if (viewHolder.getItemViewType() == 1) {
                ((GridHolder) viewHolder).recyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
                ((GridHolder) viewHolder).recyclerView.setAdapter(this.toolAdapter);
            } else {
                if (viewHolder.getItemViewType() == 9) {
                    this.paddingHolder = (PaddingHolder) viewHolder;
                    PaddingHolder holder = this.paddingHolder;
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    // Hidden padding gets zero height and width as well as GONE so it takes no
                    // space; shown padding is 80 dp tall and full width.
                    if (this.paddingVisible) {
                        params.height = DensityUtils.dpToPx(holder.itemView.getContext(), 80.0F);
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        holder.itemView.setVisibility(View.VISIBLE);
                    } else {
                        holder.itemView.setVisibility(View.GONE);
                        params.height = 0;
                        params.width = 0;
                    }
                    holder.itemView.setLayoutParams(params);
                } else {
                    if (viewHolder.getItemViewType() == 10) {
                        if (viewHolder instanceof AdHolder) {
                            // Called on every bind of the ad row.
                            AdHolder.loadAd();
                        }
                    } else if (viewHolder.getItemViewType() == 2) {
                        // Each tool row reads its own preferences file on every bind, defaulting
                        // to shown, so a toggle applies at the next bind.
                        this.prefs = this.context.getSharedPreferences("ShowMemoryClean", Context.MODE_PRIVATE);
                        if (this.prefs.getBoolean("showMemoryClean", true)) {
                            ((MemoryHolder) viewHolder).setItemVisible(true);
                            ((MemoryHolder) viewHolder).getMemoryView().refresh();
                        } else {
                            ((MemoryHolder) viewHolder).setItemVisible(false);
                        }
                    } else if (viewHolder.getItemViewType() == 3) {
                        this.prefs = this.context.getSharedPreferences("ShowBatteryManage", Context.MODE_PRIVATE);
                        // When shown, the battery row refreshes its view and gets a new click
                        // listener.
                        if (this.prefs.getBoolean("showBatteryManage", true)) {
                            ((SidebarItemHolder) viewHolder).setItemVisible(true);
                            ((SidebarItemHolder) viewHolder).getBatteryView().refresh();
                            ((SidebarItemHolder) viewHolder).getRootView().setOnClickListener(new BatteryClickListener(this));
                        } else {
                            ((SidebarItemHolder) viewHolder).setItemVisible(false);
                        }
                    } else if (viewHolder.getItemViewType() == 4) {
                        this.prefs = this.context.getSharedPreferences("ShowStorageManage", Context.MODE_PRIVATE);
                        // Same pattern as the battery row, using the storage preference.
                        if (this.prefs.getBoolean("showStorageManage", true)) {
                            ((StorageHolder) viewHolder).setItemVisible(true);
                            ((StorageHolder) viewHolder).getStorageView().refresh();
                            ((StorageHolder) viewHolder).getRootView().setOnClickListener(new StorageClickListener(this));
                        } else {
                            ((StorageHolder) viewHolder).setItemVisible(false);
                        }
                    } else if (this.loadNews) {
                        // With news off, types 5 to 7 are never produced, and settings is bound by
                        // the outer branch further down.
                        if (viewHolder.getItemViewType() == 5) {
                            // Any exception here hides the refresh icon and is printed rather than
                            // passed up.
                            try {
                                // The animator is built on the refresh row bound, and built again
                                // when a new row (after the panel sets the adapter anew) takes its
                                // place. It runs one 500 ms linear turn, repeated without end.
                                if (this.animator != null && this.animator.getTarget() != ((RefreshHolder) viewHolder).refreshIcon) {
                                    this.animator.cancel();
                                    this.animator = null;
                                }
                                if (this.animator == null) {
                                    RefreshHolder refreshHolder = (RefreshHolder) viewHolder;
                                    this.animator = ObjectAnimator.ofFloat(refreshHolder.refreshIcon, "rotation", new float[]{0.0F, 360.0F});
                                    this.animator.setDuration(500L);
                                    this.animator.setRepeatCount(ValueAnimator.INFINITE);
                                    this.animator.setInterpolator(new LinearInterpolator());
                                    this.animator.addListener(new RefreshAnimatorListener(this, refreshHolder));
                                }

                                // Starting only when not already started keeps a rebind from
                                // restarting the turn. When not loading, the animator is cancelled
                                // and the icon is hidden.
                                if (this.loading) {
                                    if (!this.animator.isStarted() && !this.animator.isRunning()) {
                                        this.animator.start();
                                    }
                                } else {
                                    if (this.animator.isStarted() || this.animator.isRunning()) {
                                        this.animator.cancel();
                                    }
                                    ((RefreshHolder) viewHolder).refreshIcon.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                ((RefreshHolder) viewHolder).refreshIcon.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        } else {
                            if (viewHolder.getItemViewType() == 6) {
                                // With an empty list, getItemViewType yields no type 6 position,
                                // so this only guards the get.
                                if (this.newsItems.size() != 0) {
                                    int hours;
                                    // rows after the ad row are shifted by one
                                    int index = position >= 10 && this.adVisible ? position - 8 : position - 7;

                                    // Example: position 7 reads item 0; with the ad, position 11
                                    // reads item 3 (11 - 8). A new NewsClickListener holding this
                                    // item is set on each bind.
                                    NewsItem item = (NewsItem) this.newsItems.get(Math.max(0, index));
                                    ((NewsHolder) viewHolder).contentView.setOnClickListener(new NewsClickListener(this, item));
                                    ((NewsHolder) viewHolder).titleView.setText(item.getTitle());
                                    ((NewsHolder) viewHolder).summaryView.setText(item.getSummary());
                                    Calendar calendar = Calendar.getInstance();
                                    int year = calendar.get(Calendar.YEAR);
                                    int month = calendar.get(Calendar.MONTH) + 1;
                                    // Only the date and hour of day from the device clock feed
                                    // the age below.
                                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                    // A null time throws NullPointerException at the split below.
                                    String time = item.getTime();
                                    // parts[0] to parts[3] are the year, month, day and hour of
                                    // the publishing time
                                    String[] parts = time.split("-|:|\\s");
                                    // hour offset of the news region
                                    int offset = 0;
                                    // Same table as NewsAdapter: a country not listed here, or
                                    // null, keeps offset 0.
                                    if (TextUtils.equals(this.country, "us")) {
                                        offset = -6;
                                    } else if (TextUtils.equals(this.country, "gb")) {
                                        offset = 0;
                                    } else if (TextUtils.equals(this.country, "it")) {
                                        offset = 1;
                                    } else if (TextUtils.equals(this.country, "au")) {
                                        offset = 10;
                                    } else if (TextUtils.equals(this.country, "de")) {
                                        offset = 1;
                                    } else if (TextUtils.equals(this.country, "in")) {
                                        offset = 5;
                                    } else if (TextUtils.equals(this.country, "cn")) {
                                        offset = 8;
                                    }

                                    // Same age rules as NewsAdapter: the dates are compared,
                                    // and time must split into at least four fields with
                                    // integers at 0 to 3. Example: now 03h, offset 1, item 22h on
                                    // an earlier day gives 4, ageOverThreeHours.
                                    if (year * 10000 + month * 100 + day > Integer.parseInt(parts[0]) * 10000
                                            + Integer.parseInt(parts[1]) * 100 + Integer.parseInt(parts[2])) {
                                        // For an earlier date only one 24-hour wrap is added, and
                                        // the longest label here is ageOverFiveHours.
                                        hours = hour - offset + 24 - Integer.parseInt(parts[3]);
                                        if (hours > 5) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverFiveHours));
                                        } else if (hours > 4) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverFourHours));
                                        } else if (hours > 3) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverThreeHours));
                                        } else if (hours > 2) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverTwoHours));
                                        } else if (hours > 1) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverOneHour));
                                        } else {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageUpToOneHourPreviousDay));
                                        }
                                    } else {
                                        // Example: "in" (offset 5), now 18h, item at 09h gives 18
                                        // - 9 - 5 = 4, so ageOverThreeHours.
                                        hours = hour - Integer.parseInt(parts[3]) - offset;
                                        if (hours > 10) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverTenHours));
                                        } else if (hours > 8) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverEightHours));
                                        } else if (hours > 5) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverFiveHours));
                                        } else if (hours > 4) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverFourHours));
                                        } else if (hours > 3) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverThreeHours));
                                        } else if (hours > 2) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverTwoHours));
                                        } else if (hours > 1) {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageOverOneHour));
                                        } else {
                                            ((NewsHolder) viewHolder).timeView.setText(this.context.getResources().getText(StringIds.ageUpToOneHour));
                                        }
                                    }

                                    // Overwritten on each news bind. Here both null and empty hide
                                    // the image, while NewsAdapter checks only for null.
                                    this.imageUrl = item.getImageUrl();
                                    if (!TextUtils.isEmpty(this.imageUrl)) {
                                        ((NewsHolder) viewHolder).imageView.setVisibility(View.VISIBLE);
                                        Picasso.with(this.context).load(this.imageUrl).placeholder(DrawableIds.newsPlaceholder).fit().error(DrawableIds.newsPlaceholder).into(((NewsHolder) viewHolder).imageView);
                                    } else {
                                        ((NewsHolder) viewHolder).imageView.setVisibility(View.GONE);
                                    }
                                }
                            } else if (viewHolder.getItemViewType() == 7) {
                                // With more-news off, the row is GONE. If settings is off too, it
                                // becomes INVISIBLE at 10 dp with no margins, so a small gap stays
                                // at the end of the list.
                                if (!this.showMoreNews) {
                                    ((LoadMoreHolder) viewHolder).moreNewsView.setVisibility(View.GONE);
                                    if (!this.showMoreNews && !this.showSetting) {
                                        ((LoadMoreHolder) viewHolder).moreNewsView.setVisibility(View.INVISIBLE);
                                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((LoadMoreHolder) viewHolder).moreNewsView.getLayoutParams();
                                        int height = DisplayUtils.dipToPixels(10.0F, this.context.getResources().getDisplayMetrics());
                                        layoutParams.height = height;
                                        layoutParams.bottomMargin = 0;
                                        layoutParams.topMargin = 0;
                                        ((LoadMoreHolder) viewHolder).moreNewsView.setLayoutParams(layoutParams);
                                    }
                                } else if (this.loading) {
                                    ((LoadMoreHolder) viewHolder).moreNewsView.setVisibility(View.GONE);
                                } else {
                                    ((LoadMoreHolder) viewHolder).moreNewsView.setVisibility(View.VISIBLE);
                                    ((LoadMoreHolder) viewHolder).moreNewsView.setListener(new MoreNewsClickListener(this));
                                }
                            } else if (viewHolder instanceof SettingsHolder) {
                                // With news on, settings gets a SettingsClickListener, zero
                                // margins and a visible bottom space.
                                if (!this.showSetting) {
                                    ((SettingsHolder) viewHolder).settingsButton.setVisibility(View.GONE);
                                } else {
                                    ((SettingsHolder) viewHolder).settingsButton.setOnClickListener(new SettingsClickListener(this));
                                    ((LinearLayout.LayoutParams) ((SettingsHolder) viewHolder).settingsButton.getLayoutParams()).setMargins(0, 0, 0, 0);
                                    ((SettingsHolder) viewHolder).bottomSpace.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else if (viewHolder instanceof SettingsHolder) {
                        // With news off, settings gets the footer listener and a top margin that
                        // depends on the sidebar mode.
                        if (!this.showSetting) {
                            ((SettingsHolder) viewHolder).settingsButton.setVisibility(View.GONE);
                        } else {
                            ((SettingsHolder) viewHolder).settingsButton.setOnClickListener(new FooterClickListener(this));
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((SettingsHolder) viewHolder).settingsButton.getLayoutParams();
                            int mode = SiderBarConfigActivity.getSidebarMode(this.context);
                            // getDimension returns pixels, and the cast drops the fraction.
                            int marginTop = (int) this.context.getResources().getDimension(DimenIds.settingsMarginTop);
                            // On small screens the layout's own margins stay. Otherwise mode 1
                            // adds 20 px to the dimension, modes 3 and 4 use a fixed 40 px, and
                            // other modes use the dimension alone.
                            if (!smallScreen) {
                                if (mode == 1) {
                                    params.setMargins(0, marginTop + 20, 0, 0);
                                } else if (mode != 3 && mode != 4) {
                                    params.setMargins(0, marginTop, 0, 0);
                                } else {
                                    params.setMargins(0, 40, 0, 0);
                                }
                            }

                            ((SettingsHolder) viewHolder).bottomSpace.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 0) {
            holder = new HeaderHolder(this.context, this.inflater.inflate(LayoutIds.sidebarHeader, parent, false));
        } else if (viewType == 1) {
            // The grid holder is given the tool count.
            holder = new GridHolder(this.context, this.inflater.inflate(LayoutIds.sidebarToolGrid, parent, false), this.tools.size());
        } else if (viewType == 9) {
            // The padding and ad holders get the container as it stands when they are created.
            holder = new PaddingHolder(this.inflater.inflate(LayoutIds.sidebarPadding, parent, false), this.container);
        } else if (viewType == 10) {
            holder = new AdHolder(this.inflater.inflate(LayoutIds.sidebarAd, parent, false), this.container);
        } else if (viewType == 2) {
            holder = new MemoryHolder(this.context, this.inflater.inflate(LayoutIds.sidebarMemory, parent, false));
        } else if (viewType == 3) {
            holder = new SidebarItemHolder(this.context, this.inflater.inflate(LayoutIds.sidebarBattery, parent, false));
        } else if (viewType == 4) {
            holder = new StorageHolder(this.context, this.inflater.inflate(LayoutIds.sidebarStorage, parent, false));
        } else if (this.loadNews) {
            // The loadNews check must match getItemViewType, or rows would get the wrong holder
            // class.
            if (viewType == 5) {
                holder = new RefreshHolder(this.context, this.inflater.inflate(LayoutIds.sidebarNewsRefresh, parent, false));
            } else if (viewType == 6) {
                holder = new NewsHolder(this.context, this.inflater.inflate(LayoutIds.newsItem, parent, false));
            } else if (viewType == 8) {
                holder = new SettingsHolder(this.context, this.inflater.inflate(LayoutIds.sidebarSettings, parent, false));
            } else {
                // Type 7, and any other type not handled above while news is on, gets a
                // LoadMoreHolder.
                holder = new LoadMoreHolder(this.context, this.inflater.inflate(LayoutIds.sidebarLoadMore, parent, false));
            }
        } else if (viewType == 8) {
            holder = new SettingsHolder(this.context, this.inflater.inflate(LayoutIds.sidebarSettings, parent, false));
        } else {
            // Reached only with news off and a type other than 0 to 4, 8, 9 and 10, which
            // getItemViewType never returns then.
            holder = null;
        }

        return holder;
    }

}
