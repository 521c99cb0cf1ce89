package com.s8.launcher;

import android.graphics.Bitmap;

import com.a.a.bh;

import java.lang.ref.WeakReference;

/**
 * Suggested-app entry. Its icon view is held weakly, so a late bitmap can refresh it without
 * keeping it alive.
 */
public final class SuggestAppInfo extends AppInfo implements bh {
	public String	mPkgName;
	public String	mMarketUrl;
	public String	mPidHead		= "";

	public boolean	isAdClicked		= false;
	public String	mOfferSource	= "";

	public String	mClickCallbackUrl;
	public String	campId;

	public int		infoType;

	private WeakReference	mIconRef;

	public SuggestAppInfo() {
		itemType = 0;
	}

	public SuggestAppInfo(AppInfo info) {
		super(info);
		itemType = 0;
	}

	@Override public void onBitmapLoaded$dc1124d(Bitmap b) {
		iconBitmap = b;
		// The bitmap is always stored, but the view is refreshed only while it is still
		// referenced.
		if (mIconRef != null && mIconRef.get() != null) ((PagedViewIcon) mIconRef.get()).applyFromApplicationInfo(this, null);
	}

	@Override public void onBitmapFailed$130e17e7() {}

	public void setTag(PagedViewIcon suggestAppIcon) {
		if (suggestAppIcon != null) {
			// Passing null clears the existing reference instead of replacing it.
			mIconRef = new WeakReference(suggestAppIcon);
		}
		else if (mIconRef != null) {
			mIconRef.clear();
		}
	}
}
