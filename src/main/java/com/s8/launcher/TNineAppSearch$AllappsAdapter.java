package com.s8.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grid adapter over the current search results. It caches one view per position in viewMap and
 * never uses convertView.
 */
final class TNineAppSearch$AllappsAdapter extends BaseAdapter {
	private HashMap		viewMap;
	private Context		mContext;
	private LayoutInflater		mInflater;
	final TNineAppSearch		mSearch;

	private ArrayList	selectedApp	= new ArrayList();

	public TNineAppSearch$AllappsAdapter(TNineAppSearch tnineAppSearch, Context mContext) {
		mSearch = tnineAppSearch;
		this.mContext = mContext;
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
		// A cached view stays tied to its position. After setData it is rebound below to whatever
		// app now sits there.
		if (viewMap.containsKey(position) && viewMap.get(position) != null) {
			TNineAppSearch$ViewHolder h = (TNineAppSearch$ViewHolder) viewMap.get(position);
			view = h.mAppIconTitleIntent;
		}
		else {
			view = mInflater.inflate(com.garsario.s9launcher.galaxys9.themes8.R.layout.tnine_app_item, null);
			TNineAppSearch$ViewHolder viewHoder = new TNineAppSearch$ViewHolder(mSearch);
			viewHoder.mAppIconTitleIntent = (BubbleTextView) view;

			viewHoder.mAppIconTitleIntent.applyFromAppInfo((AppInfo) selectedApp.get(position));
			viewHoder.mIntent = ((AppInfo) selectedApp.get(position)).intent;
			viewMap.put(position, viewHoder);
		}
		TNineAppSearch$ViewHolder viewHoder = (TNineAppSearch$ViewHolder) viewMap.get(position);
		viewHoder.mAppIconTitleIntent.applyFromAppInfo((AppInfo) selectedApp.get(position));
		viewHoder.mAppIconTitleIntent.setFocusable(false);
		return view;
	}

	public void setData(ArrayList<AppInfo> apps) {
		// The list is kept by reference, and callers must call notifyDataSetChanged. Null data
		// makes getCount throw.
		selectedApp = apps;
	}
}
