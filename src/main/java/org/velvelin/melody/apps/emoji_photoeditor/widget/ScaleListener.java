package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.view.ScaleGestureDetector;

/**
 * A pinch on the dragged watermark scales it.
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    private final TouchParentLayout layout;

    ScaleListener(TouchParentLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return layout.isDragging();
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (!layout.isDragging()) {
            return false;
        }
        // Each step scales from the size now shown, so the detector's factor restarts at 1.
        float scale = layout.getTouchedTarget().getWrapperView().getScaleX();
        layout.setTargetScale(scale * detector.getScaleFactor());
        return true;
    }
}
