/*
 * Callbacks the edit menu sends to its host when a button is tapped.
 */
package org.velvelin.melody.apps.emoji_photoeditor.fragment;

public interface EditMenuListener {
	void openSticker();
	void openFilter();
}
