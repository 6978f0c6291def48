package org.velvelin.melody.apps.emoji_photoeditor.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.widget.BitmapImageView;
import org.velvelin.melody.apps.emoji_photoeditor.widget.ViewGroupWatermarkWrapper;

/**
 * Builds the views that go on the editing canvas. Sizes are in canvas pixels.
 */
public class WatermarkWrapperGenerator {

    public enum Category {
        STICKER
    }

    /**
     * An image view of w x h px that draws the bitmap through its image matrix.
     */
    public static ImageView createImageView(Context context, Bitmap bitmap, int width, int height) {
        BitmapImageView imageView = new BitmapImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    /**
     * An image view of w x h px showing the whole bitmap.
     */
    public static View createStickerView(Context context, Bitmap bitmap, int width, int height) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return imageView;
    }

    public static WatermarkWrapper createWatermarkWrapper(Context context, View view,
            Category category, int id, boolean editable) {
        ViewGroupWatermarkWrapper wrapper = new ViewGroupWatermarkWrapper(context);
        wrapper.addWatermarkView(view);
        wrapper.setEditable(editable);
        wrapper.setCategoryId(category);
        wrapper.setWatermarkId(id);
        return wrapper;
    }

    public static int getRotateId() {
        return R.id.watermark_rotate;
    }

    public static int getDeleteId() {
        return R.id.watermark_delete;
    }

    public static int getEditId() {
        return R.id.watermark_edit;
    }
}
