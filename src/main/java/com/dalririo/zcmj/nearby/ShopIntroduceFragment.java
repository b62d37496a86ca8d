/*
 * Shop introduction tab. The merchant id arrives through fragment arguments and is read when the
 * fragment attaches. initView then loads the web page that HtmlUrlHelper builds for that id into a
 * SimpleWebView, keeping a progress bar visible while each page loads.
 */
package com.dalririo.zcmj.nearby;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalririo.zcmj.R;
import com.dalririo.zcmj.http.method.HtmlUrlHelper;

import function.base.fragment.BaseFragment;
import function.widget.SimpleWebView;

/**
 * 店铺介绍
 */
public class ShopIntroduceFragment extends BaseFragment {

    SimpleWebView simpleWebView;
    ProgressBar progressBar;
    /**
     * Stays 0 when the fragment was created without arguments.
     */
    private int mchId;

    /**
     * The id goes into the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static ShopIntroduceFragment newInstance(int mchId) {
        ShopIntroduceFragment fragment = new ShopIntroduceFragment();
        Bundle args = new Bundle();
        args.putInt("mchId", mchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            mchId = getArguments().getInt("mchId");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // getView() must already return the inflated layout here, so initView may only run after
        // the view exists.
        simpleWebView = getView().findViewById(R.id.webview);
        progressBar = getView().findViewById(R.id.progressbar);

        // The bar appears at each page start and hides when that page finishes.
        simpleWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });

        // The int id is turned into text by concatenation before the URL is built; for example, 15
        // becomes "15".
        simpleWebView.loadUrl(HtmlUrlHelper.getNearShopUrl(mchId+""));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduce;
    }

}
