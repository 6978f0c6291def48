/*
 * Base list adapter that shows one icon per row and marks at most one row as selected. Subclasses
 * only supply the icon resource for a position through getItemResId. Callers change the selection
 * with setSelectedIndex and then notify the adapter, so that getView reruns and updates each row's
 * check view.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public abstract class CheckableIconAdapter extends BaseAdapter {
	
	private Context context;

	private LayoutInflater inflater;
	private int selectedIndex = 0;
	
	private ScaleType scaleType = ScaleType.CENTER;
	private int backgroundRes;
	private int checkVisibility = View.GONE;
	private int itemLayoutId = R.layout.listitem_name_icon;
	
	public CheckableIconAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItemLayoutId(int id) {
		itemLayoutId = id;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View v = convertView;
		if (v == null) {
			v = inflater.inflate(itemLayoutId, parent, false);
			
			if (backgroundRes != 0) {
				v.setBackgroundResource(backgroundRes);
			}
		}
		
		ImageView iv = v.findViewById(R.id.iv_icon);

		// show the selected image
		ImageView checked = v.findViewById(R.id.iv_icon_checked);
		// Recycled rows may carry an old selection state, so every bind sets it explicitly. With
		// index -1 no position matches, so no row is selected.
		if (position == selectedIndex) {
			checked.setSelected(true);
		} else {
			checked.setSelected(false);
		}
		
		iv.setScaleType(scaleType);
		// Every call binds the row again, so the icon and scale type always come from the current
		// position, even on a recycled view.
		iv.setImageResource(getItemResId(position));

		return v;
	}
	
	public abstract int getItemResId(int position);

	public void setScaleType(ScaleType scaleType) {
		this.scaleType = scaleType;
	}


	public void setCheckVisibility(int visibility) {
		checkVisibility = visibility;
	}
	
	/**
	 * Set selected item index
	 * 
	 * @param index Positive number on valid index, set -1 for no item selected
	 */
	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}
}
