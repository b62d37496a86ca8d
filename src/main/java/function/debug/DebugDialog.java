/*
 * An AlertDialog that hosts a WebView, a progress bar and a dismiss control, created for one data
 * string. onCreate inflates the layout and looks up the views, then initView configures scrolling
 * and WebSettings, and initData attaches the two clients. MyWebViewClient shows the progress bar
 * while a page loads and keeps http and https navigation inside this WebView. MyWebChromeClient
 * copies the page title and load progress into the dialog. Each callback casts mContext to
 * Activity, so the dialog needs an Activity context, which DebugDataControl checks before building
 * it.
 */
package function.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qcdl.foundation.R;

public class DebugDialog extends AlertDialog{
    private String data;
    private Context mContext;
    private WebView mWebView;
    private ProgressBar mWebProgress;
    private TextView dismissView;
    public DebugDialog(final Context mContext,final String data){
        super(mContext, R.style.Theme_AppCompat_Dialog);
        this.data = data;
        this.mContext = mContext;
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog_layout);
        // The views must be found before initView and initData, since both of them use mWebView.
        mWebView = findViewById(R.id.webView_debug);
        mWebProgress = findViewById(R.id.web_progress);
        dismissView = findViewById(R.id.dismiss);
        dismissView.setOnClickListener(v -> dismiss());
        // A touch outside the dialog also closes it, in addition to the dismiss view.
        this.setCanceledOnTouchOutside(true);
        this.initView();
        this.initData();
    }

    private void initData() {
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // The data is Base64-encoded as a key=value pair. Each + is replaced with %2B so that a
        // form decoder does not read it as a space; for example, an encoding "ab+c" becomes
        // "ab%2Bc".
        String content = "key=" + Base64.encodeToString(data.getBytes(),Base64.DEFAULT);
        content = content.replaceAll("\\+","%2B");
    }
    private class MyWebViewClient extends android.webkit.WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, final Bitmap favicon) {
            // Views are touched only while the host activity is not finishing.
            if (!((Activity) mContext).isFinishing()){
                mWebProgress.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (!((Activity) mContext).isFinishing()) {
                mWebProgress.setVisibility(View.GONE);
            }
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //默认处理为cancel
            handler.cancel();
        }
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The scheme is lowercased here and also compared case-insensitively below. Returning
            // true means the WebView never navigates on its own: http and https links are reloaded
            // into this view, and any other scheme or a null scheme is dropped.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null) {
                scheme = scheme.toLowerCase();
            }
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                mWebView.loadUrl(url);

            }
            return true;
        }

    }


    private class  MyWebChromeClient extends WebChromeClient{

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The dialog title follows the page title; a null title leaves the current one
            // unchanged.
            if (title!=null && !((Activity) mContext).isFinishing()){
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (!((Activity) mContext).isFinishing()){
                // newProgress runs from 0 to 100 and drives the bar, which onPageFinished then
                // hides.
                mWebProgress.setProgress(newProgress);
            }

        }
    }
    private  void  initView(){

        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.setHorizontalScrollBarEnabled(false);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);

        webSettings.setSavePassword(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Mixed-content settings exist only from API 21, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Images load automatically from API 19 onward and are turned off below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }
    }
}
