package org.velvelin.melody.apps.emoji_photoeditor.widget;

import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;

/**
 * Told by TouchParentLayout about taps on its watermarks and on their controls.
 */
public interface TargetTapListener {

    /**
     * A watermark was touched inside its bound; wasSelected tells whether something was already
     * selected at the time.
     */
    void onWatermarkChanged(WatermarkWrapper watermark, boolean wasSelected);

    /**
     * The delete control of the watermark was tapped.
     */
    void onWatermarkRemoveRequested(WatermarkWrapper watermark);

    /**
     * The edit control of the watermark was tapped.
     */
    void onWatermarkSelected(WatermarkWrapper watermark);
}
