/*
 * Shows the report for one exam record. The user id comes from shared preferences, and the record
 * and field ids come from the launching intent; these are sent in a signed POST to the report
 * address. On a successful reply the header views, the five summary text views and the pass image
 * are filled, and the per-question entries are appended to the list that backs the grid adapter.
 * That list and adapter are created in initComponent, so they must exist before the response
 * handler runs. Tapping a grid item or the analysis button opens LookParserActivity with the
 * record id and a question index. The exception is when a publish time is set and still lies in
 * the future; then a toast is shown instead.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 查看报告
 */
public class ExamReportActivity extends BaseActivity {
    // 返回按钮
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    // title名
    @BindView(R.id.title_text)
    TextView titleText;
    // 试卷名称
    @BindView(R.id.paper_name)
    TextView paperName;
    // 提交时间
    @BindView(R.id.paper_time)
    TextView paperTime;
    // 成绩
    @BindView(R.id.paper_score)
    TextView paperScore;
    // 满分
    @BindView(R.id.paper_all_score)
    TextView paperAllScore;
    // 是否通过
    @BindView(R.id.paper_pass)
    ImageView paperPass;
    // 试题集合列表 GridView
    @BindView(R.id.answer_grid_view)
    NoScrollGridView answerGridView;
    // 查看解析
    @BindView(R.id.look_parser)
    TextView lookParser;
    // 报告tv
    @BindViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5})
    List<TextView> textViewList;
    // 作答列表
    private ReportAdapter adapter;
    /**
     * The same list instance is handed to ReportAdapter. The response handler appends to it and
     * then calls notifyDataSetChanged, so it must not be replaced after the adapter is built.
     */
    private List<EntityExam> list;
    // userId
    private int userId;
    // 记录Id
    private int recordId;
    // 领域Id
    private int field;
    // 试卷报告
    private EntityPublic paperRecord;
    /**
     * This stays null until a successful report arrives and is then set to the record's publish
     * time. While it is empty, the analysis button opens at once; otherwise that time gates it.
     */
    private String pushTime;

    @Override
    protected int initContentView() {
        return R.layout.activity_exam_report;
    }

    @Override
    protected void initComponent() {
        getIntentMessage();
        titleText.setText("查看报告");
        list = new ArrayList<>();
        adapter = new ReportAdapter(this, list);
        answerGridView.setAdapter(adapter);
    }

    /**
     * 获取上一个页面传递过来的值
     */
    private void getIntentMessage() {
        // The default of -1 is used when no userId is stored, and it is then sent as "-1". The
        // cast expects the stored value to be an Integer.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        recordId = getIntent().getIntExtra("recordId", 0);
        // The value is read under the key "filedId" with a default of 0, and the request sends it
        // back under the same key.
        field = getIntent().getIntExtra("filedId", 0);
    }

    @Override
    protected void initData() {
        getExamReport();
    }

    /**
     * 查看试卷报告
     */
    private void getExamReport() {
        try {
            Map<String, String> paramsMap = new HashMap<>();
            // The signature parameters are added first. The userId, recordId and filedId entries
            // are put into the map that addSign returns, after it returns.
            paramsMap = SignUtil.getInstance().addSign(paramsMap);
            paramsMap.put("userId", String.valueOf(userId));
            // 考试记录Id
            paramsMap.put("recordId", String.valueOf(recordId));
            // 领域
            paramsMap.put("filedId", String.valueOf(field));
            OkHttpUtils.post().params(paramsMap).url(Address.EXAM_REPORT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Views are filled only when the reply reports success. A failed reply
                        // leaves the page empty without a message, and any exception while filling
                        // is swallowed.
                        if (response.isSuccess()) {
                            paperRecord = response.getEntity().getRecord();
                            paperName.setText(paperRecord.getPaperName());
                            paperTime.setText(MessageFormat.format("{0}", paperRecord.getUpdateTime()));
                            paperScore.setText(MessageFormat.format("{0}", paperRecord.getUserScore()));
                            // The leading slash makes the total read as score/total next to
                            // paperScore. Below, accuracy is multiplied by 100 and passed through
                            // MessageFormat's number formatting, so 0.85 shows as 85% and 0.856 as
                            // 85.6%.
                            paperAllScore.setText(MessageFormat.format("/{0}", paperRecord.getScore()));
                            // 主观
                            textViewList.get(0).setText(MessageFormat.format("{0}", paperRecord.getSubjectiveScore()));
                            // 客观
                            textViewList.get(1).setText(MessageFormat.format("{0}", paperRecord.getObjectiveScore()));
                            // 准确率 %
                            textViewList.get(2).setText(MessageFormat.format("{0}%", paperRecord.getAccuracy() * 100));
                            // The fourth summary view repeats the user score already shown in
                            // paperScore.
                            textViewList.get(3).setText(MessageFormat.format("{0}", paperRecord.getUserScore()));
                            // 共几道题目， 答对了几道题目
                            textViewList.get(4).setText("共" + paperRecord.getQstCount() + "道 你答对了" + paperRecord.getCorrectNum() + "道");
                            // 报告发布时间
                            pushTime = paperRecord.getPublishTime();
                            // Only an isPass value of 0 shows the fail image; any other value
                            // shows the pass image.
                            if (paperRecord.getIsPass() == 0) {
                                paperPass.setImageResource(R.drawable.exam_report_pass_no);
                            } else {
                                paperPass.setImageResource(R.drawable.exam_report_pass_yes);
                            }
                            // Entries are appended rather than replacing what is there, so the
                            // grid holds whatever the list already contained plus this reply's
                            // questions.
                            list.addAll(response.getEntity().getPaperReport());
                            adapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {

                    }


                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error only a toast is shown, and the report views keep their
                    // layout defaults.
                    IToast.show(ExamReportActivity.this, "加载失败，请稍后重试");
                }
            });
        } catch (Exception e) {

        }

    }

    @Override
    protected void addListener() {
        answerGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("wtf", "item:" + ((EntityExam) adapter.getList().get(position)).getQstId());
                // Each item carries its own publish time, which is checked here instead of the
                // record-level pushTime. An empty value opens the analysis immediately.
                if (TextUtils.isEmpty(((EntityExam) adapter.getList().get(position)).getPublishTime())) {
                    Intent intent = new Intent();
                    intent.setClass(ExamReportActivity.this, LookParserActivity.class);
                    intent.putExtra("recordId", recordId);
                    // The clicked grid position is passed as "number", together with the record
                    // id.
                    intent.putExtra("number", position);
                    startActivity(intent);
                } else {
                    // The publish time is parsed by NewDateUtil and compared in epoch milliseconds
                    // with the current time. Only a strictly later time blocks opening; a time
                    // equal to or before now opens the analysis.
                    if (NewDateUtil.getDateTimeFormat(((EntityExam) adapter.getList().get(position)).getPublishTime()).getTime() > System.currentTimeMillis()) {
                        IToast.show(ExamReportActivity.this, "该报告未到查看日期，请等待通知");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(ExamReportActivity.this, LookParserActivity.class);
                        intent.putExtra("recordId", recordId);
                        intent.putExtra("number", position);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @OnClick(R.id.look_parser)
    public void lookParser() {
        // A tap before the report has loaded finds pushTime null and opens the analysis at once.
        if (TextUtils.isEmpty(pushTime)) {
            Intent intent = new Intent();
            intent.setClass(this, LookParserActivity.class);
            intent.putExtra("recordId", recordId);
            // The button always starts the analysis at index 0, unlike a grid tap, which passes
            // the clicked position.
            intent.putExtra("number", 0);
            startActivity(intent);
        } else {
            if (NewDateUtil.getDateTimeFormat(pushTime).getTime() > System.currentTimeMillis()) {
                IToast.show(this, "该报告未到查看日期，请等待通知");
            } else {
                Intent intent = new Intent();
                intent.setClass(this, LookParserActivity.class);
                intent.putExtra("recordId", recordId);
                intent.putExtra("number", 0);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.back_layout)
    public void back() {
        finish();
    }


}
