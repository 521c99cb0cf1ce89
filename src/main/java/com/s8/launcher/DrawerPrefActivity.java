/*
 * Builds the app drawer settings screen from a preference XML, using a night variant when both
 * night flags are on, and wires each preference to a dialog, another activity or a change
 * listener. The device profile taken from the launcher's dynamic grid in onCreate is kept in
 * mProfile, and the static grid dialogs read and update it, so onCreate must have run before any
 * dialog opens. The icon scale and text size dialogs use the static mapping helpers to convert
 * between stored fractions and discrete seek bar positions, then save through SettingData and
 * refresh the preference summary. Results from the app chooser come back through onActivityResult,
 * which either stores hidden packages or broadcasts the apps chosen for a folder.
 */
package com.s8.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.analytics.EventTracker;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.setting.sub.IconListPreference;
import com.s8.launcher.util.AppUtil;
import com.s8.launcher.util.UIUtil;

import java.util.ArrayList;

public class DrawerPrefActivity extends PreferenceActivity {
  /**
   * Set in onCreate from the paid key app check; it gates the transition effect preference and
   * decides whether the folders preference gets the prime click setup.
   */
  private boolean isCharge = false;
  /**
   * Taken from the dynamic grid in onCreate; the grid dialogs read its current rows and columns
   * and write the confirmed values back into it.
   */
  DeviceProfile mProfile = null;
  Preference pref_drawer_text_size = null;
  Preference pref_drawer_icon_scale = null;
  Preference pref_drawer_grid_size = null;
  Preference pref_drawer_landscape_grid_size = null;
  IconListPreference pref_drawer_transition_effect = null;
  private CheckBoxPreference pref_drawer_enable_quick_A_Z_bar = null;
  private Preference pref_drawer_folders = null;
  private IconListPreference pref_drawer_transition_animation = null;
  /**
   * Assigned in onCreate after the transition animation listener that uses it is registered; the
   * listener runs only on a later user change and checks the field for null.
   */
  ColorPickerPreference pref_drawer_icon_label_color = null;
  private Preference pref_drawer_icon_layout = null;
  IconListPreference pref_drawer_bg_color_style = null;
  private Preference pref_night_mode_prompt_title = null;
  int mDrawerIconSize = 0;
  int mDrawerTitleSize = 0;
  int mIconPart = 8;
  int mTitlePart = 4;

