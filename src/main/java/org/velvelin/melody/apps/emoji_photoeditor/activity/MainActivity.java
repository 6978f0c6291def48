/*
 * The home screen works out its layout from the screen width. A square header fills the width, and
 * the bottom operations panel gets the rest of the height, minus any software navigation bar. The
 * camera button sends a capture to a file, and the album and more buttons open other activities.
 * Results with request codes 1001 (gallery) and 1002 (camera) end in an ACTION_SEND that stays
 * inside this app's own package. cameraUri carries the image from launch to result and is kept in
 * the instance state.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.analytics.HomeEvents;
import org.velvelin.melody.apps.emoji_photoeditor.util.BitmapUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.SendDialogTracker;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.widget.OverlayWidget;

/**
 * Home screen: sizes the header image and bottom panel to the screen, sets up the drawer, and
 * shows a rate prompt and an interstitial ad.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views from activity_main, looked up in onCreate, and each one is wired to onClick.
     */
    private LinearLayout cameraButton, galleryButton, moreButton;
    private RelativeLayout settingDrawer;
    
    private ImageView peoplePic;
    
    private LinearLayout operationsLayout;
    
    private DrawerLayout drawerLayout;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Holds the camera output URI between launch and result, or a URI picked from the gallery. It
     * is saved as "image_uri" so it survives recreation.
     */
    private Uri cameraUri;
    
    /**
     * Created on every onCreate, but shown only when SendDialogTracker allows it.
     */
    private OverlayWidget rateDialog;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        
        // One width value drives both the header square and the panel width, so both match the
        // screen exactly.
        int width = ScreenUtils.getScreenWidth(this);
        
        peoplePic = findViewById(R.id.crazy_emoj_people_pic);
        
        // Chosen by width. For example, 400 gives the 640 image, 600 gives the 800 image, and 720
        // or more keeps the 1080 image.
        int resId = R.drawable.emoj_people_bg_1080;
        Bitmap bitmap = null;
        if (width < 480) {
        	resId = R.drawable.emoj_people_bg_640;
        } else if (width < 720) {
        	resId = R.drawable.emoj_people_bg_800;
        }
        

    	// Width and height are both set to the screen width, so the header is a square, for
    	// example 1080 by 1080.
    	ViewGroup.LayoutParams picParams = peoplePic.getLayoutParams();
    	picParams.width = width;//width不变
    	picParams.height = width;
    	peoplePic.setLayoutParams(picParams);
        
        bitmap = BitmapUtils.decodeResource(this, resId);
        
        // The decoded bitmap is set as the background, which stretches it to the square set above.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        peoplePic.setBackgroundDrawable(bitmapDrawable);
        
        //处理底部布局大小，尽量不变形
        operationsLayout = findViewById(R.id.linear_operations);
        
        //虚拟按钮
        int navigationBarHeight = 0;
        
        // The navigation bar is checked only on Lollipop and later, because hasNavigationBar calls
        // getRealMetrics; on older versions the bar height stays 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

    		if (hasNavigationBar()) {
    			//加上虚拟键位置，有些可能没有
    			navigationBarHeight = ScreenUtils.getNavigationBarHeight(this);
    		}
    	}

    	//取得屏幕高
    	int height = ScreenUtils.getScreenHeight(this) - width - navigationBarHeight;
    	
        // Widths under 320 also get the 640 header image. For those, the panel loses another 10
        // dp, converted to pixels.
        if (ScreenUtils.getScreenWidth(this) < 320) {
        	
			//得到的options框偏大，暂时只对非常小的屏做处理
        	height = height - ScreenUtils.dpToPx(this, 10);
		}
        
        
    	
        ViewGroup.LayoutParams params = operationsLayout.getLayoutParams();
        
        params.width = width;//width不变
        params.height = height;

        operationsLayout.setLayoutParams(params);
        
        cameraButton = findViewById(R.id.linear_crazy_camera);
        galleryButton = findViewById(R.id.linear_crazy_gallery);
        moreButton = findViewById(R.id.linear_crazy_more);
        settingDrawer = findViewById(R.id.main_setting_drawerlayout);
        
        drawerLayout = findViewById(R.id.drawer_layout);

        // Registered as the drawer listener so the toggle follows open and close; syncState in
        // onPostCreate then brings its indicator into line.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.drawable.ic_launcher, R.drawable.ic_launcher);
        
        drawerLayout.setDrawerListener(drawerToggle);

        // Starts loading the interstitial at creation; onResume shows it only after loading has
        // finished.
        setupAds();
        

        initRateDialog();
        
        
        // Listeners are attached last, once every view field has been assigned, so onClick never
        // sees a null view.
        settingDrawer.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }
	
	 @Override
	    public void onResume() {
	        super.onResume();
	        // Runs on every resume. An ad still loading on the first resume is shown on a later
	        // resume, after isLoaded becomes true.
	        if (fullscreenAd != null) {
	            if (fullscreenAd.isLoaded()) {
	                fullscreenAd.show();
	            }
	        }
	    }
	 
	 
	 
	@Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate and any state restore, so the toggle matches the drawer's restored
        // open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Package-private, so code outside this class in the package can reach it.
     */
    InterstitialAd fullscreenAd;

    private void setupAds() {

        createInterstitialAd();
    }
    
    private void initRateDialog() {

        rateDialog = new OverlayWidget(this, true);
        // The start count goes up before the check, so the check includes the current launch.
        SendDialogTracker.advanceStartCount(getApplicationContext());
        if (SendDialogTracker.shouldShowStartDialog(getApplicationContext()))
            rateDialog.show();
		
	}

	private void createInterstitialAd() {
        fullscreenAd = new InterstitialAd(this);
        fullscreenAd.setAdUnitId(getResources().getString(R.string.home_fullscreen_id));
        // The listener gets this activity, so ad events can call back into it.
        fullscreenAd.setAdListener(new MainAdListener(this));
        loadInterstitialAd();
    }

    private void loadInterstitialAd() {
        // Marks the emulator as a test device, so runs on the emulator get test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        fullscreenAd.loadAd(adRequest);
    }
    
    /**
     * Compares the full physical display with the area the app can use. For example, a real size
     * of 1080x1920 against a usable 1080x1794 means a navigation bar is present.
     */
    @SuppressLint("NewApi")
	public boolean hasNavigationBar() {
		
		boolean hasSoftwareKeys = true;// 标记是否有虚拟按键，默认是有
		
		Display display = getWindowManager().getDefaultDisplay();

		DisplayMetrics realDisplayMetrics = new DisplayMetrics();
		display.getRealMetrics(realDisplayMetrics);

		int realHeight = realDisplayMetrics.heightPixels;
		int realWidth = realDisplayMetrics.widthPixels;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		int displayHeight = displayMetrics.heightPixels;
		int displayWidth = displayMetrics.widthPixels;

		hasSoftwareKeys = (realWidth - displayWidth) > 0
				|| (realHeight - displayHeight) > 0;

		return hasSoftwareKeys;
	}
    
    
    /**
     * Flag 1 opens a picker with gallery fallback. Any other value, such as the 2 passed from
     * onClick, starts a capture to the photo file with request code 1002.
     */
    private void launchPicker(int flag) {
    	if (flag == 1) {
            // If the named picker can't be launched, the exception is caught and the system's
            // generic content picker opens instead, with the same request code.
            try {
                pickFromGooglePhotos();
            } catch(Exception e) {
                // fail to launch google photos
                e.printStackTrace();
                pickFromDefaultPicker();
            }
		} else {
			// Uses the same app-directory "photo" path as ImagePickActivity.photoFile, so both
			// write to one file.
			File photoFile = new File(FileUtils.getAppDirPath() + "photo");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraUri = Uri.fromFile(photoFile);
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(intent, 1002);
		}
    }
    
    public void pickFromGooglePhotos() {
        
    	Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The explicit component makes the intent resolve only to that one picker activity. If
        // that activity isn't installed, startActivityForResult throws, which the caller catches.
        intent.setComponent(new ComponentName("com.google.android.apps.photos", "com.google.android.apps.photos.picker.external.ExternalPickerActivity"));
        startActivityForResult(intent, 1001);
    }
    
    public void pickFromDefaultPicker() {
        
    	Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 1001);
    }


    @Override
	public void onClick(View v) {
		// Each tap on the camera, gallery or more button is logged before its action runs. Taps on
		// the setting view only open the left drawer.
		switch (v.getId()) {
		case R.id.main_setting_drawerlayout:
			//获取设置页面
			drawerLayout.openDrawer(Gravity.LEFT);
			break;
		case R.id.linear_crazy_camera:
			HomeEvents.logCamera(this);
            launchPicker(2);
			break;
		case R.id.linear_crazy_gallery:
			HomeEvents.logGallery(this);
            openAlbum();
			break;
		case R.id.linear_crazy_more:

			HomeEvents.logMore(this);
			
		    Intent intent = new Intent(this, RecommandActivity.class);
		    intent.putExtra("url", "http://more.example/");
		    startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	public void openAlbum() {
		// The extra names OperationActivity as the target class, which the album screen reads
		// under "param_key_target_activity_name".
		Intent intent = new Intent(this, org.velvelin.melody.apps.emoji_photoeditor.album.activity.ImagePickActivity.class);
		intent.putExtra("param_key_target_activity_name", OperationActivity.class.getName());
		startActivity(intent);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// 处理点击事件
		if (id == R.id.action_settings) {
			// The settings item is consumed here without any action.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public void onBackPressed() {
        // Back closes an open left drawer first; the activity finishes only when the drawer is
        // already closed.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the rate prompt is showing only dismisses it and consumes the key.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && (rateDialog != null && rateDialog.isShowing())) {
            rateDialog.dismiss();
            return true;
        }
        
        return super.onKeyDown(keyCode, event);
    }

	
	@Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Dismissed before destroy so the rate prompt's window does not outlive the activity.
        if (rateDialog != null)
            rateDialog.dismiss();
        super.onDestroy();
    } 
    
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);


        // Only RESULT_OK results are handled; a cancel leaves cameraUri as it was and shows no
        // toast.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    handleGalleryResult(intent);
                    break;
                case 1002:
                    handleCameraResult(intent);
                    break;
            }
        }

	}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", cameraUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraUri = savedInstanceState.getParcelable("image_uri");
    }
    
    private void handleGalleryResult(Intent intent) {
        // A returned data URI replaces cameraUri. cameraUri is cleared at the end, so a stale
        // camera URI can't leak into the next result.
        Uri selectedImage = intent.getData();
        if (selectedImage != null) {
            cameraUri = selectedImage;
        }
        if (cameraUri != null) {

            shareImage(cameraUri);
        } else {

            ToastHelper.showToast(this, getString(R.string.operation_fail));
        }
        cameraUri = null;
    }

    private void handleCameraResult(Intent intent) {
        // Camera apps that honour EXTRA_OUTPUT may return no data. The file URI stored at launch
        // is then shared, and it is left in place afterwards.
        if (intent != null && intent.getData() != null) {
            cameraUri = intent.getData();
        }

        if (cameraUri != null)
            shareImage(cameraUri);
        else
            ToastHelper.showToast(this, getString(R.string.operation_fail));
    }
    
    //只分享到emoji的内部好友
    private void shareImage(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Setting the package limits resolution to this app's own activities that accept
        // ACTION_SEND for images.
        intent.setPackage(getPackageName());
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(intent);
    }
}
