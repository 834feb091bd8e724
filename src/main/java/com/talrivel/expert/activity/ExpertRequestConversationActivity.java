/*
 * Opens the consultation booking page for one expert inside an embedded web view. initComponent
 * reads teacherId and type from the launching bundle, reads the saved userId, and builds the page
 * URL from them. initData then attaches an AgentWeb view to title_layout and loads that URL.
 */
package com.talrivel.expert.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.library.AgentWeb;
import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;

public class ExpertRequestConversationActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    private LinearLayout linearLayout;
    private String url;
    private AgentWeb mAgentWeb;
    private int teacherId;
    private int userId;
    private int type;//视频 0 面授 1

    @Override
    protected int initContentView() {
        return R.layout.activity_h5_upload_regist;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        teacherId = -1;
        type = -1;
        // Defaults to -1 here when no user id is saved, unlike the 0 that ExpertDetailsActivity
        // uses.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        Bundle extras = getIntent().getExtras();
        teacherId = extras.getInt("teacherId", -1);
        type = extras.getInt("type", -1);
        // Missing values appear in the query as -1, for example teacherId=-1.
        url = Address.DOMAIN + "mobile/teacher/appToTeacherFillInfor?teacherId=" + teacherId + "&teacherType=" + type + "&userId=" + userId;
    }

    @Override
    protected void initData() {
        titleText.setText("专家咨询预约");
        linearLayout = findViewById(R.id.title_layout);
        // The web view fills title_layout at full width and height and shows the default progress
        // bar while the page loads.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(linearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .defaultProgressBarColor() // 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
    }

    /**
     * The back bar simply closes this screen.
     */
    @OnClick({R.id.back_layout})
    public void onViewClicked() {
        finish();
    }
}
