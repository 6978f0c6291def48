/*
 * Mirrors a toggle's state into the activity's withWatermark flag and logs a different share
 * analytics event for checked and unchecked.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.widget.CompoundButton;

import org.velvelin.melody.apps.emoji_photoeditor.analytics.ShareEvents;

class OperationCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final OperationActivity activity;

    OperationCheckedListener(OperationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.withWatermark = true;
            ShareEvents.logAddWatermark(activity);
        } else {
            activity.withWatermark = false;
            ShareEvents.logWatermark(activity);
        }
    }
}
