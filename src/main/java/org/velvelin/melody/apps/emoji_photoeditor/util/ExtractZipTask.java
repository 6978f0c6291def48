/*
 * Runnable for installStickerAsync that takes a bare sticker name such as emoji_05, unzips
 * stickerDir/emoji_05.zip into stickerDir/emoji_05/ and stores the entries under that name's
 * category.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

final class ExtractZipTask implements Runnable {
    final Context context;
    final String stickerName;

    ExtractZipTask(Context ctx, String name) {
        context = ctx;
        stickerName = name;
    }

    @Override
    public void run() {
        ZipStickerExtractor.unzipStickers(context, PathConfig.stickerDir + stickerName + ".zip",
                PathConfig.stickerDir + stickerName + "/",
                EmojiCategory.getLocalStickerCategory(stickerName));
    }

}
