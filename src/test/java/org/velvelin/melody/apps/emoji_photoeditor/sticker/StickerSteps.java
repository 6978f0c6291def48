/*
 * Drives the photo editor in Robolectric for StickerTest. waitForPacks grants permissions and
 * waits until the app's worker threads have recorded categories -1 to -8. openEditorWithPanel then
 * writes a photo, shares it to OperationActivity and opens the sticker panel, and close tears that
 * activity down. The tap, touch and category helpers act on the activity set there, so they need
 * openEditorWithPanel first; each ends by idling the main looper so posted work settles before
 * assertions. toWindow converts view coordinates to window coordinates for touch, which builds
 * multi-finger events and dispatches them from the decor view.
 */
package org.velvelin.melody.apps.emoji_photoeditor.sticker;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.IntStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetInputStream;
import org.robolectric.shadows.ShadowMotionEvent;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.activity.OperationActivity;
import org.velvelin.melody.apps.emoji_photoeditor.data.local.LocalEmojiDataSource;

/** What a user does in the editor, for StickerTest. */
final class StickerSteps {
    /**
     * Set by openEditorWithPanel and null until then.
     */
    OperationActivity activity;
    private ActivityController<OperationActivity> controller;
    /**
     * Down time of the current gesture; every event of a gesture carries it, and it is reset on
     * each ACTION_DOWN.
     */
    private long downTime;

    /**
     * In Robolectric 4.18 a MotionEvent.obtain(ev) copy shares pointer samples with ev, so when
     * ViewGroup transforms the copy for a turned or scaled child, the parent's own event changes
     * too (pointers after the first). On Android the copy is independent; here it is made so.
     */
    @Implements(MotionEvent.class)
    public static class CopyingMotionEventShadow extends ShadowMotionEvent {
        @Implementation
        protected static long nativeCopy(long destNativePtr, long sourceNativePtr, boolean keepHistory) {
            // The base shadow makes the copy first. Then each pointer sample in the copy's list is
            // replaced by a new object given the same values through copyFrom, so a later
            // transform of the copy no longer touches objects the source holds.
            long ptr = ShadowMotionEvent.nativeCopy(destNativePtr, sourceNativePtr, keepHistory);
            try {
                Object event = getNativeMotionEvent(ptr);
                Field field = event.getClass().getDeclaredField("mSamplePointerCoords");
                field.setAccessible(true);
                @SuppressWarnings("unchecked")
                List<Object> samples = (List<Object>) field.get(event);
                for (int i = 0; i < samples.size(); i++) {
                    Constructor<?> create = samples.get(i).getClass().getDeclaredConstructor();
                    create.setAccessible(true);
                    Object copy = create.newInstance();
                    Method copyFrom = copy.getClass().getMethod("copyFrom", copy.getClass());
                    copyFrom.setAccessible(true);
                    copyFrom.invoke(copy, samples.get(i));
                    samples.set(i, copy);
                }
            } catch (ReflectiveOperationException e) {
                // If a field, constructor or method cannot be found, the copy fails loudly instead
                // of going on with shared samples.
                throw new IllegalStateException(e);
            }
            return ptr;
        }
    }

    /** Asset reads through read(byte[]) fail once readsLeft of them have passed, as a full disk would. */
    @Implements(AssetManager.AssetInputStream.class)
    public static class FailingAssetReadShadow extends ShadowArscAssetInputStream {
        /**
         * Shared by all streams and threads, hence volatile; the default lets reads pass, and the
         * test that lowers it sets it back afterwards.
         */
        static volatile int readsLeft = Integer.MAX_VALUE;
        @RealObject private AssetManager.AssetInputStream real;

        @Implementation
        protected int read(byte[] buffer) throws IOException {
            // This is a post-decrement, so with readsLeft at 1 the first read succeeds and the
            // second throws; the count keeps falling after that, so later reads fail too.
            if (readsLeft-- <= 0) {
                throw new IOException("read failed");
            }
            // Delegates to the real stream's three-argument read, asking for at most the whole
            // buffer.
            return real.read(buffer, 0, buffer.length);
        }
    }

