/*
 * Builds the store's tab UI for its owning activity: doInBackground returns false at once, then
 * onPostExecute on the UI thread fills in the activity's package-visible fields. It adds a THEME
 * and a WALLPAPER tab whose intents carry any theme or wallpaper name from the launch, wires the
 * radio group to switch tabs, scales both tab icons and checks the starting tab.
 */
package com.s8.launcher.theme.store;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garsario.s9launcher.galaxys9.themes8.R;

final class UpdateDataTask extends AsyncTask<Void, Void, Boolean> {

	final KKStoreTabHostActivity activity;
	UpdateDataTask(KKStoreTabHostActivity activity) {
		this.activity = activity;
	}

	/**
	 * The result is not used by onPostExecute.
	 */
	protected final Boolean doInBackground(Void[] params) {
		return false;
	}

	protected final void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		activity.mTabHost = activity.getTabHost();
		activity.mTabHost.getTabWidget().setStripEnabled(false);

		Intent intent_theme = new Intent(activity, ThemeTabActivity.class);
		Intent intent_wallpaper = new Intent(activity, WallpaperTabActivity.class);
		// Names are forwarded only when present, under the keys the activity read them from.
		if (activity.extraThemeName != null) {
			intent_theme.putExtra("theme_name", activity.extraThemeName);
		}
		if (activity.extraWallpaperName != null) {
			intent_wallpaper.putExtra("wallpaper_name", activity.extraWallpaperName);
		}

		// Tags must match the strings passed to setCurrentTabByTag in the listener below.
		this.activity.mTabHost.addTab(this.activity.mTabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent_theme));
		this.activity.mTabHost.addTab(this.activity.mTabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent_wallpaper));

		this.activity.mRadioGroup = ((RadioGroup) this.activity.findViewById(R.id.radio_group));
		this.activity.mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids other than the two tab buttons are ignored; both cases remove the Play menu
				// item.
				switch (checkedId) {
					case R.id.theme_tab:
						UpdateDataTask.this.activity.mTabHost
							.setCurrentTabByTag("THEME");
						UpdateDataTask.this.activity.showMenuGooglePlay(false);
						break;
					case R.id.wallpaper_tab:
						UpdateDataTask.this.activity.mTabHost
							.setCurrentTabByTag("WALLPAPER");
						UpdateDataTask.this.activity.showMenuGooglePlay(false);
						break;
				}

			}
		});
		Resources resources = this.activity.getResources();
		// For example a 36 over 24 dimension ratio gives 1.5, so a drawable with 40 by 40 minimum
		// size gets 60 by 60 bounds; the int casts truncate fractions.
		this.activity.scall = (resources.getDimension(R.dimen.theme_tab_icon_size)/resources.getDimension(R.dimen.theme_tab_icon_base_size));

		Drawable themeDrawable = resources.getDrawable(R.drawable.theme_theme_tab_selector);
		// setCompoundDrawables uses the drawable's own bounds, so they must be set before the
		// call.
		themeDrawable.setBounds(0, 0, (int) (themeDrawable.getMinimumWidth()
				* this.activity.scall), (int) (themeDrawable
				.getMinimumHeight() * this.activity.scall));
		((RadioButton) this.activity.findViewById(R.id.theme_tab))
				.setCompoundDrawables(null, themeDrawable, null, null);
		Drawable wallpaperDrawable = resources
				.getDrawable(R.drawable.theme_wallpaper_tab_selector);
		wallpaperDrawable.setBounds(0, 0, (int) (wallpaperDrawable.getMinimumWidth()
				* this.activity.scall), (int) (wallpaperDrawable
				.getMinimumHeight() * this.activity.scall));
		((RadioButton) this.activity.findViewById(R.id.wallpaper_tab))
				.setCompoundDrawables(null, wallpaperDrawable, null, null);

		Intent launchIntent = this.activity.getIntent();
		this.activity.mTabStr = launchIntent != null ? launchIntent.getStringExtra("EXTRA_TAB_STRING") : null;
		// "WALLPAPER" selects the wallpaper button; any other value, including "APPS", or none
		// selects theme, and the check fires the listener above when the checked id changes.
		if (this.activity.mTabStr != null) {
			if (!TextUtils.equals(this.activity.mTabStr, "WALLPAPER")) {
				this.activity.mRadioGroup.check(R.id.theme_tab);
			} else {
				this.activity.mRadioGroup.check(R.id.wallpaper_tab);
			}
		} else {
			this.activity.mRadioGroup.check(R.id.theme_tab);
		}
	}
}
