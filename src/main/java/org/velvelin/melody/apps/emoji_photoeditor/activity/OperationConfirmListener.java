package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.content.DialogInterface;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;

/**
 * Only the positive button removes the given watermark. The touch layout is then refreshed so the
 * removal is drawn.
 */
class OperationConfirmListener implements DialogInterface.OnClickListener {
    final OperationActivity activity;

    final WatermarkWrapper photo;

    OperationConfirmListener(OperationActivity activity, WatermarkWrapper photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.removeWatermark(photo);
            activity.touchLayout.refresh();
        }
    }
}
