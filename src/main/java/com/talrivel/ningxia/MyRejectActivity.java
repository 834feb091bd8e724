/*
 * Either shows a reason passed in the intent, or lets the user write one and post it for the
 * consult given by the intent's "id". initContentView reads the intent, and initData picks the
 * mode. A non-empty reason is shown read-only, with the edit box and the send button hidden; with
 * no reason, the editor is shown. Sending empty text shows a prompt. Otherwise setBohui posts the
 * id and the text and closes the screen on success.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的驳回
 */
public class MyRejectActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.myReject_sendBtn)
    TextView sendBtn;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.reject_content)
    TextView reject_content;
    private int consultId;
    /**
     * Null when the intent has no "reason" extra, which leads initData to show the editor.
     */
    private String reason;

    @Override
    protected int initContentView() {
        // Reads the intent here, before the layout id is returned, so consultId and reason are set
        // early.
        getMessage();
        return R.layout.act_my_reject;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.bohui_message);
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        // An empty string counts the same as null here, so both show the editor.
        if (!TextUtils.isEmpty(reason)) {
            content.setVisibility(View.GONE);
            reject_content.setVisibility(View.VISIBLE);
            sendBtn.setVisibility(View.GONE);
            // Only the display text is set; the edit box stays hidden and keeps whatever it held.
            reject_content.setText(reason);
        } else {
            content.setVisibility(View.VISIBLE);
            reject_content.setVisibility(View.GONE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 接收intent传过的值
     */
    public void getMessage() {
        Intent intent = getIntent();
        // The "id" extra is kept as consultId and is 0 when absent.
        consultId = intent.getIntExtra("id", 0);
        reason = intent.getStringExtra("reason");
    }

    @OnClick({R.id.back_layout, R.id.myReject_sendBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.myReject_sendBtn:
                // With a reason shown the send button is gone, so this path is reached from the
                // editor.
                String contentStr = content.getText().toString();
                if (!TextUtils.isEmpty(contentStr)) {
                    setBohui(consultId, contentStr);
                } else {
                    IToast.show(this, "请输入驳回内容");
                }
                break;
        }
    }

    public void setBohui(int consultId, String content) {
        // The base class loading indicator is shown here and closed in onResponse or onError.
        showLoading(this);
        // The typed text is sent as teacherConsult.reason beside the id; a consultId of 0 is sent
        // as "0".
        Map<String, String> params = new HashMap<>();
        params.put("teacherConsult.id", consultId + "");
        params.put("teacherConsult.reason", content);
        OkHttpUtils.post().url(Address.MY_CONSULTATION_BOHUI).params(params).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // On failure the screen and the typed text stay, so the user can send again.
                IToast.show(MyRejectActivity.this, "网络请求失败，请稍后重试");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // Nothing is shown when the response's text form is empty. Success toasts the
                // server message and finishes; failure toasts it and stays open.
                if (!TextUtils.isEmpty(response.toString())) {
                    String message = response.getMessage();
                    if (response.isSuccess()) {
                        IToast.show(MyRejectActivity.this, message);
                        finish();
                    } else {
                        IToast.show(MyRejectActivity.this, message);
                    }
                }
            }
        });
    }

}
