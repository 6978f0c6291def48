package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.util.WatermarkDrawer;

/**
 * Holds the editing canvas (its TouchParentLayout child). The canvas is laid out at export size,
 * the ratio box inside PathConfig.fullSize, and scaled down to fit the ratio box of this layout, so
 * everything on it is edited in the pixels that are saved.
 */
public class LargeWatermarkLayout extends WatermarkLayout {

    public LargeWatermarkLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int[] getCanvasSize() {
        return computeRatioSize(PathConfig.fullSize.getWidth(), PathConfig.fullSize.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int[] canvasSize = getCanvasSize();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(canvasSize[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(canvasSize[1], MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int[] box = computeRatioSize(getMeasuredWidth(), getMeasuredHeight());
        int[] canvasSize = getCanvasSize();
        // Example: a 1080 px box and a 2048 px canvas give a scale of about 0.53.
        float scale = (float) box[0] / canvasSize[0];
        int left = (getMeasuredWidth() - box[0]) / 2;
        int top = (getMeasuredHeight() - box[1]) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, top, left + canvasSize[0], top + canvasSize[1]);
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    /**
     * Draws the canvas at its own size: white, then the background's image when it is visible
     * (stretched from the background view's box to the canvas), then the canvas content, then the
     * watermark when asked.
     *
     * @param argb8888 ARGB_8888 when true, RGB_565 (half the memory) when false
     */
    public Bitmap captureBitmap(boolean withWatermark, FullImageBackgroundView background,
            boolean argb8888) {
        View child = getChildAt(0);
        int width = child.getWidth();
        int height = child.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                argb8888 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (background != null && background.getVisibility() == View.VISIBLE
                && background.getWidth() > 0 && background.getHeight() > 0) {
            int save = canvas.save();
            canvas.scale((float) width / background.getWidth(), (float) height / background.getHeight());
            background.draw(canvas);
            canvas.restoreToCount(save);
        }
        child.draw(canvas);
        if (withWatermark) {
            WatermarkDrawer.drawWatermark(getContext(), canvas);
        }
        return bitmap;
    }
}
