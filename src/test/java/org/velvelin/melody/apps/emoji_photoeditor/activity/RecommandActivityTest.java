/*
 * Tests RecommandActivity, the web page opened from MainActivity's more item with the page address
 * in a "url" extra. Robolectric's WebView loads nothing, so the tests call the chrome client,
 * download listener, history and hit-test methods on ShadowWebView directly. Image saving runs
 * against a local HttpServer whose handler blocks on a latch, so the loading dialog can be seen
 * open while the download is in flight. The failure path uses a port with nothing listening.
 * Results are observed through the toast that awaitToast polls for.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.LauncherStartTest;
import org.velvelin.melody.apps.emoji_photoeditor.util.PathConfig;
import org.velvelin.melody.apps.emoji_photoeditor.widget.LoadingDialog;

/** The more-apps page: opened from home, its web view, and saving a long-pressed image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommandActivityTest {

    @Before
    public void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void moreOpensPageWithProgressTitleUpHistoryAndDownloads() throws Exception {
        // Clicking more on the home screen must start RecommandActivity with the url extra.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.linear_crazy_more).performClick();
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RecommandActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("url");

        // The page is built from that same started intent.
        RecommandActivity page = Robolectric.buildActivity(RecommandActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.web_html);
        ShadowWebView shadowWeb = Shadows.shadowOf(web);
        ProgressBar progress = page.findViewById(R.id.progressbar);
        // The web view must have loaded the exact url from the extra.
        assertEquals(url, shadowWeb.getLastLoadedUrl());
        ActionBar bar = page.getSupportActionBar();
        assertEquals(page.getString(R.string.recommand_msg), bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        LauncherStartTest.saveScreen(page, "screen-more-apps.png");

        // The engine reports progress while the page loads (Robolectric's web view loads nothing real).
        shadowWeb.getWebChromeClient().onProgressChanged(web, 40);
        // A progress report of 40 shows the bar at 40.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        // After the page-finished callbacks and a further load, the bar is gone.
        shadowWeb.performSuccessfulPageLoadClientCallbacks();
        web.loadUrl(url + "next");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, progress.getVisibility());

        // Back walks the page history first, then closes the page.
        shadowWeb.pushEntryToHistory(url);
        shadowWeb.pushEntryToHistory(url + "next");
        pressBack(page);
        assertEquals(url, web.getOriginalUrl());
        assertFalse(page.isFinishing());
        pressBack(page);
        assertTrue(page.isFinishing());

        // A download link goes to the system; the up arrow closes the page.
        RecommandActivity again = Robolectric.buildActivity(RecommandActivity.class, intent).setup().get();
        WebView againWeb = again.findViewById(R.id.web_html);
        // Passes the url, user agent, content disposition, mime type and length. The activity
        // answers with ACTION_VIEW on the same url.
        Shadows.shadowOf(againWeb).getDownloadListener()
                .onDownloadStart("http://more.example/app.apk", "ua", null, "application/vnd.android.package-archive", 1);
        Intent view = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("http://more.example/app.apk"), view.getData());
        // clickMenuItem returns true when the up item was handled.
        assertTrue(Shadows.shadowOf(again).clickMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
    }

    @Test
    public void longPressSavesImageIntoAppFolderWithLoadingDialog() throws Exception {
        // Builds an 8 x 8 orange PNG. Its bytes are what the server returns and what the saved
        // file must equal.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xffff8800);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] bytes = png.toByteArray();
        // The handler waits on this latch for up to 20 s before answering, so the loading dialog
        // stays up until the test releases it.
        CountDownLatch release = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the response is still sent.
                Thread.currentThread().interrupt();
            }
            // Declares the exact length, so the body goes out with a fixed Content-Length.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            RecommandActivity page = openPage();
            saveImageByLongPress(page, "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png");
            // This check runs while the server is still blocked, so the dialog must be showing.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading instanceof LoadingDialog && loading.isShowing());
            release.countDown();
            String toast = awaitToast();
            String prefix = page.getString(R.string.download_msg);
            // The toast is download_msg followed by the saved path, which is cut out of the toast
            // text.
            assertTrue(toast, toast.startsWith(prefix));
            File saved = new File(toast.substring(prefix.length()));
            // Compares canonical paths so a relative or symlinked appDir still matches.
            assertEquals(new File(PathConfig.appDir).getCanonicalPath(), saved.getParentFile().getCanonicalPath());
            assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
            assertFalse(loading.isShowing());
        } finally {
            // Runs in finally so the server thread and port are released even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void failingImageAddressToastsFailure() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, leaving an address where the connection is
        // expected to be refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        RecommandActivity page = openPage();
        saveImageByLongPress(page, "http://127.0.0.1:" + closedPort + "/pic.png");
        Dialog loading = ShadowDialog.getLatestDialog();
        // The failed download ends with the operation_fail toast and a dismissed loading dialog.
        assertEquals(page.getString(R.string.operation_fail), awaitToast());
        assertFalse(loading.isShowing());
    }

    private static RecommandActivity openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommandActivity.class)
                .putExtra("url", "http://more.example/");
        return Robolectric.buildActivity(RecommandActivity.class, intent).setup().get();
    }

    /**
     * A long press on an image of the page, then the menu's save item. WebView hands long presses
     * to its engine, which then shows the view's context menu; Robolectric has no engine, so the
     * context menu is shown directly.
     */
    private static void saveImageByLongPress(RecommandActivity page, String imageUrl) {
        WebView web = page.findViewById(R.id.web_html);
        // Marks the pressed spot as an image at imageUrl, so the context menu offers to save it.
        Shadows.shadowOf(web).setHitTestResult(
                ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, imageUrl));
        assertTrue(web.showContextMenu());
        // The menu appears as an AlertDialog list holding the single save item.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(1, items.getAdapter().getCount());
        assertEquals(page.getString(R.string.save_photo_msg), items.getAdapter().getItem(0).toString());
        // Clicks the save item and idles so the download starts.
        Shadows.shadowOf(items).performItemClick(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms for up to 30 s, idling the main looper so a toast posted after background
     * work gets shown. Any toast already shown earlier in the test ends the wait at once.
     */
    private static String awaitToast() throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no toast", ShadowToast.getTextOfLatestToast());
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pressBack(RecommandActivity page) {
        // Sends a full key press, down then up, so back handling that acts on either event runs.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
