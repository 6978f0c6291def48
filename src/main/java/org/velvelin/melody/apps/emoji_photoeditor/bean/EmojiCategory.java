/*
 * Describes one sticker file in a packaged emoji set: its path, a file number used for sorting,
 * and a category id. Static helpers map between the set names emoji_01 to emoji_08, list positions
 * 0 to 7 and the ids -1 to -8 in step with each other, so adding a set means extending all three
 * switches.
 */
package org.velvelin.melody.apps.emoji_photoeditor.bean;

import java.io.Serializable;

/**
 * Sorted by fileNumber, the number in the sticker's file name, smallest first.
 */
public class EmojiCategory implements Serializable, Comparable<EmojiCategory> {
	private static final long serialVersionUID = -236602870755937660L;

	private String filePath;
	private int fileNumber;
	private int categoryId;

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public int getFileNumber() {
		return fileNumber;
	}

	public void setFileNumber(int fileNumber) {
		this.fileNumber = fileNumber;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public static final int PACKAGED_STICKER_CATE_ID_1 = -1;
	public static final int PACKAGED_STICKER_CATE_ID_2 = -2;
	public static final int PACKAGED_STICKER_CATE_ID_3 = -3;
	public static final int PACKAGED_STICKER_CATE_ID_4 = -4;
	public static final int PACKAGED_STICKER_CATE_ID_5 = -5;
	public static final int PACKAGED_STICKER_CATE_ID_6 = -6;
	public static final int PACKAGED_STICKER_CATE_ID_7 = -7;
	public static final int PACKAGED_STICKER_CATE_ID_8 = -8;

	/**
	 * Unknown names fall back to -1, the same id as emoji_01. A null name throws
	 * NullPointerException, because a switch on a String calls hashCode.
	 */
	public static int getLocalStickerCategory(String name) {
		switch (name) {
		case "emoji_01":
			return PACKAGED_STICKER_CATE_ID_1;
		case "emoji_02":
			return PACKAGED_STICKER_CATE_ID_2;
		case "emoji_03":
			return PACKAGED_STICKER_CATE_ID_3;
		case "emoji_04":
			return PACKAGED_STICKER_CATE_ID_4;
		case "emoji_05":
			return PACKAGED_STICKER_CATE_ID_5;
		case "emoji_06":
			return PACKAGED_STICKER_CATE_ID_6;
		case "emoji_07":
			return PACKAGED_STICKER_CATE_ID_7;
		case "emoji_08":
			return PACKAGED_STICKER_CATE_ID_8;
		default:
			return PACKAGED_STICKER_CATE_ID_1;
		}

	}

	/**
	 * Position n maps to id -(n+1), so 2 gives -3; positions outside 0 to 7 fall back to -1.
	 */
	public static int getCategoryIdForPosition(int position) {
		int value = PACKAGED_STICKER_CATE_ID_1;
		switch (position) {
		case 0:
			return value;
		case 1:
			value = PACKAGED_STICKER_CATE_ID_2;
			break;
		case 2:
			value = PACKAGED_STICKER_CATE_ID_3;
			break;
		case 3:
			value = PACKAGED_STICKER_CATE_ID_4;
			break;
		case 4:
			value = PACKAGED_STICKER_CATE_ID_5;
			break;
		case 5:
			value = PACKAGED_STICKER_CATE_ID_6;
			break;
		case 6:
			value = PACKAGED_STICKER_CATE_ID_7;
			break;
		case 7:
			value = PACKAGED_STICKER_CATE_ID_8;
			break;
		default:
			return value;
		}
		return value;
	}

	/**
	 * Inverse of getLocalStickerCategory for ids -1 to -8, so -4 gives emoji_04. Any other id
	 * yields the initial empty string rather than a fallback name.
	 */
	public static String getEmojiNameForId(int categoryId) {
		String value = "";
		switch (categoryId) {
		case PACKAGED_STICKER_CATE_ID_1:
			return "emoji_01";
		case PACKAGED_STICKER_CATE_ID_2:
			value = "emoji_02";
			break;
		case PACKAGED_STICKER_CATE_ID_3:
			value = "emoji_03";
			break;
		case PACKAGED_STICKER_CATE_ID_4:
			value = "emoji_04";
			break;
		case PACKAGED_STICKER_CATE_ID_5:
			value = "emoji_05";
			break;
		case PACKAGED_STICKER_CATE_ID_6:
			value = "emoji_06";
			break;
		case PACKAGED_STICKER_CATE_ID_7:
			value = "emoji_07";
			break;
		case PACKAGED_STICKER_CATE_ID_8:
			value = "emoji_08";
			break;
		default:
			return value;
		}
		return value;
	}

	@Override
	public int compareTo(EmojiCategory another) {
		// The difference of file numbers sorts in ascending order; for example, 3 against 7
		// returns -4.
		return (this.fileNumber - another.getFileNumber());
	}

}
