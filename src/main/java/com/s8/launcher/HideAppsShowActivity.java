/*
 * Shows a paged grid of apps in one of two modes, picked by the request-code extra: hidden apps
 * (1001), read from a semicolon-separated package string, or the private folder (1002), read as
 * component names. onCreate loads the saved string for the mode, wires the buttons and calls
 * initAll, which fills SimpleHideAppsView and sizes its grid from the screen diagonal. The edit
 * button opens ChoseAppsActivity; onActivityResult saves its selection and reloads through
 * resetView. The static isHideAppsShow flag is read from SettingData on create and cleared on
 * screen-off or when finishing.
 */
package com.s8.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cleaner.core.AppCleaner;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.dialog.MaterialDialog;
import com.s8.launcher.setting.data.SettingData;
import com.s8.launcher.util.AppUtil;

import java.util.ArrayList;

public class HideAppsShowActivity extends Activity {

	/**
	 * Turning the screen off clears the shared flag and closes the screen; the receiver is
	 * registered in onCreate and unregistered in onDestroy.
	 */
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				isHideAppsShow = false;
				finish();
			}
		}
	};
	private SimpleHideAppsView mHideAppsView;
	String appsPrefStr;
	/**
	 * Package names shown in hidden-apps mode, rebuilt on each initAll call.
	 */
	private ArrayList mShowPkgs = new ArrayList();
	/**
	 * Component names shown in private-folder mode; the edit button passes them to the chooser as
	 * the current selection.
	 */
	ArrayList mShowComs = new ArrayList();
	/**
	 * Selects the mode: 1001 means hidden apps, 1002 means private folder; any other value matches
	 * no switch case, so no apps are loaded and no buttons are wired to a mode.
	 */
	int mRequestCode = 1001;
	/**
	 * Static, so it is shared by every instance and readable without one.
	 */
	public static boolean isHideAppsShow = false;

	/**
	 * Reloads the shown apps for the current mode from appsPrefStr. When keepLayout is false it
	 * also recomputes the grid size, page count and padding; resetInitApps passes true to skip that.
	 */
	private void initAll(boolean keepLayout) {
		switch (mRequestCode) {
		case 1001: {
			if (mShowPkgs == null) {
				mShowPkgs = new ArrayList();
			} else {
				mShowPkgs.clear();
			}

			if (appsPrefStr != null) {
				ArrayList<ComponentName> hiddenAppPackageNameList = null;
				if (Launcher.isGuestMode) {
					hiddenAppPackageNameList = AppUtil
							.getComponentNameList(SettingData
									.getCommonSetHiddenAppsForGuestMode(this));
				}
				// The loop skips empty entries, so a leading or doubled ';' does no harm; "a;b;"
				// yields a and b.
				String[] aPkgs = appsPrefStr.split(";");
				for (int m = 0; m < aPkgs.length; m++) {
					if (aPkgs[m] == null || aPkgs[m].isEmpty()) {
						continue;
					}
					boolean notHiddenInGuestMode = true;
					// In guest mode, a package is dropped if any component in the guest hidden
					// list has the same package name.
					if (hiddenAppPackageNameList != null) {
						for (ComponentName comp : hiddenAppPackageNameList) {
							if (TextUtils.equals(comp.getPackageName(),
									aPkgs[m])) {
								notHiddenInGuestMode = false;
								break;
							}
						}
					}
					if (notHiddenInGuestMode) {
						mShowPkgs.add(aPkgs[m]);
					}
				}
			}
			if (mHideAppsView != null) {
				mHideAppsView.initShowAppsFromPkgs(mShowPkgs);
			}
			break;
		}
		case 1002: {// private folder
			mShowComs = AppUtil.getComponentNameList(appsPrefStr);
			if (mHideAppsView != null) {
				mHideAppsView.initShowAppsFromComs(mShowComs);
			}
			break;
		}
		}
		if (mHideAppsView != null && !keepLayout) {
			boolean isLand = mHideAppsView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
			// screen diagonal in inches
			float inches = 4.1f;
			// If the display cannot be read, inches stays 4.1, which is not below 4.1, so the 4x4
			// grid is used.
			try {
				Display display = ((Activity) mHideAppsView.mContext)
						.getWindowManager().getDefaultDisplay();
				DisplayMetrics metrics = new DisplayMetrics();
				display.getMetrics(metrics);
				final float densityDpi = metrics.densityDpi;
				final int screenWidth = display.getWidth();
				final int screenHeight = display.getHeight();
				// Example: 1080x1920 at 480 dpi gives sqrt(4852800) ≈ 2203 / 480 ≈ 4.59 inches, so
				// the grid is 4x4, or 4 rows by 3 columns in landscape.
				inches = (float) Math.sqrt(screenWidth * screenWidth
						+ screenHeight * screenHeight)
						/ densityDpi;
			} catch (Exception e) {
			}
			int row = 4;
			int column = 4;

			// Example: 480x800 at 240 dpi gives ≈ 3.89 inches, so the grid is 3x3 in portrait, or
			// 2 rows by 4 columns in landscape.
			if (inches < 4.1f) {
				if (!isLand) {
					row = 3;
					column = 3;
				} else {
					row = 2;
					column = 4;
				}
			} else {
				row = 4;
				column = 4;
				if (isLand) {
					row = 4;
					column = 3;
				}
			}
			// Page count rounds up: 17 apps on a 4x4 grid gives ceil(17/16) = 2 pages; an empty
			// list gives 0.
			mHideAppsView.mPages = (int) FloatMath
					.ceil(mHideAppsView.mShowApps.size()
							/ (float) (row * column));
			int margin = mHideAppsView.getResources().getDimensionPixelSize(
					R.dimen.hide_app_page_margin);
			mHideAppsView.setPadding(margin, margin, margin, margin);
			mHideAppsView.setPageSpacing(margin);
			// Queued with post so the page layout runs on a later pass of the UI loop, after the
			// padding and spacing set above.
			mHideAppsView.post(new SimpleHideAppsView.PageLayoutRunnable(
					mHideAppsView));
		}
	}

	/**
	 * Stores the new selection string first, because initAll parses the field, not a parameter.
	 */
	private void resetView(String appsPrefStr) {
		this.appsPrefStr = appsPrefStr;
		initAll(false);
	}

	/**
	 * Records the showing flag in SettingData before launch; onCreate reads it back into
	 * isHideAppsShow. The request code travels as an extra, defaulting to 1001 when absent.
	 */
	public static void startActivity(Activity activity, int requestCode) {
		SettingData.setDrawerHideAppsIsShowing(activity, true);
		Intent intent = new Intent(activity, HideAppsShowActivity.class);
		intent.putExtra("extra_request_code", requestCode);
		activity.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// Code 33 is handled as a hidden-apps result and code 69 as a private-folder result, the
		// code the edit button passes in that mode. Each branch also resets mRequestCode, so the
		// mode follows the result.
		if (requestCode == 33) {
			mRequestCode = 1001;
			String packages = "";
			StringBuffer sb = new StringBuffer();

			if (data != null) {
				ArrayList<String> allApps = data
						.getStringArrayListExtra("intent_key_apps");
				for (String pName : allApps) {
					// Every name gets a trailing ';', so ["a","b"] becomes "a;b;", the format
					// initAll splits.
					sb.append(pName).append(";");
				}
			}
			packages = sb.toString();
			// A failed save is only logged, and the view is still refreshed with the new list.
			try {
				SettingData.setHideAppsPkg(this, packages);
			} catch (Exception e) {
				e.printStackTrace();
			}
			resetView(packages);
		} else if (requestCode == 69) {// private folder
			mRequestCode = 1002;
			if (data != null) {
				final String packageNames = data
						.getStringExtra("intent_key_apps");
				SettingData.setCommonPrivateFolderApps(this, packageNames);
				resetView(packageNames);
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The theme must be set before setContentView for it to apply to the inflated views.
		if (SettingData.getNightModeEnable(this)) {
			setTheme(R.style.HoloLightAlertDialog_Night);
		}

		setContentView(R.layout.hide_apps_show_activity_layout);

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(mReceiver, filter);

		Intent startIntent = getIntent();
		mRequestCode = startIntent
				.getIntExtra("extra_request_code", 1001);

		isHideAppsShow = SettingData
				.getDrawerHideAppsIsShowing(HideAppsShowActivity.this);

		boolean isOrientationHorizontal = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		// Only on small portrait screens, the title's top margin and the grid's height are reduced
		// to the small dimension resources.
		if (!isOrientationHorizontal) {

			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics();
			display.getMetrics(metrics);
			final float densityDpi = metrics.densityDpi;
			final int screenWidth = display.getWidth();
			final int screenHeight = display.getHeight();
			// screen diagonal in inches
			float inches = (float) Math.sqrt(screenWidth * screenWidth
					+ screenHeight * screenHeight)
					/ densityDpi;

			if (inches < 4.1f) {
				LinearLayout title = (LinearLayout) findViewById(R.id.hide_apps_linearlayout);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) title
						.getLayoutParams();
				params.topMargin = getResources().getDimensionPixelSize(
						R.dimen.hide_app_title_height_small);
				title.setLayoutParams(params);

				SimpleHideAppsView container = (SimpleHideAppsView) findViewById(R.id.hide_app_viewgroup);
				LinearLayout.LayoutParams containerParam = (LinearLayout.LayoutParams) container
						.getLayoutParams();
				containerParam.height = getResources().getDimensionPixelSize(
						R.dimen.hide_app_content_port_height_small);
				container.setLayoutParams(containerParam);
			}
		}

		mHideAppsView = (SimpleHideAppsView) findViewById(R.id.hide_app_viewgroup);
		switch (mRequestCode) {
		case 1001: {
			appsPrefStr = SettingData.getHideAppsPkg(HideAppsShowActivity.this);
			break;
		}
		case 1002: {
			// In private-folder mode the title text is replaced; hidden-apps mode keeps the
			// layout's title.
			TextView title = (TextView) findViewById(R.id.hide_apps_show_title);
			title.setText(R.string.editmode_private_folder_title);

			appsPrefStr = SettingData
					.getCommonPrivateFolderApps(HideAppsShowActivity.this);
			break;
		}
		}

		ImageView editButton = (ImageView) findViewById(R.id.hide_app_edit_button);
		editButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				switch (mRequestCode) {
				case 1001: {
					ChoseAppsActivity.startActivityForPackageResult(
							HideAppsShowActivity.this, appsPrefStr,
							getString(R.string.select_app_to_hide));
					break;
				}
				case 1002: {
					ChoseAppsActivity.startActivityForComponentNameResult(
							HideAppsShowActivity.this, mShowComs, null,
							getString(R.string.pref_common_select_application_title), 69);
					break;
				}
				}
			}
		});

		ImageView notifyButton = (ImageView) findViewById(R.id.hide_app_notify_button);
		switch (mRequestCode) {
		case 1001: {
			notifyButton.setVisibility(View.VISIBLE);
			notifyButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					final MaterialDialog dialog = new MaterialDialog(
							HideAppsShowActivity.this);
					dialog.setTitle(R.string.hide_apps_notify_dialog_title)
							.setMessage(
									R.string.hide_apps_notify_dialog_content)
							.setPositiveButton(
									R.string.ok,
									new OnClickListener() {
										@Override
										public void onClick(View v) {
											// On API 18 and up, an inactive notification listener
											// opens the notification-listener settings. Below API
											// 18, the Workspace flag being false opens the
											// accessibility settings. If no activity handles the
											// intent, a toast is shown. The dialog is dismissed in
											// every case.
											if (!NotificationListener
													.isServiceValid()
													&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
												try {
													Intent intent = new Intent(
															Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
													startActivity(intent);
												} catch (ActivityNotFoundException e) {
													Toast.makeText(
															HideAppsShowActivity.this,
															R.string.action_not_found_exception_string,
															Toast.LENGTH_SHORT)
															.show();
												}
											} else if (!Workspace.isNotifyServiceValid
													&& Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
												try {
													Intent intent = new Intent(
															Settings.ACTION_ACCESSIBILITY_SETTINGS);
													startActivity(intent);
												} catch (ActivityNotFoundException e) {
													Toast.makeText(
															HideAppsShowActivity.this,
															R.string.action_not_found_exception_string,
															Toast.LENGTH_SHORT)
															.show();
												}
											}

											dialog.dismiss();
										}
									})
							.setNegativeButton(R.string.cancel, null).show();

				}
			});
			break;
		}
		case 1002: {
			// The notification-settings button is hidden in private-folder mode.
			notifyButton.setVisibility(View.GONE);
			break;
		}
		}

		ImageView tipButton = (ImageView) findViewById(R.id.hide_app_tip_button);
		tipButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				final MaterialDialog dialog = new MaterialDialog(
						HideAppsShowActivity.this);
				dialog.setTitle(R.string.hide_app_tip_title)
						.setMessage(R.string.hide_app_tip_content)
						.setPositiveButton(R.string.yes, new OnClickListener() {
							@Override
							public void onClick(View v) {

								// commit writes synchronously. The static Workspace switch is also
								// set, so the gesture takes effect without reloading preferences.
								SharedPreferences.Editor editor = PreferenceManager
										.getDefaultSharedPreferences(
												HideAppsShowActivity.this)
										.edit();
								editor.putString(
										"pref_guesture_two_fingers_up",
										"13")
										.commit();
								Workspace.sTwoFingersUpDownOn = true;
								Toast.makeText(
										HideAppsShowActivity.this,
										R.string.set_up_successful,
										Toast.LENGTH_SHORT).show();
								dialog.dismiss();
							}
						}).setNegativeButton(R.string.cancel, null).show();

			}
		});
		// Runs after the small-screen size changes above, so the grid is laid out with the final
		// container size.
		initAll(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mReceiver != null) {
			try {
				// unregisterReceiver throws if the receiver is not registered; that exception is
				// ignored here.
				unregisterReceiver(mReceiver);
			} catch (Exception e) {
			}
		}

		// Both lists and the view's app list are emptied and released, and the view's child views
		// are removed.
		mShowPkgs.clear();
		mShowPkgs = null;
		mShowComs.clear();
		mShowComs = null;
		mHideAppsView.mShowApps.clear();
		mHideAppsView.mShowApps = null;
		mHideAppsView.removeAllViewsInLayout();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen clears the flag before the drawer resumes, so its content shows again.
		if (isFinishing()) {
			isHideAppsShow = false;
		}
		// Paired with AppCleaner.resume in onResume.
		AppCleaner.pause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs when the screen comes back from the stopped state, such as returning from the
		// chooser or settings.
		Launcher.setAppOpenAnimationOut(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppCleaner.resume(this);
	}

	/**
	 * Reloads the app list for the current mode but skips the grid sizing, so mPages and padding
	 * are not recomputed here even if the app count changed.
	 */
	public final void resetInitApps() {
		initAll(true);
	}

}
