/*
 * Unpacks a sticker zip into a folder and records one database row per extracted file under a
 * category. unzipStickers writes each entry while collecting EmojiCategory records, then sorts
 * them and saves them all through StickerDao in one call. isInsideDirectory keeps writes inside
 * the output folder, and closeQuietly closes streams on failure.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.velvelin.melody.apps.emoji_photoeditor.dao.StickerCategoryWriter;
import org.velvelin.melody.apps.emoji_photoeditor.dao.sqlite.StickerDao;
import org.velvelin.melody.apps.emoji_photoeditor.bean.EmojiCategory;

public class ZipStickerExtractor {

	/**
	 * outputDirectory must end with a separator because entry names are appended to it directly;
	 * callers pass a trailing slash.
	 */
	public static void unzipStickers(Context context, String zipFileName,
			String outputDirectory, int categoryId) {
		int BUFFER = 4096;

		List<EmojiCategory> emojiList = new ArrayList<EmojiCategory>();
		File outputDir = new File(outputDirectory);
		if (!outputDir.exists()) {
			outputDir.mkdirs();
		}
		ZipInputStream zis = null;
		try {
			String basePath = outputDir.getCanonicalPath();
			BufferedOutputStream dest = null;

			FileInputStream fis = new FileInputStream(zipFileName);
			zis = new ZipInputStream(
					new BufferedInputStream(fis));
			ZipEntry entry;

			while ((entry = zis.getNextEntry()) != null) {
				try {
					int count;
					byte data[] = new byte[BUFFER];
					// write the files to the disk
					String entryName = entry.getName();

					File entryFile = new File(outputDirectory + entryName);
					// Entries whose canonical path falls outside the output folder, such as names
					// containing ../, are skipped, and nothing is written or recorded for them.
					if (!isInsideDirectory(basePath, entryFile)) {
						continue;
					}

					EmojiCategory emojiCategory = new EmojiCategory();
					emojiCategory.setCategoryId(categoryId);
					emojiCategory.setFilePath(outputDirectory + entryName);
					// Entry names must be a number followed by an extension, so 12.png gives file
					// number 12; any other form throws and is caught below.
					emojiCategory.setFileNumber(Integer.parseInt(entryName.substring(0,
									entryName.lastIndexOf("."))));
					emojiList.add(emojiCategory);

					File entryDir = new File(entryFile.getParent());
					if (!entryDir.exists()) {
						entryDir.mkdirs();
					}
					FileOutputStream fos = new FileOutputStream(entryFile);
					dest = new BufferedOutputStream(fos, BUFFER);

					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						dest.write(data, 0, count);
					}
					dest.flush();
					dest.close();
				} catch (Exception e) {
					e.printStackTrace();
					closeQuietly(dest);
					// Setting the list to null means no rows are saved for this archive, although
					// files already written stay on disk.
					emojiList = null;
				}
			}
			zis.close();

			// Rows are saved only after the whole archive has been read, sorted by EmojiCategory's
			// natural order.
			if (emojiList != null && emojiList.size() > 0) {
				StickerCategoryWriter writer = new StickerDao(context);
				Collections.sort(emojiList);
				writer.saveCategories(emojiList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An outer failure skips saving and closes the zip stream.
			closeQuietly(zis);
		}
	}

	private static void closeQuietly(Closeable closeable) {
		try {
			// A null argument is ignored, and an IOException on close is swallowed.
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
		}
	}

	private static boolean isInsideDirectory(String basePath, File file) throws IOException {
		String filePath = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /x/emoji_010 from passing as inside
		// /x/emoji_01.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return filePath.startsWith(prefix);
	}
}
