/*
 * Drives the home screen in a Robolectric process that uses native graphics. launch builds the
 * activity from the package's launch intent, with both runtime permissions granted or none.
 * joinWorkers blocks until the non-daemon threads with default Thread-N names finish, so file
 * checks and teardown see finished sticker installs. The first test rebuilds storage from a stale
 * layout, reruns application setup, and then checks folders, stickers, the image cache, view sizes
 * and the settings menu. The second test opens the drawer by drawing frames, clicks each row,
 * checks the started intents, and then presses back twice.
 */
package org.velvelin.melody.apps.emoji_photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;
import org.velvelin.melody.apps.emoji_photoeditor.data.local.LocalEmojiDataSource;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;

/** The home screen as the launcher starts it: app setup, screen sizes, menu, settings drawer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {

    /**
     * The market page that the update and mark rows must open; RatePromptTest reuses it for the
     * rate button.
     */
    static final String MARKET = "market://details?id=org.velvelin.melody.apps.crazyemoji.photoeditor";

    /**
     * When granted is false, no permission is given, so resume has to ask for both. setup() runs
     * the lifecycle through resume and visible, so the returned activity is already laid out.
     */
    static ActivityController<MainActivity> launch(boolean granted) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        }
        // Uses the manifest's launcher intent rather than a bare intent, so the activity receives
        // what a launcher start would send.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Waits for the sticker copy/unzip threads (plain unnamed Threads) that setup starts. */
    static void joinWorkers() throws InterruptedException {
        // Each join waits at most 20 seconds; a thread still running after that is left running
        // and the loop moves on.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Daemon threads and threads with any other name are not waited on.
            if (t.getName().matches("Thread-\\d+") && !t.isDaemon()) {
                t.join(20000);
            }
        }
    }

    @After
    public void tearDown() throws InterruptedException {
        // Joining after every test keeps one test's background file writes from reaching the next
        // test's folders.
        joinWorkers();
    }

    static void assertStickersInstalled() {
        LocalEmojiDataSource source = new LocalEmojiDataSource(RuntimeEnvironment.getApplication());
        // Sticker groups are queried with the negative ids -1 to -8. Each group must hold as many
        // paths as its folder emoji_01 to emoji_08 has entries; a missing folder makes list()
        // return null and the test fails.
        for (int i = 1; i <= 8; i++) {
            List<String> paths = source.queryEmojiPaths(-i);
            assertEquals(new File(PathConfig.stickerDir + "emoji_0" + i).list().length, paths.size());
            for (String path : paths) {
                // Every returned path must be an existing regular file, and the path is used as
                // the failure message.
                assertTrue(path, new File(path).isFile());
            }
        }
    }

    @Test
    public void startSetsUpTheAppAndSizesTheHomeScreen() throws Exception {
        EmojiApplication app = (EmojiApplication) RuntimeEnvironment.getApplication();
        // Waits first so that threads from the launch-time setup cannot write into the folders
        // deleted next.
        joinWorkers();
        // The process starts again on storage that an older version left: no folders, its old
        // sticker folder and a temp source file.
        FileUtils.deleteFile(new File(PathConfig.rootDir));
        File oldSticker = new File(PathConfig.rootDir + ".sticker/1.png");
        oldSticker.getParentFile().mkdirs();
        // tempSourceFile is created here as a plain file, but after onCreate it must be a
        // directory, so setup has to replace it.
        assertTrue(oldSticker.createNewFile() && new File(PathConfig.tempSourceFile).createNewFile());
        // Calls onCreate again by hand on the same application object, so setup runs against this
        // prepared storage.
        app.onCreate();
        joinWorkers();
        assertFalse(oldSticker.getParentFile().exists());
        for (String dir : new String[] {PathConfig.appDir, PathConfig.stickerDir, PathConfig.tempSourceFile,
                PathConfig.tempDir, PathConfig.cacheDir}) {
            assertTrue(dir, new File(dir).isDirectory());
        }
        assertStickersInstalled();
        assertEquals(new File(PathConfig.cacheDir), ImageLoader.getInstance().getDiskCache().getDirectory());

        MainActivity home = launch(true).get();
        // Idles the main looper so work posted during resume runs before any sizes are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        joinWorkers();
        assertStickersInstalled(); // the resume's sticker install adds no second copy
        int width = app.getResources().getDisplayMetrics().widthPixels;
        View header = home.findViewById(R.id.crazy_emoj_people_pic);
        // The header must be square at the screen width, and the operations area takes the rest of
        // the height; for example, a 480x800 screen gives a 480x480 header and 320 px of
        // operations.
        assertEquals(width, header.getWidth());
        assertEquals(width, header.getHeight());
        assertEquals(app.getResources().getDisplayMetrics().heightPixels - width,
                home.findViewById(R.id.linear_operations).getHeight());
        // The interstitial stand-in loads nothing, so nothing shows and nothing starts.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Shadows.shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        // The toolbar is looked up by appcompat's action bar id in the decor view, because the
        // menu belongs to the window's bar and not to the content layout.
        Toolbar bar = home.getWindow().getDecorView().findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals(home.getString(R.string.action_settings), bar.getMenu().findItem(R.id.action_settings).getTitle());
        // The settings item must be handled when the menu item is clicked.
        assertTrue(Shadows.shadowOf(home).clickMenuItem(R.id.action_settings));
    }

    /** Draws frames (16 ms apart) until the drawer reaches the state, as the screen would. */
    static void drawUntil(Activity activity, DrawerLayout drawer, boolean open) {
        View decor = activity.getWindow().getDecorView();
        // One bitmap the size of the whole window is reused for every frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 100 frames, about 1.6 s of looper time, are drawn before the final assertion
        // decides.
        for (int i = 0; i < 100 && drawer.isDrawerOpen(Gravity.LEFT) != open; i++) {
            // Moves the main looper's clock forward 16 ms and then draws, so the drawer animation
            // advances as it would on a device.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.LEFT));
    }

    @Test
    public void settingsDrawerListsItsItemsStartsTheirPagesAndBackClosesIt() throws Exception {
        MainActivity home = launch(true).get();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The home screen's settings button must open the drawer at the left edge.
        home.findViewById(R.id.main_setting_drawerlayout).performClick();
        drawUntil(home, drawer, true);
        LauncherStartTest.saveScreen(home, "screen-home-drawer.png");

        ListView list = home.findViewById(R.id.setting_list);
        int[] names = {R.string.update_string, R.string.mark_string, R.string.feedback_string, R.string.share_string};
        // Exactly four rows are expected, matching names in order.
        assertEquals(4, list.getChildCount());
        Intent[] started = new Intent[4];
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertTrue(row.isShown());
            assertEquals(home.getString(names[i]), ((TextView) row.findViewById(R.id.tv_item_name)).getText());
            assertTrue(((ImageView) row.findViewById(R.id.iv_item_icon)).getDrawable() != null);
            // Position and id are both i. Each click's started intent is read at once, so the next
            // row's intent is not mixed in.
            list.performItemClick(row, i, i);
            started[i] = Shadows.shadowOf(home).getNextStartedActivity();
        }
        // Rows 0 and 1, update and mark, both open the market page.
        for (int i = 0; i < 2; i++) {
            assertEquals(Intent.ACTION_VIEW, started[i].getAction());
            assertEquals(MARKET, started[i].getDataString());
        }
        // The feedback and share intents are carried inside the started intents under
        // EXTRA_INTENT, as a chooser does.
        Intent mail = started[2].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        DisplayMetrics screen = home.getResources().getDisplayMetrics();
        // The feedback body joins the version, device model, SDK level, screen size and language;
        // for example, model X on level 28 at 480x800 gives "1.0:X28:480*800:language:en".
        assertEquals("1.0:" + android.os.Build.MODEL + android.os.Build.VERSION.SDK_INT + ":"
                + screen.widthPixels + "*" + screen.heightPixels + ":language:en",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        Intent share = started[3].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(home.getString(R.string.setting_share_msg_content), share.getStringExtra(Intent.EXTRA_TEXT));

        // The first back press only closes the open drawer; the second, with the drawer shut,
        // finishes the activity.
        home.onBackPressed();
        drawUntil(home, drawer, false);
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
