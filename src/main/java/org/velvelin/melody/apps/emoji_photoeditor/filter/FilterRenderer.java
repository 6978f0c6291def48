package org.velvelin.melody.apps.emoji_photoeditor.filter;

import android.graphics.Bitmap;

import com.nordetix.filter.opengl.Filter;

/**
 * Implemented by the activity that shows the edited photo: the filter list reads its preview and
 * asks it to apply the chosen filter.
 */
public interface FilterRenderer {

    void applyFilter(Filter filter, boolean isSave);

    Bitmap getPreviewBitmap();
}
