// Stand-in for the native photo processing library (com.nordetix.photo.process, JNI), which
// cannot be had: no native code here; applyFilter copies the source's pixels into the target
// unchanged.
package com.nordetix.photo.process;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

public final class PhotoProcessor {

    private static final PhotoProcessor INSTANCE = new PhotoProcessor();

    private PhotoProcessor() {
    }

    public static PhotoProcessor getInstance() {
        return INSTANCE;
    }

    /** Checks that both bitmaps have the size given, as the native code takes it on trust. */
    public void initFilter(Bitmap src, Bitmap dst, int width, int height, int filterIndex) {
        if (src.getWidth() != width || src.getHeight() != height
                || dst.getWidth() != width || dst.getHeight() != height) {
            throw new IllegalArgumentException("bitmaps are not " + width + "x" + height);
        }
    }

    public void applyFilter(Bitmap src, Bitmap dst, int filterIndex, AssetManager assets) {
        int width = dst.getWidth();
        int height = dst.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        dst.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void releaseFilter(int filterIndex) {
        Log.d("PhotoProcessor", "no native state to release for filter " + filterIndex);
    }
}
