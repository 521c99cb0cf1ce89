/*
 * Lets the user choose a search bar style (background shape 0–5, color and logo 0–6) and shows a
 * live preview drawn over a strip of the current wallpaper. onCreate loads the saved choices from
 * SettingData, checks the matching radio buttons and renders the preview. Radio changes update
 * mShape or mLogo and the color picker updates mColor; each then calls setPreviewLogo and/or
 * setPreSearchBg. Each of those picks one of three preview containers by shape: the plain bar for
 * 0–2, the G box with date text for 3–4, and the no-background row for 5. onPause writes all three
 * values back.
 */
package com.s8.launcher;

import android.app.ActionBar;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.colorpicker.ColorPickerPreference;
import com.android.colorpicker.ui.ColorSwatchDrawable;
import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.setting.SearchDrawable;
import com.s8.launcher.setting.data.SettingData;

import java.util.Calendar;

/**
 * Shape, color and logo live only in the fields below while the screen is open; they are persisted
 * in onPause.
 */
public class SearchStyleActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private Context mContext;
    private SearchDrawable mSearchDrawable;
    private RadioGroup mBgGroup;
    private RadioGroup mLogoGroup;
    private FrameLayout mBgColorLayout;
    private RelativeLayout mPreSearchLayout;
    ImageView mBgColorIcon;
    private ImageView mPreviewBg;
    private ImageView mPreViewLogo;
    private ImageView mPreViewVoice;
    private FrameLayout mPreGLayout;
    private ImageView mPreGLogo;
    private FrameLayout mPreGColor;
    private TextView mPreDay;
    private TextView mPreYear;
    /**
     * Background shape index 0–5, set from the search_bg_group radio ids; 3 and 4 use the G
     * preview, 5 the no-background preview.
     */
    private int mShape;
    /**
     * ARGB color from SettingData or the picker; the picker is opened with alpha disabled.
     */
    int mColor;
    /**
     * Logo index 0–6; it indexes mLogoIds and mVoiceIds, so both arrays need at least seven
     * entries.
     */
    private int mLogo;
    /**
     * Separate instance from mSearchDrawable, so the G preview and the plain bar preview each keep
     * their own shape, color and logo state.
     */
    private SearchDrawable mGDrawable;
    private RelativeLayout mPreNoBgLayout;
    private ImageView mPreNoBgLogo;
    private ImageView mPreNoBgVoice;
    private ImageView mPreNoBgBox;
    private int[] mLogoIds;
    private int[] mVoiceIds;
    /**
     * The same LayoutParams object that mPreGColor holds; it is edited in place and then set back
     * on the view.
     */
    private FrameLayout.LayoutParams mRectGParams;

    /**
     * Crops the top-left corner of the wallpaper: full screen width and Utilities.pxFromDp(120)
     * high, each clamped to the wallpaper's size. If pxFromDp(120) gives 360 on a 1080px-wide
     * screen, a 1440×2560 wallpaper yields a 1080×360 bitmap. Returns null when there is no
     * wallpaper drawable, no bitmap, or a zero size.
     */
    private Bitmap getBitmap() {
        Bitmap bitmap = null;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        if (wallpaperManager != null) {
            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            if (wallpaperDrawable != null) {
                Bitmap wpb = ((BitmapDrawable) wallpaperDrawable).getBitmap();
                if (wpb != null) {
                    int startX = 0;
                    int startY = 0;
                    int width = dm.widthPixels <= wpb.getWidth() ? dm.widthPixels : wpb.getWidth();
                    int height = Utilities.pxFromDp(120, dm) > wpb.getHeight() ? wpb.getHeight() : Utilities.pxFromDp(120, dm);
                    if (!wpb.isRecycled() && width > 0 && height > 0) {
                        // createBitmap makes the crop before the loaded wallpaper is released on
                        // the next step.
                        bitmap = Bitmap.createBitmap(wpb, startX, startY, width, height);
                    }
                    try {
                        // Any exception from releasing the loaded wallpaper is ignored, so the
                        // crop is still returned.
                        wallpaperManager.forgetLoadedWallpaper();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * Turns a typed array resource into the resource ids of its entries; an entry that is not a
     * resource reference becomes 0.
     */
    private int[] getIds(int arrayId) {
        TypedArray drawables = getResources().obtainTypedArray(arrayId);
        int[] ids = new int[drawables.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = drawables.getResourceId(i, 0);
        }
        return ids;
    }

    /**
     * Logos 0, 2 and 4 are left out. Logo 6 maps to search_logo_small unless the shape is 3 or 4.
     * The chosen logo and mic drawables are wrapped and tinted 0xFFBDBDBD.
     */
    private void resetDrawable() {
        if (mLogo == 0 || mLogo == 2 || mLogo == 4) {
            return;
        }
        Drawable logo;
        if (mLogo == 6 && mShape != 3 && mShape != 4) {
            logo = ContextCompat.getDrawable(mContext, R.drawable.search_logo_small);
        } else {
            logo = ContextCompat.getDrawable(mContext, mLogoIds[mLogo]);
        }
        Drawable mic = ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]);
        tintDrawable(logo, 0xFFBDBDBD);
        tintDrawable(mic, 0xFFBDBDBD);
    }

    /**
     * Calendar.MONTH is 0-based and DAY_OF_WEEK runs 1–7 starting on Sunday. So a MONTH of 2
     * becomes 3 and reads months[2], and a Wednesday (4) reads weeks[3]. The arrays must hold 12
     * and 7 entries.
     */
    private void setDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int week = c.get(Calendar.DAY_OF_WEEK);
        String monthDay;
        String yearMonth;
        // Shape 3 uses the month-and-day and week-and-year formats; every other shape uses the
        // short-name arrays with week-and-day and year-and-month.
        if (mShape == 3) {
            String weeks[] = this.getResources().getStringArray(R.array.weeks);
            String months[] = this.getResources().getStringArray(R.array.months);
            monthDay = String.format(this.getResources().getString(R.string.month_and_day), months[month - 1], day);
            yearMonth = String.format(this.getResources().getString(R.string.week_and_year), weeks[week - 1], year);
        } else {
            String weeks_ch[] = this.getResources().getStringArray(R.array.first_weeks);
            String months_ch[] = this.getResources().getStringArray(R.array.short_months);
            monthDay = String.format(this.getResources().getString(R.string.week_and_day), weeks_ch[week - 1], day);
            yearMonth = String.format(this.getResources().getString(R.string.year_and_month), year, months_ch[month - 1]);
        }
        mPreDay.setText(monthDay);
        mPreYear.setText(yearMonth);
    }

    /**
     * Fills the no-background preview for logo index ind. Logos 0, 2 and 4 keep their own colors
     * over the colored box, while every other logo, its mic and the plain box are tinted with
     * mColor.
     */
    private void setPreNobg(int ind) {
        Drawable logo = ContextCompat.getDrawable(mContext, mLogoIds[ind]);
        Drawable mic = ContextCompat.getDrawable(mContext, mVoiceIds[ind]);
        if (ind == 0 || ind == 2 || ind == 4) {
            Drawable box = ContextCompat.getDrawable(mContext, R.drawable.search_no_bg_color_box);
            mPreNoBgLogo.setBackgroundDrawable(logo);
            mPreNoBgVoice.setBackgroundDrawable(mic);
            mPreNoBgBox.setBackgroundDrawable(box);
        } else {
            Drawable box = ContextCompat.getDrawable(mContext, R.drawable.search_no_bg_box);
            mPreNoBgLogo.setBackgroundDrawable(tintDrawable(logo, mColor));
            mPreNoBgVoice.setBackgroundDrawable(tintDrawable(mic, mColor));
            mPreNoBgBox.setBackgroundDrawable(tintDrawable(box, mColor));
        }
    }

    /**
     * Call this again after any change to mShape or mColor. Shapes 3 and 4 also refresh the date
     * text, because its format depends on the shape.
     */
    final void setPreSearchBg() {
        if (mShape == 3 || mShape == 4) {
            mGDrawable.upDate(mShape, mColor);
            mPreGColor.setBackgroundDrawable(mGDrawable);
            setDate();
        } else if (mShape == 5) {
            setPreNobg(mLogo);
        } else {
            mSearchDrawable.upDate(mShape, mColor);
            mPreSearchLayout.setBackgroundDrawable(mSearchDrawable);
        }
    }

    /**
     * An index past the end of mLogoIds is ignored and leaves mLogo unchanged. Otherwise mLogo is
     * stored and the logo is applied to the preview that the current shape uses.
     */
    private void setPreviewLogo(int ind) {
        if (ind >= mLogoIds.length) {
            return;
        }
        mLogo = ind;
        // Shape 3 widens the G box to 100dp for logos 2–5 and uses 80dp for the rest, always 50dp
        // high.
        if (mShape == 3) {
            if (mLogo >= 2 && mLogo <= 5) {
                mRectGParams.width = Utilities.pxFromDp(100, getResources().getDisplayMetrics());
            } else {
                mRectGParams.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
            }
            mRectGParams.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
            // setLayoutParams is needed to apply the edited width and height to the view.
            mPreGColor.setLayoutParams(mRectGParams);
            resetDrawable();
            mGDrawable.setLogo(mLogo);
        } else if (mShape == 4) {
            mRectGParams.height = Utilities.pxFromDp(50, getResources().getDisplayMetrics());
            mRectGParams.width = Utilities.pxFromDp(80, getResources().getDisplayMetrics());
            mPreGColor.setLayoutParams(mRectGParams);
            resetDrawable();
            if (mLogo >= 2 && mLogo <= 5) {//logo scale
                mGDrawable.setScaleLogo(mLogo);
            } else {
                mGDrawable.setLogo(mLogo);
            }
        } else if (mShape == 5) {
            setPreNobg(mLogo);
        } else {
            resetDrawable();
            // Logo 6 shows search_logo_small here rather than its array entry; the mic still comes
            // from mVoiceIds[6].
            if (mLogo == 6) {
                mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.search_logo_small));
            } else {
                mPreViewLogo.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mLogoIds[mLogo]));
            }
            mPreViewVoice.setBackgroundDrawable(ContextCompat.getDrawable(mContext, mVoiceIds[mLogo]));
        }
    }

    /**
     * DrawableCompat.wrap may return a different object than the one passed in, so callers must
     * use the returned drawable for the tint to show.
     */
    private static Drawable tintDrawable(Drawable drawable, int color) {
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        int id = group.getId();
        if (id == R.id.search_bg_group) {
            // A checked id not listed here leaves mShape at its previous value.
            switch (checkId) {
                case R.id.search_rectangle_bg:
                    mShape = 0;
                    break;
                case R.id.search_round_bg:
                    mShape = 1;
                    break;
                case R.id.search_rectangular_box_bg:
                    mShape = 2;
                    break;
                case R.id.search_rectangle_g_bg:
                    mShape = 3;
                    break;
                case R.id.search_round_g_bg:
                    mShape = 4;
                    break;
                case R.id.search_no_bg:
                    mShape = 5;
                    break;
            }
            // Exactly one of the three preview containers is visible at a time, chosen by the new
            // shape.
            if (mShape == 3 || mShape == 4) {
                mPreNoBgLayout.setVisibility(View.GONE);
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.VISIBLE);
            } else if (mShape == 5) {
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.VISIBLE);
            } else {
                mPreSearchLayout.setVisibility(View.VISIBLE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.GONE);
            }
            // The logo and G box size are reapplied for the new shape first, then the background
            // is drawn.
            setPreviewLogo(mLogo);
            setPreSearchBg();
        } else if (id == R.id.search_logo_group) {
            // These indices are the reverse of the logo switch in onCreate and must stay in step
            // with it and with the pref_search_logo and pref_mic_logo array order.
            switch (checkId) {
                case R.id.search_color_g_logo:
                    mLogo = 0;
                    break;
                case R.id.search_g_logo:
                    mLogo = 1;
                    break;
                case R.id.search_color_google_logo:
                    mLogo = 2;
                    break;
                case R.id.search_google_logo:
                    mLogo = 3;
                    break;
                case R.id.search_color_italic_google_logo:
                    mLogo = 4;
                    break;
                case R.id.search_italic_google_logo:
                    mLogo = 5;
                    break;
                case R.id.search_logo:
                    mLogo = 6;
                    break;
            }
            setPreviewLogo(mLogo);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_bg_color_content:
                // A picker is built on every click and seeded with the current mColor, so it opens
                // on the color already shown.
                ColorPickerPreference colorPickerPreference = new ColorPickerPreference(this);
                colorPickerPreference.setKey("pref_search_bar_color");
                colorPickerPreference.setAlphaAllowed(false);
                colorPickerPreference.setHexTitle(true);
                colorPickerPreference.setColor(mColor);
                colorPickerPreference.showDialog();
                colorPickerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Apply the picked color to the icon and the preview
                        mColor = (Integer) newValue;
                        mBgColorIcon.setImageDrawable(new ColorSwatchDrawable(getResources(), mColor));
                        setPreSearchBg();
                        return true;
                    }
                });
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The night theme is applied before setContentView so the inflated views use it.
        if (SettingData.getNightModeEnable(this)) {
            setTheme(R.style.SettingNightTheme);
        }
        setContentView(R.layout.search_bar_style);
        mContext = this;
        String title;
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            title = getResources().getString(R.string.pref_searchbar_style);
            actionBar.setTitle(title);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
        }
        mPreSearchLayout = (RelativeLayout) findViewById(R.id.preview_search);
        mPreviewBg = (ImageView) findViewById(R.id.preview_bg);
        Bitmap wallpaper = getBitmap();
        // Without a wallpaper bitmap the preview falls back to a solid setting_primary_color
        // background.
        if (wallpaper != null) {
            mPreviewBg.setImageBitmap(wallpaper);
        } else {
            mPreviewBg.setImageDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.setting_primary_color)));
        }
        mPreViewLogo = (ImageView) findViewById(R.id.search_icon);
        mPreViewVoice = (ImageView) findViewById(R.id.search_voice);
        mPreGLayout = (FrameLayout) findViewById(R.id.preview_search_g);
        mPreGLogo = (ImageView) findViewById(R.id.preview_g_logo);
        mPreGColor = (FrameLayout) findViewById(R.id.preview_g_color);
        mPreDay = (TextView) findViewById(R.id.preview_day);
        mPreYear = (TextView) findViewById(R.id.preview_year);

        mPreNoBgLayout = (RelativeLayout) findViewById(R.id.preview_no_bg);
        mPreNoBgLogo = (ImageView) findViewById(R.id.preview_no_bg_logo);
        mPreNoBgVoice = (ImageView) findViewById(R.id.preview_no_bg_voice);
        mPreNoBgBox = (ImageView) findViewById(R.id.preview_no_bg_box);

        mBgGroup = (RadioGroup) findViewById(R.id.search_bg_group);
        // Listeners are registered before the check calls below, so any check that changes the
        // selection runs onCheckedChanged with the loaded values.
        mBgGroup.setOnCheckedChangeListener(this);
        mBgColorLayout = (FrameLayout) findViewById(R.id.search_bg_color_content);
        mBgColorLayout.setOnClickListener(this);
        mBgColorIcon = (ImageView) findViewById(R.id.search_bg_color);
        mLogoGroup = (RadioGroup) findViewById(R.id.search_logo_group);
        mLogoGroup.setOnCheckedChangeListener(this);
        // Read after setContentView, since mPreGColor's params come from the inflated layout.
        mRectGParams = (FrameLayout.LayoutParams) mPreGColor.getLayoutParams();
        mLogoIds = getIds(R.array.pref_search_logo);
        mVoiceIds = getIds(R.array.pref_mic_logo);
        // Saved values are loaded before both drawables are created and before any radio check,
        // because onCheckedChanged reads them and calls into mGDrawable.
        mShape = SettingData.getSearchBarBg(this);
        mColor = SettingData.getSearchBarColor(this);
        mLogo = SettingData.getSearchBarLogo(this);
        mSearchDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        mGDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        int logoId = 0;
        // A saved logo outside 0–6 leaves logoId at 0.
        switch (mLogo) {
            case 0:
                logoId = R.id.search_color_g_logo;
                break;
            case 1:
                logoId = R.id.search_g_logo;
                break;
            case 2:
                logoId = R.id.search_color_google_logo;
                break;
            case 3:
                logoId = R.id.search_google_logo;
                break;
            case 4:
                logoId = R.id.search_color_italic_google_logo;
                break;
            case 5:
                logoId = R.id.search_italic_google_logo;
                break;
            case 6:
                logoId = R.id.search_logo;
                break;
        }
        mLogoGroup.check(logoId);
        int checkId = 0;
        // A saved shape outside 0–5 leaves checkId at 0.
        switch (mShape) {
            case 0:
                checkId = R.id.search_rectangle_bg;
                break;
            case 1:
                checkId = R.id.search_round_bg;
                break;
            case 2:
                checkId = R.id.search_rectangular_box_bg;
                break;
            case 3:
                checkId = R.id.search_rectangle_g_bg;
                break;
            case 4:
                checkId = R.id.search_round_g_bg;
                break;
            case 5:
                checkId = R.id.search_no_bg;
                break;
        }
        mBgGroup.check(checkId);
        mBgColorIcon.setImageDrawable(new ColorSwatchDrawable(getResources(), mColor));
        // Explicit render calls cover the case where check does not change the selection, so no
        // listener call draws the preview.
        setPreviewLogo(mLogo);
        setPreSearchBg();
        setDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar Up button only finishes the activity; the choices are saved in onPause.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Saving in onPause keeps the current choices whenever the screen is left, whether by Up,
        // Back or switching away.
        SettingData.setSearchBarBg(this, mShape);
        SettingData.setSearchBarColor(this, mColor);
        SettingData.setSearchBarLogo(this, mLogo);
        super.onPause();
    }

}
