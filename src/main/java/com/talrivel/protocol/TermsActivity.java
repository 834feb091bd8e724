/*
 * Web screen for a page hosted on the server. Subclasses change only getTitleText and getUrl.
 * initComponent sets the title and creates the WebView field, and initData loads the URL into it,
 * so loading depends on initComponent having run first. The back row closes the screen.
 */
package com.talrivel.protocol;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * 服务条款（服务器页面）
 */
public class TermsActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected int initContentView() {
        return R.layout.activity_protocol;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText(getTitleText());
        webView = findViewById(R.id.webview);
        // With a plain WebViewClient attached, links followed in the page load inside this WebView
        // instead of leaving for a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    protected String getTitleText() {
        return "服务条款";
    }

    protected String getUrl() {
        return Address.TERMS;
    }

    @Override
    protected void initData() {
        webView.loadUrl(getUrl());
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
