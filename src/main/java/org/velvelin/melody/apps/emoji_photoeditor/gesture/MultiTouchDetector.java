package org.velvelin.melody.apps.emoji_photoeditor.gesture;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Detects two fingers turning: while at least two pointers are down, each move reports how far the
 * line through the first two pointers turned since the last move.
 */
public class MultiTouchDetector {

    public interface OnRotateListener {

        /**
         * @param deltaAngle degrees turned since the last report, clockwise on screen positive,
         *                   within -180 to 180
         */
        void onRotate(float deltaAngle);
    }

    private final OnRotateListener listener;

    private boolean tracking;
    private float lastAngle;

    /**
     * The context is taken as the platform detectors take it; nothing here needs it.
     */
    public MultiTouchDetector(Context context, OnRotateListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || event.getPointerCount() < 2) {
            // A finger came or went: pointer indices may now name other fingers, so start again.
            tracking = false;
            return false;
        }
        float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
                event.getX(1) - event.getX(0)));
        boolean reported = false;
        if (tracking) {
            float delta = angle - lastAngle;
            // Crossing the -180/180 seam is a small turn, not almost a full one.
            if (delta > 180f) {
                delta -= 360f;
            } else if (delta < -180f) {
                delta += 360f;
            }
            listener.onRotate(delta);
            reported = true;
        }
        lastAngle = angle;
        tracking = true;
        return reported;
    }
}
