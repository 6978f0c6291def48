package org.velvelin.melody.apps.emoji_photoeditor.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Thin front of Universal Image Loader, which EmojiApplication initialises. Methods taking a path
 * load it as a file:// Uri; display takes a full Uri.
 */
public class ImageLoaderHelper {
    private static ImageLoaderHelper instance;

    private ImageLoaderHelper() {
    }

    public static synchronized ImageLoaderHelper getInstance() {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    public void display(String uri, ImageView imageView) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    public void displayWithFallback(String path, ImageView imageView, ImageSize size,
            int loadingRes, int failRes) {
        displayWithListener(path, imageView, size, loadingRes, failRes, null);
    }

    /**
     * Decodes at size rather than at the view's size. loadingRes shows while loading, failRes on
     * an empty Uri or a failure.
     */
    public void displayWithListener(String path, ImageView imageView, ImageSize size,
            int loadingRes, int failRes, ImageLoadingListener listener) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingRes)
                .showImageForEmptyUri(failRes)
                .showImageOnFail(failRes)
                .cacheInMemory(true).build();
        ImageLoader.getInstance().displayImage(toFileUri(path),
                new SizedImageViewAware(imageView, size), options, listener);
    }

    /**
     * Decodes on the calling thread; null when the file cannot be decoded.
     */
    public Bitmap loadBitmapSync(String path, ImageSize size) {
        return ImageLoader.getInstance().loadImageSync(toFileUri(path), size);
    }

    public static void clearCache() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().clearMemoryCache();
        }
    }

    private static String toFileUri(String path) {
        return path == null ? null : "file://" + path;
    }

    /**
     * UIL 1.9.3 takes the decode size from the ImageAware, so this one reports the requested size.
     */
    private static class SizedImageViewAware extends ImageViewAware {
        private final ImageSize size;

        SizedImageViewAware(ImageView imageView, ImageSize size) {
            super(imageView);
            this.size = size;
        }

        @Override
        public int getWidth() {
            return size.getWidth();
        }

        @Override
        public int getHeight() {
            return size.getHeight();
        }
    }
}
