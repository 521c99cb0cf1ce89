/*
 * Shows the bundled wallpapers as a grid of thumbnails and applies the tapped one as the system
 * wallpaper. onCreate reads resource ids and names from two arrays that share positions, marks the
 * entry named by the extra and sizes thumbnails from Config. onItemClick sets the wallpaper, moves
 * the highlight and broadcasts Config.ACTION_WALLPAPER_CHANGE. The shared Config values are
 * initialised here if that has not happened yet.
 */
package com.s8.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.theme.store.config.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The wallpaper tab: the wallpapers the app ships. A tap sets one and tells the sidebar; the one
 * the "wallpaper_name" extra names starts selected.
 */
public class WallpaperTabActivity extends Activity implements AdapterView.OnItemClickListener {
    int[] wallpapers;
    List<String> names;
    /**
     * The index of the highlighted wallpaper, or -1 when none; onCreate sets it and onItemClick
     * moves it.
     */
    int selected;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null action means Config.init has not yet run in this process; it must run before
        // SCREEN_HEIGHT is read below.
        if (Config.ACTION_WALLPAPER_CHANGE == null) {
            Config.init(this);
        }
        setContentView(R.layout.wallpaper_tab_activity);
        TypedArray array = getResources().obtainTypedArray(R.array.theme_store_wallpapers);
        wallpapers = new int[array.length()];
        for (int i = 0; i < wallpapers.length; i++) {
            // An array entry that is not a resource reference gives 0.
            wallpapers[i] = array.getResourceId(i, 0);
        }
        array.recycle();
        names = Arrays.asList(getResources().getStringArray(R.array.theme_store_wallpaper_names));
        // indexOf gives -1 for a missing extra or an unknown name, which leaves no thumbnail
        // highlighted.
        selected = names.indexOf(getIntent().getStringExtra("wallpaper_name"));
        // A quarter of the screen height: on a screen 1920 pixels tall, each thumbnail is 480
        // pixels high.
        final int thumbHeight = Config.SCREEN_HEIGHT / 4;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return wallpapers.length;
            }

            @Override
            public Object getItem(int position) {
                return names.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = (ImageView) convertView;
                if (view == null) {
                    view = new ImageView(WallpaperTabActivity.this);
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, thumbHeight));
                    view.setPadding(6, 6, 6, 6);
                }
                view.setImageResource(wallpapers[position]);
                view.setContentDescription(names.get(position));
                // The colour shows through the 6-pixel padding as a frame around the selected
                // thumbnail. A value of 0 is transparent, which clears the frame from a recycled
                // view.
                view.setBackgroundColor(position == selected ? getResources().getColor(R.color.theme_store_primary_color) : 0);
                return view;
            }
        };
        GridView grid = (GridView) findViewById(R.id.wallpaper_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        if (selected >= 0) {
            grid.setSelection(selected);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            WallpaperManager.getInstance(this).setResource(wallpapers[position]);
        } catch (IOException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            // On failure, the highlight stays where it was and no broadcast goes out.
            return;
        }
        selected = position;
        // Rebinds the visible cells so the old frame clears and the new one draws.
        adapter.notifyDataSetChanged();
        sendBroadcast(new Intent(Config.ACTION_WALLPAPER_CHANGE));
    }
}
