package org.velvelin.melody.apps.emoji_photoeditor.widget;

/**
 * A view that WatermarkLayout refreshes when its layout ratio changes.
 */
public interface Refreshable {

    /**
     * Lays the view out again and redraws it.
     */
    void refresh();
}
