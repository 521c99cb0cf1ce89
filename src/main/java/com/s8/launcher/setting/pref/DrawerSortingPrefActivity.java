/*
 * Shows the sort choices as a radio group and pre-checks the stored one. A new pick saves its
 * index through SettingData.setAppsSort; cancel closes without saving.
 */
package com.s8.launcher.setting.pref;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.data.SettingData;

/**
 * The drawer's sort-style screen (menu 305): the sort orders as a list of choices; the picked one
 * is stored as the apps sort and the screen closes.
 */
public class DrawerSortingPrefActivity extends Activity {
    /**
     * The array index is the stored sort number. Index 3 holds 0, so sort 3 checks no button, and
     * no button saves 3.
     */
    static final int[] SORT_IDS = {R.id.sort_style_char, R.id.sort_style_install_lastest,
            R.id.sort_style_install_earliest, 0, R.id.sort_style_mostly_used, R.id.sort_style_edit};

    public static void startDrawerSortingPreActivity(Context context) {
        Intent intent = new Intent(context, DrawerSortingPrefActivity.class);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.menu_apps_sort_style);
        setContentView(R.layout.drawer_sort);
        RadioGroup group = (RadioGroup) findViewById(R.id.drawer_sort);
        int sort = SettingData.getAppsSort(this);
        // The saved choice is checked before the listener is attached, so restoring it neither
        // saves it again nor closes the screen.
        if (sort >= 0 && sort < SORT_IDS.length && SORT_IDS[sort] != 0) {
            group.check(SORT_IDS[sort]);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < SORT_IDS.length; i++) {
                    // Reverse lookup from button to index. An id not in the table saves nothing,
                    // but the screen still closes.
                    if (SORT_IDS[i] == checkedId && checkedId != 0) {
                        SettingData.setAppsSort(DrawerSortingPrefActivity.this, i);
                    }
                }
                finish();
            }
        });
        findViewById(R.id.sort_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
