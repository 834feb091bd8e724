/*
 * Lets the user write a title and body and publish them to one group, as a post or as a question
 * depending on the releaseType extra. initComponent reads the group id and type from the intent
 * and sets the header. A tap on the send text runs addTopic, which checks both fields and posts
 * them with the stored user id. On success it returns RESULT_OK and closes; when no activity waits
 * for a result, it first opens the group's detail screen so the new topic can be seen.
 */
package com.talrivel.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ConstantUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 在选中的圈子里发帖（releaseType "post"）或提问（"problem"）：标题和内容都必须填写。
 */
public class AddTopicActivity extends BaseActivity {

    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.email_text)
    TextView send;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;

    private int groupId;
    private String releaseType;

    @Override
    protected int initContentView() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected void initComponent() {
        // The key is the lowercase "groupId", as GroupDetailActivity sends it; a missing extra
        // yields group 0.
        groupId = getIntent().getIntExtra("groupId", 0);
        releaseType = getIntent().getStringExtra("releaseType");
        // Any releaseType other than "problem", including none, is treated as a post; equals is
        // called on the literal, so a null extra does not throw.
        titleText.setText("problem".equals(releaseType) ? "提问" : "发帖");
        send.setText("发布");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.email_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.email_text:
                addTopic();
                break;
        }
    }

    /**
     * 发布话题：帖子为类型 1，问题为类型 2。
     */
    private void addTopic() {
        // Both fields are trimmed first, so input of only spaces counts as empty and is refused
        // below.
        String title = editTitle.getText().toString().trim();
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ConstantUtils.showMsg(this, "请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ConstantUtils.showMsg(this, "请输入内容");
            return;
        }
        // The user id is read from shared preferences at send time, with -1 as the default when
        // nothing is stored.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("groupId", String.valueOf(groupId));
        map.put("title", title);
        map.put("content", content);
        // Same rule as the header: "problem" gives type 2, everything else type 1.
        map.put("type", "problem".equals(releaseType) ? "2" : "1");
        // The button stays off until the answer, so one tap posts the topic once.
        send.setEnabled(false);
        showLoading(this);
        OkHttpUtils.post().params(map).url(Address.ADDTOPIC).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Re-enabled after a failure so the user can try again with the same text still in
                // the fields.
                send.setEnabled(true);
                ConstantUtils.showMsg(AddTopicActivity.this, "发布失败，请稍后重试");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                send.setEnabled(true);
                if (response.isSuccess()) {
                    ConstantUtils.showMsg(AddTopicActivity.this, "发布成功");
                    setResult(Activity.RESULT_OK);
                    // Started for a result by the group screen, which reloads its topics; started
                    // after picking a group, the group is opened to show the new topic.
                    if (getCallingActivity() == null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("GroupId", groupId);
                        // The detail screen reads the id under the capitalised key "GroupId",
                        // unlike the lowercase key this screen receives.
                        openActivity(GroupDetailActivity.class, bundle);
                    }
                    finish();
                } else {
                    ConstantUtils.showMsg(AddTopicActivity.this, response.getMessage());
                }
            }
        });
    }
}
