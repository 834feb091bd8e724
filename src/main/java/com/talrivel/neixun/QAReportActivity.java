/*
 * Shows the score and the remark for one finished questionnaire record. initComponent reads userId
 * from preferences and recordId and name from the launching intent, which QAFragment supplies for
 * finished rows, and puts the name in the title. initData then posts the signed userId and
 * recordId and fills the score and remark from the response. A failed response shows a toast; a
 * network error shows nothing.
 */
package com.talrivel.neixun;

import android.text.Html;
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
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//问卷结果界面
public class QAReportActivity extends BaseActivity {

    private int userId;
    /**
     * Falls back to 0 when the intent carries no "recordId".
     */
    private int recordId;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.title_text)
    TextView titleText;
    private String name;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    @Override
    protected void initComponent() {
        // getReport uses the recordId and userId set here, so this has to run before initData.
        try {
            getIntentMessage();
            titleText.setText(name);
         } catch (Exception e) {
        }
    }

    private void getIntentMessage() {
        userId = (Integer) SharedPreferencesUtils.getParam(QAReportActivity.this, "userId", -1);
        recordId = getIntent().getIntExtra("recordId", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initData() {
        getReport();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_qa_report;
    }

    public void getReport() {
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("recordId", String.valueOf(recordId));
            params.put("userId", String.valueOf(userId));
            Log.i("22222", "getReport: " + recordId);
            OkHttpUtils.post().params(params).url(Address.TESTING_PAPER_RECORD_REPORT).build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // With a numeric score, MessageFormat applies locale grouping,
                                    // for example 1234 becomes "1,234".
                                    score.setText(MessageFormat.format("{0}", response.getEntity().getScore()));
                                    // The remark is parsed as HTML, so its tags are rendered
                                    // instead of shown as text.
                                    remark.setText(Html.fromHtml(response.getEntity().getRemark()));
                                } else {
                                    // A response that isn't successful shows the server's message
                                    // in a toast.
                                    IToast.show(QAReportActivity.this, response.getMessage());
                                }
                            } catch (Exception e) {
                                // Any exception while reading the response, such as a missing
                                // entity, shows "加载失败" in a toast.
                                IToast.show(QAReportActivity.this, "加载失败");
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Closes the report and returns to the list that opened it.
     */
    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }

    @Override
    protected void addListener() {

    }
}
