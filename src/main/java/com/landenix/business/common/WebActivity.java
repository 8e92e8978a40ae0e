/*
 * Shows the page whose URL arrives in the web_url intent extra, in a WebView with JavaScript
 * enabled.
 */
package com.landenix.business.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.landenix.business.R;

/**
 * 网页
 */
public class WebActivity extends CommonActivity {

    @Bind(R.id.wv_web)
    WebView wv_web;

    @Override
    public void onCreateProxy(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web);
        wv_web.getSettings().setJavaScriptEnabled(true);
        // 链接在本页面内打开
        wv_web.setWebViewClient(new WebViewClient());
        wv_web.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
