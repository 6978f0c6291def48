package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.support.v4.view.dz;

/**
 * Listener of page change, used to update point views' state
 */
class EmojiPageChangeListener implements dz {

	final EmojiCategoryFragment owner;
	EmojiPageChangeListener(EmojiCategoryFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void b(int state) {

	}

	@Override
	public void a(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void a(int currentPager) {
		// Passes the page position to selectPoint so the indicator dots follow the pager.
		owner.selectPoint(currentPager);
	}

};
