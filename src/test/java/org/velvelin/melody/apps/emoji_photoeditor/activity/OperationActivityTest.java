/*
 * Drives OperationActivity with real ACTION_SEND and ACTION_VIEW intents under Robolectric, then
 * checks its loading, background switch, saving and sharing through screenshots, saved JPEG files,
 * toasts, dialogs and started intents. Every test opens the editor through open(), which builds
 * the activity, records its controller in opened for the @After destroy, and pumps the main looper
 * until the photo has loaded or the activity is finishing. image() writes a picture with a known
 * colour layout, so pixel checks can tell which part of the photo lands where. screenAt() and
 * touch() convert between canvas pixels and window pixels using the position of the
 * watermark_grand_grand view. The save and share helpers treat a newly shown toast as the sign
 * that background work has finished.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import static org.junit.Assert.*;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.*;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.LauncherStartTest;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.widget.BitmapImageView;
import org.velvelin.melody.apps.emoji_photoeditor.widget.LoadingDialog;
import org.velvelin.melody.apps.emoji_photoeditor.widget.OverlayWidget;

/** The editor opened from a shared or viewed image: background switch, save and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OperationActivityTest {
    /**
     * Holds the controller of every editor built by open(). close() destroys them after each test,
     * and the rotation test recreates the first one through this list.
     */
    private final List<ActivityController<OperationActivity>> opened = new ArrayList<>();
    /**
     * Magenta is the sticker colour from addSticker(), and white is the empty canvas of the white
     * background.
     */
    private static final int MAGENTA = Color.MAGENTA, WHITE = Color.WHITE;

    @Before
    public void grant() {
        // Both permissions are granted on the test application before each test, so runtime
        // permission checks in the activities under test succeed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void close() {
        for (ActivityController<OperationActivity> c : opened) c.destroy();
    }

    /** Left half red, right half blue, a green disc in the middle. */
    static Uri image(String name, int w, int h) throws Exception {
        // Starts from a blue fill, paints the left half red, then draws a green disc on the middle
        // with a radius of a quarter of the shorter side. For 400 x 300 that gives red over x 0 to
        // 199 and a disc of radius 75 around (200, 150).
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLUE);
        Paint p = new Paint();
        p.setColor(Color.RED);
        c.drawRect(0, 0, w / 2, h, p);
        p.setColor(Color.GREEN);
        c.drawCircle(w / 2, h / 2, Math.min(w, h) / 4, p);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The format follows the name: only a name ending in "jpg" gets JPEG at quality 95,
            // and every other name gets PNG bytes, so "anim.gif" below holds a PNG.
            b.compress(name.endsWith("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 95, out);
        }
        // The returned file Uri works both as the EXTRA_STREAM of send() and as the data of an
        // ACTION_VIEW intent.
        return Uri.fromFile(f);
    }

    static Intent send(Uri uri) {
        // The image travels only in EXTRA_STREAM, leaving getData() null; the first test tells the
        // two entry intents apart by that.
        return new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
    }

    /**
     * Polls a condition for up to 30 seconds of wall time. Each round idles the main looper so
     * results posted by background work are delivered, then sleeps 5 ms so that work can progress.
     */
    static void waitFor(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        // The do-while idles the looper at least once even if the condition already holds, and the
        // assertion fails with "timed out" once the deadline passes.
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(5);
        } while (!done.getAsBoolean());
        // One more idle runs anything queued after the condition became true, before the caller
        // asserts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    OperationActivity open(Intent intent) throws Exception {
        // The explicit component makes the intent start the editor whatever its action, so send
        // and view intents both reach OperationActivity.
        intent.setClassName(RuntimeEnvironment.getApplication(), OperationActivity.class.getName());
        ActivityController<OperationActivity> c = Robolectric.buildActivity(OperationActivity.class, intent);
        opened.add(c);
        // setup() takes the activity through create, start and resume, and makes it visible.
        OperationActivity a = c.setup().get();
        // The condition covers both outcomes: a loaded originalBitmap, or the activity finishing
        // on a bad image. That way open() also returns in the failure tests.
        waitFor(() -> a.originalBitmap != null || a.isFinishing());
        return a;
    }

    static void menu(OperationActivity a, int id) {
        // Selects an options menu item as a user tap would, then idles so work posted by the
        // handler runs.
        Shadows.shadowOf(a).clickMenuItem(id);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap read(File f) throws Exception {
        try (FileInputStream in = new FileInputStream(f)) {
            // decodeStream gives null when the bytes are not an image, which the share test checks
            // with read(file) != null.
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Sums the absolute red, green and blue differences and ignores alpha. A sum under 40 counts
     * as a match, which tolerates JPEG noise but still separates 0xFFEEEEEE from white, whose
     * distance is 3 x 17 = 51.
     */
    static boolean near(int color, int want) {
        return Math.abs(Color.red(color) - Color.red(want)) + Math.abs(Color.green(color) - Color.green(want))
                + Math.abs(Color.blue(color) - Color.blue(want)) < 40;
    }

    /** The screen pixel at a point of the canvas given in canvas pixels. */
    static int screenAt(OperationActivity a, String name, int x, int y) throws Exception {
        // Decodes the screenshot file written by LauncherStartTest.saveScreen for this activity
        // back into a bitmap.
        Bitmap screen = read(LauncherStartTest.saveScreen(a, name));
        View canvas = a.findViewById(R.id.watermark_grand_grand);
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        // Canvas coordinates are in PathConfig.fullSize units, so they are scaled by the view's
        // width over that width. The result is then offset by the view's position in the window.
        float scale = (float) canvas.getWidth() / PathConfig.fullSize.getWidth();
        return screen.getPixel(at[0] + (int) (x * scale), at[1] + (int) (y * scale));
    }

    static View photo(OperationActivity a) {
        // The photo's wrapper is the first child of touchLayout and stickers come after it, which
        // is why one sticker makes two children.
        return a.touchLayout.getChildAt(0);
    }

    /** One touch event on the window with a pointer at each x (screen px), at the canvas middle height. */
    static void touch(OperationActivity a, long down, int action, float... xs) {
        // y is fixed at the vertical middle of the canvas view in window coordinates; only x
        // varies per pointer.
        View canvas = a.findViewById(R.id.watermark_grand_grand);
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[xs.length];
        for (int k = 0; k < xs.length; k++) {
            pp[k] = new MotionEvent.PointerProperties();
            // Pointer ids are the array indices, so the second finger has id 1 at pointer index 1.
            pp[k].id = k;
            pc[k] = new MotionEvent.PointerCoords();
            pc[k].x = xs[k];
            pc[k].y = at[1] + canvas.getHeight() / 2f;
            pc[k].pressure = 1;
        }
        // All events of one gesture share the down time passed in. Meta and button state are 0,
        // precisions are 1, and device id, edge flags, source and flags are 0. Dispatching to the
        // decor view sends the event through the window's normal touch routing.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs.length, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
        a.getWindow().getDecorView().dispatchTouchEvent(e);
        // The event came from obtain()'s pool and goes back to it once dispatched.
        e.recycle();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags one finger from x by dx, or with two fingers spreads from x +- 200 to x +- 350. */
    static void gesture(OperationActivity a, boolean pinch, float x, float dx) {
        long down = SystemClock.uptimeMillis();
        // Shifts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP
        // refer to the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(a, down, MotionEvent.ACTION_DOWN, pinch ? x - 200 : x);
        if (pinch) touch(a, down, MotionEvent.ACTION_POINTER_DOWN | second, x - 200, x + 200);
        // Makes ten moves. A drag steps to x + dx * k / 10 and ends at x + dx. A pinch moves each
        // finger 15 px outward per step, so their distance grows from 400 to 700 px, a ratio of
        // 1.75.
        for (int k = 1; k <= 10; k++) {
            if (pinch) touch(a, down, MotionEvent.ACTION_MOVE, x - 200 - 15 * k, x + 200 + 15 * k);
            else touch(a, down, MotionEvent.ACTION_MOVE, x + dx * k / 10);
        }
        // The second finger lifts at the final spread of x - 350 and x + 350, then ACTION_UP ends
        // the gesture with the first finger.
        if (pinch) touch(a, down, MotionEvent.ACTION_POINTER_UP | second, x - 350, x + 350);
        touch(a, down, MotionEvent.ACTION_UP, pinch ? x - 350 : x + dx);
    }

    /**
     * Returns the file in PathConfig.tempSourceFile whose name is greatest by string order; the
     * tests use it as the editor's stored copy of the opened image.
     */
    static File newestTemp() {
        File newest = null;
        for (File f : new File(PathConfig.tempSourceFile).listFiles()) {
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) newest = f;
        }
        return newest;
    }

    static File[] saved() {
        // Keeps only .jpg names in PathConfig.appDir. listFiles returns null when the folder can't
        // be listed, and that becomes an empty array.
        File[] files = new File(PathConfig.appDir).listFiles((d, n) -> n.endsWith(".jpg"));
        return files == null ? new File[0] : files;
    }

    static void tap(OperationActivity a, int shareMenuId) throws Exception {
        // Counting toasts first lets the wait end on a new toast even when its text matches an
        // earlier one, as with two saves in a row.
        int toasts = ShadowToast.shownToastCount();
        // The save and share items live in the sliding menu that action_save opens, and the click
        // is made on the view directly.
        a.getSlidingMenu().findViewById(shareMenuId).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    static File save(OperationActivity a) throws Exception {
        tap(a, R.id.save);
        // The saved toast must be the latest one. The returned file is the .jpg with the greatest
        // name in the album folder.
        assertEquals(a.getString(R.string.saved_in_album), ShadowToast.getTextOfLatestToast());
        File newest = null;
        for (File f : saved()) if (newest == null || f.getName().compareTo(newest.getName()) > 0) newest = f;
        return newest;
    }

    /** Whether the action bar shows an action with this title. */
    static boolean actionShown(View v, String title) {
        // Walks the view tree depth first. A visible ActionMenuItemView whose item title equals
        // title is a match, leaves of any other kind return false, and a group matches if any
        // child does.
        if (v instanceof android.support.v7.view.menu.ActionMenuItemView) {
            return v.isShown() && title.equals(((android.support.v7.view.menu.ActionMenuItemView) v).getItemData().getTitle());
        }
        boolean found = false;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found |= actionShown(((ViewGroup) v).getChildAt(i), title);
        }
        return found;
    }

    static long ratePrompts() {
        // Counts the OverlayWidget dialogs among those Robolectric recorded as shown, whether or
        // not they are still open.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OverlayWidget).count();
    }

    @Test
    public void sharedJpegAndViewedPngOpenFittedOnTheWhiteCanvas() throws Exception {
        // Uses a wide JPEG and a tall PNG, both 4:3, so one is letterboxed and the other
        // pillarboxed on the square canvas.
        Uri jpeg = image("wide.jpg", 400, 300), png = image("tall.png", 300, 400);
        int size = PathConfig.fullSize.getWidth();
        // The first intent sends the JPEG as a stream, and the second views the PNG by data Uri.
        for (Intent intent : new Intent[] {send(jpeg), new Intent(Intent.ACTION_VIEW, png)}) {
            OperationActivity a = open(intent);
            assertFalse(a.isFinishing());
            // The newest temp file must have the same byte length as the opened source file.
            assertEquals(new File(intent.getData() != null ? png.getPath() : jpeg.getPath()).length(), newestTemp().length());
            ViewGroup wrapper = (ViewGroup) photo(a);
            // The wrapper's last child is the BitmapImageView showing the photo. Its destination
            // rectangle must be centred on the canvas, with its longer side equal to the canvas
            // size.
            RectF shown = ((BitmapImageView) wrapper.getChildAt(wrapper.getChildCount() - 1)).getBitmapDstSize();
            assertEquals(size / 2f, shown.centerX(), 1);
            assertEquals(size / 2f, shown.centerY(), 1);
            assertEquals(size, Math.max(shown.width(), shown.height()), 1);
            String name = intent.getData() != null ? "screen-editor-view-png.png" : "screen-editor-send-jpeg.png";
            // Canvas point (10, 10) lies outside the photo in both cases. Fitting the 400 x 300
            // photo to the square leaves a white band of size / 8 above it, and the 300 x 400
            // photo leaves one to its left.
            assertTrue(near(screenAt(a, name, 10, 10), WHITE));
            // The green disc from image() sits at the photo's centre, which is also the canvas
            // centre.
            assertTrue(near(screenAt(a, name, size / 2, size / 2), Color.GREEN));
            // reduce keeps the last LoadingDialog shown, the one from this open, and it must be
            // dismissed once the photo is in.
            Dialog loading = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoadingDialog)
                    .reduce((x, y) -> y).get();
            assertFalse(loading.isShowing());
            // The filter and sticker tools must be on screen, the sliding menu's save item hidden,
            // and the action bar must offer save plus an up arrow.
            assertTrue(a.findViewById(R.id.edit_menu_filter).getGlobalVisibleRect(new Rect()));
            assertTrue(a.findViewById(R.id.edit_menu_sticker).getGlobalVisibleRect(new Rect()));
            assertFalse(a.getSlidingMenu().findViewById(R.id.save).isShown());
            assertTrue(actionShown(a.getWindow().getDecorView(), a.getString(R.string.menu_save)));
            assertTrue((a.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        }
    }

    @Test
    public void missingOrUnreadableImageClosesWithUnsupportedToast() throws Exception {
        File bad = new File(RuntimeEnvironment.getApplication().getCacheDir(), "bad.jpg");
        try (FileOutputStream out = new FileOutputStream(bad)) {
            out.write("no image".getBytes());
        }
        // Tries a Uri to a file that doesn't exist first, then one to a file holding plain text.
        for (Uri uri : new Uri[] {Uri.fromFile(new File(bad.getParent(), "missing.jpg")), Uri.fromFile(bad)}) {
            // Resetting the toasts ensures the asserted toast comes from this open.
            ShadowToast.reset();
            assertTrue(open(send(uri)).isFinishing());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.unsupport_image),
                    ShadowToast.getTextOfLatestToast());
        }
        // A .gif path opens, but filters are refused.
        OperationActivity gif = open(send(image("anim.gif", 40, 40)));
        assertFalse(gif.isFinishing());
        // The file decodes, since image() wrote PNG bytes, yet applyFilter still answers with the
        // unsupported-image toast.
        gif.applyFilter(null, true);
        assertEquals(gif.getString(R.string.unsupport_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upOrBackAsksBeforeLeavingAndOnlyOkLeaves() throws Exception {
        OperationActivity a = open(send(image("a.jpg", 400, 300)));
        // The up arrow opens a confirmation dialog instead of leaving.
        menu(a, android.R.id.home);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // The negative button dismisses the dialog and the editor stays open.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !ask.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Back builds a new dialog rather than showing the first one again.
        assertNotSame(ask, again);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button finishes the activity.
        waitFor(a::isFinishing);
    }

    @Test
    public void turningTheScreenKeepsTheEditorAndLoadsThePhotoAgain() throws Exception {
        open(send(image("turn.jpg", 400, 300)));
        // recreate() destroys and rebuilds the activity as a configuration change would. The new
        // instance must load the photo again, so the test waits on the same condition open() uses.
        OperationActivity again = opened.get(0).recreate().get();
        waitFor(() -> again.originalBitmap != null || again.isFinishing());
        assertFalse(again.isFinishing());
    }

    /** Puts a magenta 600 px sticker in the middle of the canvas. */
    static void addSticker(OperationActivity a) {
        // Makes the sticker fully opaque magenta, adds it to the canvas, and idles so work posted
        // by the add runs.
        Bitmap sticker = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        sticker.eraseColor(MAGENTA);
        a.addStickerFromBitmap(sticker);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchCyclesWhiteOriginalBlurResettingThePhotoOnly() throws Exception {
        OperationActivity a = open(send(image("b.jpg", 400, 300)));
        addSticker(a);
        // photo is the wrapper that gestures move, fibv is the view checked for the blurred
        // background, and button is the background switch.
        View photo = photo(a), fibv = a.findViewById(R.id.fibv), button = a.findViewById(R.id.image_switch_background);
        int size = PathConfig.fullSize.getWidth();
        // White background: the photo itself is dragged and pinched.
        gesture(a, false, 100, 100);
        // Pinches around window x 360 with the 1.75 spread from gesture(), after the 100 px drag
        // above.
        gesture(a, true, 360, 0);
        assertTrue(photo.getTranslationX() != 0 && photo.getScaleX() > 1.1f);
        // gesture() has no rotation, so the rotation is set directly to check that the switch
        // resets it too.
        photo.setRotation(30);
        // The first click goes from white to the original background and resets translation, scale
        // and rotation.
        button.performClick();
        assertTrue(photo.getTranslationX() == 0 && photo.getScaleX() == 1 && photo.getRotation() == 0);
        // The sticker survives the switch; only the photo was reset.
        assertEquals(2, a.touchLayout.getChildCount());
        // In this mode the band above the photo reads as 0xFFEEEEEE, which near() tells apart from
        // white.
        assertTrue(near(screenAt(a, "screen-background-original.png", size / 2, 10), 0xFFEEEEEE));
        // A drag on the original background leaves the photo where it is.
        gesture(a, false, 100, 100);
        assertEquals(0, photo.getTranslationX(), 0);
        // The second click switches to the blurred background, shown in fibv.
        button.performClick();
        assertEquals(View.VISIBLE, fibv.getVisibility());
        int blurred = screenAt(a, "screen-background-blurred.png", 10, 10);
        // Canvas point (10, 10) is above the photo, so the blur fills it with colour from the
        // photo's red left half: strong red, little blue.
        assertTrue(Color.red(blurred) > 150 && Color.blue(blurred) < 100);
        // The third click returns to white, and the magenta sticker still covers the centre.
        button.performClick();
        assertTrue(near(screenAt(a, "screen-background-white.png", size / 2, 10), WHITE));
        assertTrue(near(screenAt(a, "screen-background-white.png", size / 2, size / 2), MAGENTA));
        // An unreadable temp source: no blurred background.
        try (FileOutputStream out = new FileOutputStream(newestTemp())) {
            out.write(0);
        }
        // Two clicks go from white through original to blurred, which fails. The failure shows an
        // unsupported-image toast, hides fibv and closes the latest dialog.
        button.performClick();
        button.performClick();
        assertEquals(a.getString(R.string.unsupport_image), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, fibv.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void saveWritesTheCanvasJpegReusesItAndAsksToRate() throws Exception {
        OperationActivity a = open(send(image("c.jpg", 400, 300)));
        addSticker(a);
        gesture(a, false, 360, 0); // selects the sticker
        // The sticker is selected at save time, so the saved image is checked with a selection
        // active.
        assertNotNull(a.touchLayout.getCurrentSelect());
        // action_save opens the sliding share menu, and the action bar then offers home instead.
        menu(a, R.id.action_save);
        assertTrue(a.getSlidingMenu().findViewById(R.id.save).isShown());
        assertTrue(actionShown(a.getWindow().getDecorView(), a.getString(R.string.menu_home)));
        LauncherStartTest.saveScreen(a, "screen-share-menu.png");
        int size = PathConfig.fullSize.getWidth();

        File first = save(a);
        Bitmap jpeg = read(first);
        // The saved JPEG is the full square canvas.
        assertEquals(size, jpeg.getWidth());
        assertEquals(size, jpeg.getHeight());
        // The centre of the saved image is the sticker, and the top middle is white background
        // above the photo.
        assertTrue(near(jpeg.getPixel(size / 2, size / 2), MAGENTA));
        assertTrue(near(jpeg.getPixel(size / 2 - 298, size / 2 - 298), MAGENTA)); // no delete control
        assertTrue(near(jpeg.getPixel(size / 2, 10), WHITE));
        assertFalse(near(jpeg.getPixel(size - 30, size - 30), WHITE)); // watermark
        // The first media store insert records the saved file's path in the DATA column.
        ContentValues row = Shadows.shadowOf(a.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(first.getAbsolutePath(), row.getAsString(MediaStore.Images.Media.DATA));
        // The first save shows one rate prompt.
        assertEquals(1, ratePrompts());

        // Saving again with nothing changed returns the same file and adds no new .jpg.
        int files = saved().length;
        assertEquals(first, save(a));
        assertEquals(files, saved().length);
        ((android.widget.CheckBox) a.getSlidingMenu().findViewById(R.id.watermark_switch)).setChecked(false);
        // With the watermark switch unchecked, the save makes a new file whose bottom-right corner
        // is plain white.
        File plain = save(a);
        assertNotEquals(first, plain);
        assertTrue(near(read(plain).getPixel(size - 30, size - 30), WHITE));
        // The prompt count stays at one after the second and third save calls; the fourth call
        // below brings it to two.
        assertEquals(1, ratePrompts());
        save(a);
        assertEquals(2, ratePrompts());

        // Original background: the save is cropped to the photo.
        a.onBackPressed();
        assertFalse(a.getSlidingMenu().findViewById(R.id.save).isShown());
        a.findViewById(R.id.image_switch_background).performClick();
        menu(a, R.id.action_save);
        ((android.widget.CheckBox) a.getSlidingMenu().findViewById(R.id.watermark_switch)).setChecked(true);
        // With the watermark back on and the original background, the save is the photo's fitted
        // rectangle. The 400 x 300 photo gives height size * 3 / 4, red in the top-left, and the
        // watermark over the blue bottom-right.
        Bitmap cropped = read(save(a));
        assertEquals(size * 3 / 4, cropped.getHeight(), 2);
        assertTrue(near(cropped.getPixel(10, 10), Color.RED));
        assertFalse(near(cropped.getPixel(size - 30, cropped.getHeight() - 30), Color.BLUE));

        // After a save the editor closes without asking.
        int asked = ShadowAlertDialog.getShownDialogs().size();
        // After a save, home finishes the editor without adding an alert dialog.
        menu(a, R.id.action_home);
        assertTrue(a.isFinishing());
        assertEquals(asked, ShadowAlertDialog.getShownDialogs().size());
    }

    static void install(String pkg, String activity) throws Exception {
        ShadowPackageManager pm = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        ComponentName share = new ComponentName(pkg, activity);
        pm.addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(share, filter);
    }

    /** Taps a share target and returns the share intent it started, or null. */
    static Intent share(OperationActivity a, int id, String app, boolean present) throws Exception {
        // tap() waits for the toast, whose text is a format string filled with the app label.
        tap(a, id);
        String toast = present ? a.getString(R.string.waiting_share_msg) : a.getString(R.string.app_notinstall);
        assertEquals(String.format(toast, app), ShadowToast.getTextOfLatestToast());
        // An installed target starts an intent, and a missing one starts nothing.
        Intent started = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(present, started != null);
        return started;
    }

    @Test
    public void shareTargetsSendTheSavedJpegOrSayNotInstalled() throws Exception {
        // With activity checking on, starting an intent that resolves nowhere fails as it would on
        // a device.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OperationActivity a = open(send(image("d.jpg", 400, 300)));
        menu(a, R.id.action_save);
        int[] ids = {R.id.share_to_instagram, R.id.share_to_facebook, R.id.share_to_whats_app};
        String[] apps = {"Instagram", "Facebook", "WhatsApp"}, pkgs = {"com.instagram.android", "com.facebook.katana", "com.whatsapp"};
        // Before any install, each of the three targets answers with the not-installed toast and
        // starts nothing.
        for (int i = 0; i < 3; i++) share(a, ids[i], apps[i], false);
        File jpeg = null;
        for (int i = 0; i < 3; i++) {
            // Installs each target in turn, then shares to it.
            install(pkgs[i], pkgs[i] + ".Share");
            Intent sent = share(a, ids[i], apps[i], true);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(pkgs[i], sent.getPackage());
            File file = new File(((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
            // The first share saves a JPEG that decodes, and each later share must send that same
            // file.
            assertTrue(jpeg == null ? file.getName().endsWith(".jpg") && read(file) != null : jpeg.equals(file));
            jpeg = file;
        }
        // The share-more intent is read right after the click. It names no package and carries the
        // same JPEG.
        a.getSlidingMenu().findViewById(R.id.share_more).performClick();
        Intent more = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, more.getAction());
        assertNull(more.getPackage());
        assertEquals(Uri.fromFile(jpeg), more.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    @Config(qualifiers = "zh-rCN-w360dp-h640dp-xhdpi")
    public void chineseSharesToWeChatInsteadOfWhatsApp() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        OperationActivity a = open(send(image("e.jpg", 400, 300)));
        menu(a, R.id.action_save);
        // Under the Chinese locale qualifier, the third share button is labelled by
        // share_weixin_btn_str. It sends to a different installed package, and the exact share
        // activity class is checked.
        String weChat = a.getString(R.string.share_weixin_btn_str);
        share(a, R.id.share_to_whats_app, weChat, false);
        install("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        Intent sent = share(a, R.id.share_to_whats_app, weChat, true);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
    }
}
