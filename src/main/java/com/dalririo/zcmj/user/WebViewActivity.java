/*
 * Shows one web page in a SimpleWebView, with the URL and title passed through the intent by
 * forward. The title bar takes the title, initView installs the link and SSL handling, and
 * initData then loads the URL. The back key steps back through the view's history before it leaves
 * the screen, and the view is destroyed with the screen.
 */
package com.dalririo.zcmj.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalririo.zcmj.R;

import function.base.BaseActivity;
import function.utils.navigationbar.NavigationBar;
import function.widget.SimpleWebView;

/**
 * An H5 page (agreement, logistics, goods page, ...) in a WebView under a title bar. Links to other
 * http(s) pages open in the same view; the back key steps back through the pages first.
 */
public class WebViewActivity extends BaseActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private SimpleWebView webView;

    /**
     * Starts the screen from any context. Url and title are read back in initData and setTitleBar,
     * so a null extra reaches loadUrl or the title bar as null.
     */
    public static void forward(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // A context that is not an Activity, such as the application context, has no task of its
        // own, so the new-task flag is needed to start the screen from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setTitleBar() {
        NavigationBar.getInstance(this).setTitle(getIntent().getStringExtra(EXTRA_TITLE)).builder();
    }

    @Override
    protected void initView() {
        webView = findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load the link itself. Returning true for any other
            // scheme means nothing is loaded for it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages stay in this view; other schemes are not opened
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            // A page with a certificate error is not loaded; the load is cancelled.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
    }

    @Override
    protected void initData() {
        // Runs after initView (init calls them in that order), so the client above is already in
        // place for the first page.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the view has history, back goes to the previous page and the key is consumed. Only
        // on the first page does the key reach the activity and close it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
