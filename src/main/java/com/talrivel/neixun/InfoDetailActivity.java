/*
 * Shows one information or notice item in a WebView. It reads the item and a type flag from the
 * launching intent, titles the screen by that flag, and loads a detail page for the item's id. The
 * URL uses the id stored by initComponent, so initComponent must run before initData.
 */
package com.talrivel.neixun;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

public class InfoDetailActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    @BindView(R.id.web_view)
    WebView webView;
    private EntityPublic entityPublic;
    private int infor_id;
    private String type;


    @Override
    protected int initContentView() {
        return R.layout.activity_infor_detail;
    }

    @Override
    protected void initComponent() {
        try {
            backLayout.setVisibility(View.VISIBLE);
            entityPublic = (EntityPublic) getIntent().getSerializableExtra("entity");
            type = getIntent().getStringExtra("type");
            // Only "1" gives the information title; any other value, including a missing extra,
            // gives the notice title.
            if ("1".equals(type)) {
                titleText.setText("资讯详情");
            } else {
                titleText.setText("公告详情");
            }
            // If the entity extra is missing, this throws and the empty catch absorbs it, leaving
            // infor_id at 0 for the page request.
            infor_id = entityPublic.getId();
        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {
        try {
            showLoading(this);
            // loadUrl returns before the page loads, so the loading dialog closes when progress reaches 100.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (newProgress == 100) {
                        cancelLoading();
                    }
                }
            });
            // The item id goes in as an id query parameter on a fixed address.
            webView.loadUrl(Address.INFOR_DETAIL + "?id=" + infor_id);
        } catch (Exception e) {

        }


    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout, R.id.right_layout})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_layout:
                    finish();
                    break;
                // Registered as a click target, but a click on it does nothing.
                case R.id.right_layout:
                    break;
            }
        } catch (Exception e) {

        }

    }
}
