/*
 * Base activity that gets one image, either from a content picker or from the camera, and hands
 * its URI to subclasses. pickImage uses request code 301; takePhoto uses 300 and tells the camera
 * to write to photoFile. onActivityResult acts only on RESULT_OK, so a cancelled pick or capture
 * calls neither callback. imageUri is saved and restored with the instance state, so the capture
 * target survives the activity being recreated while the camera is in front.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;

import org.velvelin.melody.apps.emoji_photoeditor.analytics.HomeEvents;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;

public abstract class ImagePickActivity extends BaseActivity {

    /**
     * Fixed path under the app directory. Each capture writes to this same file, replacing the
     * previous photo.
     */
    public static final File photoFile = new File(FileUtils.getAppDirPath() + "photo");

    private Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 301);
    }

    protected void takePhoto() {
        HomeEvents.logGalleryCamera(this);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file URI is stored before launch; it is the only result source when the camera
        // returns no data.
        imageUri = Uri.fromFile(photoFile);
        intent.putExtra("orientation", 0);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 300);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("image_uri", imageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same "image_uri" key written in onSaveInstanceState.
        imageUri = savedInstanceState.getParcelable("image_uri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 300:
                    handleCaptureResult(intent);
                    break;
                case 301:
                    handlePickResult(intent);
                    break;
            }
        }
    }

    private void handlePickResult(Intent intent) {

        // With no data, onImageUnavailable runs and nothing is picked.
        Uri selectedImage = intent != null ? intent.getData() : null;
        if (selectedImage != null) {
            imageUri = selectedImage;
        } else {
            onImageUnavailable();
            return;
        }
        onImageSelected(imageUri);
    }

    /**
     * A URI returned by the camera wins. Otherwise the file URI from takePhoto is passed on, which
     * is null if takePhoto never ran here and nothing was restored.
     */
    private void handleCaptureResult(Intent intent) {

        if (intent != null && intent.getData() != null) {
            imageUri = intent.getData();
        }
        onImageSelected(imageUri);
    }

    /**
     * Called with the picked or captured URI after a successful result.
     */
    protected abstract void onImageSelected(Uri uri);

    /**
     * Called only when a pick result arrives with no data URI.
     */
    protected abstract void onImageUnavailable();
}
