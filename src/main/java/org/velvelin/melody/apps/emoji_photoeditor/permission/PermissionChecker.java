/*
 * Tells whether any permission in a list is currently denied to the given context.
 */
package org.velvelin.melody.apps.emoji_photoeditor.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {

    private Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    public boolean hasDeniedPermission(String... permissions) {
        // Returns at the first denied permission; an empty list yields false.
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionDenied(String permission) {
        return PackageManager.PERMISSION_DENIED == android.support.v4.content.ContextCompat.checkSelfPermission(context, permission);
    }

}
