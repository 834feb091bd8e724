package com.talrivel.ningxia;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.Address;

/**
 * 观看直播: the live session of a paid consultation (extras "id" the consultation id, "type" the
 * viewer's role, "student"), shown in a web view; the loading text goes once the page is loaded.
 */
public class LookLiveActivity extends BaseActivity {
    @BindView(R.id.live_webview)
    WebView webView;
    @BindView(R.id.live_loding)
    TextView liveLoding;

    @Override
    protected int initContentView() {
        return R.layout.activity_look_live;
    }

    @Override
    protected void initComponent() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                liveLoding.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        int id = getIntent().getIntExtra("id", 0);
        String type = getIntent().getStringExtra("type");
        webView.loadUrl(Address.LOOK_LIVE + "?id=" + id + "&type=" + type + "&userId=" + userId);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
