/*
 * Backs a list with a list of strings. getView fills each row from the first layout and first text
 * view id, and the drop and remove callbacks edit that same list in place, then tell the list view
 * to redraw.
 */
package com.torlelor.trafficam;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Adapter over a list of strings, each shown in a layouts[0] row with its text in ids[0]. Drops
 * move an item and removals delete it.
 */
public final class DragNDropAdapter extends BaseAdapter implements RemoveListener, DropListener {

	/**
	 * Only index 0 of mIds and mLayouts is read; later entries are ignored, and an empty array
	 * throws.
	 */
	private int[] mIds;
	private int[] mLayouts;
	private LayoutInflater mInflater;
	/**
	 * Kept by reference, not copied, so drops and removals change the caller's list too.
	 */
	private ArrayList<String> mContent;

	public DragNDropAdapter(Context context, int[] itemLayouts, int[] itemIDs, ArrayList<String> content) {
		mInflater = LayoutInflater.from(context);
		mIds = itemIDs;
		mLayouts = itemLayouts;
		mContent = content;
	}

	public int getCount() {
		return mContent.size();
	}

	public String getItem(int position) {
		return mContent.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(mLayouts[0], parent, false);
		}
		((TextView) convertView.findViewById(mIds[0])).setText(mContent.get(position));
		return convertView;
	}

	public void onRemove(int which) {
		mContent.remove(which);
		notifyDataSetChanged();
	}

	public void onDrop(int from, int to) {
		// Removing first shifts later items down, so to counts in the shortened list: with
		// [A,B,C], onDrop(0, 2) removes A, leaving [B,C], then adds it at 2, giving [B,C,A].
		mContent.add(to, mContent.remove(from));
		notifyDataSetChanged();
	}

}
