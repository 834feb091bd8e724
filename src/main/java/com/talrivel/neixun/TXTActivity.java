/*
 * Downloads a text chapter as one string, shows it, and only then starts a repeating timer that
 * reports reading to the server. Leaving by the back key or the title bar's back area posts a
 * VideoPosition event with catalogue positions read from preferences before finishing. The timer
 * is created with the activity, started on a successful download and cancelled in onDestroy.
 */
package com.talrivel.neixun;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.VideoPosition;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 文本阅读: shows a text chapter. The "url" extra is the chapter's file path on the server; once
 * the text is shown, the reading is recorded like LoadPDFActivity does (at once, then every minute).
 */
public class TXTActivity extends BaseActivity {

    private TextView titleText;
    private TextView txtContent;
    private String url;
    private String name;
    private int courseId = 0;
    private int kpointId = 0;
    private int groupPosition = 0;
    private int childPosition = 0;
    /**
     * Set to null in onDestroy after cancelling; initTimer checks for null because scheduling on a
     * cancelled Timer throws IllegalStateException.
     */
    private Timer timer = new Timer();
    /**
     * Read and changed only on the timer's thread; it makes the first tick send the opening record
     * and every later tick a minute record.
     */
    private boolean first = true;

    @Override
    protected int initContentView() {
        return R.layout.activity_txt;
    }

    @Override
    protected void initComponent() {
        titleText = findViewById(R.id.title_text);
        txtContent = findViewById(R.id.txt_content);
        // Both default to -1 when the preference is missing and are only passed back in the
        // VideoPosition event.
        groupPosition = (int) SharedPreferencesUtils.getParam(this, "groupPosition", -1);
        childPosition = (int) SharedPreferencesUtils.getParam(this, "childPosition", -1);
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        courseId = getIntent().getIntExtra("courseId", 0);
        kpointId = getIntent().getIntExtra("kpointId", 0);
        titleText.setText(name);
    }

    @Override
    protected void initData() {
        showLoading(this);
        // The url extra is a server-relative path joined to the Address.NX_IMAGE_NET base; on
        // failure only a toast is shown and no reading is recorded.
        OkHttpUtils.get().url(Address.NX_IMAGE_NET + url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                IToast.show(TXTActivity.this, "加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                cancelLoading();
                txtContent.setText(response);
                // Recording starts only once text is on screen.
                initTimer();
            }
        });
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    /** Leaves the chapter; the catalogue listening for VideoPosition restores its selection. */
    public void back() {
        EventBus.getDefault().post(new VideoPosition(groupPosition, childPosition));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routing the back key through back() makes it post VideoPosition too, just as the title
        // bar does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTimer() {
        // A null timer means onDestroy already ran before the download answered.
        if (timer == null) {
            return;
        }
        // Delay 0 and period 60000 ms: the task runs at once, then at 60 s, 120 s and so on, on
        // the Timer's own thread rather than the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (first) {
                    first = false;
                    sendRecord(Address.ADD_COURSE_PLAYERTIMES, false);
                } else {
                    sendRecord(Address.COURSE_PLAYTIME_V2, true);
                }
            }
        }, 0, 60000);
    }

    /**
     * ADD_COURSE_PLAYERTIMES counts the opening, COURSE_PLAYTIME_V2 each further minute of reading
     * (a text has no play position, so videoPlayDuration is 0 as for a PDF).
     */
    private void sendRecord(final String address, boolean withDuration) {
        // The sign parameters come first, then courseId, userId and kpointId are added to the same
        // map.
        Map<String, String> params = SignUtil.getInstance().addSign(new HashMap<String, String>());
        params.put("courseId", String.valueOf(courseId));
        params.put("userId", String.valueOf(userId));
        params.put("kpointId", String.valueOf(kpointId));
        if (withDuration) {
            params.put("videoPlayDuration", String.valueOf(0));
        }
        // The result is only logged; a failed report is neither retried nor shown.
        OkHttpUtils.post().params(params).url(address).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("wtf", address + " onError");
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                Log.i("wtf", address + " success: " + entity.isSuccess());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
