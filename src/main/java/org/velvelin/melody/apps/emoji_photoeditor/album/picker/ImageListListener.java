/*
 * Callbacks a host activity implements to receive image picks and back navigation from
 * ImageListFragment.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.view.View;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

public interface ImageListListener {
    public void onImageClicked(MediaData media, View view);
    public void onBack();
}
