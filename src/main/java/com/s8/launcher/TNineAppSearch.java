package com.s8.launcher;

import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Loader;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.blurfilter.BlurHelper;

import java.util.ArrayList;

/**
 * Dial-pad app search. Pad buttons feed key events into the search field, a loader fills the grid
 * with matching apps, and the background is a blurred slice of the wallpaper.
 */
public class TNineAppSearch extends RelativeLayout implements View.OnClickListener, LoaderManager.LoaderCallbacks {
	String					mQuery	= "";
	LoaderManager mLoaderManager;
	Launcher		mLauncher;

	private ImageButton		mOne;
	private ImageButton		mTwo;
	private ImageButton		mThree;
	private ImageButton		mFour;
	private ImageButton		mFive;
	private ImageButton		mSix;
	private ImageButton		mSeven;
	private ImageButton		mEight;
	private ImageButton		mNine;
	private ImageButton		mZero;
	private ImageButton		mBack;
	private ImageButton		mDelete;

	private EditText		mSearchText;

	private GridView		mGridView;

	private TNineAppSearch$AllappsAdapter	mAllappsAdapter;

	public TNineAppSearch(Context context) {
		super(context);
	}

	public TNineAppSearch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TNineAppSearch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP) public TNineAppSearch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * Only ACTION_DOWN is sent, straight to the EditText, so digits and delete are handled as
	 * typed keys.
	 */
	private void keyDown(int type) {
		KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, type);
		mSearchText.onKeyDown(type, key);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tnine_one:
				keyDown(KeyEvent.KEYCODE_1);
				break;
			case R.id.tnine_two:
				keyDown(KeyEvent.KEYCODE_2);
				break;
			case R.id.tnine_three:
				keyDown(KeyEvent.KEYCODE_3);
				break;
			case R.id.tnine_four:
				keyDown(KeyEvent.KEYCODE_4);
				break;
			case R.id.tnine_five:
				keyDown(KeyEvent.KEYCODE_5);
				break;
			case R.id.tnine_six:
				keyDown(KeyEvent.KEYCODE_6);
				break;
			case R.id.tnine_seven:
				keyDown(KeyEvent.KEYCODE_7);
				break;
			case R.id.tnine_eight:
				keyDown(KeyEvent.KEYCODE_8);
				break;
			case R.id.tnine_nine:
				keyDown(KeyEvent.KEYCODE_9);
				break;
			case R.id.tnine_zero:
				keyDown(KeyEvent.KEYCODE_0);
				break;
			case R.id.tnine_delete:
				keyDown(KeyEvent.KEYCODE_DEL);
				break;
			case R.id.tnine_back:
				// The query is cleared before hiding, so the next opening starts empty.
				mSearchText.setText("");
				mLauncher.hideT9Search();
				break;
		}
	}

	@Override public Loader onCreateLoader(int arg0, Bundle arg1) {
		// The loader takes the query as it stands when the loader is created.
		TNineAppSearch$T9SearchLoader loader = new TNineAppSearch$T9SearchLoader(mLauncher);
		loader.mQuery = mQuery;
		return loader;
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		// The context must be a Launcher, or this cast throws.
		mLauncher = (Launcher) getContext();

		WallpaperManager wpm = WallpaperManager.getInstance(mLauncher);

		DisplayMetrics dm = new DisplayMetrics();

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// The wallpaper must be a BitmapDrawable; other drawable types make the cast throw.
		BitmapDrawable bm = (BitmapDrawable) wpm.getDrawable();
		Bitmap bitmap = bm.getBitmap();

		int offsetAxis = 0;

		float wallpaperOffsets = 0f;

		// Page count, never below 1, so the division below cannot be by zero.
		int count = (mLauncher.mWorkspace != null && mLauncher.mWorkspace.getChildCount() != 0) ? mLauncher.mWorkspace.getChildCount() : 1;

		// Wallpaper shift per page, from integer division. For example, a 2160-wide bitmap on a
		// 1080 screen with 5 pages gives 216.
		wallpaperOffsets = (float) Math.max(0.0f, (bitmap.getWidth() - dm.widthPixels) / count);

		// Shift times current page, so page 3 in the example above starts at x = 648.
		offsetAxis = (int) (wallpaperOffsets * ((mLauncher.mWorkspace != null && mLauncher.mWorkspace.getCurrentPage() != 0) ? mLauncher.mWorkspace.getCurrentPage() : 0));

		// The crop is clamped so it never runs past the bitmap's right or bottom edge.
		int wallpaperWidth = ((dm.widthPixels + offsetAxis) <= bitmap.getWidth()) ? (dm.widthPixels) : (bitmap.getWidth() - offsetAxis);
		int wallpaperHeight = (dm.heightPixels <= bitmap.getHeight()) ? (dm.heightPixels) : bitmap.getHeight();

		if (!bitmap.isRecycled()) {

			bitmap = Bitmap.createBitmap(bitmap, offsetAxis, 0, wallpaperWidth, wallpaperHeight);

			// draw the wallpaper part scaled down to 1/16 before blurring it
			Bitmap scaleBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * (1f / (float) 16)), (int) (bitmap.getHeight() * (1f / (float) 16)), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(scaleBitmap);
			// Shifts by this view's position, so the part of the crop behind the view lands at the
			// origin.
			canvas.translate(-getLeft() * (1f / (float) 16), -getTop() * (1f / (float) 16));
			canvas.scale((1f / ((float) 16)), (1f / ((float) 16)));
			Paint paint = new Paint();
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bitmap, 0, 0, paint);

			Bitmap overlay = BlurHelper.blur(scaleBitmap, 2);
			Resources resources = getResources();
			BitmapDrawable drawable = new BitmapDrawable(resources, overlay);

			setBackgroundDrawable(drawable);
		}
		mLoaderManager = mLauncher.getLoaderManager();
		// forceLoad starts the first load at once, using the empty query.
		mLoaderManager.initLoader(0, null, this).forceLoad();

		mOne = (ImageButton) findViewById(R.id.tnine_one);
		mTwo = (ImageButton) findViewById(R.id.tnine_two);
		mThree = (ImageButton) findViewById(R.id.tnine_three);
		mFour = (ImageButton) findViewById(R.id.tnine_four);
		mFive = (ImageButton) findViewById(R.id.tnine_five);
		mSix = (ImageButton) findViewById(R.id.tnine_six);
		mSeven = (ImageButton) findViewById(R.id.tnine_seven);
		mEight = (ImageButton) findViewById(R.id.tnine_eight);
		mNine = (ImageButton) findViewById(R.id.tnine_nine);
		mZero = (ImageButton) findViewById(R.id.tnine_zero);
		mBack = (ImageButton) findViewById(R.id.tnine_back);
		mDelete = (ImageButton) findViewById(R.id.tnine_delete);

		mBack = (ImageButton) findViewById(R.id.tnine_back);
		mDelete = (ImageButton) findViewById(R.id.tnine_delete);

		mSearchText = (EditText) findViewById(R.id.tnine_input_text);

		mGridView = (GridView) findViewById(R.id.tnine_gridview);

		mOne.setOnClickListener(this);
		mTwo.setOnClickListener(this);
		mThree.setOnClickListener(this);
		mFour.setOnClickListener(this);
		mFive.setOnClickListener(this);
		mSix.setOnClickListener(this);
		mSeven.setOnClickListener(this);
		mEight.setOnClickListener(this);
		mNine.setOnClickListener(this);
		mZero.setOnClickListener(this);
		mDelete.setOnClickListener(this);
		mBack.setOnClickListener(this);

		mSearchText.addTextChangedListener(new TNineAppSearch$1(this));
		ArrayList<AppInfo> apps = mLauncher.mDrawerShowApps;
		mAllappsAdapter = new TNineAppSearch$AllappsAdapter(this, getContext());
		mGridView.setAdapter(mAllappsAdapter);
		mGridView.setOnItemClickListener(new TNineAppSearch$2(this));
	}

	public void onLoaderReset(Loader loader) {
		loader.startLoading();
	}

	public void onLoadFinished(Loader loader, Object data) {
		ArrayList<AppInfo> apps = (ArrayList<AppInfo>) data;
		// Results that arrive before the adapter exists are dropped.
		if (mAllappsAdapter != null) {
			mAllappsAdapter.setData(apps);
			mAllappsAdapter.notifyDataSetChanged();
		}
	}

}
