/*
 * Hosts the theme store as a tab activity whose theme and wallpaper tabs are built later by
 * UpdateDataTask. onCreate applies night styling and window colors, copies the launch extras into
 * fields, then starts the task, whose onPostExecute reads those fields together with the tab
 * extra. The options menu holds at most one Play Store item, which showMenuGooglePlay clears or
 * re-adds and which opens the Play Store when picked. onResume shows an icon-pack tip on first run
 * or when launched with the dialog extra, and onDestroy cancels the task.
 */
package com.s8.launcher.theme.store;

import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.theme.store.config.Config;
import com.s8.launcher.util.AppUtil;

public class KKStoreTabHostActivity extends TabActivity {

	TabHost mTabHost;
	RadioGroup mRadioGroup;
	/**
	 * Starting tab name from the launch intent; stays null until UpdateDataTask's onPostExecute
	 * sets it.
	 */
	String mTabStr;
	/**
	 * Ratio of the tab icon size to its base size, set by UpdateDataTask and used to scale both
	 * tab drawables.
	 */
	float scall;
	private UpdateDataTask mUpdateDataTask;
	private Menu mMenu;
	String extraThemeName;
	String extraWallpaperName;

	/**
	 * "WALLPAPER" opens the wallpaper tab and any other value opens the theme tab; NEW_TASK lets a
	 * non-activity context start it.
	 */
	public static Intent getThemeStoreIntent(Context context, String tabStr) {
		Intent intent = new Intent(context, KKStoreTabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("EXTRA_TAB_STRING", tabStr);
		return intent;
	}

	/**
	 * Does nothing until onCreateOptionsMenu has stored the menu; clearing first means false
	 * removes the item and true leaves exactly one.
	 */
	final void showMenuGooglePlay(boolean show) {
		if (mMenu != null) {
			mMenu.clear();
			if (show) {
				MenuItem mGooglePlayMenuItem = mMenu.add(getString(R.string.menu_google_play));
				mGooglePlayMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				mGooglePlayMenuItem.setIcon(R.drawable.pick_google_play);
			}

		}
	}

	/**
	 * The theme and wallpaper names are forwarded by UpdateDataTask to the tab intents under these
	 * same literal keys.
	 */
	private static final String EXTRA_THEME_STRING = "theme_name";
	private static final String EXTRA_WALLPAPER_STRING = "wallpaper_name";
	private static final String EXTRA_DIALOG_STRING = "show_dialog_key";
	
	public static void startStoreActivity(Context mContext) {
		Intent intent = new Intent(mContext, KKStoreTabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	/**
	 * The dialog extra makes onResume show the icon-pack tip even after the first-run preference
	 * has been cleared.
	 */
	public static void startStoreActivityWithDialog(Context context) {
		Intent intent = new Intent(context, KKStoreTabHostActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(EXTRA_DIALOG_STRING, true);
		context.startActivity(intent);
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setTheme must come before setContentView so the inflated views pick up the night style.
		if (SettingData.getNightModeEnable(this)) {
			setTheme(R.style.StyleForThemeStore_NIGHT);
		}
		Config.init(this);
		setContentView(R.layout.play_main_activity);

		Window window = getWindow();
		// Status and navigation bar colors exist only from API 21, and they take effect only with
		// translucent flags cleared and system bar backgrounds enabled.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.theme_store_primary_color));
			window.setNavigationBarColor(getResources().getColor(R.color.theme_store_primary_color));
		}

		if (getIntent() != null) {
			extraThemeName = getIntent().getStringExtra(EXTRA_THEME_STRING);
			extraWallpaperName = getIntent().getStringExtra(EXTRA_WALLPAPER_STRING);
			isShowIconPackDialog = getIntent().getBooleanExtra(EXTRA_DIALOG_STRING, false);
		}
		// Created after the extras are read because its onPostExecute reads extraThemeName and
		// extraWallpaperName.
		mUpdateDataTask = new UpdateDataTask(this);
		mUpdateDataTask.execute();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		mMenu = menu;
		// The Play item is shown only for the "APPS" tab string; a menu created before the task
		// finishes sees mTabStr null and stays empty.
		if (mTabStr != null && TextUtils.equals(mTabStr, "APPS")) {
			showMenuGooglePlay(true);
		}
		return true;
	}

	protected void onDestroy() {
		if (mUpdateDataTask != null) {
			// Cancelling means onPostExecute will not run against this destroyed activity.
			mUpdateDataTask.cancel(true);
			mUpdateDataTask = null;
		}
		super.onDestroy();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		CharSequence itemTitle = item.getTitle();
		// Matched by title because the item is added with only a title; every item returns true
		// whether handled or not.
		if (getString(R.string.menu_google_play).equals(itemTitle)) {
			boolean isInstalledPlay = AppUtil.isInstalledPackage(this, "com.android.vending");
			if (isInstalledPlay) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction("android.intent.action.MAIN");
				// Opens the Play Store's main screen by explicit component; without the package a
				// toast is shown instead.
				intent.setComponent(new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity"));
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.play_store_not_installed, Toast.LENGTH_SHORT).show();
			}
		}
		return true;
	}

	/**
	 * Set from the launch extra and cleared once the dialog is shown, so later resumes do not
	 * repeat it.
	 */
	public boolean isShowIconPackDialog;

	@Override
	protected void onResume() {
		try {
			final SharedPreferences sp = getSharedPreferences("Icon_Dialog", Context.MODE_PRIVATE);
			// Defaults to true so the tip shows on first run; the flag is committed false before
			// showing, so that path shows it only once.
			boolean isShowIconPackTipDialog = sp.getBoolean("is_first_dialog", true);
			if (isShowIconPackTipDialog || isShowIconPackDialog) {
				final SharedPreferences.Editor e = sp.edit();
				e.putBoolean("is_first_dialog", false);
				e.commit();
				final MaterialDialog dialog = new MaterialDialog(KKStoreTabHostActivity.this);
				dialog.setTitle(getResources().getString(R.string.tip_about_icon_packs))
						.setMessage(getResources().getString(R.string.icon_packs_prompt))
						.setNegativeButton(R.string.got_it, new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
				dialog.show();
				if (isShowIconPackDialog) {
					isShowIconPackDialog = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onResume();
	}
}
