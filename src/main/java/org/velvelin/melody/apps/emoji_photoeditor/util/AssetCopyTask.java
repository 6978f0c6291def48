/*
 * Runnable that carries a context and an asset name so that EmojiShareHelper.copyAssetToStorage
 * runs off the caller's thread, as prepareSticker starts it.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

final class AssetCopyTask implements Runnable {
    final Context context;
    final String stickerName;

    AssetCopyTask(Context ctx, String name) {
        context = ctx;
        stickerName = name;
    }

    @Override
    public void run() {
        EmojiShareHelper.copyAssetToStorage(context, stickerName);
    }
}
