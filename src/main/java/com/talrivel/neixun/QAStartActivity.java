/*
 * Runs one questionnaire session. On start it reads the user id from shared preferences and the
 * paper and plan ids from the launching intent, then posts a signed request for the paper and
 * builds one TestFragment per returned question inside a ViewPager. An answer-sheet grid is backed
 * by answerList. Fragments report each answer through setAnswerList, which replaces that slot and
 * uploads the single answer right away. After the questions load, a TimeIntentService intent is
 * started, and "update" broadcasts keep currentTime current for the final submit. The submit then
 * fetches a report whose score is shown in a closing dialog. questionList, answerList and
 * fragmentList are filled in the same loop, so index i in the pager, the grid and each list refers
 * to the same question.
 */
package com.talrivel.neixun;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.EntityPublic;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QAStartActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * 返回
     **/
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    /**
     * 标题
     **/
    @BindView(R.id.title_text)
    TextView titleText;
    /**
     * Grid item i maps straight to pager page i in onItemClick, because both are built from the
     * same ordered lists.
     */
    @BindView(R.id.sheet_grid_view)
    NoScrollGridView sheetGridView;
    /**
     * Built in initComponent over the answerList instance itself, so the notifyDataSetChanged call
     * in showSheet shows whatever setAnswerList has written since.
     */
    private AnswerAdapter answerAdapter;
    /**
     * Shown or hidden by showSheet, hide and onItemClick; it starts in whatever state the layout
     * gives it.
     */
    @BindView(R.id.sheet_layout)
    LinearLayout sheetLayout;
    /**
     * ViewPager
     **/
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Bound to submit(), which only opens the confirm dialog.
     */
    @BindView(R.id.qa_start)
    TextView qaStart;
    /**
     * ViewPager 适配器
     **/
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * 试卷id
     **/
    public int paperId;
    /**
     * 记录id
     **/
    private int recordId;
    /**
     * 用户id
     **/
    public int userId;
    /**
     * Holds the type label, which ends with an open parenthesis; the "/size)" text in
     * totalQuestionPosition closes it.
     */
    @BindView(R.id.question_type)
    TextView questionType;
    /**
     * Position within the current question's own type, for example 2 for the second single-choice
     * question.
     */
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    /**
     * Count of questions of that type, written as "/n)".
     */
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    /**
     * One-based position across the whole paper, that is the pager index plus one.
     */
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    /**
     * Total number of loaded questions, written as "/n".
     */
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    /**
     * Per-type running counters. They start at zero, are only ever increased in
     * setQuestionPosition, and are never reset.
     */
    private int panPositon;
    /**
     * Per-type totals, filled by setQuestionSize before any counter is used, so each entity can
     * get its "k of n" pair in a single pass.
     */
    private int panSize;
    /**
     * Counter and total for type 2, used in the same way as the pair above.
     */
    private int duoPositon;
    private int duoSize;
    /**
     * Counter and total for type 1.
     */
    private int danPositon;
    private int danSize;
    /**
     * Counter and total for type 5.
     */
    private int budingPositon;
    private int budingSize;
    /**
     * Counter and total for type 6.
     */
    private int zhuPositon;
    private int zhuSize;
    /**
     * 当前时间
     **/
    private int currentTime;
    /**
     * Overwritten from the intent extra, which also defaults to 0, and sent with the paper request
     * in getTestList.
     */
    private int planId = 0;

    /**
     * Registered in initComponent and unregistered in onDestroy. The null check there covers the
     * case where initComponent failed before this was assigned.
     */
    private TimeBroadcastReceiver timeBroadcastReceiver;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.right_img)
    ImageView rightImg;
    /**
     * Created in getIntentMessage but started only once the paper loads successfully. onDestroy
     * stops it whenever it is non-null, whether or not it was started.
     */
    private Intent startIntent;
    /**
     * Unlike exitDialog and submitdialog, this dialog is rebuilt on every showReportDialog call
     * rather than cached.
     */
    private Dialog reportDialog;

    @Override
    protected int initContentView() {
        return R.layout.activity_qa_details;
    }

    /**
     * The order matters: getIntentMessage must run before anything uses userId, paperId or
     * startIntent. An exception in any step skips the rest silently, which can leave answerAdapter
     * unset.
     */
    @Override
    protected void initComponent() {
        try {
            //获取传递过来的信息
            getIntentMessage();
            //注册广播接收者
            timeBroadcastReceiver = new TimeBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // This action string must match the check in TimeBroadcastReceiver.onReceive, or
            // currentTime is never updated.
            intentFilter.addAction("update");
            registerReceiver(timeBroadcastReceiver, intentFilter);
            // answerList is already initialised, because field initialisers run before this
            // method. The adapter shares that list rather than a copy.
            answerAdapter = new AnswerAdapter(QAStartActivity.this, answerList);
            sheetGridView.setAdapter(answerAdapter);
        } catch (Exception e) {

        }
    }

    /**
     * 获取传递过来的信息
     **/
    private void getIntentMessage() {
        // The cast assumes the stored value is an int. When the key is absent the default is -1,
        // and that -1 is sent as the user id.
        userId = (Integer) SharedPreferencesUtils.getParam(QAStartActivity.this, "userId", -1);
        // Defaults to 0 when the launcher passes no paperId.
        paperId = getIntent().getIntExtra("paperId", 0);
        planId = getIntent().getIntExtra("planId", 0);
        // Only the intent is prepared here. startService is called from the success path in
        // getTestList.
        startIntent = new Intent(this, TimeIntentService.class);
    }

    /**
     * Loading begins here. The pager, the header and the timer service all wait on the response to
     * this request.
     */
    @Override
    protected void initData() {
        //获取题列表
        getTestList();
    }

    /**
     * 答卷详情
     **/
    private void getTestList() {
        // addSign is applied to an empty map and the three ids are put into the returned map
        // afterwards. submitQuestion and submitPaper, by contrast, call addSign a second time once
        // their fields are in place.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("userId", String.valueOf(userId));
            map.put("paperId", String.valueOf(paperId));
            map.put("planId", String.valueOf(planId));
            XLog.i(Address.TESTING_TODO + "?" + map + "---------------问卷详情");
            // The callback fills the UI, so the shared lists stay empty until a successful
            // response arrives.
            OkHttpUtils.post().params(map).url(Address.TESTING_TODO).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        if (publicEntity.isSuccess()) {
                            // recordId stays 0 until this line runs. submitQuestion, submitPaper
                            // and getReport all send it.
                            recordId = publicEntity.getEntity().getRecordId();
                            titleText.setText(publicEntity.getEntity().getPaper().getName());
                            List<EntityExam> list = publicEntity.getEntity().getQuestionList();
                            // The questions are parsed before the service starts, so the timer
                            // begins only after the pages exist.
                            parserQuestionList(list);
                            // The service is started with totalTime 0.
                            startIntent.putExtra("totalTime", 0);
                            startService(startIntent);
                        } else {
                            // On a server-side failure the message is shown and the activity
                            // closes, so no empty session is left open.
                            IToast.show(QAStartActivity.this, publicEntity.getMessage());
                            finish();
                        }
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error only a toast appears. The activity stays open with an
                    // empty pager, and setTypeAndPosition returns early because questionList is
                    // empty.
                    IToast.show(QAStartActivity.this, "获取试题失败");
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * One fragment per question, kept in the same order as questionList and answerList.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<EntityExam> questionList = new ArrayList<>();
    /**
     * Starts with one entry per question, using "" for unanswered ones. setAnswerList keeps its
     * size fixed.
     */
    private List<String> answerList = new ArrayList<>();

    /**
     * 解析 问题列表
     **/
    private void parserQuestionList(List<EntityExam> list) {
        // With an empty list the toast shows, the loop does nothing and an adapter with no pages
        // is set. With a null list the toast shows, then iteration in setQuestionSize throws and
        // the catch ends parsing.
        try {
            if (list == null || list.isEmpty()) {
                //无题的处理
                IToast.show(QAStartActivity.this, "该试卷下无试题");
            }
            //获取各个类型的问题的总数
            setQuestionSize(list);
            // Each entity first gets its overall position i+1 and list.size(), then
            // setQuestionPosition overwrites both for types 1, 2, 3, 5 and 6. For types [1,3,1]:
            // danSize=2 and panSize=1, so question 0 becomes 1 of 2, question 1 becomes 1 of 1,
            // and question 2 becomes 2 of 2.
            for (int i = 0; i < list.size(); i++) {
                //问题实体
                EntityExam entity = list.get(i);
                //当前位置 + 1
                entity.setQuestionPosition(i + 1);
                //问题总数
                entity.setQuestionSize(list.size());
                // Types outside the five handled cases keep the overall position and total set
                // just above.
                setQuestionPosition(entity);
                questionList.add(entity);
                // A previously saved answer is copied into the sheet, so a reopened paper shows
                // earlier choices. The else branch keeps answerList index-aligned with
                // questionList.
                if (!TextUtils.isEmpty(entity.getUserAnswer())) {
                    answerList.add(entity.getUserAnswer());
                } else {
                    answerList.add("");
                }
                // The fragment receives the entity and its index into answerList, which always
                // equals i. It hands that index back to setAnswerList.
                TestFragment questionFragment = new TestFragment();
                Bundle bundle = new Bundle();
                //entity 对象
                bundle.putSerializable("entity", entity);
                //答案 list 集合的 position
                bundle.putInt("position", answerList.size() - 1);
                //传递 bundle
                questionFragment.setArguments(bundle);
                //加入到 fragment list
                fragmentList.add(questionFragment);
            }
            //设置 ViewPager adapter
            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            // The pager pages come straight from fragmentList, so page index equals list index.
            viewPager.setAdapter(viewPagerAdapter);
            // onPageSelected does not fire for the initial page, so the header for question 0 is
            // set here.
            setTypeAndPosition(0);
        } catch (Exception e) {

        }
    }

    /**
     * The argument is a pager index, that is a zero-based index into questionList, not a per-type
     * position.
     */
    public void switchNextPage(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * 获取各个类型的问题的总数
     **/
    private void setQuestionSize(List<EntityExam> list) {
        // Each question adds one to the total for its type. A type with no case here is counted
        // nowhere.
        for (EntityExam entity : list) {
            switch (entity.getQstType()) {
                case 3:
                    panSize++;
                    break;
                case 2:
                    duoSize++;
                    break;
                case 5:
                    budingSize++;
                    break;
                case 6:
                    zhuSize++;
                    break;
                case 1:
                    danSize++;
                    break;
            }
        }
    }

    /**
     * 设置问题的位置信息
     **/
    private EntityExam setQuestionPosition(EntityExam entity) {
        // The counter is incremented before it is assigned, so per-type positions are one-based:
        // the first type-2 question gets duoPositon 1.
        switch (entity.getQstType()) {
            case 3:
                panPositon++;
                //各个类型的题目中的 position
                entity.setQuestionPosition(panPositon);
                //各个类型的题目的最大值
                entity.setQuestionSize(panSize);
                break;
            case 2:
                duoPositon++;
                //各个类型的题目中的 position
                entity.setQuestionPosition(duoPositon);
                //各个类型的题目的最大值
                entity.setQuestionSize(duoSize);
                break;
            case 5:
                //各个类型的题目中的 position
                budingPositon++;
                entity.setQuestionPosition(budingPositon);
                //各个类型的题目的最大值
                entity.setQuestionSize(budingSize);
                break;
            case 6:
                //各个类型的题目中的 position
                zhuPositon++;
                entity.setQuestionPosition(zhuPositon);
                //各个类型的题目的最大值
                entity.setQuestionSize(zhuSize);
                break;
            case 1:
                //各个类型的题目中的 position
                danPositon++;
                entity.setQuestionPosition(danPositon);
                //各个类型的题目的最大值
                entity.setQuestionSize(danSize);
                break;
        }
        // The entity is changed in place; the caller ignores the returned value.
        return entity;
    }

    /**
     * 根据当前的位置，确定 题目的类型以及位置
     **/
    private void setTypeAndPosition(int position) {
        // An index past the end of questionList throws inside the try and leaves the header
        // unchanged.
        try {
            if (questionList.isEmpty()) {
                return;
            }
            EntityExam entityExam = questionList.get(position);
            // A type with no matching case leaves the label from the previously shown question,
            // while the numbers below are still updated.
            switch (entityExam.getQstType()) {
                case 1:
                    //单选题
                    questionType.setText("单选题 (");
                    break;
                case 2:
                    //多选题
                    questionType.setText("多选题 (");
                    break;
                case 3:
                    //判断题
                    questionType.setText("判断题 (");
                    break;
                case 5:
                    //不定项题
                    questionType.setText("不定项选择题 (");
                    break;
                case 6:
                    //主观题
                    questionType.setText("主观题 (");
                    break;
            }

            // Both numbers are made visible on the first call here, since nothing else in this
            // file shows them.
            currentQuestionPosition.setVisibility(View.VISIBLE);
            totalQuestionPosition.setVisibility(View.VISIBLE);

            //当前位置
            currentQuestionPosition.setText(MessageFormat.format("{0}", entityExam.getQuestionPosition()));
            //总位置
            totalQuestionPosition.setText("/" + entityExam.getQuestionSize() + ")");


            //当前位置
            currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
            //总位置
            totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));

        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The page listener keeps the header in step with pages changed by swipes, by the sheet or
        // by switchNextPage.
        viewPager.addOnPageChangeListener(this);
        // Grid clicks go to onItemClick, which this class overrides.
        sheetGridView.setOnItemClickListener(this);
    }

    /**
     * Not used. Only onPageSelected drives the header.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    @Override
    public void onPageSelected(int position) {
        // Fires for every page change except the very first page, which parserQuestionList handles
        // directly.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 提交
     **/
    @OnClick(R.id.qa_start)
    public void submit() {
        // Nothing is sent here. The upload happens only when the dialog is confirmed.
        showSubmitPaperDialog();
    }

    /**
     * 隐藏
     **/
    @OnClick(R.id.button_hide)
    public void hide() {
        // Only hides the sheet; the answers are not touched.
        sheetLayout.setVisibility(View.GONE);
    }

    /**
     * 答题卡
     **/
    @OnClick(R.id.right_layout)
    public void showSheet() {
        // This acts as a toggle. The data is refreshed only on the way to visible.
        if (sheetLayout.getVisibility() == View.VISIBLE) {
            sheetLayout.setVisibility(View.GONE);
        } else {
            // The refresh is needed because setAnswerList changes answerList without notifying the
            // adapter.
            answerAdapter.notifyDataSetChanged();
            sheetLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        try {
            // The grid index equals the pager index. Changing the page triggers onPageSelected,
            // which updates the header.
            viewPager.setCurrentItem(i);
            sheetLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    /**
     * 返回
     **/
    @OnClick(R.id.back_layout)
    public void back() {
        // The on-screen back control and the hardware back key share one confirm dialog.
        showExitDialog();
    }

    /**
     * 手机返回键
     **/
    @Override
    public void onBackPressed() {
        // super is not called, so back never closes the activity directly; only the dialog's
        // confirm button finishes it.
        showExitDialog();
    }

    /**
     * Built on first use and reused after that.
     */
    private Dialog exitDialog;

    /**
     * 是否退出提示
     **/
    private void showExitDialog() {
        try {
            // The setup runs once, so the listeners below are attached only one time.
            if (exitDialog == null) {
                exitDialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
                //初始化一个窗口
                WindowManager.LayoutParams wl = exitDialog.getWindow().getAttributes();
                //设置宽度为屏幕宽度
                wl.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
                //设置属性
                exitDialog.getWindow().setAttributes(wl);
                //设置对话框的位置
                exitDialog.getWindow().setGravity(Gravity.CENTER);
                //布局
                exitDialog.setContentView(R.layout.dialog_show);
                //标题
                TextView texttitles = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.texttitles);
                //确定
                TextView sure = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.dialogbtnsure);
                //取消
                TextView cancle = (TextView) exitDialog.findViewById(com.test.expertlib.R.id.dialogbtncancle);
                //设置标题
                texttitles.setText("是否退出问卷");
                // Confirming leaves without submitting. Answers already uploaded by submitQuestion
                // stay on the server.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退出问卷
                        finish();
                    }
                });
                //取消
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog.
                        exitDialog.dismiss();
                    }
                });
            }
            //显示对话框
            exitDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 是否交卷弹窗
     **/
    private Dialog submitdialog;

    /**
     * Same build-once pattern and layout as showExitDialog.
     */
    private void showSubmitPaperDialog() {
        try {
            if (submitdialog == null) {
                submitdialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
                //初始化一个窗口
                WindowManager.LayoutParams wl = submitdialog.getWindow().getAttributes();
                //设置宽度为屏幕宽度
                wl.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
                //设置属性
                submitdialog.getWindow().setAttributes(wl);
                //设置对话框的位置
                submitdialog.getWindow().setGravity(Gravity.CENTER);
                //布局
                submitdialog.setContentView(R.layout.dialog_show);
                //标题
                TextView texttitles = (TextView) submitdialog.findViewById(com.test.expertlib.R.id.texttitles);
                //确定
                TextView sure = (TextView) submitdialog.findViewById(com.test.expertlib.R.id.dialogbtnsure);
                //取消
                TextView cancle = (TextView) submitdialog.findViewById(com.test.expertlib.R.id.dialogbtncancle);
                //设置标题
                texttitles.setText("是否交卷");
                // submitPaper is asynchronous, so the dialog closes before the outcome is known.
                // The result arrives later as a toast or a report dialog.
                sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //交卷
                        submitPaper();
                        submitdialog.dismiss();
                    }
                });
                //取消
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitdialog.dismiss();
                    }
                });
            }
            //显示对话框
            submitdialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * 设置答题卡
     **/
    public void setAnswerList(int position, String answer) {
        // Removing and then inserting at the same index swaps the value while keeping the list
        // size and alignment. The index must lie within answerList; this method does not catch an
        // out-of-range value.
        answerList.remove(position);
        answerList.add(position, answer);
        // Every change is uploaded immediately rather than batched for the final submit.
        submitQuestion(position);
    }

    /**
     * 提交问题
     **/
    public void submitQuestion(int position) {
        // An empty answer returns early, so a cleared answer is stored locally but never sent.
        String answer = answerList.get(position);
        if (TextUtils.isEmpty(answer)) {
            return;
        }
        // This line is outside the try, so a position past the end of questionList throws to the
        // caller.
        EntityExam entity = questionList.get(position);
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            //用户id
            map.put("cusId", String.valueOf(userId));
            //试卷id
            map.put("paperId", String.valueOf(paperId));
            //题目id
            map.put("qstId", String.valueOf(entity.getId()));
            //答案
            map.put("userAnswer", answer);
            //记录id
            map.put("paperRecordId", String.valueOf(recordId));
            //题目类型
            map.put("qstType", String.valueOf(entity.getQstType()));
            //题目积分
            map.put("qstScoreType", String.valueOf(entity.getQstScoreType()));
            // The map is signed again after all fields are present, and the signed result is what
            // gets posted.
            Map<String, String> result = SignUtil.getInstance().addSign(map);
            // A success only writes a log entry. A failure shows the server message but does not
            // retry.
            OkHttpUtils.post().params(result).url(Address.TESTING_QUESTION_RECORD_UPDATE).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        if (publicEntity.isSuccess()) {
                            Logger.d("上传成功");
                        } else {
                            IToast.show(QAStartActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Only a toast appears. The answer stays in answerList, and the same position
                    // is uploaded again only when setAnswerList is called for it.
                    IToast.show(QAStartActivity.this, "答案上传失败");
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 提交数据
     **/
    public void submitPaper() {
        // answerTime is the last currentTime received by the broadcast receiver: 0 if no broadcast
        // has arrived yet, or -1 if one arrived without the extra.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            //试卷id
            map.put("paperId", String.valueOf(paperId));
            map.put("paperRecordId", String.valueOf(recordId));
            map.put("cusId", String.valueOf(userId));
            //当前的答题时间
            map.put("answerTime", String.valueOf(currentTime));

            Map<String, String> result = SignUtil.getInstance().addSign(map);
            // The raw response string is parsed by hand. A missing "success" key throws a
            // JSONException, which is swallowed without any message.
            OkHttpUtils.post().params(result).url(Address.TESTING_PAPER_RECORD_UPDATE).build().execute(new StringCallback() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    IToast.show(QAStartActivity.this, "提交失败");
                }

                @Override
                public void onResponse(String s, int id) {
                    try {
                        JSONObject json = new JSONObject(s);
                        if (json.getBoolean("success")) {
                            //提交成功
                            getReport();
                        } else {
                            IToast.show(QAStartActivity.this, "提交失败");
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 获取报告
     **/
    public void getReport() {
        // Only recordId and userId are sent; the report is looked up through the record created
        // when the paper loaded.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            Map<String, String> map = SignUtil.getInstance().addSign(hashMap);
            map.put("recordId", String.valueOf(recordId));
            map.put("userId", String.valueOf(userId));
            OkHttpUtils.post().params(map).url(Address.TESTING_PAPER_RECORD_REPORT).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity publicEntity, int id) {
                    try {
                        if (publicEntity.isSuccess()) {
                            EntityPublic entityPublic = publicEntity.getEntity();
                            showReportDialog(entityPublic);
                        } else {
                            IToast.show(QAStartActivity.this, publicEntity.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                // No message is shown on a network error here, so the user sees nothing after a
                // successful submit.
                @Override
                public void onError(Call call, Exception e, int id) {

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 报告 dialog
     **/
    private void showReportDialog(EntityPublic entityPublic) {
        // A missing entity shows no dialog. The activity then stays open, since only the dialog's
        // button finishes it.
        if (entityPublic == null) {
            return;
        }
        try {
            // A fresh dialog is created for each report.
            reportDialog = new Dialog(QAStartActivity.this, R.style.custom_dialog);
            //初始化一个窗口
            WindowManager.LayoutParams wl = reportDialog.getWindow().getAttributes();
            //设置宽度为屏幕宽度
            wl.width = ScreenUtil.getInstance(QAStartActivity.this).getScreenWidth();
            //设置属性
            reportDialog.getWindow().setAttributes(wl);
            //设置对话框的位置
            reportDialog.getWindow().setGravity(Gravity.CENTER);
            //布局
            reportDialog.setContentView(R.layout.dialog_show);
            //标题
            TextView texttitles = (TextView) reportDialog.findViewById(com.test.expertlib.R.id.texttitles);
            //确定
            TextView sure = (TextView) reportDialog.findViewById(com.test.expertlib.R.id.dialogbtnsure);
            //取消
            LinearLayout linearLayout = (LinearLayout) reportDialog.findViewById(com.test.expertlib.R.id.dialog_linear_cancle);
            // The divider and the cancel area are hidden, leaving confirm as the only way out of
            // the dialog.
            reportDialog.findViewById(com.test.expertlib.R.id.dialog_line).setVisibility(View.GONE);
            //取消布局
            linearLayout.setVisibility(View.GONE);

            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before finish keeps the dialog from outliving its window.
                    reportDialog.dismiss();
                    finish();
                    // The string event is posted after finish so that other EventBus subscribers
                    // can refresh their questionnaire data.
                    EventBus.getDefault().post("问卷刷新");
                }
            });
            //设置标题
            texttitles.setText(Html.fromHtml("您的评分为<font color='#FF8400'>"+entityPublic.getScore() + "</font>分"));

            //显示对话框
            reportDialog.show();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        // Both clean-up steps are null-checked because initComponent swallows exceptions and may
        // have stopped before assigning these fields.
        super.onDestroy();
        if (timeBroadcastReceiver != null) {
            unregisterReceiver(timeBroadcastReceiver);
        }
        if (startIntent != null) {
            stopService(startIntent);
        }
    }

    /**
     * Because this is an inner, non-static class, onReceive writes straight into the activity's
     * currentTime field.
     */
    public class TimeBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("update".equals(intent.getAction())) {
                // If the extra is missing, -1 is stored, and submitPaper would then send that -1
                // as answerTime.
                currentTime = intent.getIntExtra("currentTime", -1);
            }
        }
    }

}
