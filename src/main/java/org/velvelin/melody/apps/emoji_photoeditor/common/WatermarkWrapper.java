package org.velvelin.melody.apps.emoji_photoeditor.common;

import android.graphics.Rect;
import android.view.View;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapperGenerator.Category;

/**
 * A view on the editing canvas that holds one watermark (the photo or a sticker) with its rotate,
 * delete and edit controls.
 */
public interface WatermarkWrapper {

    /**
     * @return the wrapper view itself, the one that is moved, turned and scaled
     */
    View getWrapperView();

    /**
     * @return the rotate control, or null when the wrapper has none
     */
    View getRotateView();

    /**
     * @return the delete control, or null when the wrapper has none
     */
    View getDeleteView();

    /**
     * @return the edit control, or null when the wrapper has none
     */
    View getEditView();

    /**
     * @return the watermark's box inside the wrapper, in the wrapper's coordinates; touches inside
     *         it grab the wrapper
     */
    Rect getLineBound();

    boolean isEditable();

    void setEditable(boolean editable);

    /**
     * Shows or hides the border and the controls, which are shown while the wrapper is selected.
     */
    void setDecorViewVisible(boolean visible);

    void setCategoryId(Category category);

    void setWatermarkId(int id);
}
