/*
 * Lets the host of StickerFragment react to its back button.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

public interface StickerListener {
	void onBackClicked();
}
