/*
 * Stores sticker paths by category in the emoji_sticker table through the shared
 * StickerDatabaseHelper instance.
 */
package org.velvelin.melody.apps.emoji_photoeditor.dao.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import org.velvelin.melody.apps.emoji_photoeditor.dao.StickerCategoryWriter;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;
import org.velvelin.melody.apps.emoji_photoeditor.common.StickerDatabaseHelper;

public class StickerDao implements StickerCategoryWriter {

	private StickerDatabaseHelper dbHelper;

	public StickerDao(Context context) {
		this.dbHelper = StickerDatabaseHelper.getInstance(context);
	}

	@Override
	public void saveCategories(List<EmojiCategory> categories) {
		// Only the first item's category is cleared, so the list is expected to hold a single
		// category. An empty list throws IndexOutOfBoundsException at get(0) before the
		// transaction starts.
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		// The delete and the inserts run in one transaction. If insertOrThrow throws,
		// setTransactionSuccessful is skipped and endTransaction rolls everything back, so the old
		// rows stay.
		writableDatabase.beginTransaction();
		try {
			// Replaces the category's rows, so a zip extracted again is not listed twice.
			writableDatabase.delete("emoji_sticker", "sticker_category_type = ?",
					new String[] { String.valueOf(categories.get(0).getCategoryId()) });
			for (EmojiCategory item : categories) {
				ContentValues values = new ContentValues();
				values.put("sticker_category_type", item.getCategoryId());
				values.put("sticker_path", item.getFilePath());
				writableDatabase.insertOrThrow("emoji_sticker", null, values);
			}
			writableDatabase.setTransactionSuccessful();
		} finally {
			writableDatabase.endTransaction();
		}

	}

	@Override
	public void deleteCategory(int categoryId) {
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		// The where clause is built by joining the column name to the int id, so -3 gives
		// sticker_category_type=-3. This delete runs outside any transaction.
		try {

			writableDatabase.delete("emoji_sticker",
					"sticker_category_type" + "=" + categoryId, null);
		} catch (Exception e) {
			// Deletion failures are ignored
		}

	}

}
