/*
 * Positive button of the permission rationale dialog. It closes the dialog, then opens this app's
 * details screen in the system settings.
 */
package org.velvelin.melody.apps.emoji_photoeditor.permission;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final PermissionCheckActivity activity;

    ConfirmClickListener(PermissionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.rationaleDialog.dismiss();
        activity.openAppSettings();
    }
}
