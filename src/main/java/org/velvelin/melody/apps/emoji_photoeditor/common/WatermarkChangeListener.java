package org.velvelin.melody.apps.emoji_photoeditor.common;

/**
 * Told by WatermarkManager whenever a watermark is added to or removed from the layout.
 */
public interface WatermarkChangeListener {

    void onChanged();
}
