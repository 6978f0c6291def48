/*
 * Robolectric tests of the sticker feature, run with native graphics on a 360 by 640 dp
 * extra-high-density screen and with the MotionEvent copy shadow. The first three tests cover
 * installing packs: each bundled pack recorded once in number order, a copy cut short by a failing
 * asset read redone on the next start, and zip extraction that records only numbered entries and
 * refuses paths that leave the folder. The rest drive the editor through StickerSteps: the panel's
 * pages, dots and categories, adding, moving, turning, pinching and deselecting stickers, a file
 * that is not an image, and deleting and the sticker cap. steps.close after each test keeps one
 * editor's stickers out of the next test's counts.
 */
package org.velvelin.melody.apps.emoji_photoeditor.sticker;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.velvelin.melody.apps.emoji_photoeditor.LauncherStartTest.saveScreen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.MainActivity;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkManager;
import org.velvelin.melody.apps.emoji_photoeditor.common.WatermarkWrapper;
import org.velvelin.melody.apps.emoji_photoeditor.dao.sqlite.StickerDao;
import org.velvelin.melody.apps.emoji_photoeditor.data.local.LocalEmojiDataSource;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.StickerFragment;
import org.velvelin.melody.apps.emoji_photoeditor.util.EmojiShareHelper;
import org.velvelin.melody.apps.emoji_photoeditor.util.FileUtils;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.util.ZipStickerExtractor;
import org.velvelin.melody.apps.emoji_photoeditor.widget.TouchParentLayout;

