/*
 * Shows the web page named by the intent's "url" extra, with a progress bar and an up button that
 * closes the screen. Long-pressing an image stores its address in downloadUrl and offers a save
 * item; SavePhotoMenuListener then starts DownloadImageTask, which reads downloadUrl and drives
 * the loading dialog through showProgressDialog and dismissProgressDialog. Back walks the page
 * history before leaving.
 */
package org.velvelin.melody.apps.emoji_photoeditor.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.velvelin.melody.apps.crazyemoji.photoeditor.R;
import org.velvelin.melody.apps.emoji_photoeditor.widget.CustomWebView;
import org.velvelin.melody.apps.emoji_photoeditor.widget.LoadingDialog;

public class RecommandActivity extends BaseActivity {

    private CustomWebView webView;

    private ProgressBar progressBar;

    private LoadingDialog loadingDialog;

    /**
     * Package-visible so DownloadImageTask can read it; set only when a context menu opens over an
     * image.
     */
    String downloadUrl;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_html_pic);

        loadingDialog = new LoadingDialog(this);
        String url =getIntent().getStringExtra("url");
        setupActionBar();
        initWebView();

        // The page load starts after initWebView, so the progress bar and settings are in place
        // first.
        webView.loadUrl(url);
        webView.setDownloadListener(new WebDownloadListener(this));
        registerForContextMenu(webView);
    }

    private void setupActionBar() {
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getString(R.string.recommand_msg));
    }

    private void initWebView() {
        webView = findViewById(R.id.web_html);
        progressBar = findViewById(R.id.progressbar);
        // A max of 100 suits page progress reported as a percentage.
        progressBar.setMax(100);
        webView.setWebChromeProgressBar(progressBar);
        webView.initSettings();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page and returns true so the
        // activity stays open.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override public void onResume() {
        setPendingPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        super.onResume();
        webView.onResume();
    }

    @Override public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * A showing dialog is dismissed and shown again, and a null one is recreated, so repeated
     * calls leave one dialog on screen.
     */
    @Override public void showProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when the dialog is null or already hidden.
     */
    @Override public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuItem.OnMenuItemClickListener listener = new SavePhotoMenuListener(this);
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView)v).getHitTestResult();
            if (result == null) {
                return;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // Kept on the activity because the menu listener and download task read it later
                // instead of receiving it.
                downloadUrl = result.getExtra();
                menu.setHeaderTitle(getString(R.string.download));
                // SavePhotoMenuListener matches on this title, so both must use the same string
                // resource.
                menu.add(Menu.NONE, v.getId(), Menu.NONE, getString(R.string.save_photo_msg)).setOnMenuItemClickListener(listener);
            }
        }
    }
}
