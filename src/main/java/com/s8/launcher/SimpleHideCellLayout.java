/*
 * Shows one page of the hidden-apps screen as a fixed grid of icons that open nothing on their
 * own: every tap and touch goes to the owning SimpleHideAppsView. The constructor fixes the cell
 * size, the number of rows and columns, and the gaps, using resources, the screen diagonal and the
 * orientation. syncPageItems then turns that page's slice of the parent's mShowApps into icon
 * views, each tagged with its cell. onMeasure turns each cell into pixel x and y in the child's
 * LayoutParams, and onLayout places children at those values, shifted to centre the grid, so a
 * measure pass must come before layout.
 */
package com.s8.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.garsario.s9launcher.galaxys9.themes8.R;
import com.s8.launcher.data.UserFonts;

import java.util.ArrayList;

final class SimpleHideCellLayout extends ViewGroup implements Page {
	/**
	 * Supplies the app list and context, and acts as the click and touch listener for every icon
	 * on the page.
	 */
	private SimpleHideAppsView mParent;

	/**
	 * Grid size in cells, set once in the constructor; a page holds mCellCountX * mCellCountY
	 * apps.
	 */
	private int mCellCountX;
	private int mCellCountY;
	private int mCellWidth;
	private int mCellHeight;

	/**
	 * Pixel gaps placed between neighbouring cells; onMeasure adds one after every cell but the
	 * last in a row or column.
	 */
	private int mWidthGap;
	private int mHeightGap;

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Params of any other type are converted through generateLayoutParams(p), which lets
		// onMeasure and onLayout cast every child's params to LayoutParams.
		return p instanceof LayoutParams;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Constructor used when instantiating views.
	 * 
	 * @param context
	 *            The hosting activity
	 */
	public SimpleHideCellLayout(Context context, SimpleHideAppsView parent) {
		super(context);
		mParent = parent;
		Resources r = context.getResources();
		boolean isLargeTablet = r
				.getBoolean(R.bool.is_large_tablet);
		// Cell size in pixels comes from resources, with larger values on large tablets.
		if (!isLargeTablet) {
			mCellWidth = r
					.getDimensionPixelSize(R.dimen.hide_app_cell_width);
			mCellHeight = r
					.getDimensionPixelSize(R.dimen.hide_app_cell_height);
		} else {
			mCellWidth = r
					.getDimensionPixelSize(R.dimen.hide_app_cell_width_large);
			mCellHeight = r
					.getDimensionPixelSize(R.dimen.hide_app_cell_height_large);
		}

		// This sets the default and maximum count
		boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		// The context must be an Activity; any other context throws a ClassCastException here.
		Activity activity = (Activity) context;
		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics realDisplayMetrics = new DisplayMetrics();
		display.getMetrics(realDisplayMetrics);
		int densityDpi = realDisplayMetrics.densityDpi;
		int widthPixels = display.getWidth();
		int heightPixels = display.getHeight();
		// Screen diagonal in inches. For example, 480 x 800 pixels at 240 dpi gives sqrt(870400) /
		// 240, about 3.89, so the small-screen grid is chosen.
		float screenSize = (float) Math.sqrt(widthPixels * widthPixels
				+ heightPixels * heightPixels)
				/ densityDpi;

		boolean forceSmallLand = false;
		// Small screens get 4 x 2 in landscape and 3 x 3 in portrait. forceSmallLand is set in
		// both orientations so that no bottom padding is added later.
		if (screenSize < 4.1f) {
			if (isLandscape) {
				mCellCountX = 4;
				mCellCountY = 2;
			} else {
				mCellCountX = 3;
				mCellCountY = 3;
			}
			forceSmallLand = true;
		} else {
			// Larger screens always get 4 columns, with 3 rows in landscape and 4 in portrait.
			mCellCountX = 4;
			if (isLandscape) {
				mCellCountY = 3;
			} else {
				mCellCountY = 4;
			}
		}

		if (!isLargeTablet) {
			Point totalScreenSize = new Point();
			Display overallDisplay = ((Activity) context).getWindowManager()
					.getDefaultDisplay();
			// If getRealSize is not available and throws an Error such as NoSuchMethodError,
			// getSize fills the point instead.
			try {
				overallDisplay.getRealSize(totalScreenSize);
			} catch (Error e) {
				overallDisplay.getSize(totalScreenSize);
			}

			DisplayMetrics displayMetrics = new DisplayMetrics();
			overallDisplay.getMetrics(displayMetrics);
			// The shorter side is used, so the gaps come out the same in either orientation.
			int screenWidth = Math
					.min(totalScreenSize.x, totalScreenSize.y);
			int paddingBottom = 0;
			if (isLandscape && !forceSmallLand)
				paddingBottom = (2 * r.getDimensionPixelSize(R.dimen.hide_app_land_bottom_padding));

			// Leftover width is split over mCellCountX + 3 slots. For example, a side of 1080 with
			// 4 cells of 200 gives (1080 - 800) / 7 = 40. The height gap uses the same formula,
			// with columns and cell width, minus paddingBottom.
			mWidthGap = (screenWidth - mCellCountX * mCellWidth)
					/ (mCellCountX + 3);
			mHeightGap = (screenWidth - paddingBottom - mCellCountX * mCellWidth)
					/ (mCellCountX + 3);
		} else {
			// Large tablets use a fixed gap from resources for both directions, and the horizontal
			// gap is then doubled.
			mWidthGap = mHeightGap = r
					.getDimensionPixelSize(R.dimen.hide_app_cell_gap_large);
			mWidthGap *= 2;
		}

	}

