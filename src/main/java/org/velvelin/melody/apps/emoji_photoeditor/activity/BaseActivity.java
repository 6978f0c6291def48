/*
 * Base activity shared by screens that need storage and phone-state permissions, analytics on
 * pause and resume, and a loading dialog. Each time the activity resumes, it registers the two
 * permissions with PermissionCheckActivity. Once they are granted, it runs the app initializer and
 * the default sticker install again, the same steps the application runs at start.
 * showProgressDialog and dismissProgressDialog share one LoadingDialog created in onCreate.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.Manifest;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;

import org.velvelin.melody.apps.emoji_photoeditor.permission.PermissionCheckActivity;
import org.velvelin.melody.apps.emoji_photoeditor.util.AppInitializer;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.widget.LoadingDialog;

public class BaseActivity extends PermissionCheckActivity {

    private LoadingDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new LoadingDialog(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
    	// Set before super.onResume, so the list is already in place when the parent's onResume
    	// runs.
    	setPendingPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);

        super.onResume();
        MobclickAgent.onResume(this);
    }
    
    @Override
    protected void onPermissionsGranted() {
    	super.onPermissionsGranted();
    	// Any exception from initialization or sticker install is swallowed, so the permission
    	// callback itself never fails.
    	try {
    		AppInitializer.getInstance().initialize();
            EmojiShareHelper.installDefaultStickers(this);
		} catch (Exception e) {
		}
    }
    
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

	/**
	 * A dialog that is already showing is dismissed and shown again. A null dialog is recreated
	 * first, so calls before onCreate still work.
	 */
	public void showProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this);
		}
		progressDialog.show();
	}

	/**
	 * Safe to call when nothing is showing; it does nothing then.
	 */
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

	}
}
