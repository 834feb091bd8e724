/*
 * Runs a timed exam. It loads one paper from the server, flattens its question groups into one
 * ViewPager of QuestionFragment pages, counts the remaining time down each second, and submits the
 * paper when the user asks or when time runs out. getExamPageList fills the state that every later
 * call relies on: recordId, filed, qstCount, answerCount, the timer values, and the parallel
 * questionList and answerList. Answers and submission therefore only make sense after a successful
 * load. Each answer passed to setAnswerList is saved on the server at once, and the server's reply
 * updates answerCount, which sets the wording of the submit prompt. Leaving through back or the
 * title bar only asks to exit and does not submit.
 */
package com.talrivel.neixun;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.SubmitQuestionEntity;
import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.ScreenUtil;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/**
 * @describe考试页面列表
 */

public class ExamStartActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.sheet_button)
    CheckBox sheetButton;
    @BindView(R.id.submit_button)
    CheckBox submitButton;
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    @BindView(R.id.null_view)
    View nullView;
    @BindView(R.id.sheet_submit)
    TextView sheetSubmit;
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;//当前题数
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;//总题数
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;//当前小题数
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;//总小题数
    @BindView(R.id.question_type)
    TextView questionType;//题目类型
    @BindView(R.id.email_text)
    TextView rightText;//答题时间
    @BindViews({R.id.sheet_button, R.id.submit_button})
    List<CheckBox> checkBoxList;

    /**
     * Created only once the paper has loaded; until then the pager has no adapter.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * One page per question, in the same order as questionList, so a pager position is also an
     * index into questionList and answerList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Flattened questions from every group of the paper; index i is pager page i.
     */
    private List<EntityExam> questionList = new ArrayList<>();
    /**
     * Kept the same size as questionList; an unanswered question holds an empty string, never a
     * missing entry, so positions stay aligned.
     */
    private List<String> answerList = new ArrayList<>();
    /**
     * recordId and filed come from the load response and are sent back with every answer save and
     * with the final submission.
     */
    private int userId, recordId, filed, paperId;//记录id，答题时长id
    private AnswerAdapter answerAdapter;
    private int planId = 0;
    /**
     * Seeded from the load response and then replaced by the count each successful answer save
     * returns.
     */
    private int answerCount;//已做题数
    private int qstCount;//总题数
    private Subscription subscribe;
    /**
     * Seconds left, counted down by the timer; the tick submits the paper when this reaches zero.
     */
    private int replyTime;// 答题时间
    /**
     * Seconds spent on this screen since loading. It is sent with each answer and used as testTime
     * for a submission made by the user.
     */
    private int currentTime;//已答题时间
    /**
     * Remaining time as loaded from the server. It is not changed by the timer and is sent as
     * testTime when submission happens because time ran out.
     */
    private int testTime;//考试时长
    private Dialog exitDialog;
    /**
     * Type of the page shown last, set in setTypeAndPosition; submitQuestion reads it rather than
     * the type of the question it saves.
     */
    int qstType; //1：单选; 2:多选; 3：判断;5:不定项选择;6:主观题


    @Override
    protected int initContentView() {
        return R.layout.activity_exam_start;
    }


    /**
     * Reads the intent before the views are set up, and binds the sheet grid to answerList itself,
     * so refreshing the adapter shows later edits to that list.
     */
    @Override
    protected void initComponent() {
        getIntentMessage();
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setBackgroundResource(R.mipmap.exam_time_bg);
        answerAdapter = new AnswerAdapter(this, answerList);
        sheetGridView.setAdapter(answerAdapter);
    }

    /**
     * 获取Intent传递的信息
     */
    private void getIntentMessage() {
        // Falls back to -1 for the user and 0 for paper and plan when a value is missing; these
        // values are sent to the server unchanged.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("planId", 0);
    }

    @Override
    protected void initData() {
        getExamPageList();
    }

    /**
     * 获取考卷试题
     */
    private void getExamPageList() {
        // 创建一个进度条并显示
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Any exception while building the request only closes the progress dialog, leaving the
        // screen without questions.
        try {
            Map<String, String> map = new HashMap<>();
            //加密
            Map<String, String> signMap = SignUtil.getInstance().addSign(map);
            // The signed map is passed through addSign a second time before the request fields are
            // added, so userId, paperId and planId are added after both signing calls.
            Map<String, String> paramMap = SignUtil.getInstance().addSign(signMap);
            paramMap.put("userId", userId + "");
            paramMap.put("paperId", paperId + "");
            paramMap.put("planId", planId + "");
            XLog.i(Address.EXAM_INFO + "?" + paramMap + "---------------试卷详情");
            OkHttpUtils
                    .post()
                    .params(paramMap)
                    .url(Address.EXAM_INFO)
                    .build()
                    .execute(new PublicEntityCallback() {
                        // A failed load leaves nothing to answer, so the screen closes after the
                        // toast.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The isFinishing check avoids touching the dialog of an activity that
                            // is already being closed.
                            if (!isFinishing() && dialog.isShowing()) {
                                dialog.cancel();
                            }
                            IToast.show(ExamStartActivity.this, "试卷加载失败");
                            finish();
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (!isFinishing() && dialog.isShowing()) {
                                dialog.cancel();
                            }
                            try {
                                // A successful load sets all shared exam state before the pages
                                // and the timer are created, because both read it.
                                if (response.isSuccess()) {
                                    filed = response.getEntity().getField();
                                    answerCount = response.getEntity().getAnswerCount();
                                    qstCount = response.getEntity().getQstCount();
                                    recordId = response.getEntity().getRecordId();
                                    titleText.setText(response.getEntity().getPaper().getName());
                                    replyTime = response.getEntity().getCurrentTestTime();
                                    // Both values start from the same server figure; replyTime
                                    // then counts down while testTime keeps the starting amount
                                    // for a timed-out submission.
                                    testTime = response.getEntity().getCurrentTestTime();
                                    rightText.setText(secondsToStr(replyTime));
                                    // The list holds question groups; parserPaperMiddleList turns
                                    // them into single pages.
                                    List<EntityExam> testList = response.getEntity().getPaperMiddleList();
                                    parserPaperMiddleList(testList);
                                    Log.i("wtf", "recordId：" + recordId);

                                    // Counts the exam down once a second. Each tick is posted to
                                    // the main thread with runOnUiThread. replyTime
                                    // falls and currentTime rises by one per tick while time
                                    // remains. If the server returns 0 seconds left, the first
                                    // tick goes straight to the zero branch and submits.
                                    subscribe = Observable
                                            .interval(1, TimeUnit.SECONDS)
                                            .subscribe(v -> runOnUiThread(() -> {
                                                if (replyTime > 0) {
                                                    replyTime--;
                                                    currentTime++;
                                                    rightText.setText(secondsToStr(replyTime));
                                                    Log.i("wtf", "update replyTime：" + secondsToStr(replyTime));
                                                    Log.i("wtf", "update currentTime：" + secondsToStr(currentTime));
                                                }
                                                if (replyTime == 0 && (subscribe == null || !subscribe.isUnsubscribed())) {
                                                    // 时间到后停止计时，只交卷一次
                                                    if (subscribe != null) {
                                                        subscribe.unsubscribe();
                                                    }
                                                    rightText.setText(secondsToStr(0));
                                                    submitPaper(true);
                                                    Log.i("wtf", "recordId：" + recordId);
                                                    Log.i("wtf", "submit：" + secondsToStr(replyTime));
                                                }
                                            }));
                                } else {
                                    // On a refused load the content frame is hidden at once and
                                    // the screen closes one second later, so the server message
                                    // can still be read.
                                    IToast.show(ExamStartActivity.this, response.getMessage());
                                    frame.setVisibility(View.GONE);
                                    frame.postDelayed(() -> finish(), 1000);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
        } catch (Exception e) {
            if (!isFinishing() && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * 解析获取到的试题
     *
     * @param entities 试题实体类
     */
    private void parserPaperMiddleList(List<EntityExam> entities) {
        // Any exception in parsing is swallowed, so a bad entry stops the pager from being built
        // at all.
        try {
//            根据规则解析试题
            if (entities == null || entities.isEmpty()) {
                IToast.show(this, "该试卷下无试题");
            }
            // Groups are walked in server order, so pages run group by group. With groups of 3 and
            // 2 questions the pager gets 5 pages, and page 3 is the first question of the second
            // group.
            for (int i = 0; i < entities.size(); i++) {
                List<EntityExam> qstMiddleList = entities.get(i).getQstMiddleList();
                if (qstMiddleList != null && qstMiddleList.size() > 0) {
                    for (int j = 0; j < qstMiddleList.size(); j++) {
                        EntityExam questionEntity = qstMiddleList.get(j);
                        // Numbering restarts in each group: the first question of the second group
                        // above gets position 1 and size 2, which the header shows as "1/2)".
                        questionEntity.setQuestionPosition(j + 1);
                        questionEntity.setQuestionSize(qstMiddleList.size());
                        questionList.add(questionEntity);
                        // A previously saved answer is restored, so a resumed paper shows its
                        // earlier choices on the sheet.
                        if (!TextUtils.isEmpty(questionEntity.getUserAnswer())) {
                            answerList.add(questionEntity.getUserAnswer());
                        } else {
                            answerList.add("");
                        }
                        QuestionFragment fragment = new QuestionFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", questionEntity);
                        // Gives the fragment its global index (3 in the example above), the same
                        // index setAnswerList expects.
                        bundle.putInt("position", answerList.size() - 1);
                        fragment.setArguments(bundle);
                        fragmentList.add(fragment);
                    }
                }
            }
            // The header is set by hand for page 0, because onPageSelected does not fire for the
            // first page shown.
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            setTypeAndPosition(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * 设置题目类型和位置
     *
     * @param i 当前题目序号：从0开始
     */
    private void setTypeAndPosition(int i) {
        // Guards an empty paper, where there is no question 0 to describe.
        if (questionList.isEmpty()) {
            return;
        }
        EntityExam entityExam = questionList.get(i);
        // Stored in the field so that a later answer save can send the subjective type flag.
        qstType = entityExam.getQstType();
        switch (qstType) {
            case 1:
                questionType.setText("单选题 (");
                break;
            case 2:
                questionType.setText("多选题 (");
                break;
            case 3:
                questionType.setText("判断题 (");
                break;
            case 5:
                questionType.setText("不定项选择题 (");
                break;
            case 6:
                questionType.setText("主观题 (");
                break;
            // Any other type leaves the label text from the previous page unchanged.
            default:
                break;
        }
        currentQuestionPosition.setVisibility(View.VISIBLE);
        totalQuestionPosition.setVisibility(View.VISIBLE);
        // The first pair shows the place within the current group and ends with the ")" that
        // closes the type label's "(", for example "1" and "/2)".
        currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
        totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");
        // The second pair counts across the whole paper, 1-based: page index 3 of 5 shows "4" and
        // "/5".
        currentQuestionsPosition.setText(MessageFormat.format("{0}", i + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void addListener() {
        // Both check boxes share one handler, which tells them apart by view id.
        viewPager.addOnPageChangeListener(this);
        checkBoxList.get(0).setOnCheckedChangeListener(this);
        checkBoxList.get(1).setOnCheckedChangeListener(this);
        sheetGridView.setOnItemClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header type and counters in step with swipes and with jumps from the sheet or
        // switchNextPage.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Unchecking is ignored, so the setChecked(false) calls used to reset a button do not open
        // the sheet or the prompt again.
        if (!b) return;
        switch (compoundButton.getId()) {
            case R.id.sheet_button:
                // Refreshes the grid first so it shows answers saved since it was last opened.
                answerAdapter.notifyDataSetChanged();
                sheetLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.submit_button:
                // The prompt depends on the server's count. With 20 questions and 17 answered it
                // reads that 3 are not done and asks for confirmation.
                if (qstCount == answerCount) {
                    showSubmitPaperDialog("确认交卷吗？");
                } else {
                    Log.i("wtf", "qstCount - answerCount：" + (qstCount - answerCount));
                    showSubmitPaperDialog("您还有" + (qstCount - answerCount) + "题未做,确定提交吗?");
                }
                break;
        }
    }

    /**
     * Tapping a cell in the sheet jumps to that page, closes the sheet and unchecks the sheet
     * button so it can open the sheet again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            viewPager.setCurrentItem(position);
            sheetLayout.setVisibility(View.GONE);
            checkBoxList.get(0).setChecked(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Exceptions from the handlers are swallowed, so a failure here leaves the screen as it was.
     */
    @OnClick({R.id.back_layout, R.id.null_view, R.id.sheet_submit})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.back_layout:
                    showExitDialog();
                    break;
                // The empty area outside the sheet acts as a dismiss area and resets the sheet
                // button as well.
                case R.id.null_view:
                    sheetLayout.setVisibility(View.GONE);
                    checkBoxList.get(0).setChecked(false);
                    break;
                // Same prompt rule as the submit check box.
                case R.id.sheet_submit:
                    if (qstCount == answerCount) {
                        showSubmitPaperDialog("确认交卷吗？");
                    } else {
                        Log.i("wtf", "qstCount - answerCount：" + (qstCount - answerCount));
                        showSubmitPaperDialog("您还有" + (qstCount - answerCount) + "题未做,确定提交吗?");
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 提交试卷
     */
    private void showSubmitPaperDialog(String msg) {
        try {
            // A new dialog is built on each call, set to the full screen width and centred.
            final Dialog dialog = new Dialog(this, R.style.custom_dialog);
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = ScreenUtil.getInstance(this).getScreenWidth();//定义宽度
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.setContentView(R.layout.dialog_show);
            TextView texttitles = (TextView) dialog.findViewById(com.test.expertlib.R.id.texttitles);
            TextView dialogbtnsure = (TextView) dialog.findViewById(com.test.expertlib.R.id.dialogbtnsure);
            TextView dialogbtncancle = (TextView) dialog.findViewById(com.test.expertlib.R.id.dialogbtncancle);
            texttitles.setText(msg);
            dialogbtnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Unchecking the submit box on either button lets the next tap fire
                    // onCheckedChanged again.
                    checkBoxList.get(1).setChecked(false);
                    // A submission made by the user sends the elapsed currentTime as testTime.
                    submitPaper(false);
                }
            });
            dialogbtncancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    checkBoxList.get(1).setChecked(false);
                }
            });
            dialog.show();
        } catch (Exception ignored) {
        }
    }

    @Deprecated
    private void checkAnswerStatus(String recordId, String paperId, String userId) {
        try {
            // Asks the server whether the paper is complete; on success its message becomes the
            // submit prompt, otherwise the default prompt is shown.
            showLoading(this);
            Map<String, String> map = new HashMap<>();
            //加密
            Map<String, String> signMap = SignUtil.getInstance().addSign(map);
            signMap.put("recordId", recordId);
            signMap.put("paperId", paperId);
            signMap.put("userId", userId);
            XLog.i(Address.CHECK_ANSWER_STATUS + "?" + signMap + "---------------检查是否做完");
            OkHttpUtils
                    .post()
                    .params(signMap)
                    .url(Address.CHECK_ANSWER_STATUS)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    showSubmitPaperDialog(response.getMessage());
                                } else {
                                    showSubmitPaperDialog("确认交卷吗？");
                                }
                                cancelLoading();
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit prompt instead of closing the screen straight away.
        showExitDialog();
    }

    /**
     * 退出界面对话框
     */
    private void showExitDialog() {
        try {
            // Built once and then reused, so later calls only show it again.
            if (exitDialog == null) {
                exitDialog = new Dialog(ExamStartActivity.this, R.style.custom_dialog);
                WindowManager.LayoutParams lp = exitDialog.getWindow().getAttributes();
                lp.width = ScreenUtil.getInstance(ExamStartActivity.this).getScreenWidth();//定义宽度
                exitDialog.getWindow().setAttributes(lp);
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                exitDialog.setContentView(R.layout.dialog_show);
                TextView texttitles = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.texttitles);
                TextView dialogbtnsure = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.dialogbtnsure);
                TextView dialogbtncancle = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.dialogbtncancle);
                texttitles.setText("是否退出考试");
                dialogbtnsure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming exit closes the screen without submitting; onDestroy then
                        // stops the timer.
                        finish();
                    }
                });
                dialogbtncancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                });
            }
            exitDialog.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * 获取答题后的信息和时间
     *
     * @param position 当前题目位置
     * @param answer   用户选中的答案
     */
    public void setAnswerList(int position, String answer) {
        // Remove and insert at the same index keep the list size and the other positions. For
        // example, index 2 going from an empty string to "A" leaves entries 0, 1 and 3 onward
        // where they were.
        answerList.remove(position);
        answerList.add(position, answer);
        // Each change is saved at once with the time spent so far, not gathered for the final
        // submission.
        submitQuestion(position, answer, currentTime);
    }

    /**
     * 提交答题
     *
     * @param position 当前题目位置
     * @param answer   当前题目的答案
     * @param time     当前答题的时间
     */
    public void submitQuestion(int position, String answer, long time) {
        // Read outside the try, so a position outside questionList throws to the caller instead of
        // being swallowed.
        EntityExam questionEntity = questionList.get(position);
        try {
            Map<String, String> map = new HashMap<>();
//            加密
            Map<String, String> signMap = SignUtil.getInstance().addSign(map);
            signMap.put("cusId", userId + "");
            signMap.put("paperId", paperId + "");
            signMap.put("qstId", questionEntity.getQstId() + "");
            signMap.put("userAnswer", answer);//用户答案
            signMap.put("paperRecordId", recordId + "");
            signMap.put("paperMiddleId", questionEntity.getPaperMiddleId() + "");
            signMap.put("field", filed + "");
            signMap.put("currentTestTime", time + "");
            // All request fields are added before this second signing; the subjective type flag is
            // added after it.
            Map<String, String> paramsMap = SignUtil.getInstance().addSign(signMap);
            // Uses the type of the page shown last, from setTypeAndPosition.
            if (qstType == 6) {
                paramsMap.put("qstType", 6 + "");
            }
            OkHttpUtils
                    .post()
                    .params(paramsMap)
                    .url(Address.EXAM_QUESTION_RECORD_UPDATE)
                    .build()
                    .execute(new Callback<SubmitQuestionEntity>() {
                        @Override
                        public SubmitQuestionEntity parseNetworkResponse(Response response, int id) throws Exception {
                            return new Gson().fromJson(response.body().string(), SubmitQuestionEntity.class);
                        }

                        @Override
                        public void onResponse(SubmitQuestionEntity response, int id) {
                            try {
                                if (response.isSuccess()) {
                                    // The server returns the new answered count, and it replaces
                                    // the local value used by the submit prompt.
                                    answerCount = response.getEntity();
                                } else {
                                    IToast.show(ExamStartActivity.this, response.getMessage());
                                }
                            } catch (Exception ignored) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed save only shows a toast; the answer stays in answerList, so
                            // the sheet still shows it.
                            IToast.show(ExamStartActivity.this, "答案保存失败");
                        }
                    });
        } catch (Exception ignored) {
        }
    }

    /**
     * 提交考卷
     */
    public void submitPaper(boolean isTimeUp) {
        // 创建一个进度条并显示
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        try {
            Map<String, String> map = new HashMap<>();
            //加密
            Map<String, String> signMap = SignUtil.getInstance().addSign(map);
            signMap.put("recordId", recordId + "");
            signMap.put("userId", userId + "");
            signMap.put("field", filed + "");
            // A timed-out submission sends the remaining time loaded at start, for example 1800; a
            // submission by the user after 600 ticks sends 600.
            if (isTimeUp) {
                signMap.put("testTime", testTime + "");
            } else {
                signMap.put("testTime", currentTime + "");
            }
            Map<String, String> paramsMap = SignUtil.getInstance().addSign(signMap);
            OkHttpUtils
                    .post()
                    .params(paramsMap)
                    .url(Address.EXAM_PAPER_RECORD_SUBMIT)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (!isFinishing() && dialog.isShowing()) {
                                dialog.cancel();
                            }
                            IToast.show(ExamStartActivity.this, "交卷失败");
                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (!isFinishing() && dialog.isShowing()) {
                                dialog.cancel();
                            }
                            try {
                                if (response.isSuccess()) {
                                    // Announces the finished exam on the default EventBus before
                                    // showing the completion dialog.
                                    EventBus.getDefault().post("考试刷新");
                                    new AlertDialog.Builder(ExamStartActivity.this)
                                            .setTitle("考试已完成")
                                            .setMessage("考试所在计划进度，会在3分钟之内刷新")
                                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    finish();
                                                }
                                            }).show();
                                    // The screen is closed after 3000 ms even if the dialog button
                                    // is never pressed.
                                    new Thread() {
                                        @Override
                                        public void run() {
                                            super.run();
                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            ExamStartActivity.this.finish();
                                        }
                                    }.start();
                                } else {
                                    // On a refused submission the screen stays open, but a
                                    // timed-out submission does not restart the timer.
                                    IToast.show(ExamStartActivity.this, "交卷失败");
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    });
        } catch (Exception e) {
            if (!isFinishing() && dialog.isShowing()) {
                dialog.cancel();
            }
        }
    }

    /**
     * Public so other code can move the pager; page changes still update the header through
     * onPageSelected.
     */
    public void switchNextPage(int position) {
        viewPager.setCurrentItem(position);
    }


    /**
     * 秒数转时分秒
     */
    public String secondsToStr(int totalSeconds) {
        // Splits into whole hours, whole minutes and remaining seconds. For 3725: hour 1, minutes
        // (3725 - 3600) / 60 = 2, seconds 5, giving "01:02:05".
        int hour = totalSeconds / (3600);
        int minutes = (totalSeconds - hour * 3600) / (60);
        int seconds = totalSeconds - hour * 3600 - (minutes * 60);
        String result = "";
        // Hours are left out when zero, so 125 gives "02:05". Only values below 10 are padded, so
        // 36000 gives "10:00:00".
        if (hour > 0) {
            if (hour < 10) {
                result += "0" + hour + ":";
            } else {
                result += hour + ":";
            }
        }
        if (minutes < 10) {
            result += "0" + minutes + ":";
        } else {
            result += minutes + ":";
        }
        if (seconds < 10) {
            result += "0" + seconds;
        } else {
            result += seconds + "";
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no more ticks reach this activity's views or call submitPaper
        // after it is gone.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        // Posted on every destroy, after an exit as well as after a successful submission.
        EventBus.getDefault().post("考试刷新");
    }
}
