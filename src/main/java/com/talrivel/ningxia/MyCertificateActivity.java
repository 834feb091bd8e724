/*
 * Shows the signed-in user's certificates page in a WebView. initData builds the URL from
 * Address.DOMAIN and the inherited userId, enables JavaScript, loads the page and keeps later
 * navigations in the same view. The back control finishes the activity.
 */
package com.talrivel.ningxia;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.Address;

public class MyCertificateActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;

    @OnClick(R.id.my_book_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        // The userId field inherited from BaseActivity is appended directly as the query value.
        String url = Address.DOMAIN + "uc/myCertificates?userId=" + userId;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            // Every navigation opens inside this web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String requestedUrl) {
                view.loadUrl(requestedUrl);
                // Returning true tells the WebView the navigation is handled, so only the manual
                // loadUrl above takes effect.
                return true;
            }
        });

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_certificate;
    }
}
