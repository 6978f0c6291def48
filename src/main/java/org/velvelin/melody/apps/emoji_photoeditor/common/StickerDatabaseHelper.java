/*
 * Opens the sticker database through one instance made on first use. getInstance keeps the
 * application context, so the helper does not hold an activity. The table is created the first
 * time the database is opened.
 */
package org.velvelin.melody.apps.emoji_photoeditor.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the "emoji_sticker" table: one row per unzipped sticker file, keyed by its category.
 */
public class StickerDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "emoji_sticker.db";
    private static final int DATABASE_VERSION = 1;

    private static StickerDatabaseHelper instance;

    private StickerDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized StickerDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StickerDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE emoji_sticker(_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sticker_category_type INTEGER, sticker_path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // When the version changes, all stored sticker rows are dropped instead of carried over,
        // and the table is rebuilt empty.
        db.execSQL("DROP TABLE IF EXISTS emoji_sticker");
        onCreate(db);
    }
}
