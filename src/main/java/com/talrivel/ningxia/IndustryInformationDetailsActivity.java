/*
 * Loads an article's web page into a container through AgentWeb and offers to share the same page
 * to WeChat. initComponent reads the article entity and the screen title. initData and share both
 * build the link with articleUrl, so the shared link is the page being shown. ShareSDK reports
 * each outcome to a listener, which posts a toast on the UI thread.
 */
package com.talrivel.ningxia;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.just.library.AgentWeb;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.utils.Address;

import java.util.HashMap;

/**
 * 资讯详情: one article (extra "entity", an EntityCourse with id/title/picture/description) shown
 * as its web page, with the screen title from extra "informationTitle"; the share button sends the
 * article's page to WeChat friends or Moments.
 */
public class IndustryInformationDetailsActivity extends BaseActivity {

    @BindView(R.id.details_back)
    ImageView detailsBack;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.contener)
    LinearLayout contener;
    @BindView(R.id.information_share)
    LinearLayout informationShare;

    /**
     * Null when the "entity" extra is missing; initData and the share button both return early on
     * null, leaving only the title visible.
     */
    private EntityCourse entity;

    @Override
    protected int initContentView() {
        return R.layout.activity_industry_information_details;
    }

    @Override
    protected void initComponent() {
        entity = (EntityCourse) getIntent().getSerializableExtra("entity");
        // A missing "informationTitle" extra passes null to setText, which leaves the title blank.
        titleText.setText(getIntent().getStringExtra("informationTitle"));
    }

    @Override
    protected void initData() {
        if (entity == null) {
            return;
        }
        // The web view is added to contener with match-parent width and height, and go starts
        // loading the page at once.
        AgentWeb.with(this)
                .setAgentWebParent(contener, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor()
                .createAgentWeb()
                .ready()
                .go(articleUrl());
    }

    @Override
    protected void addListener() {
    }

    private String articleUrl() {
        // The article id is appended as a query parameter, so id 42 gives INFOR_DETAIL + "?id=42".
        return Address.INFOR_DETAIL + "?id=" + entity.getId();
    }

    @OnClick({R.id.details_back, R.id.information_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.details_back:
                finish();
                break;
            case R.id.information_share:
                if (entity == null) {
                    return;
                }
                // The item index picks the platform: 0 shares to WeChat friends, and 1 shares to
                // Moments.
                new AlertDialog.Builder(this)
                        .setTitle("分享到")
                        .setItems(new String[]{"微信好友", "微信朋友圈"},
                                (dialog, which) -> share(which == 0 ? Wechat.NAME : WechatMoments.NAME))
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    private void share(String platformName) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(entity.getTitle());
        // Uses the title as the share text when the description is null or empty.
        sp.setText(TextUtils.isEmpty(entity.getDescription()) ? entity.getTitle() : entity.getDescription());
        sp.setUrl(articleUrl());
        // Without a picture path the share goes out with no image URL.
        if (!TextUtils.isEmpty(entity.getPicture())) {
            sp.setImageUrl(Address.IMAGE_NET + entity.getPicture());
        }
        // The listener is registered before share is called, so no outcome can arrive before the
        // listener is in place.
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
                toast("分享成功");
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                toast("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int action) {
                toast("取消分享");
            }
        });
        platform.share(sp);
    }

    private void toast(final String message) {
        // The listener callbacks are not relied on to arrive on the main thread, so each toast is
        // posted through runOnUiThread.
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }
}
