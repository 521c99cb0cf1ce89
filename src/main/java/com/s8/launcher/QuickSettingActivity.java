/*
 * Runs a first-start setup wizard that shows one page at a time in a single content container,
 * with a left button, a right button and a progress bar. Each click first updates currentStep and
 * the button labels in changeStepAndBtnText, then switchFragment shows the page for that step.
 * switchFragment creates each page once and keeps it in fragmentSet, so a page's index matches its
 * step. On the last step, the right button reads the choices held by the page fragments and writes
 * them to SettingData. It then either offers the default-home prompt or ends the process.
 */
package com.s8.launcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.garsario.s9launcher.galaxys9.themes8.side.utils.DisplayUtils;
import com.s8.customview.ProgressRectView;
import com.s8.launcher.setting.data.SettingData;

import java.util.ArrayList;

public class QuickSettingActivity extends AppCompatActivity implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private Resources res;
    /**
     * Number of setting pages after the welcome page; steps run from 0 (welcome) to mTotalPage,
     * and reaching mTotalPage is what marks the Apply step.
     */
    private int mTotalPage;
    /**
     * Index of the page on screen, which is also its index in fragmentSet.
     */
    private int currentStep;
    private Button leftBtn;
    private Button rightBtn;
    private LinearLayout rootView;
    private ProgressRectView mProgressRectView;
    /**
     * Raw list of created page fragments in step order: the welcome fragment at 0, then
     * QuickSettingFragment pages. Going back shows the same instance, with the fields it already
     * holds.
     */
    private ArrayList fragmentSet;
    /**
     * Spacer under the buttons, sized in onCreate because the layout is drawn behind the
     * navigation bar.
     */
    private View bottomBlank;

    /**
     * The back key does nothing, so the wizard moves only through its buttons.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        // Both buttons run the same two steps in order: the step and labels change first, then the
        // page for the new step is shown. A left click at step 0 leaves the step at 0, so the
        // welcome page is simply put in place again.
        switch (view.getId()) {
            case R.id.left_btn:
                changeStepAndBtnText(true);
                switchFragment(currentStep);
                break;
            case R.id.right_btn:
                changeStepAndBtnText(false);
                switchFragment(currentStep);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_setting_act);
        Window window = getWindow();
        DisplayUtils.setStatusBarColor(this, Color.parseColor("#00000000"));
        // On API 21 and later, content is laid out under the status and navigation bars, and the
        // window draws the bar backgrounds itself with the colours set here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#4c000000"));
        }
        leftBtn = (Button) findViewById(R.id.left_btn);
        rightBtn = (Button) findViewById(R.id.right_btn);
        mProgressRectView = (ProgressRectView) findViewById(R.id.progress_rect);
        bottomBlank = findViewById(R.id.bottom_blank);
        // When a navigation bar exists, the spacer takes its height so the buttons are not
        // covered; otherwise the spacer takes no space at all.
        if (Utilities.hasNavBar(getResources())) {
            bottomBlank.setVisibility(View.VISIBLE);
            int barHeight = DisplayUtils.getNavigationBarHeight(this);
            ViewGroup.LayoutParams lp = bottomBlank.getLayoutParams();
            lp.height = barHeight;
            bottomBlank.setLayoutParams(lp);
        } else {
            bottomBlank.setVisibility(View.GONE);
        }
        rootView = (LinearLayout) findViewById(R.id.root_view);
        // Three setting pages follow the welcome page, giving steps 0 to 3.
        mTotalPage = 3;
        mProgressRectView.setTotalPage(mTotalPage);
        currentStep = 0;
        fragmentManager = getSupportFragmentManager();
        res = getResources();
        // These match the labels changeStepAndBtnText sets for step 0: no left text and Next on
        // the right.
        leftBtn.setText(null);
        rightBtn.setText(res.getString(R.string.next));
        fragmentSet = new ArrayList();
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // The welcome page is placed directly and stored at index 0, so switchFragment later finds
        // it instead of creating a settings page for step 0.
        QuickSettingWelcomeFragement quickFragment = new QuickSettingWelcomeFragement();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.quick_setting_content, quickFragment);
        fragmentTransaction.commit();
        fragmentSet.add(quickFragment);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Announces the wizard's end with a broadcast that carries only an action string; it is
        // not reached when the process is killed.
        Intent sendIntent = new Intent();
        sendIntent.setAction("quick_setting_destroy");
        sendBroadcast(sendIntent);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen ends the wizard, so any later launch starts again at step 0.
        finish();
    }

    /**
     * Moves currentStep for a left or right click, handles both ends of the wizard, then sets the
     * labels and progress bar for the resulting step.
     */
    private void changeStepAndBtnText(boolean isLeft) {
        if (isLeft) {
            // A left click at step 0 returns before any labels or the progress bar are touched.
            if (currentStep == 0) {
                return;
            }
            // At step 1 the left button reads Skip: the launcher is started and currentStep stays
            // 1, so the labels below are set again for step 1.
            if (currentStep == 1) {
                setResult(RESULT_OK);
                startActivity(new Intent(this, Launcher.class));
            } else {
                currentStep--;
            }
        } else {
            if (currentStep == mTotalPage) {
                boolean isSetDefault = false;
                // The loop starts at 1 because index 0 holds the welcome fragment, which is not a
                // QuickSettingFragment and would fail the cast; with three pages, i runs 1 to 3.
                for (int i = 1; i < fragmentSet.size(); i++) {
                    QuickSettingFragment fragment;
                    boolean isChanged = ((QuickSettingFragment) fragmentSet.get(i)).isChange();
                    // A page the user left unchanged gets a fixed value for its index; which index
                    // feeds which setting depends on the launcher checks that follow.
                    if (!isChanged && TextUtils.equals("com.garsario.s9launcher.galaxys9.themes8", "com.launcher.nl")) {
                        if (i == 1) {
                            SettingData.setDrawerOrientation(this, "N Style");
                        } else if (i == 2) {
                            SettingData.setDrawerBgColorStyle(this, "Dark");
                        } else if (i == 3) {
                            SettingData.setDrawerTransitionAnimation(this, "Circle");
                        }
                    }
                    if (Utilities.IS_NN_LAUNCHER) {
                        fragment = (QuickSettingFragment)fragmentSet.get(i);
                        if (i == 4) {
                            // One selected icon size is written to the desktop, the drawer and the
                            // dock alike.
                            SettingData.setDesktopIconScale(this, fragment.selectedIconSize);
                            SettingData.setDrawerIconScale(this, fragment.selectedIconSize);
                            SettingData.setDockIconSize(this, fragment.selectedIconSize);
                        } else if (i == 5) {
                            // isSetDefault keeps the answer of the page that asks about the
                            // default home; when it is true, the dialog takes over ending the
                            // process.
                            isSetDefault = fragment.isDefault;
                            if (isSetDefault) {
                                showNoticeDefaultLauncherOnDialog(this);
                            }
                        }
                    } else if (TextUtils.equals("com.garsario.s9launcher.galaxys9.themes8", "com.launcher.ol")) {
                        if (i == 5) {
                            isSetDefault = ((QuickSettingFragment) fragmentSet.get(i)).isDefault;
                            if (isSetDefault) {
                                showNoticeDefaultLauncherOnDialog(this);
                            }
                        }
                    } else if (Utilities.IS_S8_LAUNCHER || Utilities.IS_IOS_LAUNCHER) {
                        fragment = (QuickSettingFragment) fragmentSet.get(i);
                        if (i == 2) {
                            SettingData.setDesktopIconScale(this, fragment.selectedIconSize);
                            SettingData.setDrawerIconScale(this, fragment.selectedIconSize);
                            SettingData.setDockIconSize(this, fragment.selectedIconSize);
                        } else if (i == 3) {
                            isSetDefault = fragment.isDefault;
                            if (isSetDefault) {
                                showNoticeDefaultLauncherOnDialog(this);
                            }
                        }
                    }

                    if (TextUtils.equals("com.garsario.s9launcher.galaxys9.themes8", "com.launcher.kingking") || TextUtils.equals("com.garsario.s9launcher.galaxys9.themes8", "com.s8.launcher")) {
                        fragment = (QuickSettingFragment) fragmentSet.get(i);
                        if (i == 1) {
                            SettingData.setThemePackageName(this, fragment.selectedTheme);
                        } else if (i == 2) {
                            SettingData.setDrawerOrientation(this, fragment.selectedDrawerStyle);
                        } else if (i == 3) {
                            SettingData.setDesktopIconScale(this, fragment.selectedIconSize);
                            SettingData.setDrawerIconScale(this, fragment.selectedIconSize);
                            SettingData.setDockIconSize(this, fragment.selectedIconSize);
                        } else if (i == 4) {
                            isSetDefault = fragment.isDefault;
                            if (isSetDefault) {
                                showNoticeDefaultLauncherOnDialog(this);
                            }
                        }
                    }
                }
                // Without the default-home prompt, Apply ends the app's own process at once, so
                // the label code below and switchFragment are not reached.
                if (!isSetDefault) {
                    Process.killProcess(Process.myPid());
                }
            } else {
                // A right click on any earlier step advances exactly one page.
                currentStep++;
            }
        }
        // With mTotalPage = 3 the labels are: step 0 blank/Next, step 1 Skip/Next, step 2
        // Previous/Next, step 3 Previous/Apply.
        if (currentStep == 0) {
            leftBtn.setText(null);
            rightBtn.setText(res.getString(R.string.next));
        } else if (mTotalPage > 1 && currentStep == 1) {
            leftBtn.setText(res.getString(R.string.skip));
            rightBtn.setText(res.getString(R.string.next));
        } else if (currentStep == mTotalPage) {
            if (mTotalPage > 1) {
                leftBtn.setText(res.getString(R.string.previous));
                rightBtn.setText(res.getString(R.string.apply));
            } else if (mTotalPage == 1) {
                leftBtn.setText(res.getString(R.string.skip));
                rightBtn.setText(res.getString(R.string.apply));
            }
        } else {
            leftBtn.setText(res.getString(R.string.previous));
            rightBtn.setText(res.getString(R.string.next));
        }
        // The bar is given the new step and then asked to redraw.
        mProgressRectView.setCurrentStep(currentStep);
        mProgressRectView.invalidate();
    }

    /**
     * Builds the prompt to set this app as the home app, with a message picked by exact match on
     * the device brand and a generic message otherwise.
     */
    private void showNoticeDefaultLauncherOnDialog (Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String brand = android.os.Build.BRAND;
        if (brand.equals("Xiaomi")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_xiaomi_msg);
        } else if (brand.equals("Meizu")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_meizu_msg);
        } else if (brand.equals("HONOR")) {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_honor_msg);
        } else {
            builder.setMessage(R.string.pref_set_default_launcher_dialog_on_msg);
        }
        // There is only one button; both exits end the process. Confirming first opens the system
        // home-app settings, while cancelling the dialog ends the process directly.
        builder.setTitle(R.string.pref_set_default_launcher_title)
                .setPositiveButton(R.string.pref_set_default_launcher_title, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // User clicked OK button
                        Intent setDefaultLauncher = new Intent(Settings.ACTION_HOME_SETTINGS);
                        startActivity(setDefaultLauncher);
                        Process.killProcess(Process.myPid());
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Process.killProcess(Process.myPid());
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Shows the page for position, reusing the stored fragment if one exists. Otherwise it creates
     * a QuickSettingFragment, gives it its page number and appends it. For example, the first
     * arrival at step 2 finds size 2, creates page 2 and stores it at index 2.
     */
    private void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (fragmentSet.size() > position) {
            Fragment fragment = (Fragment) fragmentSet.get(position);
            fragmentTransaction.replace(R.id.quick_setting_content, fragment);
        } else {
            Fragment fragment = new QuickSettingFragment();
            fragmentTransaction.replace(R.id.quick_setting_content, fragment);
            Bundle quickFragmentBundleDatas = new Bundle();
            quickFragmentBundleDatas.putInt("quick_setting_current_page_key", position);
            // The arguments are attached here, before the commit below adds the fragment.
            fragment.setArguments(quickFragmentBundleDatas);
            fragmentSet.add(fragment);
        }
        // One commit covers both branches; it is scheduled on the main thread, so the page changes
        // after this method returns.
        fragmentTransaction.commit();
    }
}
