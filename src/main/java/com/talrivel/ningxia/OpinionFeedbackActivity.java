/*
 * Collects free-text feedback and posts it with the user id to OPINION_FEEDBACK, closing the
 * screen only when the server reports success. Input is trimmed first, so blank or whitespace-only
 * text is rejected locally and never sent.
 */
package com.talrivel.ningxia;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 意见反馈
 */
public class OpinionFeedbackActivity extends BaseActivity {

    private EditText feedbackContent;

    @Override
    protected int initContentView() {
        return R.layout.activity_opinion_feedback;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("意见反馈");
        feedbackContent = findViewById(R.id.feedback_content);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            // The trimmed text is what gets submitted, so surrounding spaces and newlines are
            // dropped.
            String content = feedbackContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                IToast.show(this, "请输入反馈内容");
            } else {
                submit(content);
            }
        });
    }

    private void submit(String content) {
        showLoading(this);
        // userId is inherited from BaseActivity. If the request fails the screen and the typed
        // text remain, so the user can resend.
        OkHttpUtils.post().addParams("userId", String.valueOf(userId)).addParams("content", content)
                .url(Address.OPINION_FEEDBACK).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(OpinionFeedbackActivity.this, "提交失败，请检查网络");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    IToast.show(OpinionFeedbackActivity.this, "感谢您的反馈");
                    finish();
                } else {
                    // A rejected submission shows the server's message and keeps the text for
                    // editing.
                    IToast.show(OpinionFeedbackActivity.this, response.getMessage());
                }
            }
        });
    }
}
