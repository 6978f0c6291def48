/*
 * Drives OperationActivity as if another app had sent it a 600x400 blue PNG, or a copy named .gif,
 * then waits for the photo to load and opens the filter list from the edit menu. Results arrive
 * from worker threads, so waitFor polls every 10 ms for up to 30 s while idling the main looper.
 * shownBitmap finds the displayed bitmap by walking touchLayout for the first BitmapImageView. The
 * editor controller is static so the @After hook can destroy it. Separate tests cover a host
 * activity that takes no results and a gif source that is refused.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetix.filter.jni.JNIFilter;
import com.nordetix.filter.opengl.Filter;

import java.io.File;
import java.io.FileOutputStream;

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
import org.robolectric.shadows.ShadowToast;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.filter.FilterRenderer;
import org.velvelin.melody.apps.emoji_photoeditor.fragment.FilterListFragment;
import org.velvelin.melody.apps.emoji_photoeditor.widget.BitmapImageView;

/**
 * Opens a photo in the editor as another app sends it, opens the filter list and applies filters.
 * The filter stand-ins keep the pixels, so application is seen as a new bitmap being shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterApplyTest {

    /**
     * The expected order of items in the list; each id also selects the string named
     * com_nordetix_filter_ followed by that id.
     */
    private static final int[] FILTER_IDS = {0, 2005, 93, 1002, 1007, 1008, 2003, 2009, 133, 10005};

    /**
     * A one-method interface, so waitFor can take lambdas.
     */
    interface Condition {
        boolean met();
    }

    /** Runs the main looper until the worker threads' results have been handled. */
    private static void waitFor(Condition condition) throws InterruptedException {
        // The deadline is checked before each sleep, so a condition that never holds fails with
        // "timed out".
        long end = System.currentTimeMillis() + 30000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Idling after each sleep runs the results that worker threads posted to the main
            // thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Static so that open, a static helper, can store it and leaveEditor can destroy it after each
     * test.
     */
    private static ActivityController<OperationActivity> editor;

    @After
    public void leaveEditor() {
        if (editor != null) {
            // Clearing the field means a test that never opens the editor skips this step.
            editor.destroy();
            editor = null;
        }
    }

    private static OperationActivity open(String fileName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // Only the file name's extension differs between the png and gif cases; the content is PNG
        // in both.
        File file = new File(app.getCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Sends the file as a file Uri in EXTRA_STREAM with an image type, as a share from another
        // app arrives.
        Intent send = new Intent(Intent.ACTION_SEND).setClass(app, OperationActivity.class)
                .setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        editor = Robolectric.buildActivity(OperationActivity.class, send).setup();
        final OperationActivity activity = editor.get();
        // Loading is done when a bitmap is shown and the loading dialog is gone; a dialog has to
        // exist by then, or getLatestDialog returns null and the lambda throws.
        waitFor(() -> shownBitmap(activity.touchLayout) != null && !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static Bitmap shownBitmap(View view) {
        // Depth first: the first BitmapImageView found in child order gives the result, and its
        // drawable must be a BitmapDrawable.
        if (view instanceof BitmapImageView) {
            return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        }
        // The loop condition also stops at views that are not groups and so have no children to
        // search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Bitmap bitmap = shownBitmap(((ViewGroup) view).getChildAt(i));
            if (bitmap != null) {
                return bitmap;
            }
        }
        return null;
    }

    private static ViewGroup openFilterList(OperationActivity activity) {
        activity.findViewById(R.id.edit_menu_filter).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The filter items are the children of hlv_filters' first child.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.hlv_filters)).getChildAt(0);
    }

    /** Runs action, sees the loading dialog, waits for the filter thread; returns the shown bitmap. */
    private static Bitmap applyAndWait(OperationActivity activity, Runnable action) throws InterruptedException {
        action.run();
        // The loading dialog must be up as soon as the action returns, so the filter work is still
        // pending at that point.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return shownBitmap(activity.touchLayout);
    }

    @Test
    public void nativeAndShaderFiltersApplyToThePhotoAndTheListClosesOnChooseAndClose() throws Exception {
        final OperationActivity activity = open("photo.png");
        final ViewGroup items = openFilterList(activity);
        assertEquals(FILTER_IDS.length, items.getChildCount());
        for (int i = 0; i < FILTER_IDS.length; i++) {
            View item = items.getChildAt(i);
            // The name string is looked up by its built name; for example, id 2005 gives
            // com_nordetix_filter_2005.
            int nameId = activity.getResources().getIdentifier("com_nordetix_filter_" + FILTER_IDS[i],
                    "string", activity.getPackageName());
            assertEquals(activity.getString(nameId), ((TextView) item.findViewById(R.id.tv_name)).getText());
            // The preview is the filter applied to the 200 px thumbnail of the 600x400 photo.
            Bitmap preview = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.iv_icon)).getDrawable()).getBitmap();
            // Scaling 600x400 to a width of 200 gives a height of 400*200/600 = 133.33, which
            // truncates to 133.
            assertEquals(200, preview.getWidth());
            assertEquals(133, preview.getHeight());
        }

        Bitmap shown = shownBitmap(activity.touchLayout);
        // Position 3 is native filter 1002, position 2 shader filter 93.
        for (int position : new int[] {3, 2}) {
            Bitmap filtered = applyAndWait(activity, () -> items.getChildAt(position).performClick());
            // Each result is a new bitmap, neither the one shown before nor the original, at the
            // photo's full width of 600.
            assertNotSame(shown, filtered);
            assertNotSame(activity.originalBitmap, filtered);
            assertEquals(600, filtered.getWidth());
            shown = filtered;
        }

        // A filter that throws leaves the photo as it was and says so.
        shown = applyAndWait(activity, () -> activity.applyFilter(new JNIFilter(1002) {
            @Override
            public Bitmap filterBitmap(Context context, Bitmap src, boolean recycle) {
                // The error is thrown from the filter call itself, so the activity's failure path
                // runs.
                throw new OutOfMemoryError();
            }
        }, true));
        // On failure, the original bitmap object is shown again.
        assertSame(activity.originalBitmap, shown);
        assertEquals(activity.getString(R.string.operation_fail), ShadowToast.getTextOfLatestToast());

        shown = applyAndWait(activity, () -> items.getChildAt(0).performClick());
        // Choose also goes through the loading dialog; it ends with a new bitmap shown and the
        // list removed.
        Bitmap chosen = applyAndWait(activity, () -> activity.findViewById(R.id.filter_menu_choose).performClick());
        assertNotSame(shown, chosen);
        assertNull(activity.findViewById(R.id.hlv_filters));

        openFilterList(activity);
        activity.findViewById(R.id.filter_menu_close).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.hlv_filters));
    }

    /** Renders previews but takes no results: the list does not require FilterListener. */
    public static class RendererOnlyHost extends FragmentActivity implements FilterRenderer {
        /**
         * Ignores every filter request.
         */
        @Override
        public void applyFilter(Filter filter, boolean isSave) {
        }

        /**
         * Returning null gives the fragment no bitmap to build previews from.
         */
        @Override
        public Bitmap getPreviewBitmap() {
            return null;
        }
    }

    @Test
    public void closeAndChooseDoNothingWhenTheHostTakesNoResults() {
        ActivityController<RendererOnlyHost> host = Robolectric.buildActivity(RendererOnlyHost.class).setup();
        // The fragment is added straight into the content view, with no editor around it.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FilterListFragment()).commit();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        host.get().findViewById(R.id.filter_menu_close).performClick();
        host.get().findViewById(R.id.filter_menu_choose).performClick();
        // The list is still shown, so neither close nor choose removed it.
        assertTrue(host.get().findViewById(R.id.hlv_filters).isShown());
        host.destroy();
    }

    @Test
    public void gifSourceIsRefused() throws Exception {
        OperationActivity activity = open("photo.gif");
        Bitmap shown = shownBitmap(activity.touchLayout);
        // Position 3 is the native filter 1002.
        openFilterList(activity).getChildAt(3).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // No loading dialog is showing, so the refusal comes before any filter work starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.unsupport_image), ShadowToast.getTextOfLatestToast());
        // The same bitmap object stays on screen.
        assertSame(shown, shownBitmap(activity.touchLayout));
    }
}
