/*
 * Per-row folder colors: a black band and white text until palette extraction fills them and sets
 * loaded.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.graphics.Color;

class DirItemStyle {
    public int bgColor = Color.BLACK;
    public int titleColor = Color.WHITE;
    public int countColor = Color.WHITE;
    public boolean loaded = false;
    public String path;
}