	@Override
	public int getPageChildCount() {
		return 0;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();

		int left, top, right, bottom;
		// center the grid horizontally
		final int w = getPaddingLeft() + getPaddingRight() + mCellCountX
				* (mCellWidth + mWidthGap) - mWidthGap;
		final int padding = (getMeasuredWidth() - w) / 2;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				LayoutParams st = (LayoutParams) child.getLayoutParams();

				// x already holds the left padding and margin from onMeasure, so only the centring
				// offset is added. y is used as is, because the grid is not centred vertically.
				left = st.x + padding;
				top = st.y;
				right = left + st.width;
				bottom = top + st.height;

				child.layout(left, top, right, bottom);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Both dimensions need a bound. A parent that measures with UNSPECIFIED, such as a
		// scrolling container, makes this throw.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED
				|| heightSpecMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException(
					"SimpleCellLayout cannot have UNSPECIFIED dimensions");
		}

		final int pl = getPaddingLeft();
		final int pr = getPaddingRight();
		final int pt = getPaddingTop();
		final int pb = getPaddingBottom();
		// Under AT_MOST the given sizes are replaced by the exact size of the grid; under EXACTLY
		// they are kept. For example, 4 rows of 250 with a gap of 30 give a height of 1000 + 90
		// plus padding.
		if (widthSpecMode == MeasureSpec.AT_MOST) {

			widthSpecSize = pl + pr + mCellCountX * mCellWidth
					+ (mCellCountX - 1) * mWidthGap;
			heightSpecSize = pt + pb + mCellCountY * mCellHeight
					+ (mCellCountY - 1) * mHeightGap;
		}

		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();

			int childWidthSize = mCellWidth;
			int childHeightSize = mCellHeight;
			int widthGap = mWidthGap;
			int heightGap = mHeightGap;
			int cellX = lp.cellX;
			int cellY = lp.cellY;

