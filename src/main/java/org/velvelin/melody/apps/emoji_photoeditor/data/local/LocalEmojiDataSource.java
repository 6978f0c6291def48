/*
 * Turns rows of the sticker table into EmojiCategory beans. queryEmojiPaths selects sticker_path
 * from each row whose sticker_category_type equals the id, and getEmojisByCategory wraps each path
 * with that same id.
 */
package org.velvelin.melody.apps.emoji_photoeditor.data.local;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.common.StickerDatabaseHelper;
import org.velvelin.melody.apps.emoji_photoeditor.data.EmojiDataSource;

/**
 * Reads the "emoji_sticker" table that StickerDao fills. Rows come back in insertion order, which
 * is the sorted order StickerDao saved them in. The lists are empty, never null.
 */
public class LocalEmojiDataSource implements EmojiDataSource {
    private final StickerDatabaseHelper dbHelper;

    public LocalEmojiDataSource(Context context) {
        this.dbHelper = StickerDatabaseHelper.getInstance(context);
    }

    @Override
    public List<EmojiCategory> getEmojisByCategory(int categoryId) {
        List<EmojiCategory> result = new ArrayList<EmojiCategory>();
        for (String path : queryEmojiPaths(categoryId)) {
            EmojiCategory category = new EmojiCategory();
            category.setCategoryId(categoryId);
            category.setFilePath(path);
            result.add(category);
        }
        return result;
    }

    public List<String> queryEmojiPaths(int categoryId) {
        List<String> paths = new ArrayList<String>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The id is bound as a text argument instead of being built into the SQL. Rows are ordered
        // by _id, which AUTOINCREMENT makes follow insertion order.
        Cursor cursor = db.query("emoji_sticker", new String[] { "sticker_path" },
                "sticker_category_type = ?", new String[] { String.valueOf(categoryId) },
                null, null, "_id");
        // The cursor is closed even if reading fails; the database is not closed here, since the
        // shared helper owns it.
        try {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return paths;
    }
}
