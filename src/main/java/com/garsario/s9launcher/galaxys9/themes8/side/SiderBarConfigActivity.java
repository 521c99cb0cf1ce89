/*
 * Provides the sidebar settings screen, where each control reads its current value in onCreate and
 * writes every change as it happens, so nothing is saved on exit. The sidebar switch goes to
 * SideBarToggleListener and the style row to BackgroundStyleClickListener. The news switch writes
 * to the LoadNews file that SidebarContainerView reads when it is built, then broadcasts
 * action_update_loading_news, which that view's receiver listens for while attached. Each of the
 * three row switches keeps its flag in its own preferences file.
 */
package com.garsario.s9launcher.galaxys9.themes8.side;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.garsario.s9launcher.galaxys9.themes8.R;

/**
 * The sidebar settings: the sidebar switch, the background style (1 to 4), loading news, and
 * whether the memory, battery and storage rows show. Each choice is stored where the sidebar
 * reads it.
 */
public class SiderBarConfigActivity extends Activity {
    /**
     * Intent extra that tells onCreate whether to use the night theme; it is set by start and
     * defaults to false when absent.
     */
    static final String EXTRA_NIGHT = "night";

    Context context;
    boolean darkMode;
    boolean sideBarEnabled;
    TextView styleText;

    public static void start(Context context, boolean night) {
        Intent intent = new Intent(context, SiderBarConfigActivity.class);
        intent.putExtra(EXTRA_NIGHT, night);
        // A context that is not an Activity has no task to start into, so NEW_TASK is needed there
        // or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static int getBackgroundStyle(Context context) {
        // Returns 1 while the value was never set; callers here treat any value but 2, 3 or 4 as
        // style one.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("sidebar_background_style", 1);
    }

    /** The sidebar's layout mode, which follows the background style. */
    public static int getSidebarMode(Context context) {
        return getBackgroundStyle(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        darkMode = getIntent().getBooleanExtra(EXTRA_NIGHT, false);
        // The theme must be set before super.onCreate and setContentView so that the layout
        // inflates with it.
        setTheme(darkMode ? R.style.SettingNightTheme : R.style.SettingTheme);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(LayoutIds.activitySidebarConfig);

        // Defaults to true, as in isSidebarEnabled, so the switch shows as on before any choice is
        // made.
        sideBarEnabled = SidebarContainerView.isSidebarEnabled(this);
        Switch enable = (Switch) findViewById(ViewIds.configEnable);
        enable.setChecked(sideBarEnabled);
        enable.setOnCheckedChangeListener(new SideBarToggleListener(this));

        styleText = (TextView) findViewById(ViewIds.configStyleText);
        int style = getBackgroundStyle(this);
        // Uses the same mapping as updateWallpaper: 2, 3 and 4 get their own name, and anything
        // else shows the first style's name.
        styleText.setText(style == 2 ? StringIds.styleSecondName : style == 3 ? StringIds.styleThirdName
                : style == 4 ? StringIds.styleFourthName : StringIds.styleFirstName);
        findViewById(ViewIds.configStyleRow).setOnClickListener(new BackgroundStyleClickListener(this));

        // The same file, key and default that SidebarContainerView uses for loadNews.
        final SharedPreferences news = getSharedPreferences("LoadNews", Context.MODE_PRIVATE);
        Switch loadNews = (Switch) findViewById(ViewIds.configLoadNews);
        loadNews.setChecked(news.getBoolean("load_news", SidebarContainerView.defaultLoadNews));
        loadNews.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                news.edit().putBoolean("load_news", isChecked).commit();
                // commit writes synchronously, so the new value is stored before the broadcast is
                // sent.
                sendBroadcast(new Intent("action_update_loading_news"));
            }
        });

        // Each flag defaults to true, so the memory, battery and storage rows show until they are
        // switched off.
        bindRowSwitch(ViewIds.configShowMemory, "ShowMemoryClean", "showMemoryClean");
        bindRowSwitch(ViewIds.configShowBattery, "ShowBatteryManage", "showBatteryManage");
        bindRowSwitch(ViewIds.configShowStorage, "ShowStorageManage", "showStorageManage");
    }

    /** A switch for one row's show flag, kept in the preferences file the sidebar adapter reads. */
    private void bindRowSwitch(int id, String file, final String key) {
        // The listener captures this file and key, so each switch writes only its own flag.
        final SharedPreferences prefs = getSharedPreferences(file, Context.MODE_PRIVATE);
        Switch row = (Switch) findViewById(id);
        row.setChecked(prefs.getBoolean(key, true));
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).commit();
            }
        });
    }
}