    static void idle(long millis) {
        // Runs main-looper tasks that fall due within millis of simulated time, advancing the
        // clock; with 0 it runs only what is due now.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is 20 s of wall-clock time, and the looper is idled after each failed check so
        // that results posted by worker threads get delivered.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            idle(0);
        }
    }

    /** The app's start installs the packs on worker threads: wait until each category has rows. */
    static void waitForPacks() throws Exception {
        // Granted before the wait so the app's permission checks pass.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        LocalEmojiDataSource source = new LocalEmojiDataSource(RuntimeEnvironment.getApplication());
        // Bundled packs are stored under negated ids, -1 to -8; the wait ends once none of them
        // queries empty.
        waitFor(() -> IntStream.rangeClosed(1, 8).noneMatch(pack -> source.queryEmojiPaths(-pack).isEmpty()));
    }

    /** Shares a photo (sky over grass) to the editor and taps its sticker button. */
    void openEditorWithPanel() throws Exception {
        waitForPacks();
        // An 800 by 600 picture, light blue above y 380 and green below; the clip limits the
        // second fill to the lower band.
        Bitmap photo = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(120, 190, 240));
        canvas.clipRect(0, 380, 800, 600);
        canvas.drawColor(Color.rgb(70, 150, 70));
        File file = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The intent shares a file Uri with ACTION_SEND, and setup takes the activity through
        // create, start and resume.
        controller = Robolectric.buildActivity(OperationActivity.class, new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))).setup();
        activity = controller.get();
        // The sticker button may appear only after work that setup posts has run, so it is polled
        // for before the click.
        waitFor(() -> activity.findViewById(R.id.edit_menu_sticker) != null);
        activity.findViewById(R.id.edit_menu_sticker).performClick();
        idle(100);
    }

    /** Leaves the editor, which takes its stickers off the shared WatermarkManager. */
    void close() {
        if (controller != null) {
            // Called from the test's @After; a null controller means the editor was never opened.
            controller.pause().stop().destroy();
        }
    }

    GridView page(int index) {
        // The pager's children are only the pages it has created so far.
        return (GridView) ((ViewGroup) activity.findViewById(R.id.viewpager_sticker)).getChildAt(index);
    }

    void tapSticker(int position) {
        // Clicks the cell at position on the first page, passing position as the item id as well.
        page(0).performItemClick(page(0).getChildAt(position), position, position);
        idle(20);
    }

    void tapCategory(int position) {
        ViewGroup list = activity.findViewById(R.id.hlv_emoji_category);
        ((ViewGroup) list.getChildAt(0)).getChildAt(position).performClick();
        idle(100);
    }

    void back() {
        activity.findViewById(R.id.image_emoji_sticker_back).performClick();
        idle(100);
    }

    /** Where a point of a view's own coordinates is in the window. */
    static float[] toWindow(Object target, float x, float y) {
        float[] point = {x, y};
        // Walks up while the parent is a View, applying each view's matrix for rotation, scale and
        // translation and then its offset in its parent. For example, an unturned view at left 10
        // inside a parent at left 30 maps x 5 to 45.
        for (View view = (View) target; view.getParent() instanceof View; view = (View) view.getParent()) {
            view.getMatrix().mapPoints(point);
            point[0] += view.getLeft();
            point[1] += view.getTop();
        }
        return point;
    }

    static float[] centre(Object view) {
        // Half the unscaled width and height is mapped through toWindow, so a turned or scaled
        // view's visual centre is found.
        return toWindow(view, ((View) view).getWidth() / 2f, ((View) view).getHeight() / 2f);
    }

    /** One touch event with a finger at each (x, y) pair, in window coordinates. */
    void touch(int action, float... xy) {
        if (action == MotionEvent.ACTION_DOWN) {
            idle(500); // a new gesture, not the second tap of a double tap
            downTime = SystemClock.uptimeMillis();
        }
        // Takes two floats per finger. Finger i gets pointer id i, so the order of the pairs
        // decides which finger is which across events.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The trailing arguments are meta state, button state, x and y precision, device, edge
        // flags, source and flags. For a pointer action such as ACTION_POINTER_DOWN, callers must
        // add the finger index in bits 8 and up.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count,
                properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching from the decor view lets the whole hierarchy see the event as a real touch
        // would; the event is then returned to the pool.
        activity.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
        // 20 ms of simulated time lets gesture timeouts and posted work run between events.
        idle(20);
    }

    void tap(float[] at) {
        touch(MotionEvent.ACTION_DOWN, at[0], at[1]);
        touch(MotionEvent.ACTION_UP, at[0], at[1]);
    }
}
