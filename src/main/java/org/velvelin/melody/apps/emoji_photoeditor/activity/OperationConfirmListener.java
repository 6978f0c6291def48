/*
 * Confirmation handler for deleting one watermark: only the positive button removes the watermark
 * this listener was built with, then refreshes the touch layout so the removal is drawn.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.DialogInterface;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;

class OperationConfirmListener implements DialogInterface.OnClickListener {
    final OperationActivity activity;

    final WatermarkWrapper watermark;

    OperationConfirmListener(OperationActivity activity, WatermarkWrapper watermark) {
        this.activity = activity;
        this.watermark = watermark;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.removeWatermark(watermark);
            activity.touchLayout.refresh();
        }
    }
}
