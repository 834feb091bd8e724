package com.talrivel.ningxia;

import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 留言详情：留言内容与专家的回复（extra "id" 为留言 id）
 */
public class MyMessageDetails extends BaseActivity {

    private TextView nameText, timeText, contentText, replyText, replyTimeText;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_message_details;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("留言详情");
        nameText = findViewById(R.id.details_name);
        timeText = findViewById(R.id.details_time);
        contentText = findViewById(R.id.details_content);
        replyText = findViewById(R.id.details_reply);
        replyTimeText = findViewById(R.id.details_reply_time);
    }

    @Override
    protected void initData() {
        showLoading(this);
        OkHttpUtils.get().addParams("teacherComment.id", String.valueOf(getIntent().getIntExtra("id", 0)))
                .url(Address.MY_MESSAGE_DETAILS).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(MyMessageDetails.this, "加载失败请重试");
            }

            @Override
            public void onResponse(String s, int id) {
                cancelLoading();
                try {
                    JSONObject object = new JSONObject(s);
                    if (!object.getBoolean("success")) {
                        IToast.show(MyMessageDetails.this, object.optString("message"));
                        return;
                    }
                    JSONObject entity = object.getJSONObject("entity");
                    nameText.setText(text(entity, "name") + " → 专家 " + text(entity, "teacherName"));
                    timeText.setText(text(entity, "createTime"));
                    contentText.setText(text(entity, "content"));
                    replyText.setText(text(entity, "replyContent"));
                    replyTimeText.setText(text(entity, "replyTime"));
                } catch (Exception e) {
                    e.printStackTrace();
                    IToast.show(MyMessageDetails.this, "加载失败请重试");
                }
            }
        });
    }

    private static String text(JSONObject object, String key) {
        return object.isNull(key) ? "" : object.optString(key);
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
    }
}
