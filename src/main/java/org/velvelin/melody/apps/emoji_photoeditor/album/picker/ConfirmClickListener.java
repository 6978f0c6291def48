/*
 * On a click, hands the fragment's current selection list and its container of preview views to
 * the fragment's listener, and does nothing when no listener is set.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SelectedImagesFragment fragment;

    ConfirmClickListener(SelectedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (fragment.listener != null)
            fragment.listener.onSelectionConfirmed(fragment.selectedImages,
                    fragment.selectedContainer);
    }
}
