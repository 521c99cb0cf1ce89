/*
 * Describes a suggested app and receives its icon from Picasso as a loading Target. When the
 * bitmap arrives, it is stored as iconBitmap and the view registered through setTag is refreshed.
 * That view is held through a weak reference.
 */
package com.s8.launcher;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.lang.ref.WeakReference;

public final class SuggestAppInfo extends AppInfo implements Target {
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

	@Override public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom from) {
		iconBitmap = b;
		// The refresh happens only while the registered view is still reachable.
		if (mIconRef != null && mIconRef.get() != null) ((PagedViewIcon) mIconRef.get()).applyFromApplicationInfo(this, null);
	}

	@Override public void onBitmapFailed(Drawable errorDrawable) {}

	@Override public void onPrepareLoad(Drawable placeHolderDrawable) {}

	/**
	 * A null argument clears the held reference.
	 */
	public void setTag(PagedViewIcon suggestAppIcon) {
		if (suggestAppIcon != null) {
			mIconRef = new WeakReference(suggestAppIcon);
		}
		else if (mIconRef != null) {
			mIconRef.clear();
		}
	}
}
