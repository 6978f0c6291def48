/*
 * Starts DownloadImageTask when the clicked item's title equals the save-photo string, returning
 * true only then so other items fall through to default handling.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.view.MenuItem;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

class SavePhotoMenuListener implements MenuItem.OnMenuItemClickListener {
	final RecommandActivity activity;

	SavePhotoMenuListener(RecommandActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		boolean handled = false;
		if (activity.getString(R.string.save_photo_msg).contentEquals(menuItem.getTitle())) {
			new DownloadImageTask(activity).execute(new String[0]);
			handled = true;
		}
		return handled;

	}
}
