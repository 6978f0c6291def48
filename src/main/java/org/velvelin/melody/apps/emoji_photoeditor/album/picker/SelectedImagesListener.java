/*
 * Host callback that receives the final selection list together with the container holding its
 * preview views.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.view.ViewGroup;

import java.util.ArrayList;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public interface SelectedImagesListener {
    public void onSelectionConfirmed(ArrayList<MediaData> images, ViewGroup imagesContainer);
}
