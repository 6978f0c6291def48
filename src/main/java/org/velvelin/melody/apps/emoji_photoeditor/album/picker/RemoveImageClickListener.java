/*
 * The delete action for one selected-image preview: it removes that view from the strip, removes
 * its media from the selection and refreshes the count.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.view.View;

import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;

class RemoveImageClickListener implements View.OnClickListener{

    final SelectedImagesFragment fragment;
    private final View itemView;
    private final MediaData media;

    RemoveImageClickListener(SelectedImagesFragment fragment, View item, MediaData media) {
        this.fragment = fragment;
        this.itemView = item;
        this.media = media;
    }

    @Override
    public void onClick(View v) {

        fragment.selectedContainer.removeView(itemView);
        // ArrayList.remove drops the first entry equal to media, so if there are duplicates only
        // one is removed.
        fragment.selectedImages.remove(media);
        fragment.updateCount(fragment.selectedImages.size());
    }
}
