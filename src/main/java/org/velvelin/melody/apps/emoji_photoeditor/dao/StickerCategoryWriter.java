/*
 * Write side for sticker category rows, implemented by StickerDao on SQLite.
 */
package org.velvelin.melody.apps.emoji_photoeditor.dao;

import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

public interface StickerCategoryWriter {
	void saveCategories(List<EmojiCategory> categories);

	void deleteCategory(int categoryId);
}
