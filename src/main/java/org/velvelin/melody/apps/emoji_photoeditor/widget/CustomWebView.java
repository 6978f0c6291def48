package org.velvelin.melody.apps.emoji_photoeditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * The web page of RecommandActivity: pages run JavaScript, links open in this view, and the
 * progress bar follows the load until it hides at 100.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWebChromeProgressBar(final ProgressBar progressBar) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    public void initSettings() {
        getSettings().setJavaScriptEnabled(true);
        // A WebViewClient that keeps the default answer lets the view load links itself instead of
        // handing them to a browser.
        setWebViewClient(new WebViewClient());
    }
}
