/*
 * Shows the user agreement as a server page in a WebView under a title bar whose right area is
 * hidden; the only handled click is the back area, which finishes the activity.
 */
package com.talrivel.ningxia;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.Address;

/**
 * 用户协议（服务器页面）
 */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    protected int initContentView() {
        return R.layout.activity_agreement;
    }

    @Override
    protected void initComponent() {
        titleText.setText("用户协议");
        rightLayout.setVisibility(View.GONE);
        // Without a WebViewClient, a link followed in the page would be handed to an outside
        // browser instead of loading here.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void initData() {
        // The page address is Address.AGREEMENT with no parameters added.
        webview.loadUrl(Address.AGREEMENT);
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
