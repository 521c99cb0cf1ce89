/*
 * Provides a phone-keypad search over the launcher's drawer apps, drawn over a blurred crop of the
 * wallpaper. Keypad buttons inject key events into the EditText. QueryWatcher copies each change
 * into mQuery and restarts loader 0, and onCreateLoader passes that query to a new T9SearchLoader.
 * The loader filters mDrawerShowApps off the main thread. onLoadFinished hands the result to
 * AllappsAdapter for the GridView, and tapping a result starts that app through the Launcher. The
 * view must be inflated inside a Launcher, because onFinishInflate casts the context and sets
 * mLoaderManager, which later query changes need.
 */
package com.s8.launcher;

import android.annotation.TargetApi;
import android.app.LoaderManager;
import android.app.WallpaperManager;
import android.content.AsyncTaskLoader;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.blurfilter.BlurHelper;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class TNineAppSearch extends RelativeLayout implements View.OnClickListener, LoaderManager.LoaderCallbacks {
	/**
	 * Read by onCreateLoader. It starts empty, so the first load matches every app.
	 */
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

	private AllappsAdapter	mAllappsAdapter;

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
	 * Sending a real key press lets the EditText insert the digit or delete a character as the
	 * keyboard would, which in turn fires QueryWatcher.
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
			// Clearing the text triggers one more search with an empty query before the panel is
			// hidden.
			case R.id.tnine_back:
				mSearchText.setText("");
				mLauncher.hideT9Search();
				break;
		}
	}

	/**
	 * Runs on initLoader and on every restartLoader, copying the query at that moment into the new
	 * loader.
	 */
	@Override public Loader onCreateLoader(int id, Bundle args) {
		T9SearchLoader loader = new T9SearchLoader(mLauncher);
		loader.mQuery = mQuery;
		return loader;
	}

	@Override protected void onFinishInflate() {
		super.onFinishInflate();
		mLauncher = (Launcher) getContext();

		WallpaperManager wpm = WallpaperManager.getInstance(mLauncher);

		DisplayMetrics dm = new DisplayMetrics();

		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// The wallpaper drawable is cast to BitmapDrawable; any other drawable type throws.
		BitmapDrawable bm = (BitmapDrawable) wpm.getDrawable();
		Bitmap bitmap = bm.getBitmap();

		int offsetAxis = 0;

		float wallpaperOffsets = 0f;

		// Number of workspace pages, never less than 1, so the division below cannot be by zero.
		int count = (mLauncher.mWorkspace != null && mLauncher.mWorkspace.getChildCount() != 0) ? mLauncher.mWorkspace.getChildCount() : 1;

		// Wallpaper width per page, divided as integers before widening. For example, a 2160-pixel
		// bitmap, a 1080-pixel screen and 3 pages give 360.
		wallpaperOffsets = Math.max(0.0f, (bitmap.getWidth() - dm.widthPixels) / count);

		// Horizontal crop start for the current page; page 2 in that example starts at 720.
		offsetAxis = (int) (wallpaperOffsets * ((mLauncher.mWorkspace != null && mLauncher.mWorkspace.getCurrentPage() != 0) ? mLauncher.mWorkspace.getCurrentPage() : 0));

		// Keeps the crop inside the bitmap: 720 + 1080 = 1800 fits in 2160, so the full screen
		// width is taken. Height is clamped the same way.
		int wallpaperWidth = ((dm.widthPixels + offsetAxis) <= bitmap.getWidth()) ? (dm.widthPixels) : (bitmap.getWidth() - offsetAxis);
		int wallpaperHeight = (dm.heightPixels <= bitmap.getHeight()) ? (dm.heightPixels) : bitmap.getHeight();

		if (!bitmap.isRecycled()) {

			bitmap = Bitmap.createBitmap(bitmap, offsetAxis, 0, wallpaperWidth, wallpaperHeight);

			// draw the wallpaper part scaled down to 1/16 before blurring it
			Bitmap scaleBitmap = Bitmap.createBitmap((int) (bitmap.getWidth() * (1f / 16)), (int) (bitmap.getHeight() * (1f / 16)), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(scaleBitmap);
			// Shifts by this view's position scaled by 1/16, so the small copy lines up with where
			// the view sits.
			canvas.translate(-getLeft() * (1f / 16), -getTop() * (1f / 16));
			canvas.scale(1f / 16, 1f / 16);
			Paint paint = new Paint();
			// Bitmap filtering smooths the 16x reduction.
			paint.setFlags(Paint.FILTER_BITMAP_FLAG);
			canvas.drawBitmap(bitmap, 0, 0, paint);

			// Blurring the small copy is cheap. As the background, the drawable is stretched back
			// to the view's bounds.
			Bitmap overlay = BlurHelper.blur(scaleBitmap, 2);
			Resources resources = getResources();
			BitmapDrawable drawable = new BitmapDrawable(resources, overlay);

			setBackgroundDrawable(drawable);
		}
		mLoaderManager = mLauncher.getLoaderManager();
		// AsyncTaskLoader does not load on its own start, so forceLoad is needed for
		// loadInBackground to run.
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

		// The watcher is added after the first load, so setting up the field does not restart the
		// search.
		mSearchText.addTextChangedListener(new QueryWatcher(this));
		mAllappsAdapter = new AllappsAdapter(this, getContext());
		mGridView.setAdapter(mAllappsAdapter);
		mGridView.setOnItemClickListener(new ResultClickListener(this));
	}

	public void onLoaderReset(Loader loader) {
		loader.startLoading();
	}

	public void onLoadFinished(Loader loader, Object data) {
		ArrayList<AppInfo> apps = (ArrayList<AppInfo>) data;
		// The adapter is created after initLoader, so a result delivered before then is skipped by
		// this check.
		if (mAllappsAdapter != null) {
			mAllappsAdapter.setData(apps);
			mAllappsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Each change of the typed digits becomes the query, and the search runs again.
	 */
	static final class QueryWatcher implements TextWatcher {
		final TNineAppSearch mSearch;

		QueryWatcher(TNineAppSearch search) {
			mSearch = search;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// The query must be stored before restartLoader, because restartLoader calls
			// onCreateLoader, which reads mQuery.
			mSearch.mQuery = s.toString();
			mSearch.mLoaderManager.restartLoader(0, null, mSearch).forceLoad();
		}
	}

	/**
	 * Starts the app that was tapped in the results.
	 */
	static final class ResultClickListener implements AdapterView.OnItemClickListener {
		final TNineAppSearch mSearch;

		ResultClickListener(TNineAppSearch search) {
			mSearch = search;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The item comes from the adapter's current list; entries without an intent are
			// ignored.
			AppInfo info = (AppInfo) parent.getItemAtPosition(position);
			if (info != null && info.intent != null) {
				mSearch.mLauncher.startActivitySafely(info.intent);
			}
		}
	}

	static final class AllappsAdapter extends BaseAdapter {
		/**
		 * Caches one ViewHolder per position and ignores convertView, so each position keeps its
		 * own view.
		 */
		private HashMap		viewMap;
		private Context		mContext;
		private LayoutInflater		mInflater;
		final TNineAppSearch		mSearch;

		/**
		 * The current results; setData replaces the whole list by reference.
		 */
		private ArrayList	selectedApp	= new ArrayList();

		public AllappsAdapter(TNineAppSearch tnineAppSearch, Context context) {
			mSearch = tnineAppSearch;
			this.mContext = context;
			this.mInflater = LayoutInflater.from(this.mContext);
			viewMap = new HashMap();
		}

		public int getCount() {
			return selectedApp.size();
		}

		public Object getItem(int position) {
			return selectedApp.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// A cached view is reused for this position; otherwise one is inflated and cached.
			// Either way it is bound again below, because the list may have changed since it was
			// cached.
			if (viewMap.containsKey(position) && viewMap.get(position) != null) {
				ViewHolder cached = (ViewHolder) viewMap.get(position);
				view = cached.mAppIconTitleIntent;
			}
			else {
				view = mInflater.inflate(com.garsario.s9launcher.galaxys9.themes8.R.layout.tnine_app_item, null);
				ViewHolder holder = new ViewHolder(mSearch);
				holder.mAppIconTitleIntent = (BubbleTextView) view;

				holder.mAppIconTitleIntent.applyFromAppInfo((AppInfo) selectedApp.get(position));
				holder.mIntent = ((AppInfo) selectedApp.get(position)).intent;
				viewMap.put(position, holder);
			}
			ViewHolder holder = (ViewHolder) viewMap.get(position);
			holder.mAppIconTitleIntent.applyFromAppInfo((AppInfo) selectedApp.get(position));
			// A focusable child would take taps away from the grid, so the result click listener
			// would not fire.
			holder.mAppIconTitleIntent.setFocusable(false);
			return view;
		}

		public void setData(ArrayList<AppInfo> apps) {
			// Only the reference is stored; the caller must call notifyDataSetChanged.
			selectedApp = apps;
		}
	}

	/**
	 * Finds, off the main thread, the shown apps whose title matches the typed digits.
	 */
	static final class T9SearchLoader extends AsyncTaskLoader<ArrayList<AppInfo>> {
		/** The digit of each letter a to z on a phone keypad. */
		private static final String KEYPAD = "22233344455566677778889999";

		private final Launcher mLauncher;
		String mQuery = "";

		T9SearchLoader(Launcher launcher) {
			super(launcher);
			mLauncher = launcher;
		}

		@Override
		public ArrayList<AppInfo> loadInBackground() {
			// Iterates over a new list built from the launcher's apps, keeping those whose title
			// matches the query.
			ArrayList<AppInfo> apps = new ArrayList<AppInfo>(mLauncher.mDrawerShowApps);
			ArrayList<AppInfo> result = new ArrayList<AppInfo>();
			for (AppInfo info : apps) {
				if (matches(mQuery, info.title)) {
					result.add(info);
				}
			}
			return result;
		}

		/**
		 * The title read as keypad digits: each letter gives its key, a digit itself, anything else a
		 * space.
		 */
		static String toDigits(CharSequence title) {
			// NFD decomposition followed by removing marks strips accents, so "é" becomes "e" and
			// then the key 3.
			String plain = Normalizer.normalize(title, Normalizer.Form.NFD)
					.replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
			StringBuilder sb = new StringBuilder(plain.length());
			for (int i = 0; i < plain.length(); i++) {
				char c = plain.charAt(i);
				// For example, "Google Maps" becomes "466453 6277".
				if (c >= 'a' && c <= 'z') {
					sb.append(KEYPAD.charAt(c - 'a'));
				} else if (c >= '0' && c <= '9') {
					sb.append(c);
				} else {
					sb.append(' ');
				}
			}
			return sb.toString();
		}

		/**
		 * Whether the digits match the start of the title or of a word in it. No digits match every
		 * title.
		 */
		static boolean matches(String digits, CharSequence title) {
			if (digits == null || digits.isEmpty()) {
				return true;
			}
			if (title == null) {
				return false;
			}
			String keys = toDigits(title);
			for (int i = 0; i < keys.length(); i++) {
				// A match must start at index 0 or just after a space. With "466453 6277", the
				// query "62" matches at index 7 and "466" at index 0, but "66" does not match,
				// because index 1 does not start a word.
				if ((i == 0 || keys.charAt(i - 1) == ' ') && keys.startsWith(digits, i)) {
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * One result cell: the icon view and the intent of its app.
	 */
	static final class ViewHolder {
		final TNineAppSearch mSearch;
		/**
		 * The inflated item view, which is what getView returns when it reuses this holder.
		 */
		BubbleTextView mAppIconTitleIntent;
		Intent mIntent;

		ViewHolder(TNineAppSearch search) {
			mSearch = search;
		}
	}
}
