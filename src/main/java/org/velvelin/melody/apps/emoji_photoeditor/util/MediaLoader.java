/*
 * Reads every image row from the external MediaStore, newest modification first, and can group the
 * results by containing folder. queryMediaData runs the query and fillMediaList turns each cursor
 * row into a MediaData; groupMediaByFolder builds on the resulting list.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public class MediaLoader {

	public static List<MediaData> queryMediaData(Context context) {
		List<MediaData> result = new ArrayList<>();

		try {
			// The order of these columns fixes the cursor indices that fillMediaList reads: 0
			// path, 1 name, 2 size, 3 date added, 4 id.
			String[] columns = { MediaStore.Images.ImageColumns.DATA,
					MediaStore.Images.ImageColumns.DISPLAY_NAME,
					MediaStore.Images.ImageColumns.SIZE,
					MediaStore.Images.ImageColumns.DATE_ADDED,
					MediaStore.Images.ImageColumns._ID, };
			ContentResolver contentResolver = context.getContentResolver();
			Cursor cursor = contentResolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
					null, MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
			if (cursor != null) {
				fillMediaList(cursor, result);
				cursor.close();
			}
		} catch (Exception e) {
			// Any failure is only logged, and the list comes back with whatever rows were added,
			// possibly none, so the result is never null.
			e.printStackTrace();
		}
		return result;
	}

	private static void fillMediaList(Cursor cursor, List<MediaData> list) {
		if (list == null) {
			throw new NullPointerException();
		}

		while (cursor.moveToNext()) {
			String path = cursor.getString(0);
			String fileName = cursor.getString(1);
			long fileSize = cursor.getLong(2);
			// DATE_ADDED is stored in seconds; multiplying by 1000 gives milliseconds.
			long dateAdded = cursor.getLong(3) * 1000;
			int id = cursor.getInt(4);
			MediaData mediaData = new MediaData(id, path, fileName, dateAdded, fileSize);
			list.add(mediaData);
		}
	}

	public static Map<File, List<MediaData>> groupMediaByFolder(Context context) {
		// LinkedHashMap keeps folders in the order first seen, and the query is newest first, so
		// the folder holding the most recently modified image comes first.
		Map<File, List<MediaData>> folders = new LinkedHashMap<>();
		List<MediaData> mediaData = queryMediaData(context);
		if (mediaData != null && mediaData.size() > 0) {
			for (MediaData media : mediaData) {
				// Rows with no path, or whose path has no parent, are left out. For example,
				// /a/x.jpg, /b/y.jpg and /a/z.jpg give a: [x, z] and b: [y].
				if (media != null && !TextUtils.isEmpty(media.getPath())) {
					File folder = new File(media.getPath()).getParentFile();
					if (folder != null) {
						if (folders.containsKey(folder)) {
							List<MediaData> folderMediaData = folders.get(folder);
							folderMediaData.add(media);
						} else {
							List<MediaData> folderMediaData = new ArrayList<>();
							folders.put(folder, folderMediaData);
							folderMediaData.add(media);
						}
					}
				}
			}
		}
		return folders;
	}
}
