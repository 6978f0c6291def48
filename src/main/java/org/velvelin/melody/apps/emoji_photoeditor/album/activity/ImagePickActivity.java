/*
 * Lets the user pick images from device albums in one of two modes, chosen by the launching
 * intent. With a max count, taps add images to a SelectedImagesFragment and a confirm button ends
 * the pick. Without one, the activity is in camera mode: each tap ends the pick at once, and a
 * camera button and an album menu appear. The content area swaps between an ImageDirFragment of
 * albums and an ImageListFragment of one album's images, and the title follows. Picked images
 * leave either as a RESULT_OK list under "result_key_select_images" or, when the intent names a
 * target activity, by starting that activity.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.ImageDirFragment;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.ImagePickListener;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.SelectedImagesFragment;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.SelectedImagesListener;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.ImageListFragment;
import org.velvelin.melody.apps.emoji_photoeditor.album.picker.ImageListListener;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.AlbumData;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.ImageMediaData;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaStoreData;
import org.velvelin.melody.apps.emoji_photoeditor.util.ScreenUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.ToastHelper;

public class ImagePickActivity extends org.velvelin.melody.apps.emoji_photoeditor.activity.ImagePickActivity
		implements View.OnClickListener,
		ImagePickListener, SelectedImagesListener, ImageListListener {
	/**
	 * Title of the album list; showAlbumList puts it back after onDirClicked has replaced it with
	 * an album name.
	 */
	private final int titleResId = R.string.page_image_dir_pick;

	/**
	 * Created only outside camera mode, so it stays null whenever cameraMode is true.
	 */
	private SelectedImagesFragment selectedFragment;

	/**
	 * Set once in initViews from whether the intent carries a max count; it decides what taps, the
	 * confirm button and the options menu do.
	 */
	private boolean cameraMode = false;

	private ActionBar actionBar;

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_image_pick);

		// Must run before loadAd because it assigns adView, and after setContentView because it
		// looks up views in that layout.
		initViews();
		RelativeLayout adContainer = findViewById(R.id.admob);
		actionBar = setupActionBar(titleResId);
		loadAd();
		int screenWidth = ScreenUtils.getScreenWidth(this);
		// Collapse the ad container on small screens
		if (screenWidth < 480) {
			ViewGroup.LayoutParams params = adContainer.getLayoutParams();
			// A height of 1 pixel hides the banner on screens narrower than 480 as reported by
			// ScreenUtils, while keeping the container in the layout.
			params.height = 1;
			adContainer.setLayoutParams(params);
		}

	}

	private void loadAd() {
		// Registers the emulator as a test device, so ads requested there are test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.build();
		adView.loadAd(adRequest);
	}

	private ActionBar setupActionBar(int titleResId) {
		ActionBar actionBar = getSupportActionBar();
		// The up arrow arrives in onOptionsItemSelected as android.R.id.home and is routed to
		// onBackPressed.
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setTitle(titleResId);
		return actionBar;
	}

	private void initViews() {

		adView = findViewById(R.id.ad_view);

		View confirmBtn = findViewById(R.id.btn_image_select_confirmed);
		FragmentTransaction ft;
		Bundle args = new Bundle();

		// Images the caller had already selected are passed on to the selected-images fragment
		// through args.
		if (getIntent().hasExtra("param_key_selected_media")) {
			args.putSerializable("argument_key_selected_images",
					(ArrayList<Serializable>) getIntent()
							.getSerializableExtra("param_key_selected_media"));
		}

		// Without a max count the picker works in single-image mode with a camera button
		if (getIntent().hasExtra("param_key_max_count")) {
			args.putInt("argument_key_max_count",
					getIntent().getIntExtra("param_key_max_count", 0));
		} else {
			cameraMode = true;
		}

		ft = getFragmentManager().beginTransaction();
		if (!cameraMode) {
			confirmBtn.setOnClickListener(this);
			selectedFragment = new SelectedImagesFragment();
			if (args.size() > 0) {
				selectedFragment.setArguments(args);
			}
			ft.add(R.id.content_image_selected, selectedFragment);
		} else {
			confirmBtn.setVisibility(View.GONE);
			View cameraButton = findViewById(R.id.ib_camera);
			cameraButton.setVisibility(View.VISIBLE);
			cameraButton.setOnClickListener(this);
		}

		// The album list goes into R.id.content in both modes; commitAllowingStateLoss lets the
		// commit go ahead even after state was saved.
		ft.add(R.id.content, new ImageDirFragment()).commitAllowingStateLoss();
	}

	@Override
	public void onImageClicked(MediaData image, View view) {
		// In multi mode a tap only adds to the pending selection. In camera mode the item is
		// wrapped as a MediaStoreData, whose Uri comes from its file path, and the pick ends at
		// once.
		if (!cameraMode) {
			selectedFragment.addImage(image);
		} else {
			handleImageClick(new MediaStoreData(image), view);
		}
	}

	@Override
	public void onBack() {
		showAlbumList();
	}

	@Override
	public void onDirClicked(ArrayList<MediaData> images, File albumDir) {
		ImageListFragment fragment = new ImageListFragment();
		Bundle args = new Bundle();
		args.putSerializable("key_images", images);
		args.putString("key_dirname", albumDir.getName());
		fragment.setArguments(args);
		getFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
		actionBar.setTitle(albumDir.getName());
	}

	@Override
	public void onSelectionConfirmed(ArrayList<MediaData> images, ViewGroup imagesContainer) {
		// A null or empty selection only shows a toast and keeps the picker open.
		if (images == null || images.size() == 0) {
			ToastHelper.showToast(getApplicationContext(),
					getResources().getString(R.string.must_selected_image));
		} else {
			ArrayList<ImageMediaData> imagesData = new ArrayList<>();
			for (MediaData data : images) {
				// Each MediaData is rewrapped so that receivers get a file-path Uri from getUri.
				imagesData.add(new MediaStoreData(data));
			}
			dispatchResult(imagesData, imagesContainer);
		}
	}

	/**
	 * With a target activity the images are sent there; otherwise they become this activity's
	 * result.
	 */
	private void dispatchResult(ArrayList<ImageMediaData> images, ViewGroup layout) {
		if (hasTargetActivity()) {
			// finish only schedules the close, so sendToTargetActivity below still runs; with the
			// keep flag set, the picker stays in the back stack.
			finishIfNotKeep();
			sendToTargetActivity(images, layout);
		} else {
			returnResult(images);
		}
	}

	/**
	 * Single-image counterpart of dispatchResult: a target gets just the Uri, and a plain result
	 * is a one-element list. view is null when the image comes from onImageSelected.
	 */
	private void handleImageClick(ImageMediaData image, View view) {
		if (hasTargetActivity()) {
			finishIfNotKeep();
			startTargetActivity(image.getUri(), view);
		} else {
			ArrayList<ImageMediaData> images = new ArrayList<ImageMediaData>();
			images.add(image);
			returnResult(images);
		}
	}

	private void finishIfNotKeep() {
		if (!isKeepActivity()) {
			finish();
		}
	}

	private void returnResult(ArrayList<ImageMediaData> images) {
		Intent intent = new Intent();
		// ArrayList is Serializable, so the whole list travels as one serializable extra.
		intent.putExtra("result_key_select_images", images);
		setResult(RESULT_OK, intent);
		// Stop activity
		finish();
	}

	private void startTargetActivity(Uri uri, final View shareView) {
		String targetActivityName = getIntent().getStringExtra("param_key_target_activity_name");
		Intent intent = new Intent();
		intent.setClassName(this, targetActivityName);
		intent.setPackage(getPackageName());
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(intent);
	}

	private void sendToTargetActivity(ArrayList<ImageMediaData> images, final ViewGroup layout) {
		String targetParam = getIntent().getStringExtra("param_key_target_activity_images_param");
		String targetActivityName = getIntent().getStringExtra("param_key_target_activity_name");
		// Reuses the launching intent, so every extra the picker received, including the target
		// name and max count, is forwarded along with the images under the key named by the
		// images-param extra.
		Intent intent = getIntent();
		intent.setClassName(this, targetActivityName);
		intent.putExtra(targetParam, images);
		startActivity(intent);
	}

	private boolean hasTargetActivity() {
		return getIntent().hasExtra("param_key_target_activity_name");
	}

	private boolean isKeepActivity() {
		return getIntent().getBooleanExtra("param_key_is_keep_activity", false);
	}

	@Override
	public void onDirBack() {
		// Leaving the album list closes the picker without calling setResult.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back from an album's image list returns to the album list instead of closing the
		// activity.
		if (getFragmentManager().findFragmentById(R.id.content) instanceof ImageListFragment) {
			showAlbumList();
		} else {
			super.onBackPressed();
		}
	}

	private void showAlbumList() {
		getFragmentManager().beginTransaction().replace(R.id.content, new ImageDirFragment())
				.commitAllowingStateLoss();
		actionBar.setTitle(titleResId);
	}

	@Override
	public void onClick(View v) {

		// selectedFragment is non-null for the confirm id because the confirm button gets this
		// listener only outside camera mode; the camera button is wired only in camera mode.
		switch (v.getId()) {
		case R.id.btn_image_select_confirmed:
			// Confirm image selection
			selectedFragment.confirmSelection();
			break;
		case R.id.ib_camera:
			// Camera
			takePhoto();
			break;
		}
	}

	@Override
	protected void onImageSelected(Uri image) {
		// An image the base class reports as a Uri is wrapped in AlbumData, which returns that
		// same Uri, and handled like a tap with no view.
		handleImageClick(new AlbumData(image.toString()), null);
	}

	@Override
	protected void onImageUnavailable() {
		ToastHelper.showToast(getApplicationContext(), getResources().getString(R.string.unsupport_image));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only camera mode inflates the menu, whose action_album item calls pickImage below.
		if (cameraMode) {
			getMenuInflater().inflate(R.menu.menu_image_pick, menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_album:
			pickImage();
			break;
		case android.R.id.home:
			onBackPressed();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		// The ad pauses before the activity pauses and resumes after the activity resumes.
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Called before the activity is destroyed
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
