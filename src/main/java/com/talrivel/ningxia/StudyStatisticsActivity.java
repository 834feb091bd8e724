/*
 * Loads the signed-in user's learning statistics once and fills seven labels: logins, exams taken,
 * videos watched, notes, comments, last login time and registration time. initComponent sets only
 * the title. initData sends a GET with the userId, showing the loading indicator until either
 * callback runs. The back row is the only clickable view and closes the screen.
 */
package com.talrivel.ningxia;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * 学习统计：登录次数、参加考试、观看视频、发表笔记、发表评论、最后登录与注册时间
 */
public class StudyStatisticsActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.login_number)
    TextView loginNumber;
    @BindView(R.id.join_exam)
    TextView joinExam;
    @BindView(R.id.look_video)
    TextView lookVideo;
    @BindView(R.id.publish_note)
    TextView publishNote;
    @BindView(R.id.publish_comment)
    TextView publishComment;
    @BindView(R.id.last_time)
    TextView lastTime;
    @BindView(R.id.regist_time)
    TextView registTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_study_statistics;
    }

    @Override
    protected void initComponent() {
        titleText.setText("学习统计");
    }

    @Override
    protected void initData() {
        showLoading(this);
        // The userId is sent as text. The request is made once, and the screen does not refresh on
        // its own.
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.STUDY_STATISTICS).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        IToast.show(StudyStatisticsActivity.this, "加载失败请重试");
                    }

                    @Override
                    public void onResponse(String s, int id) {
                        cancelLoading();
                        try {
                            JSONObject object = new JSONObject(s);
                            // A false "success" shows the server's message and leaves the labels
                            // as they are. A missing "success" or "entity" key throws, which is
                            // only printed.
                            if (!object.getBoolean("success")) {
                                IToast.show(StudyStatisticsActivity.this, object.optString("message"));
                                return;
                            }
                            JSONObject entity = object.getJSONObject("entity");
                            // optInt gives 0 when a count is missing or not numeric, so such a
                            // label shows "0" instead of failing.
                            loginNumber.setText(String.valueOf(entity.optInt("loginNum")));
                            joinExam.setText(String.valueOf(entity.optInt("examNum")));
                            lookVideo.setText(String.valueOf(entity.optInt("videoNum")));
                            publishNote.setText(String.valueOf(entity.optInt("noteNum")));
                            publishComment.setText(String.valueOf(entity.optInt("commentNum")));
                            // isNull is true for a missing key and for JSON null alike. Checking
                            // it keeps optString from putting the text "null" on screen; the label
                            // is left empty instead.
                            lastTime.setText(entity.isNull("lastLoginTime") ? "" : entity.optString("lastLoginTime"));
                            registTime.setText(entity.isNull("createdate") ? "" : entity.optString("createdate"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void addListener() {
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        // Only back_layout is wired to this handler, so this branch is the one that closes the
        // screen.
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
