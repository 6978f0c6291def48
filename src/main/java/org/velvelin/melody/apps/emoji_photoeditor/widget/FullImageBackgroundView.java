package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;

import org.velvelin.melody.apps.emoji_photoeditor.util.BitmapUtils;

/**
 * Shows an image file blurred behind the editing canvas, cropped to fill the whole view.
 */
public class FullImageBackgroundView extends View {

    private ImageBackgroundChangeListener listener;

    /**
     * The blurred image at this view's size, or null.
     */
    private Bitmap bitmap;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect dst = new Rect();

    public FullImageBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnImageBackgroundChangeListener(ImageBackgroundChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the image shown.
     */
    public void clear() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
        invalidate();
    }

    /**
     * Loads the image file, crops it to this view's shape, blurs it and shows it. An unreadable
     * file is reported through onUnsupportedImage.
     *
     * @param downscale how many times the image is shrunk before the blur; more gives a softer blur
     */
    public void loadBlurBackground(String path, int downscale) throws IOException {
        if (listener != null) {
            listener.showLoading();
        }
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        int smallWidth = Math.max(1, width / downscale);
        int smallHeight = Math.max(1, height / downscale);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The crop is the largest box of the view's shape centred in the image.
        float crop = Math.min((float) options.outWidth / width, (float) options.outHeight / height);
        // Halve the decode while the crop stays at least as large as the small bitmap.
        options.inSampleSize = 1;
        while (crop * width / (options.inSampleSize * 2) >= smallWidth
                && crop * height / (options.inSampleSize * 2) >= smallHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = options.outWidth > 0 ? BitmapFactory.decodeFile(path, options) : null;
        if (decoded == null) {
            if (listener != null) {
                listener.onUnsupportedImage();
            }
            return;
        }

        float decodedCrop = Math.min((float) decoded.getWidth() / width,
                (float) decoded.getHeight() / height);
        int cropWidth = Math.round(decodedCrop * width);
        int cropHeight = Math.round(decodedCrop * height);
        int cropLeft = (decoded.getWidth() - cropWidth) / 2;
        int cropTop = (decoded.getHeight() - cropHeight) / 2;
        Bitmap small = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        new Canvas(small).drawBitmap(decoded,
                new Rect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight),
                new Rect(0, 0, smallWidth, smallHeight), paint);
        decoded.recycle();

        clear();
        bitmap = BitmapUtils.blur(small, width, height);
        small.recycle();
        invalidate();
        if (listener != null) {
            listener.hideLoading();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, dst, paint);
        }
    }
}
