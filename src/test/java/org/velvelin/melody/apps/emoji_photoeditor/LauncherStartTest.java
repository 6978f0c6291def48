/*
 * Checks a start from the launcher. With both permissions granted, the package's launch intent
 * must name MainActivity, and after setup the camera, gallery and more buttons must be shown and
 * have click listeners. saveScreen renders the decor view into a full-size ARGB bitmap, and
 * HomeScreenTest also uses it for the drawer picture.
 */
package org.velvelin.melody.apps.emoji_photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;

/**
 * Starts the app as a phone's launcher does and saves a picture of the screen it shows
 * (target/screen-home.png). The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherStartTest {

    @Test
    public void launcherStartShowsHomeWithItsButtons() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry points at a different activity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (int id : new int[] {R.id.linear_crazy_camera, R.id.linear_crazy_gallery, R.id.linear_crazy_more}) {
            View button = home.findViewById(id);
            // isShown also needs every ancestor to be visible, so a hidden parent fails this
            // check.
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
        saveScreen(home, "screen-home.png");
    }

    /** Draws the activity's whole window (action bar included) into a PNG under target/. */
    public static File saveScreen(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working folder, and target must already exist or opening the
        // stream fails.
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
