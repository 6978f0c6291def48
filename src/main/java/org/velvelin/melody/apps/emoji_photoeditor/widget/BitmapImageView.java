package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * An ImageView that tells where in it its bitmap is drawn.
 */
public class BitmapImageView extends ImageView {

    public BitmapImageView(Context context) {
        super(context);
    }

    /**
     * @return the rectangle, in this view's pixels, that the bitmap covers after the image matrix;
     *         empty when there is no image
     */
    public RectF getBitmapDstSize() {
        RectF rect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }
}
