/*
 * Base activity that checks a set of runtime permissions each time it resumes and reports the
 * outcome through two protected hooks. The permissions come from setPendingPermissions, which must
 * be called before the first resume. On resume, any denied permission is requested. A full grant
 * calls onPermissionsGranted, while a denial shows a rationale dialog that cannot be cancelled and
 * whose buttons either cancel or open system settings. shouldCheckPermissions carries the
 * permission result into the next resume.
 */
package org.velvelin.melody.apps.emoji_photoeditor.permission;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;

public class PermissionCheckActivity extends AppCompatActivity {

    AlertDialog rationaleDialog;
    private PermissionChecker permissionChecker;
    private String[] pendingPermissions;
    private boolean shouldCheckPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createRationaleDialog();
        permissionChecker = new PermissionChecker(this);
        shouldCheckPermissions = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is checked while the rationale dialog is showing.
        if (rationaleDialog != null && !rationaleDialog.isShowing()) {
            if (shouldCheckPermissions) {
                String[] permissions = pendingPermissions;
                if (permissionChecker.hasDeniedPermission(permissions)) {
                    requestPermissions(permissions);
                } else {
                    onPermissionsGranted();
                }
            } else {
                // After a denial the flag is false. The first resume with the dialog closed, such
                // as returning from settings, therefore skips the check once and sets the flag
                // back to true.
                shouldCheckPermissions = true;
            }
        }
    }

    private void createRationaleDialog() {
        String language = Locale.getDefault().getLanguage();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.permission_apply);
        // Chinese locales format the message with the app name in two places; other locales show
        // the raw string.
        if (language.toLowerCase().contains("zh")) {
            String appName = this.getResources().getString(R.string.app_name);
            builder.setMessage(String.format(getResources().getString(R.string.permission_apply_content), appName, appName));
        } else {
            builder.setMessage(R.string.permission_apply_content);
        }
        builder.setNegativeButton(R.string.common_cancle, new CancelClickListener(this));
        builder.setPositiveButton(R.string.common_ok, new ConfirmClickListener(this));
        // Not cancelable, so back presses and outside taps cannot close it; only its buttons or a
        // dismiss call in code can.
        builder.setCancelable(false);
        rationaleDialog = builder.create();
    }

    public void setPendingPermissions(String... permissions) {
        this.pendingPermissions = permissions;
    }

    private void requestPermissions(String... permissions) {
        // Request code 0 is the only one onRequestPermissionsResult accepts.
        ActivityCompat.requestPermissions(this, permissions, 0);
    }

    /**
     * Hooks for subclasses; empty here.
     */
    protected void onPermissionsGranted() {
    }

    protected void onPermissionsCancelled() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code, or a grant that is not complete, counts as a denial.
        if (requestCode == 0 && allGranted(grantResults)) {
            shouldCheckPermissions = true;
            onPermissionsGranted();
        } else {
            shouldCheckPermissions = false;
            showRationaleDialog();
        }
    }

    private boolean allGranted(int[] grantResults) {
        // An empty result array means the request was interrupted, so nothing was granted.
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

    private void showRationaleDialog() {
        if (!rationaleDialog.isShowing()) {
            rationaleDialog.show();
        }
    }

    void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (rationaleDialog != null) {
            rationaleDialog.dismiss();
        }
    }
}
