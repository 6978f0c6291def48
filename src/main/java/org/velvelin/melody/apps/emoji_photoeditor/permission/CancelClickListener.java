/*
 * Negative button of the permission rationale dialog. It closes the dialog, then calls the
 * activity's onPermissionsCancelled hook, which does nothing unless a subclass overrides it.
 */
package org.velvelin.melody.apps.emoji_photoeditor.permission;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final PermissionCheckActivity activity;

    CancelClickListener(PermissionCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.rationaleDialog.dismiss();
        activity.onPermissionsCancelled();
    }
}
