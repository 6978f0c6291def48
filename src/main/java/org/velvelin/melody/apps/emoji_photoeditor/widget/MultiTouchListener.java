/*
 * Applies rotation steps from MultiTouchDetector to the wrapper view of the touched watermark, but
 * only while the layout is in drag mode.
 */
package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.view.View;

import org.velvelin.melody.apps.emoji_photoeditor.gesture.MultiTouchDetector;

/**
 * Two fingers turning on the dragged watermark turn it with them.
 */
class MultiTouchListener implements MultiTouchDetector.OnRotateListener {

    private final TouchParentLayout layout;

    MultiTouchListener(TouchParentLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onRotate(float deltaAngle) {
        // Outside drag mode the step is dropped and the touched target is not read.
        if (layout.isDragging()) {
            View target = layout.getTouchedTarget().getWrapperView();
            target.setRotation(layout.normalizeAngle(target.getRotation() + deltaAngle));
        }
    }
}
