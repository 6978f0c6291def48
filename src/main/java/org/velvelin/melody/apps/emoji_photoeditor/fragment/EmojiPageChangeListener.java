/*
 * Keeps the page dots of EmojiCategoryFragment in step with its sticker pager by passing each
 * newly selected page index to selectPoint. Scroll progress and scroll state changes are ignored.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.support.v4.view.ViewPager;

/**
 * Listener of page change, used to update point views' state
 */
class EmojiPageChangeListener implements ViewPager.OnPageChangeListener {

	final EmojiCategoryFragment owner;
	EmojiPageChangeListener(EmojiCategoryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		owner.selectPoint(position);
	}

};
