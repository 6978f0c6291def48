/*
 * Receives thumbnail load results for folder rows and starts asynchronous palette extraction for a
 * row whose colors are still unset; cancel, start and failure events are ignored.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.picker;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DirImageLoadListener
        implements ImageLoadingListener {

    final DirAdapter adapter;

    DirImageLoadListener(DirAdapter adapter) {
        this.adapter = adapter;
    }

    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (view != null) {
            int position = ((Integer) view.getTag()).intValue();
            DirItemStyle itemStyle = this.adapter.itemStyles.get(position);
            // Proceeds only if the style exists, is not yet loaded, and the finished URI ends with
            // that position's recorded path, so a load for a rebound view's old image is dropped.
            if ((itemStyle != null) && (!itemStyle.loaded) && (imageUri != null) && (imageUri.endsWith(itemStyle.path))) {
                // The view two levels above the image view is treated as the row whose tag and
                // children the palette listener uses.
                View parent = (View) view.getParent().getParent();
                extractPalette(parent, position, loadedImage);
            }
        }
    }

    private void extractPalette(View itemView, int position, Bitmap loadedImage) {
        Palette.generateAsync(loadedImage, new PaletteColorListener(this, itemView, position));
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }
}