/** Screen pictures go to target/sticker-*.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StickerSteps.CopyingMotionEventShadow.class)
public class StickerTest {
    /** Entries (numbered PNGs) of assets/emoji_01.zip … emoji_08.zip. */
    private static final int[] PACK_SIZES = {30, 8, 10, 6, 12, 9, 7, 11};
    /**
     * Reads the stickers database directly. Bundled packs are queried under negated pack numbers,
     * and the extraction test uses positive ids 91 and 92.
     */
    private final LocalEmojiDataSource source = new LocalEmojiDataSource(RuntimeEnvironment.getApplication());
    private final StickerSteps steps = new StickerSteps();

    @After
    public void leaveEditor() {
        steps.close();
    }

    /** The install runs on plain worker threads ("Thread-n"): wait for them to end. */
    private static void joinWorkers() throws InterruptedException {
        // Joins each live thread whose name starts with Thread-, other than this one, waiting up
        // to 20 s for each; one still running after that fails nothing here, but the later
        // assertions would.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread != Thread.currentThread() && thread.getName().startsWith("Thread-")) {
                thread.join(20000);
            }
        }
    }

    private void assertPacksRecordedOnce() {
        for (int pack = 1; pack <= 8; pack++) {
            List<String> paths = source.queryEmojiPaths(-pack);
            assertEquals(PACK_SIZES[pack - 1], paths.size());
            int last = 0;
            for (String path : paths) {
                // Each path must lie in its pack's own folder under the sticker directory and
                // exist, and the pack's zip must still be there beside it.
                assertTrue(path, path.startsWith(PathConfig.stickerDir + "emoji_0" + pack + "/") && new File(path).isFile());
                assertTrue(new File(PathConfig.stickerDir + "emoji_0" + pack + ".zip").isFile());
                // File names are numbers and each must be larger than the one before, so rows come
                // back in numeric order without duplicates; for example 1, 2, 10 passes but 1, 10,
                // 2 or 2, 2 fails.
                int number = Integer.parseInt(new File(path).getName().replace(".png", ""));
                assertTrue(path, number > last);
                last = number;
            }
        }
    }

    @Test
    public void firstStartRecordsEveryBundledPackOnce() throws Exception {
        // Lets any install started earlier in this JVM finish before the wipe, so it cannot write
        // into the wiped state.
        StickerSteps.waitForPacks();
        joinWorkers();
        // Earlier tests in this JVM may have run the app: wipe it back to a first start.
        FileUtils.deleteFile(new File(PathConfig.stickerDir));
        // Removes the rows of categories -1 to -8, the ids the packs are recorded under.
        for (int id = -1; id >= -8; id--) {
            new StickerDao(RuntimeEnvironment.getApplication()).deleteCategory(id);
        }
        // Starting the launcher activity sets off the install on worker threads, which are joined
        // next.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        joinWorkers();
        assertPacksRecordedOnce();
        home.pause().resume(); // coming back records nothing twice
        joinWorkers();
        assertPacksRecordedOnce();
    }

    @Test
    @Config(shadows = StickerSteps.FailingAssetReadShadow.class)
    public void copyCutShortLeavesNoZipSoTheNextStartCopiesAgain() throws Exception {
        StickerSteps.waitForPacks();
        joinWorkers();
        // Makes pack 4 look never installed: no zip, no extracted folder and no rows.
        File zip = new File(PathConfig.stickerDir + "emoji_04.zip");
        FileUtils.deleteFile(zip);
        FileUtils.deleteFile(new File(PathConfig.stickerDir + "emoji_04"));
        new StickerDao(RuntimeEnvironment.getApplication()).deleteCategory(-4);
        // With one read allowed, the copy from assets gets its first buffer and then fails
        // partway.
        StickerSteps.FailingAssetReadShadow.readsLeft = 1;
        EmojiShareHelper.prepareSticker(RuntimeEnvironment.getApplication(), "emoji_04.zip");
        joinWorkers();
        // Restored before the second attempt so that it, and later tests, read normally.
        StickerSteps.FailingAssetReadShadow.readsLeft = Integer.MAX_VALUE;
        // The partly written zip must be gone; otherwise it would stand in the way of the next
        // start's copy.
        assertFalse(zip.exists());
        EmojiShareHelper.prepareSticker(RuntimeEnvironment.getApplication(), "emoji_04.zip");
        joinWorkers();
        // Pack 4 holds 6 entries, PACK_SIZES[3].
        assertEquals(6, source.queryEmojiPaths(-4).size());
    }

    /**
     * Writes a zip in the sticker directory whose entries each hold a single byte; they are not
     * images, so only entry names and paths are under test.
     */
    private String zip(String name, String... entries) throws Exception {
        File file = new File(PathConfig.stickerDir, name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(1);
            }
        }
        return file.getPath();
    }

    @Test
    public void extractionRecordsNumberedEntriesInOrderAndRefusesEscapingOnes() throws Exception {
        StickerSteps.waitForPacks();
        String out = PathConfig.stickerDir + "test_pack/";
        ZipStickerExtractor.unzipStickers(RuntimeEnvironment.getApplication(),
                zip("test.zip", "10.png", "../../escape.png", "2.png"), out, 91);
        // The entries are 10.png, ../../escape.png and 2.png. The escaping one is skipped, and the
        // numbered ones come back by number, 2 before 10, not in zip order or string order.
        assertEquals(Arrays.asList(out + "2.png", out + "10.png"), source.queryEmojiPaths(91));
        assertFalse(new File(PathConfig.rootDir, "escape.png").exists());
        // An entry not named by a number spoils the pack: nothing of it is recorded.
        ZipStickerExtractor.unzipStickers(RuntimeEnvironment.getApplication(), zip("named.zip", "1.png", "cover.png"), out, 92);
        // Category 92 stays empty even though 1.png in it is numbered.
        assertTrue(source.queryEmojiPaths(92).isEmpty());
    }

    /**
     * selectedIcon is the category index expected to be checked, pages the pager's page count,
     * firstPageStickers the first page's cell count, and selectedDot the index of the dot drawn as
     * selected.
     */
    private void assertPanel(int selectedIcon, int pages, int firstPageStickers, int selectedDot) {
        ViewGroup icons = (ViewGroup) ((ViewGroup) steps.activity.findViewById(R.id.hlv_emoji_category)).getChildAt(0);
        for (int i = 0; i < 8; i++) {
            assertEquals(i == selectedIcon, icons.getChildAt(i).findViewById(R.id.iv_icon_checked).isSelected());
        }
        assertEquals(pages, ((ViewPager) steps.activity.findViewById(R.id.viewpager_sticker)).getAdapter().getCount());
        // Page 0 is read only when a page exists.
        assertEquals(firstPageStickers, pages == 0 ? 0 : steps.page(0).getCount());
        ViewGroup dots = steps.activity.findViewById(R.id.current_pager_point);
        // Dots are shown only when there is more than one page.
        assertEquals(pages > 1 ? pages : 0, dots.getChildCount());
        for (int i = 0; i < dots.getChildCount(); i++) {
            assertEquals(i == selectedDot ? R.drawable.ic_point_selected : R.drawable.ic_point_unselected,
                    Shadows.shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void panelShowsCategoryPagesSwitchesCategoriesAndCloses() throws Exception {
        steps.openEditorWithPanel();
        // Pack 1 has 30 stickers: 24 fit on the first page and 6 on the second, so there are two
        // pages and two dots.
        assertPanel(0, 2, 24, 0);
        saveScreen(steps.activity, "sticker-panel-emoji01.png");
        // Starts 600 px across the pager, in its own coordinates, and drags 500 px left in steps
        // of 100 to swipe to page two.
        float[] at = StickerSteps.toWindow(steps.activity.findViewById(R.id.viewpager_sticker), 600, 100);
        steps.touch(ACTION_DOWN, at[0], at[1]);
        for (int dx = 100; dx <= 500; dx += 100) {
            steps.touch(ACTION_MOVE, at[0] - dx, at[1]);
        }
        steps.touch(ACTION_UP, at[0] - 500, at[1]);
        // Gives the pager time to settle after the swipe.
        StickerSteps.idle(1000);
        assertEquals(6, steps.page(1).getCount());
        assertPanel(0, 2, 24, 1);
        saveScreen(steps.activity, "sticker-panel-emoji01-page2.png");

        // A category without rows installs itself when opened, and shows when opened again.
        new StickerDao(RuntimeEnvironment.getApplication()).deleteCategory(-4);
        // Index 3 is pack 4, whose rows were just deleted, so the panel shows no pages and a
        // loading indicator; -1 means no dot is expected.
        steps.tapCategory(3);
        assertPanel(3, 0, 0, -1);
        assertTrue(steps.activity.findViewById(R.id.loading_emoji_sticker).isShown());
        StickerSteps.waitFor(() -> source.queryEmojiPaths(-4).size() == 6);
        // After its rows exist, a second tap shows its 6 stickers on one page, so no dots are
        // shown.
        steps.tapCategory(3);
        assertPanel(3, 1, 6, -1);
        // Index 2 is pack 3, with 10 stickers.
        steps.tapCategory(2);
        assertPanel(2, 1, 10, -1);
        saveScreen(steps.activity, "sticker-panel-emoji03.png");
        steps.back();
        assertFalse(steps.activity.isFragmentShown(StickerFragment.class));
    }

    private TouchParentLayout canvas() {
        return steps.activity.findViewById(R.id.watermark_grand);
    }

    private void assertSelected(WatermarkWrapper sticker, boolean selected) {
        // Selected means the canvas holds this sticker as current and both its rotate and delete
        // controls are shown; unselected needs at least one control hidden.
        assertEquals(selected, canvas().getCurrentSelect() == sticker);
        assertEquals(selected, sticker.getRotateView().isShown() && sticker.getDeleteView().isShown());
    }

    @Test
    public void tappedStickersAreAddedThenMovedTurnedAndScaled() throws Exception {
        steps.openEditorWithPanel();
        steps.tapSticker(0);
        steps.tapCategory(2);
        steps.tapSticker(4);
        steps.back();
        // Three watermarks: the two tapped stickers plus the one the manager already holds when
        // the editor opens, as the not-an-image test's count of 1 shows.
        assertEquals(3, WatermarkManager.getInstance().getWatermarkCount());
        // Canvas children 1 and 2 are the tapped stickers, in tap order.
        WatermarkWrapper first = (WatermarkWrapper) canvas().getChildAt(1);
        WatermarkWrapper second = (WatermarkWrapper) canvas().getChildAt(2);
        // StickerReceiver scales to 300 px on a screen at least 720 px high.
        ImageView image = (ImageView) ((ViewGroup) first).getChildAt(0);
        // 640 dp at xhdpi is 1280 px high, above the 720 px threshold, so the 300 px size applies.
        assertEquals(300, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertSelected(first, false);
        saveScreen(steps.activity, "sticker-added.png");

        // A tap selects the second sticker, then a drag moves it 240 px left and 120 px up in four
        // steps.
        float[] at = StickerSteps.centre(second);
        steps.tap(at);
        assertSelected(second, true);
        steps.touch(ACTION_DOWN, at[0], at[1]);
        for (int step = 1; step <= 4; step++) {
            steps.touch(ACTION_MOVE, at[0] - 60 * step, at[1] - 30 * step);
        }
        steps.touch(ACTION_UP, at[0] - 240, at[1] - 120);
        // Translation is in the canvas's own units, so the window distance is divided by the
        // canvas scale; a scale of 2, for example, would give -120.
        assertEquals(-240 / canvas().getScaleX(), ((View) second).getTranslationX(), 0.5);
        assertEquals(-120 / canvas().getScaleX(), ((View) second).getTranslationY(), 0.5);
        saveScreen(steps.activity, "sticker-moved.png");

        // The rotate control dragged 92 degrees round the centre and 1.5 times as far out.
        View sticker = (View) first;
        at = StickerSteps.centre(first);
        // Selecting the first sticker deselects the second.
        steps.tap(at);
        assertSelected(second, false);
        float[] from = StickerSteps.centre(first.getRotateView());
        // Rotates the control's offset from the centre by 92 degrees with the standard rotation
        // formula and lengthens it by 1.5.
        double dx = from[0] - at[0], dy = from[1] - at[1], turn = Math.toRadians(92);
        float toX = at[0] + 1.5f * (float) (dx * Math.cos(turn) - dy * Math.sin(turn));
        float toY = at[1] + 1.5f * (float) (dx * Math.sin(turn) + dy * Math.cos(turn));
        steps.touch(ACTION_DOWN, from[0], from[1]);
        steps.touch(ACTION_MOVE, toX, toY);
        steps.touch(ACTION_UP, toX, toY);
        double distance = Math.hypot(dx, dy);
        assertArrayEquals(at, StickerSteps.centre(first), 1f); // turned round its centre
        // The asserted rotation is exactly 90 even though the drag turned 92 degrees.
        assertEquals(90f, sticker.getRotation(), 0f);
        // Scale is the ratio of the new to the old control distance with 10 px added to each; a
        // 100 px distance, for example, gives (150 + 10) / (100 + 10), about 1.45.
        assertEquals((1.5 * distance + 10) / (distance + 10), sticker.getScaleX(), 0.01);
        saveScreen(steps.activity, "sticker-turned.png");

        // Pinch, then twist, with the second finger on the photo. The pinch starts once the
        // fingers are 27 mm (340 px) apart and past the slop (at 350 px), then follows them.
        float before = sticker.getScaleX();
        at = StickerSteps.centre(first);
        steps.touch(ACTION_DOWN, at[0], at[1]);
        // The second finger, index 1 shifted into the pointer-index bits, goes down 250 px below
        // the first.
        steps.touch(ACTION_POINTER_DOWN | (1 << 8), at[0], at[1], at[0], at[1] + 250);
        // Spans of 350, 450 and 550 px: scale grows from the 350 px start by 550 / 350, about
        // 1.57.
        for (int span = 350; span <= 550; span += 100) {
            steps.touch(ACTION_MOVE, at[0], at[1], at[0], at[1] + span);
        }
        assertEquals(before * 550 / 350, sticker.getScaleX(), 0.01);
        // Keeping the 550 px span, the second finger swings from straight down, 90 degrees, to 60
        // degrees in steps of 10, which takes the sticker's rotation from 90 to 60.
        for (int angle = 80; angle >= 60; angle -= 10) {
            double a = Math.toRadians(angle);
            steps.touch(ACTION_MOVE, at[0], at[1], at[0] + 550 * (float) Math.cos(a), at[1] + 550 * (float) Math.sin(a));
        }
        // Lifting finger 1 and then finger 0 ends the gesture.
        steps.touch(ACTION_POINTER_UP | (1 << 8), at[0], at[1], at[0], at[1]);
        steps.touch(ACTION_UP, at[0], at[1]);
        assertEquals(60f, sticker.getRotation(), 0.1f);
        saveScreen(steps.activity, "sticker-pinched-twisted.png");

        // A tap at canvas point (100, 100) clears the selection.
        steps.tap(StickerSteps.toWindow(canvas(), 100, 100));
        assertSelected(first, false);
        saveScreen(steps.activity, "sticker-deselected.png");
    }

    @Test
    public void stickerFileThatIsNoImageIsReportedAndNotAdded() throws Exception {
        steps.openEditorWithPanel();
        // A file with a .png name but text content.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-an-image.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("text".getBytes());
        }
        // A broadcast with this action and a filepath extra asks the editor to add the file as a
        // sticker.
        steps.activity.sendBroadcast(new Intent("com.powerapps2.crazy.emoji.addsticker").putExtra("filepath", file.getPath()));
        StickerSteps.idle(20);
        // Only the watermark present at opening remains, and the failure is reported by toast.
        assertEquals(1, WatermarkManager.getInstance().getWatermarkCount());
        assertEquals(steps.activity.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksBeforeRemovingAndAddingStopsAtTheCap() throws Exception {
        steps.openEditorWithPanel();
        WatermarkManager manager = WatermarkManager.getInstance();
        steps.tapSticker(0);
        steps.back();
        WatermarkWrapper sticker = (WatermarkWrapper) canvas().getChildAt(1);
        steps.tap(StickerSteps.centre(sticker));
        // No is pressed first and the count stays 2; then Yes drops it to 1 and takes the sticker
        // off the canvas.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            steps.tap(StickerSteps.centre(sticker.getDeleteView()));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals("Remove this sticker?", Shadows.shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            StickerSteps.idle(20);
            assertEquals(button == DialogInterface.BUTTON_NEGATIVE ? 2 : 1, manager.getWatermarkCount());
        }
        assertNull(((View) sticker).getParent());
        saveScreen(steps.activity, "sticker-deleted.png");

        // Reopens the panel to fill it up to the cap.
        steps.activity.findViewById(R.id.edit_menu_sticker).performClick();
        StickerSteps.idle(100);
        // Each tap uses the cell whose index equals the current count, until the manager holds
        // maxWatermarkCount.
        while (manager.getWatermarkCount() < WatermarkManager.maxWatermarkCount) {
            steps.tapSticker(manager.getWatermarkCount());
        }
        // No toast has shown while filling up to the cap.
        assertNull(ShadowToast.getLatestToast());
        steps.tapSticker(0);
        // After the extra tap the count is 21: 20 stickers plus the watermark already there when
        // the editor opened.
        assertEquals(21, manager.getWatermarkCount());
        assertEquals("You can add at most 20 stickers.", ShadowToast.getTextOfLatestToast());
    }
}
