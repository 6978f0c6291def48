/*
 * Runnable that re-extracts a sticker zip already copied and named with its extension, such as
 * emoji_04.zip, into stickerDir under the part before the last dot, and records its rows under
 * that folder's category; installSticker starts it when needExtract is set.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

final class ExtractStickerTask implements Runnable {
    final String stickerName;
    final Context context;

    ExtractStickerTask(String name, Context ctx) {
        stickerName = name;
        context = ctx;
    }

    @Override
    public void run() {
        String unzipDirName = stickerName.substring(0, stickerName.lastIndexOf("."));
        ZipStickerExtractor.unzipStickers(context, PathConfig.stickerDir + stickerName,
                PathConfig.stickerDir + unzipDirName + "/",
                EmojiCategory.getLocalStickerCategory(unzipDirName));
    }
}
