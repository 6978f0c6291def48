/*
 * Covers how MainActivity asks for the storage and phone-state permissions. Each test launches
 * without grants and reads the last request that Robolectric recorded. answer plays the system
 * permission screen: it pauses, delivers the results with request code 0, resumes, idles the
 * looper and returns the latest dialog. Granting both runs setup and stops further requests, while
 * a denial brings up the rationale dialog, whose buttons open app settings or close it. A zh run
 * checks that the message puts the app name in both of its placeholders.
 */
package org.velvelin.melody.apps.emoji_photoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;
import org.velvelin.melody.apps.emoji_photoeditor.activity.RecommandActivity;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;

/** Asking for the storage and phone permissions on resume, and the rationale dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * The order matters: the results given to answer line up with this array, storage first and
     * phone state second.
     */
    static final String[] BOTH = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * G and D shorten the result codes passed to answer.
     */
    static final int G = PackageManager.PERMISSION_GRANTED;
    static final int D = PackageManager.PERMISSION_DENIED;

    @After
    public void tearDown() throws InterruptedException {
        HomeScreenTest.joinWorkers();
    }

    /** The system's permission screen answers: the activity pauses, gets the result, resumes. */
    private static AlertDialog answer(ActivityController<MainActivity> home, int... results) {
        home.pause();
        // Request code 0 matches the code that the first test checks MainActivity uses.
        home.get().onRequestPermissionsResult(0, BOTH, results);
        home.resume();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // This may be a dialog shown earlier in the same test if no new one appeared; null means
        // no dialog has been shown yet.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static PermissionsRequest lastRequest(android.app.Activity activity) {
        return Shadows.shadowOf(activity).getLastRequestedPermission();
    }

    @Test
    public void grantRunsTheSetupAndNothingIsAskedOnceBothAreHeld() throws Exception {
        // RecommandActivity, opened with a url extra, asks for the same two permissions.
        PermissionsRequest web = lastRequest(Robolectric.buildActivity(RecommandActivity.class,
                new Intent().putExtra("url", "http://more.example/")).setup().get());
        assertArrayEquals(BOTH, web.requestedPermissions);

        ActivityController<MainActivity> home = HomeScreenTest.launch(false);
        PermissionsRequest asked = lastRequest(home.get());
        assertArrayEquals(BOTH, asked.requestedPermissions);
        assertEquals(0, asked.requestCode);
        HomeScreenTest.joinWorkers();
        // Storage is wiped only after the launch's own workers finish, so the folder check below
        // sees only what the grant produced.
        FileUtils.deleteFile(new File(PathConfig.rootDir));
        // The grant is recorded before answering, so any permission check on resume already sees
        // both held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BOTH);
        // A full grant shows no dialog at all.
        assertNull(answer(home, G, G));
        assertTrue(new File(PathConfig.appDir).isDirectory()); // onPermissionsGranted made the folders
        HomeScreenTest.joinWorkers();
        HomeScreenTest.assertStickersInstalled();
        // A later resume must not ask again; the last recorded request is still the same object.
        home.pause().resume();
        assertSame(asked, lastRequest(home.get()));
    }

    @Test
    public void denyShowsTheRationaleWhoseOkOpensSettingsAndCancelCloses() {
        ActivityController<MainActivity> home = HomeScreenTest.launch(false);
        MainActivity activity = home.get();
        PermissionsRequest asked = lastRequest(activity);
        // Granting storage but denying phone state is enough to bring up the rationale.
        AlertDialog dialog = answer(home, G, D);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.permission_apply),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText());
        assertEquals(activity.getString(R.string.permission_apply_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText());
        assertEquals(activity.getString(R.string.common_cancle), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertSame(asked, lastRequest(activity)); // not asked again while the dialog shows

        // Clears earlier started intents, so the next read returns only the one from the OK
        // button.
        Shadows.shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        home.pause().resume(); // back from the settings page: this check is skipped
        assertSame(asked, lastRequest(activity));
        // The resume after that asks again and records a new request object.
        home.pause().resume();
        PermissionsRequest again = lastRequest(activity);
        assertNotSame(asked, again);

        assertTrue(answer(home, D, D).isShowing());
        Shadows.shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel starts nothing and leaves the home screen running.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseRationaleNamesTheAppTwice() {
        ActivityController<MainActivity> home = HomeScreenTest.launch(false);
        String message = ((TextView) answer(home, D, D).findViewById(android.R.id.message)).getText().toString();
        String name = home.get().getString(R.string.app_name);
        // The zh content string is formatted with the app name in both of its two arguments.
        assertEquals(String.format(home.get().getString(R.string.permission_apply_content), name, name), message);
        // The first and last index differ only when the name appears at least twice.
        assertTrue(message.indexOf(name) != message.lastIndexOf(name));
    }
}
