/*
 * Displays a URL in a WebView under a title bar, with both values taken from the extras that
 * getParamIntent builds. onCreate reads the two extras, wires the back icon to finish, configures
 * the WebView and starts loading. The back key then steps through the WebView's history before it
 * leaves the screen.
 */
package com.selrevo.View.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyWebViewClient;

/**
 * Shows one web page (服务协议, 隐私政策 and the like) under a title bar.
 */
public class WebViewActivity extends BaseActivity {
    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private WebView webView;

    /**
     * Build the launch intent here so that the extra keys always match the ones onCreate reads.
     */
    public static Intent getParamIntent(Context context, String title, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.modular_title)).setText(getIntent().getStringExtra(KEY_TITLE));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        // The views are looked up right after super.onCreate, so the layout from getLayoutId must
        // already be in place by then.
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and zooms it out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new MyWebViewClient(webView));
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }

    @Override
    public void onBackPressed() {
        // Back goes through the pages opened inside first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
