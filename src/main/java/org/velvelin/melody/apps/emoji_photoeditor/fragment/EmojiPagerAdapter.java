/*
 * Supplies the sticker pager with one StickerGridFragment per page of the paged sticker map built
 * by EmojiCategoryFragment.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

class EmojiPagerAdapter extends FragmentPagerAdapter {
	
	private SparseArray<List<EmojiCategory>> pages;
	private int pageCount = 0;
	final EmojiCategoryFragment owner;

	public EmojiPagerAdapter(EmojiCategoryFragment owner, FragmentManager fm, SparseArray pages) {
		super(fm);
		this.owner = owner;
		
		this.pages = pages;
		// The count is fixed here, so pages added to the map later are not shown. getItem looks
		// pages up by key, which relies on the keys running from 0 to count minus one.
		pageCount = this.pages.size();
		
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Fragment getItem(int position) {
		return StickerGridFragment.newInstance(pages.get(position));
	}
}