  /**
   * Rows range from 2 to 10 and columns from 2 to 20. The range is set before setValue, and
   * NumberPicker clamps the current profile value into that range. Confirming stores the size
   * where SettingData and the drawer's profile keep it and shows it as "rows x cols".
   */
  static void showPortraitGridSizeDialog(final DrawerPrefActivity activity, Activity hostActivity) {
    View view = hostActivity.getLayoutInflater()
        .inflate(R.layout.two_number_picker_preference_layout, null);
    final NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
    rowPicker.setMaxValue(10);
    rowPicker.setMinValue(2);
    rowPicker.setValue(activity.mProfile.allAppsPortraitGridNumRows);
    ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
    final NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
    columnPicker.setMaxValue(20);
    columnPicker.setMinValue(2);
    columnPicker.setValue(activity.mProfile.allAppsPortraitGridNumCols);
    ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
    final MaterialDialog dialog = new MaterialDialog(activity);
    dialog.setTitle(R.string.pref_drawer_portrait_grid_size_title)
        .setContentView(view)
        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
          public void onClick(View v) {
            // The assignment inside the argument updates the in-memory profile and passes the same
            // value to SettingData, so both agree; the summary then reads, for example, "5 x 4"
            // for 5 rows and 4 columns.
            SettingData.setDrawerGridSize(activity, SettingData.DRAWER_GRID_ROW,
                activity.mProfile.allAppsPortraitGridNumRows = rowPicker.getValue());
            SettingData.setDrawerGridSize(activity, SettingData.DRAWER_GRID_COLUMN,
                activity.mProfile.allAppsPortraitGridNumCols = columnPicker.getValue());
            if (activity.pref_drawer_grid_size != null) {
              activity.pref_drawer_grid_size
                  .setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.cancel, null).show();
  }

  /**
   * Same flow as the portrait dialog, but it reads and writes the landscape row and column fields,
   * uses the landscape SettingData keys and updates the landscape summary.
   */
  static void showLandscapeGridSizeDialog(final DrawerPrefActivity activity, Activity hostActivity) {
    View view = hostActivity.getLayoutInflater()
        .inflate(R.layout.two_number_picker_preference_layout, null);
    final NumberPicker rowPicker = (NumberPicker) view.findViewById(R.id.picker1);
    rowPicker.setMaxValue(10);
    rowPicker.setMinValue(2);
    rowPicker.setValue(activity.mProfile.allAppsLandscapeGridNumRows);
    ((TextView) view.findViewById(R.id.title1)).setText(R.string.row);
    final NumberPicker columnPicker = (NumberPicker) view.findViewById(R.id.picker2);
    columnPicker.setMaxValue(20);
    columnPicker.setMinValue(2);
    columnPicker.setValue(activity.mProfile.allAppsLandscapeGridNumCols);
    ((TextView) view.findViewById(R.id.title2)).setText(R.string.column);
    final MaterialDialog dialog = new MaterialDialog(activity);
    dialog.setTitle(R.string.pref_drawer_landscape_grid_size_title)
        .setContentView(view)
        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
          public void onClick(View v) {
            SettingData.setDrawerGridSize(activity, SettingData.DRAWER_LANDSCAPE_GRID_ROW,
                activity.mProfile.allAppsLandscapeGridNumRows = rowPicker.getValue());
            SettingData.setDrawerGridSize(activity, SettingData.DRAWER_LANDSCAPE_GRID_COLUMN,
                activity.mProfile.allAppsLandscapeGridNumCols = columnPicker.getValue());
            if (activity.pref_drawer_landscape_grid_size != null) {
              activity.pref_drawer_landscape_grid_size
                  .setSummary(rowPicker.getValue() + " x " + columnPicker.getValue());
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.cancel, null).show();
  }

  // Rounds the seek bar progress to the nearest of the given number of steps.
  static int snapProgress(SeekBar bar, int parts) {
    // Needs a max of at least parts so that step is not zero. With max 160 and 8 parts, step is
    // 20: progress 47 leaves a remainder of 7, not above 10, so it snaps to 40; progress 55 leaves
    // 15 and snaps to 60.
    int step = bar.getMax() / parts;
    int progress = bar.getProgress();
    int index = progress / step;
    int snapped = (progress % step > step / 2 ? index + 1 : index) * step;
    // Positions within half a step of either end go to exactly 0 or max, so truncation in step
    // cannot leave the thumb short of the end; with max 100 and 3 parts, step is 33 and progress
    // 99 snaps to 99, which is above 84 and becomes 100.
    if (snapped <= step / 2) {
      snapped = 0;
    } else if (snapped > bar.getMax() - step / 2) {
      snapped = bar.getMax();
    }
    return snapped;
  }

  // Maps the seek bar position to an icon scale percentage between 60 and 140.
  static int getIconScaleFromProgress(SeekBar bar) {
    int step = bar.getMax() / 8;
    int progress = bar.getProgress();
    int index = progress / step;
    // Unlike snapProgress, a remainder of exactly half a step rounds up here. With max 160 and
    // step 20, progress 80 gives index 4 and scale 100, and progress 90 leaves remainder 10,
    // rounds up to index 5 and gives 110.
    int scale = (progress % step >= step / 2 ? index + 1 : index) * 10 + 60;
    // Clamps the result to 60..140, the span covered by eight steps of 10 above 60.
    return scale > 60 ? scale >= 140 ? 140 : scale : 60;
  }

  // Maps the seek bar position to the stored text size percentage.
  static int getTextSizeFromProgress(SeekBar bar) {
    int step = bar.getMax() / 4;
    int progress = bar.getProgress();
    // Five bands, each one step wide and centred on 0, 1, 2, 3 and 4 steps, give the stored values
    // 70, 90, 105, 130 and 150. With a max of 100, step is 25, so progress 30 lies in the second
    // band, 13 to 37, and stores 90.
    if (progress >= 0 && progress <= step / 2) {
      progress = 70;
    } else if (progress > step / 2 && progress <= step * 3 / 2) {
      progress = 90;
    } else if (progress > step * 3 / 2 && progress <= step * 5 / 2) {
      progress = 105;
    } else if (progress > step * 5 / 2 && progress <= step * 7 / 2) {
      progress = 130;
    } else if (progress > step * 7 / 2 && progress <= bar.getMax()) {
      progress = 150;
    }
    // A progress outside 0..max matches no band and is returned unchanged.
    return progress;
  }

  // Maps the seek bar position to the text size percentage shown to the user.
  static int getTextSizeSummaryFromProgress(SeekBar bar) {
    int step = bar.getMax() / 4;
    int progress = bar.getProgress();
    // Uses the same bands as getTextSizeFromProgress but gives the label values 60, 80, 100, 120
    // and 140, so a stored 90 is shown as 80%.
    if (progress >= 0 && progress <= step / 2) {
      progress = 60;
    } else if (progress > step / 2 && progress <= step * 3 / 2) {
      progress = 80;
    } else if (progress > step * 3 / 2 && progress <= step * 5 / 2) {
      progress = 100;
    } else if (progress > step * 5 / 2 && progress <= step * 7 / 2) {
      progress = 120;
    } else if (progress > step * 7 / 2 && progress <= bar.getMax()) {
      progress = 140;
    }
    return progress;
  }

  static void showIconScaleDialog(DrawerPrefActivity activity, final Activity hostActivity,
      final Preference preference) {
    View view = hostActivity.getLayoutInflater()
        .inflate(R.layout.pref_seekbar_drawericonsize, null);
    final SeekBar bar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
    // The dialog opens only when the preference passed in is this activity's icon scale
    // preference; for any other preference nothing happens.
    if (preference == activity.pref_drawer_icon_scale) {
      int scale = (int) (SettingData.getDrawerIconScale(hostActivity) * 100.0F);
      bar.setProgressDrawable(ContextCompat.getDrawable(hostActivity,
          R.drawable.seekbar_nine_background));
      // Max is fixed at 160, so each of the 8 steps of 10 percent spans 20 progress units.
      bar.setMax(160);
      int step = bar.getMax() / 8;
      // Inverse of getIconScaleFromProgress: a stored scale of 1.0 gives 100, then (100 - 60) / 10
      // = 4 steps, which is progress 80. Integer division drops partial steps, so a scale of 95
      // gives 3 steps, which is progress 60.
      int progress = (scale - 60) / 10 * step;
      // A computed progress of 10 or less goes to 0, and one above 150 goes to 160, the same end
      // rules as snapProgress.
      if (progress <= step / 2) {
        progress = 0;
      } else if (progress > bar.getMax() - step / 2) {
        progress = bar.getMax();
      }
      bar.setProgress(progress);
      bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
          // When a drag ends, the thumb jumps to the nearest of the 8 step positions, so the value
          // saved on confirm always lies on a step.
          seekBar.setProgress(snapProgress(seekBar, 8));
        }
      });
      final MaterialDialog dialog = new MaterialDialog(hostActivity);
      dialog.setTitle(R.string.pref_icon_scale_title).setContentView(view)
          .setPositiveButton(R.string.confirm, new View.OnClickListener() {
            public void onClick(View v) {
              // The scale is stored as a fraction, so 100% is saved as 1.0, while the summary
              // shows the percentage.
              SettingData.setDrawerIconScale(hostActivity, getIconScaleFromProgress(bar) / 100.0F);
              preference.setSummary(getIconScaleFromProgress(bar) + "%");
              dialog.dismiss();
            }
          })
          .setNegativeButton(R.string.cancel, null).show();
    }
  }

  static void showTextSizeDialog(final DrawerPrefActivity activity, final Activity hostActivity) {
    View view = hostActivity.getLayoutInflater()
        .inflate(R.layout.pref_seekbar_drawericonsize, null);
    final SeekBar bar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
    // Turns the stored fraction into a whole percentage; the cast truncates any fractional part.
    int size = (int) (SettingData.getDrawerTextSize(hostActivity) * 100.0F);
    // Progress starts at one step, max / 4. Stored sizes from 71 to 90 match none of the branches
    // below and keep this position.
    int progress = bar.getMax() / 4;
    if (size <= 70) {
      progress = 0;
    } else if (size <= 70 || size > 90) {
      if (size > 90 && size <= 105) {
        progress *= 2;
      } else if (size > 105 && size <= 130) {
        progress *= 3;
      } else if (size > 130 && size <= 150) {
        progress = bar.getMax();
      } else {
        progress = size;
      }
    }
    bar.setProgress(progress);
    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
      }

      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      public void onStopTrackingTouch(SeekBar seekBar) {
        // Snaps to 4 steps so that the position lands inside one of the five bands the converters
        // read.
        seekBar.setProgress(snapProgress(seekBar, 4));
      }
    });
    final MaterialDialog dialog = new MaterialDialog(hostActivity);
    dialog.setTitle(R.string.pref_desktop_text_size_title)
        .setContentView(view)
        .setPositiveButton(R.string.confirm, new View.OnClickListener() {
          public void onClick(View v) {
            // The middle band, for example, is stored as 1.05, and its label value 100% goes into
            // the summary.
            SettingData.setDrawerTextSize(hostActivity, getTextSizeFromProgress(bar) / 100.0F);
            if (activity.pref_drawer_text_size != null) {
              activity.pref_drawer_text_size
                  .setSummary(getTextSizeSummaryFromProgress(bar) + "%");
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.cancel, null).show();
  }

  public static void startSettingDrawer(Context context) {
    Intent intent = new Intent(context, DrawerPrefActivity.class);
    // NEW_TASK lets this screen be started from a context that is not an activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request 1112 restarts this screen: finishing and relaunching the same intent with no
    // transition rebuilds the preferences. The result handling below still runs afterwards.
    if (requestCode == 1112) {
      finish();
      startActivity(getIntent());
      overridePendingTransition(0, 0);
    }
    if ((resultCode == RESULT_OK) && (data != null)) {
      String str;
      if (requestCode == 33) {
        // Each package name gets a trailing ";", so ["a", "b"] becomes "a;b;", and an empty list
        // stores an empty string.
        StringBuffer buffer = new StringBuffer();
        if (data != null) {
          ArrayList list = data.getStringArrayListExtra("intent_key_apps");
          for (Object name : list) {
            buffer.append((String) name).append(";");
          }
        }
        str = buffer.toString();
        try {
          SettingData.setHideAppsPkg(this, str);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      if ((requestCode == Launcher.REQUEST_PICK_FOLDER_APPS) && (data != null)) {
        ArrayList<ComponentName> apps = data.getParcelableArrayListExtra("intent_key_apps");
        // The result intent itself is rebroadcast with a new action, so the picked component list
        // travels under the same extra. An empty pick sends nothing, but the folder change flag is
        // still set.
        if (apps.size() > 0) {
          data.setAction("com.s8.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
          sendBroadcast(data);
        }
        SettingData.setDrawerFolderChange(this);
      }
    }
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    boolean isNight = SettingData.getNightModeEnable(this);
    // The theme is set before preferences are added so that their views are built with it.
    if (isNight) {
      setTheme(R.style.SettingNightTheme);
    }

    // The night layout is used only when night mode and the night drawer option are both on.
    if (!isNight || !SettingData.getNightModeDrawer(this))
      addPreferencesFromResource(R.xml.drawer_pref);
    else {
      addPreferencesFromResource(R.xml.drawer_pref_night);
    }

    ActionBar actionBar = getActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.pref_drawer_title);
    }

    DynamicGrid dynamicGrid = LauncherAppState.getInstance().getDynamicGrid();
    // Without the grid there is no device profile for the dialogs and summaries, so the screen
    // closes at once.
    if (dynamicGrid == null) {
      finish();
      return;
    }

    ListView listView = getListView();
    if (listView != null) {
      // Clears horizontal padding on the list and its parent so that items run edge to edge, and
      // keeps the vertical padding.
      listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());

      View headerView = (View) listView.getParent();
      if (headerView != null) {
        headerView.setPadding(0, headerView.getPaddingTop(), 0, headerView.getPaddingBottom());
      }
      if (isNight) {

        listView.setDivider(new ColorDrawable(
            ContextCompat.getColor(this, R.color.setting_line_color)));
        listView.setDividerHeight(1);
        listView.setBackgroundColor(ContextCompat.getColor(this, R.color.setting_item_color));
      }
    }
    // Checks for the paid key app; further down, the result decides whether the transition effect
    // is enabled and whether the folders preference gets the prime setup.
    isCharge = AppUtil.isInstallPaidApk(this, "com.launcher.primekey", "com.launcher.PREMIUN_KEY");
    this.mProfile = dynamicGrid.getDeviceProfile();

    this.pref_drawer_grid_size = findPreference("pref_drawer_grid_size");
    if (this.pref_drawer_grid_size != null) {
      this.pref_drawer_grid_size.setOnPreferenceClickListener(new OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
          showPortraitGridSizeDialog(DrawerPrefActivity.this, DrawerPrefActivity.this);
          return false;
        }
      });
    }
    this.pref_drawer_landscape_grid_size =
        findPreference("pref_drawer_landscape_grid_size");
    if (this.pref_drawer_landscape_grid_size != null) {
      this.pref_drawer_landscape_grid_size
          .setOnPreferenceClickListener(new OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
              showLandscapeGridSizeDialog(DrawerPrefActivity.this, DrawerPrefActivity.this);
              return false;
            }
          });
    }
    pref_drawer_transition_effect =
        (IconListPreference) findPreference("pref_drawer_transition_effect");


    this.pref_drawer_enable_quick_A_Z_bar =
        ((CheckBoxPreference) findPreference("pref_drawer_enable_quick_A_Z_bar"));
    if (this.pref_drawer_enable_quick_A_Z_bar != null) {
      // This listener, like the app suggestions, sort and background style listeners below,
      // accepts every new value, so it is saved the usual way.
      this.pref_drawer_enable_quick_A_Z_bar.setOnPreferenceChangeListener(
          new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {

              return true;
            }
          });
    }

    Preference appSuggestionsPreference = findPreference("pref_drawer_enable_app_suggestions");
    if (appSuggestionsPreference != null) {
      appSuggestionsPreference
          .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              return true;
            }
          });
    }
    Preference sortNewSecondPreference = findPreference("pref_apps_sort_new_second");
    if (sortNewSecondPreference != null) {
      sortNewSecondPreference
          .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              return true;
            }
          });
    }
    this.pref_drawer_folders = findPreference("pref_drawer_folders");
    if (this.pref_drawer_folders != null) {
      this.pref_drawer_folders.setOnPreferenceClickListener(new OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
          // Opens the app chooser with an empty preselection and the folder title.
          ChoseAppsActivity.startActivityForComponentNameResult(DrawerPrefActivity.this,
                  new ArrayList(), getString(R.string.select_drawer_folder_apps_title));
          return false;
        }
      });
    }
    Preference hideAppsPreference = findPreference("pref_hide_apps");
    if (hideAppsPreference != null) {
      hideAppsPreference.setOnPreferenceClickListener(new OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
          // The currently hidden packages are passed as the preselection.
          ChoseAppsActivity.startActivityForPackageResult(DrawerPrefActivity.this,
                  SettingData.getHideAppsPkg(DrawerPrefActivity.this),
                  getString(R.string.select_app_to_hide));
          return false;
        }
      });
    }
    IconListPreference slideOrientationPreference =
        (IconListPreference) findPreference("pref_drawer_slide_orientation");
    if (slideOrientationPreference != null) {
      slideOrientationPreference
          .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              // A value of "v" means vertical. The transition effect stays enabled only when the
              // paid key app exists and the new orientation is not vertical.
              boolean isVertical = TextUtils.equals((CharSequence) newValue, "v");
              if (pref_drawer_transition_effect != null) {
                pref_drawer_transition_effect.setEnabled(isCharge && !isVertical);
              }
              return true;
            }
          });
    }
    this.pref_drawer_transition_animation =
        (IconListPreference) findPreference("pref_drawer_transition_animation");
    if (pref_drawer_transition_animation != null) {
      pref_drawer_transition_animation
          .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              // The new value is saved here directly as well as being accepted by returning true.
              SettingData.setDrawerTransitionAnimation(DrawerPrefActivity.this,
                  (String) newValue);
              EventTracker.logEvent(DrawerPrefActivity.this.getApplicationContext(),
                  "click_drawer_setting_trans_ani_para", (String) newValue);
              // "Zoom" and "SlideUp" count as light: the label turns white, and the background
              // style takes the second array value with a translucent dark preview. Any other
              // animation gets a black label, the first array value and a white preview.
              boolean isLight = (TextUtils.equals((CharSequence) newValue, "Zoom"))
                  || (TextUtils.equals("SlideUp", (CharSequence) newValue));
              if (pref_drawer_icon_label_color != null) {
                pref_drawer_icon_label_color
                    .setColor(isLight ? getResources().getColor(android.R.color.white)
                        : getResources().getColor(android.R.color.black));
              }
              if (pref_drawer_bg_color_style != null) {
                pref_drawer_bg_color_style
                    .setValue(isLight ? getResources().getStringArray(R.array.drawer_bg_color_style_values)[1]
                        : getResources().getStringArray(R.array.drawer_bg_color_style_values)[0]);

                int color = isLight ? 0x60000000 : Color.WHITE;
                if (pref_drawer_bg_color_style != null) {
                  pref_drawer_bg_color_style.setmPreviewColor(color);
                  pref_drawer_bg_color_style.refreshPreviewColor();
                }
              }
              return true;
            }
          });
    }
    pref_drawer_icon_label_color =
        (ColorPickerPreference) findPreference("pref_drawer_icon_label_color");
    pref_drawer_icon_scale = findPreference("pref_drawer_icon_scale");
    if (pref_drawer_icon_scale != null) {
      // The summary shows the stored fraction as a percentage, so 1.0 appears as 100%.
      float iconScale = SettingData.getDrawerIconScale(this);
      int scale = (int) (iconScale * 100.0F);
      pref_drawer_icon_scale.setSummary(scale + "%");
      pref_drawer_icon_scale.setOnPreferenceClickListener(
          new OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
              showIconScaleDialog(DrawerPrefActivity.this, DrawerPrefActivity.this, preference);
              return false;
            }
          });
    }
    pref_drawer_text_size = findPreference("pref_drawer_text_size");
    if (pref_drawer_text_size != null) {
      float textSize = SettingData.getDrawerTextSize(this);
      int size = (int) (textSize * 100.0F);
      // Turns the stored value into its label: 70, 90, 130 and 150 lose 10 and show as 60, 80, 120
      // and 140, while 101 to 105 shows as 100, matching getTextSizeSummaryFromProgress.
      if ((size > 100) && (size <= 105)) {
        size = 100;
      } else {
        size -= 10;
      }
      pref_drawer_text_size.setSummary(size + "%");
      pref_drawer_text_size
          .setOnPreferenceClickListener(new OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
              showTextSizeDialog(DrawerPrefActivity.this, DrawerPrefActivity.this);
              return false;
            }
          });
    }
    pref_drawer_bg_color_style =
        (IconListPreference) findPreference("pref_drawer_bg_color_style");
    if (pref_drawer_bg_color_style != null) {
      int color = SettingData.getDrawerBgColor(this);
      // The preview starts from the saved drawer background color.
      pref_drawer_bg_color_style.setmPreviewColor(color);
      pref_drawer_bg_color_style
          .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            public boolean onPreferenceChange(Preference preference, Object newValue) {
              return true;
            }
          });
    }
    pref_night_mode_prompt_title = findPreference("pref_night_mode_prompt_title");
    if (pref_night_mode_prompt_title != null)
      pref_night_mode_prompt_title
          .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference preference) {
              return false;
            }
          });
    // Without the paid key app, the folders preference gets the prime click setup; with it, the
    // transition effect is enabled unless the saved orientation is vertical.
    if (!this.isCharge) {
      LauncherSetting.setupPrimePreferenceClick(this, pref_drawer_folders);
    } else {

      this.pref_drawer_transition_effect
          .setEnabled(!SettingData.getIsVerticalOrientation(this));
    }

    if (this.pref_drawer_enable_quick_A_Z_bar != null) {
      this.pref_drawer_enable_quick_A_Z_bar.setEnabled(true);
    }
    // The summaries show the profile grid as rows by columns, for example "6 x 5".
    pref_drawer_grid_size
        .setSummary(this.mProfile.allAppsPortraitGridNumRows + " x "
            + this.mProfile.allAppsPortraitGridNumCols);
    pref_drawer_landscape_grid_size
        .setSummary(this.mProfile.allAppsLandscapeGridNumRows + " x "
            + this.mProfile.allAppsLandscapeGridNumCols);
    if (this.pref_drawer_folders != null) {
      this.pref_drawer_folders.setSummary(R.string.pref_drawer_folder_summary);
    }
    ActionBar homeActionBar = getActionBar();
    if (homeActionBar != null) {
      homeActionBar.setHomeButtonEnabled(true);
      homeActionBar.setDisplayHomeAsUpEnabled(true);
      // Shows the up arrow without the app icon; the up press is handled in onOptionsItemSelected.
      homeActionBar.setDisplayShowHomeEnabled(false);
    }

  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Tints the status bar with the settings primary color and passes the action bar height.
    if (this.getActionBar() != null) {
      UIUtil.setWindowStatusBarColor(this.getWindow(),
          ContextCompat.getColor(this, R.color.setting_primary_color),
          this.getActionBar().getHeight());
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    int id = item.getItemId();
    // The up button closes this screen; every other item goes to the default handling.
    if (id == android.R.id.home) {
      finish();
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  protected void onResume() {
    super.onResume();
  }
}
