/*
 * Feeds the category strip of StickerFragment. Each row shows the drawable at the same index of
 * the owner's categoryIcons array, scaled to fit inside a banner-style row.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView.ScaleType;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

class EmojiBannerAdapter extends CheckableIconAdapter {

	final StickerFragment owner;
	
	public EmojiBannerAdapter(StickerFragment owner, Context context) {
		super(context);
		this.owner = owner;
		setItemLayoutId(R.layout.listitem_emojibanner);
		setScaleType(ScaleType.CENTER_INSIDE);
		setCheckVisibility(View.GONE);
	}

	@Override
	public int getCount() {
		// Reads from the owner on every call, so categoryIcons must be set before this adapter is
		// attached.
		return this.owner.categoryIcons.length;
	}

	@Override
	public Object getItem(int position) {
		return this.owner.categoryIcons[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemResId(int position) {
		return this.owner.categoryIcons[position];
	};

}
