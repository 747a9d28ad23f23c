package com.ixvoro.moheng.View.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvoro.moheng.R;
import com.ixvoro.moheng.View.BaseActivity;

/**
 * Shows the page given in the "url" extra; links open in the same view.
 */
public class WebActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        WebView wvWeb = findViewById(R.id.wv_web);
        // Without a WebViewClient, tapped links would leave this view and open in a separate
        // browser app.
        wvWeb.setWebViewClient(new WebViewClient());
        wvWeb.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initData() {

    }
}
