package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched watermark in drag mode and turns and scales it from its rotate control in
 * rotate mode. A tap on the delete or edit control goes on to the layout's click handling.
 */
class TargetGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TouchParentLayout layout;

    TargetGestureListener(TouchParentLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (layout.isRotating()) {
            layout.recordInitialTouch(e);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (layout.isRotating()) {
            layout.rotateAndScaleTarget(e2);
        } else if (layout.isDragging()) {
            // The events carry the layout's scale; the translation is in the layout's own units.
            View target = layout.getTouchedTarget().getWrapperView();
            float scale = layout.getScaleX();
            layout.translateTarget(target.getTranslationX() - distanceX / scale,
                    target.getTranslationY() - distanceY / scale);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // The layout's touch handling takes the control's whole gesture, so the control never
        // sees its own click; the tap is handed on here instead.
        if (layout.touchMode == 3) {
            layout.onClick(layout.getTouchedTarget().getDeleteView());
        } else if (layout.touchMode == 4) {
            layout.onClick(layout.getTouchedTarget().getEditView());
        }
        return false;
    }
}
