/*
 * Handles a tap in the category strip of StickerFragment. It moves the strip's highlight to the
 * tapped position and records the choice through EmojiEvents. It then asks the owning fragment to
 * show the category whose id EmojiCategory maps from that position.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

import android.view.View;

import it.sephiroth.android.library.widget.AdapterView;

import org.velvelin.melody.apps.emoji_photoeditor.analytics.EmojiEvents;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    final StickerFragment owner;
   
   
    CategoryItemClickListener(StickerFragment owner) {
        this.owner = owner;
    }

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
        owner.categoryAdapter.setSelectedIndex(position);
        // Redraws the strip so that the check state computed in getView follows the new index.
        owner.categoryAdapter.notifyDataSetChanged();
        
        EmojiEvents.logEmoji(owner.getActivity(), position);
        
        int categoryId = EmojiCategory.getCategoryIdForPosition(position);
        owner.showCategory(categoryId);
	}
}
