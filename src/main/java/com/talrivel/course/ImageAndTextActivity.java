/*
 * Screen that shows a course's image-and-text content from the launching Intent and reports the
 * visit to the server. initData reads the content and the course and kpoint ids, sends a record
 * request at once, and has the main-thread Handler send an update with zero play duration three
 * seconds later. It then renders the content through ImageTextUtil. onDestroy removes the
 * Handler's pending callbacks, so the delayed update is not sent once the screen is gone.
 */
package com.talrivel.course;

import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ImageTextUtil;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ImageAndTextActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.content)
    TextView contentTextview;

    private String courseId;
    private String kpointId;
    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper.
     */
    private final Handler handler = new Handler();

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        String content = getIntent().getStringExtra("content");
        courseId = getIntent().getStringExtra("courseId");
        kpointId = getIntent().getStringExtra("kpointId");
        // The record request is sent before the delayed update is scheduled.
        getCourseRecord();
        // Runs getUpdateCourseRecord 3000 ms after initData, unless onDestroy removes it first.
        handler.postDelayed(new Runnable() {
            public void run() {
                getUpdateCourseRecord();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 3000);
            }
        }, 3000);
        ImageTextUtil.setImageText(contentTextview, content);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_image_and_text;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        titleText.setText("图文浏览");
    }

    @OnClick(R.id.back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every callback and message this Handler has pending.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void getUpdateCourseRecord() {
        try {
            // Falls back to -1 when no userId is stored, and that value is sent as "-1".
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            Map<String, String> params = new HashMap<>();
            // addSign is called on the empty map, and the course fields are put into the map it
            // returns.
            params = SignUtil.getInstance().addSign(params);
            // A missing Intent extra leaves courseId null, and String.valueOf turns it into the
            // text "null".
            params.put("courseId", String.valueOf(courseId));
            params.put("userId", String.valueOf(userId));
            params.put("kpointId", String.valueOf(kpointId));
            // The update always reports a play duration of 0.
            params.put("videoPlayDuration", String.valueOf(0));
            OkHttpUtils.post().params(params).url(Address.COURSE_PLAYTIME_V2)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getUpdateCourseRecord onError");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Log.i("wtf", "getUpdateCourseRecord");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            Log.i("wtf", "getUpdateCourseRecord Exception" + e.getMessage());
        }
    }
    /**
     * Sends the same userId, courseId and kpointId as the update, with no duration, to the
     * play-count address.
     */
    public void getCourseRecord() {
        try {
            userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("courseId", String.valueOf(courseId));
            params.put("userId", String.valueOf(userId));
            params.put("kpointId", String.valueOf(kpointId));
            OkHttpUtils.post().params(params).url(Address.ADD_COURSE_PLAYERTIMES)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.i("wtf", "getCourseRecord onError");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    Log.i("wtf", "getCourseRecord");
                                } else {
                                    Log.i("wtf", "is no success");
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            Log.i("wtf", "getCourseRecord Exception" + e.getMessage());
        }
    }
}
