package org.velvelin.melody.apps.emoji_photoeditor.widget;

/**
 * Follows FullImageBackgroundView while it loads a background image.
 */
public interface ImageBackgroundChangeListener {

    void showLoading();

    void hideLoading();

    /**
     * The image file could not be read.
     */
    void onUnsupportedImage();
}
