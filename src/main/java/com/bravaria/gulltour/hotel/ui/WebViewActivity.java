package com.bravaria.gulltour.hotel.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.gulltour.Android.global.R;

import com.bravaria.gulltour.app.base.BaseActivity;
import com.bravaria.gulltour.app.widget.TourToolBar;

/**
 * Shows the web page whose URL arrives in the "data" extra, inside the app, under a toolbar whose
 * back button closes the page. Links the page opens load in the same view.
 */
public class WebViewActivity extends BaseActivity {
    TourToolBar mToolbar;
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);
        mToolbar = (TourToolBar) findViewById(R.id.toolbar);
        mWebView = (WebView) findViewById(R.id.webView);
        setUp();
    }

    private void setUp() {
        mToolbar.setToolBarLinstener(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        // Some callers start the page without a URL; it then stays blank.
        String url = getIntent().getStringExtra("data");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
