package org.velvelin.melody.apps.emoji_photoeditor.data;

import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

/**
 * Read side of the sticker store: the stickers of one category, in their stored order.
 */
public interface EmojiDataSource {
    List<EmojiCategory> getEmojisByCategory(int categoryId);
}