			// These overwrite the MATCH_PARENT values set in syncPageItems, so each child fills
			// its cell minus its margins.
			lp.width = childWidthSize - lp.leftMargin - lp.rightMargin;
			lp.height = childHeightSize - lp.topMargin - lp.bottomMargin;
			// Cell coordinates become pixels. For example, cellX 2 with a cell width of 200 and a
			// gap of 40 gives pl + 480 + leftMargin.
			lp.x = pl + cellX * (childWidthSize + widthGap)
					+ lp.leftMargin;
			lp.y = pt + cellY * (childHeightSize + heightGap)
					+ lp.topMargin;
			final int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
					lp.width, MeasureSpec.EXACTLY);
			final int childheightMeasureSpec = MeasureSpec.makeMeasureSpec(
					lp.height, MeasureSpec.EXACTLY);
			child.measure(childWidthMeasureSpec, childheightMeasureSpec);
		}
		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}

	@Override
	public void removeAllViewsOnPage() {
		// Removes the children without requesting a new layout pass.
		removeAllViewsInLayout();
	}

	@Override
	public void requestChildFocus(View child, View focused) {
		super.requestChildFocus(child, focused);
		// Asks ancestors to scroll the focused child into view; the rect is in the child's own
		// coordinates.
		if (child != null) {
			Rect r = new Rect();
			child.getDrawingRect(r);
			requestRectangleOnScreen(r);
		}
	}

	public void syncPageItems(int page) {
		removeAllViewsInLayout();
		// 计算每一页有几个元素
		int pageCount = this.mCellCountX * this.mCellCountY;
		// 计算当前页的首个元素在应用程序列表中的位置=当前页码*每页元素个数
		int startPos = page * pageCount;
		// If the parent has no list yet, the hosting HideAppsShowActivity is asked to rebuild it,
		// and the field is read again.
		ArrayList<AppInfo> apps = mParent.mShowApps;

		if (apps == null) {
			HideAppsShowActivity drawer = (HideAppsShowActivity) mParent.mContext;
			drawer.resetInitApps();
			apps = mParent.mShowApps;
		}
		// 计算当前页的最后一个元素在应用程序列表中的位置=当前页码*每页元素个数+每页元素个数
		int endPos = Math.min(startPos + pageCount, apps.size());

		// For example, a 4 x 4 grid on page 2 with 40 apps gives startPos 32 and endPos min(48,
		// 40) = 40, so this page gets 8 icons.
		for (int i = startPos; i < endPos; i++) {
			// 获得当前元素
			AppInfo info = apps.get(i);

			HideAppItemLayout icon = new HideAppItemLayout(getContext());

			final FastBitmapDrawable iconBitmapDrawable = new FastBitmapDrawable(
					info.iconBitmap);
			icon.setCompoundDrawablesWithIntrinsicBounds(null,
					iconBitmapDrawable, null, null);

			// add default title
			boolean isLargeTablet = getResources().getBoolean(
					R.bool.is_large_tablet);
			// Only non-tablet layouts show a title. When the title is null, the colour and font
			// are left unset.
			if (!isLargeTablet) {
				CharSequence s = info.title;
				icon.setText(s);
				if (s != null) {
					icon.setTextColor(getResources().getColor(android.R.color.white));
					// A user-chosen font from preferences, applied with its stored style only when
					// one is returned.
					Typeface typeface = UserFonts.getTypefaceFromPref(getContext());
					if (typeface != null) {
						icon.setTypeface(typeface, UserFonts
								.getTypefaceStyleFromPref(getContext()));
					}
				}
			}

			// The tag carries the AppInfo, so the parent's listeners can tell which app was
			// tapped.
			icon.setOnClickListener(mParent);
			icon.setOnTouchListener(mParent);
			icon.setTag(info);
			// 计算元素在每页中的x坐标和y坐标
			int cellXPos = (i - startPos) % mCellCountX;
			int cellYPos = (i - startPos) / mCellCountX;

			LayoutParams lp = new LayoutParams(
					cellXPos, cellYPos);

			if (lp.cellX >= 0 && lp.cellX <= mCellCountX - 1 && lp.cellY >= 0
					&& lp.cellY <= mCellCountY - 1) {
				addView(icon, lp);
			}
		}
		// Forces a redraw once the whole page has been rebuilt.
		invalidate();
	}

	/**
	 * Layout params of a SimpleHideCellLayout child: the cell it sits in (cellX, cellY) and the
	 * position onMeasure works out for it (x, y).
	 */
	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		/**
		 * syncPageItems sets cellX and cellY; onMeasure writes x and y, and onLayout reads them.
		 */
		public int cellX;
		public int cellY;
		int x;
		int y;

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(int cellX, int cellY) {
			// The MATCH_PARENT sizes are placeholders that onMeasure replaces with the cell size.
			super(MATCH_PARENT, MATCH_PARENT);
			this.cellX = cellX;
			this.cellY = cellY;
		}
	}
}
