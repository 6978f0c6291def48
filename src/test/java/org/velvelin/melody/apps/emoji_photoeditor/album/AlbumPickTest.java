/*
 * Tests taking and picking photos: MainActivity's camera and gallery items, and ImagePickActivity
 * in two modes. In single mode a chosen image goes to OperationActivity; in multi mode the
 * selection returns to the caller or goes to a named target activity. setUp installs a
 * FakeMediaStore holding four coloured images in three folders and builds the home screen, and the
 * fixture paths b1, b2 and d1 are what picked results are compared with. After each step,
 * FakeMediaStore.grid() takes the grid shown before and the number of entries expected, and
 * returns the folder list or image grid that replaced it. Camera results are fed back through
 * Robolectric's receiveResult.
 */
package org.velvelin.melody.apps.emoji_photoeditor.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.LauncherStartTest;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;
import org.velvelin.melody.apps.emoji_photoeditor.activity.OperationActivity;
import org.velvelin.melody.apps.emoji_photoeditor.album.activity.ImagePickActivity;
import org.velvelin.melody.apps.emoji_photoeditor.album.bean.MediaData;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;

/** Taking or picking a photo: home camera and gallery, the album picker in single and multi mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlbumPickTest {
    private FakeMediaStore store;
    private Activity home;
    /**
     * These are the paths returned by addImage for the images the tests pick or preselect.
     */
    private String d1, b1, b2;

    @Before
    public void setUp() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        store = FakeMediaStore.install();
        // Sets up three folders: Camera with c1, Beach with b1 and b2, and Download with d1.
        store.addImage("DCIM/Camera", "c1.png", Color.rgb(200, 40, 40), 100);
        b1 = store.addImage("Pictures/Beach", "b1.png", Color.rgb(30, 120, 220), 300);
        b2 = store.addImage("Pictures/Beach", "b2.png", Color.rgb(250, 200, 30), 200);
        d1 = store.addImage("Download", "d1.png", Color.rgb(40, 170, 60), 250);
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Checks the camera writes to the app's photo file, then answers it with data. */
    private void takePhoto(Activity activity, Intent data) {
        // The camera must be asked to write to the fixed "photo" file in the app folder. The
        // result then comes back as RESULT_OK with data, which may be null.
        Intent capture = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(FileUtils.getAppDirPath() + "photo",
                store.path(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)));
        Shadows.shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, data);
    }

    /** The image of the intent the activity started, which must reach the editor. */
    private static Uri editorImage(Activity activity) {
        // Resolving through the package manager accepts either an explicit class or an action and
        // package that lead to the editor.
        Intent edit = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OperationActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(edit, 0).activityInfo.name);
        return edit.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private ImagePickActivity openGallery() {
        // The gallery item starts the picker, and the picker is built from that started intent so
        // it sees the same extras.
        home.findViewById(R.id.linear_crazy_gallery).performClick();
        return Robolectric.buildActivity(ImagePickActivity.class,
                Shadows.shadowOf(home).getNextStartedActivity()).setup().get();
    }

    /** Starts the picker as a caller asks and opens the Beach folder (b1, b2). */
    private static GridView beach(ImagePickActivity picker) throws Exception {
        // The folder list has three entries with Beach first, as the first test asserts. Clicking
        // it replaces the list with Beach's two images.
        GridView dirs = FakeMediaStore.grid(picker, null, 3);
        dirs.performItemClick(dirs.getChildAt(0), 0, 0);
        return FakeMediaStore.grid(picker, dirs, 2);
    }

    private static ImagePickActivity caller(Intent intent) {
        // Keeps the caller's extras and points the intent at the picker.
        return Robolectric.buildActivity(ImagePickActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), ImagePickActivity.class)).setup().get();
    }

    private static void tap(GridView images, int position) {
        images.performItemClick(images.getChildAt(position), position, 0);
    }

    private static List<String> paths(Object images) {
        List<String> paths = new ArrayList<>();
        // The extra is a serialized list of MediaData, which the unchecked cast relies on.
        for (MediaData m : (List<MediaData>) images) {
            paths.add(m.getPath());
        }
        return paths;
    }

    @Test
    public void galleryShowsFoldersAndPicksAnImageForTheEditor() throws Exception {
        ImagePickActivity picker = openGallery();
        GridView dirs = FakeMediaStore.grid(picker, null, 3);
        // Lists the folder order with the name and count labels as shown: Beach, then Download,
        // then Camera.
        String[] names = {"Beach:2 photos", "Download:1 photos", "Camera:1 photos"};
        for (int i = 0; i < 3; i++) {
            TextView name = dirs.getChildAt(i).findViewById(R.id.tv_dir_name);
            assertEquals(names[i], name.getText() + ":"
                    + ((TextView) dirs.getChildAt(i).findViewById(R.id.tv_file_count)).getText());
            FakeMediaStore.await(() -> name.getCurrentTextColor() != Color.WHITE); // cover's colours
        }
        ImageView cover = dirs.getChildAt(0).findViewById(R.id.iv_dir_image);
        // Beach's cover must show b1's colour.
        assertEquals(Color.rgb(30, 120, 220), ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(5, 5));
        LauncherStartTest.saveScreen(picker, "album-folders.png"); // starts the 300 ms colour fade
        // Advances the clock past the 300 ms fade, so the second screenshot shows its end state.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        LauncherStartTest.saveScreen(picker, "album-folders.png");

        GridView images = beach(picker);
        // Inside a folder the title is the folder's name. Back returns to the folder list titled
        // Albums without finishing.
        assertEquals("Beach", picker.getSupportActionBar().getTitle());
        picker.onBackPressed();
        FakeMediaStore.grid(picker, images, 3);
        assertEquals("Albums", picker.getSupportActionBar().getTitle());
        assertFalse(picker.isFinishing());
        images = beach(picker);
        LauncherStartTest.saveScreen(picker, "album-images.png");
        // In single mode, tapping position 1 (b2) sends its file Uri to the editor and finishes
        // the picker.
        tap(images, 1);
        assertEquals(Uri.fromFile(new File(b2)), editorImage(picker));
        assertTrue(picker.isFinishing());

        picker = openGallery();
        FakeMediaStore.grid(picker, null, 3);
        // Back on the folder list finishes the picker.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickerCameraAndAlbumResultsGoToTheEditor() throws Exception {
        ImagePickActivity picker = openGallery();
        picker.findViewById(R.id.ib_camera).performClick();
        // A camera result with no data makes the picker open the editor on the app's photo file.
        takePhoto(picker, null);
        assertEquals(Uri.fromFile(new File(FileUtils.getAppDirPath() + "photo")), editorImage(picker));
        assertTrue(picker.isFinishing());

        picker = openGallery();
        ShadowActivity shadow = Shadows.shadowOf(picker);
        // In single mode the album menu item is offered, and it opens an ACTION_GET_CONTENT
        // request.
        assertTrue(shadow.getOptionsMenu().findItem(R.id.action_album).isVisible());
        shadow.clickMenuItem(R.id.action_album);
        Intent get = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // Clears the intents already recorded, so the null check below sees only what this result
        // starts.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // A result with no data Uri gives the unsupported toast and starts nothing. One with a
        // content Uri passes that Uri to the editor unchanged.
        shadow.receiveResult(get, Activity.RESULT_OK, new Intent());
        assertEquals("This image is not supported.", ShadowToast.getTextOfLatestToast());
        assertNull(shadow.getNextStartedActivity());
        Uri chosen = Uri.parse("content://media/external/images/media/7");
        shadow.receiveResult(get, Activity.RESULT_OK, new Intent().setData(chosen));
        assertEquals(chosen, editorImage(picker));
    }

    @Test
    public void homeCameraSendsThePhotoToTheEditor() throws Exception {
        Uri photo = Uri.fromFile(new File(FileUtils.getAppDirPath() + "photo"));
        // Covers a camera result without data and one carrying a content Uri.
        for (Uri returned : new Uri[] {null, Uri.parse("content://media/external/images/media/9")}) {
            home.findViewById(R.id.linear_crazy_camera).performClick();
            takePhoto(home, new Intent().setData(returned));
            // peek leaves the intent queued for editorImage() to take next.
            Intent send = Shadows.shadowOf(home).peekNextStartedActivity();
            // Compares action and package in one string: the intent must be an ACTION_SEND aimed
            // at the app's own package.
            assertEquals(Intent.ACTION_SEND + home.getPackageName(), send.getAction() + send.getPackage());
            // With no returned Uri the editor gets the photo file; otherwise it gets the returned
            // Uri.
            assertEquals(returned == null ? photo : returned, editorImage(home));
        }
        // a result reaching a home screen that holds no camera Uri
        Activity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // onActivityResult is protected, so it is called by reflection with request code 1002,
        // RESULT_OK and null data.
        ReflectionHelpers.callInstanceMethod(fresh, "onActivityResult", ClassParameter.from(int.class, 1002),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        // Without a stored camera Uri the home screen shows the failure toast and starts nothing.
        assertEquals("Operation failed.", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(fresh).getNextStartedActivity());
    }

    @Test
    public void multiSelectStopsAtMaxAndReturnsToTheCaller() throws Exception {
        // Sets a maximum of 2 with d1 preselected, so the count starts at 1/2.
        ImagePickActivity picker = caller(new Intent().putExtra("param_key_max_count", 2)
                .putExtra("param_key_selected_media", new ArrayList<>(List.of(new MediaData(1, d1, "d1.png", 0, 0)))));
        // Multi mode hides the camera button and has no album menu item.
        assertEquals(View.GONE, picker.findViewById(R.id.ib_camera).getVisibility());
        assertNull(Shadows.shadowOf(picker).getOptionsMenu().findItem(R.id.action_album));
        ViewGroup strip = picker.findViewById(R.id.linear_image_selected);
        TextView count = picker.findViewById(R.id.tv_image_select_count);
        assertEquals("Selected 1/2", count.getText().toString());
        GridView images = beach(picker);
        tap(images, 0);
        // Tapping b1 fills the last slot. Tapping b2 then hits the limit and only shows the toast,
        // leaving two selections.
        tap(images, 1);
        assertEquals("You can select up to 2 images.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, strip.getChildCount());
        assertEquals("Selected 2/2", count.getText().toString());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        LauncherStartTest.saveScreen(picker, "album-multi.png");

        // Removing the first strip entry, the preselected d1, leaves b1.
        strip.getChildAt(0).findViewById(R.id.ib_delete).performClick();
        assertEquals(1, strip.getChildCount());
        assertEquals("Selected 1/2", count.getText().toString());
        picker.findViewById(R.id.btn_image_select_confirmed).performClick();
        assertTrue(picker.isFinishing());
        // Confirming returns RESULT_OK with the selected paths under result_key_select_images.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals(List.of(b1), paths(Shadows.shadowOf(picker).getResultIntent()
                .getSerializableExtra("result_key_select_images")));
    }

    @Test
    public void multiSelectConfirmNeedsAnImageAndHandsThemToTheTarget() throws Exception {
        ImagePickActivity picker = caller(new Intent().putExtra("param_key_max_count", 3)
                .putExtra("param_key_target_activity_name", "some.Target")
                .putExtra("param_key_target_activity_images_param", "images"));
        GridView images = beach(picker);
        // Confirming with nothing selected shows a toast and keeps the picker open.
        picker.findViewById(R.id.btn_image_select_confirmed).performClick();
        assertEquals("Please select at least one image.", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());

        tap(images, 1);
        // Selects b2 then b1 and confirms. The picker starts the target class with the paths in
        // selection order under the named extra, then finishes.
        tap(images, 0);
        picker.findViewById(R.id.btn_image_select_confirmed).performClick();
        Intent target = Shadows.shadowOf(picker).getNextStartedActivity();
        assertEquals("some.Target", target.getComponent().getClassName());
        assertEquals(List.of(b2, b1), paths(target.getSerializableExtra("images")));
        assertTrue(picker.isFinishing());
    }
}
