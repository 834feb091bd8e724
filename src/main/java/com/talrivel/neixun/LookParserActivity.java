/*
 * Shows the analysis of an exam record as swipeable pages, one per question. initComponent reads
 * the user from SharedPreferences and the record id and starting page from the intent. initData
 * requests the analysis, and parserPaperMiddleList flattens its sections into parallel question,
 * answer and fragment lists. The ViewPager then opens at the requested page, and each page change
 * rewrites the header with the question type, the position inside its section and the position in
 * the whole exam.
 */
package com.talrivel.neixun;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 解析查看
 */

public class LookParserActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.question_type)
    TextView questionType;
    @BindView(R.id.current_question_position)
    TextView currentQuestionPosition;
    @BindView(R.id.total_question_position)
    TextView totalQuestionPosition;
    @BindView(R.id.current_questions_position)
    TextView currentQuestionsPosition;
    @BindView(R.id.total_questions_position)
    TextView totalQuestionsPosition;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerAdapter viewPagerAdapter;

    /**
     * questionList, answerList and fragmentList grow together, so one index refers to the same
     * question in all three.
     */
    private List<EntityExam> questionList = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();

    private List<Fragment> fragmentList = new ArrayList<>();
    private int userId;
    private int recordId;
    /**
     * Page index to open first, taken from the intent with default 0.
     */
    private int number;

    @Override
    protected void initComponent() {
        getIntentMessage();
        titleText.setText("查看解析");
    }

    /**
     * 获取传入数据
     */
    private void getIntentMessage() {
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        recordId = getIntent().getIntExtra("recordId",0);
        number = getIntent().getIntExtra("number", 0);
    }

    @Override
    protected void initData() {
        // Loads the analysis for recordId. Request errors show a short message. A response that is
        // not a success shows the server's message.
        try {
            Map<String, String> params = new HashMap<String, String>();
            Map<String, String> signedParams = SignUtil.getInstance().addSign(params);
            signedParams.put("userId", String.valueOf(userId));
            signedParams.put("recordId", String.valueOf(recordId));
            OkHttpUtils.post()
                    .params(signedParams)
                    .url(Address.EXAM_ANALYSIS)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            IToast.show(LookParserActivity.this, "加载失败，请稍后重试");
                        }

                        @Override
                        public void onResponse(PublicEntity entity, int id) {
                            try {
                                if (entity.isSuccess()) {
                                    // The analysis entity carries the section list, and each
                                    // section holds its own questions in qstMiddleList.
                                    List<EntityExam> list = entity.getEntity().getPaperMiddleList();
                                    parserPaperMiddleList(list);
                                } else {
                                    IToast.show(LookParserActivity.this, entity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void parserPaperMiddleList(List<EntityExam> paperMiddleList) {
        try {
            // An empty or null list shows a toast but does not return. An empty list still gets an
            // empty adapter, while for null the size call below throws into the catch.
            if (paperMiddleList == null || paperMiddleList.isEmpty()) {
                IToast.show(this, "该试卷下无试题");
            }

            for (int i = 0; i < paperMiddleList.size(); i++) {
                List<EntityExam> qstMiddleList = paperMiddleList.get(i).getQstMiddleList();
                if (qstMiddleList != null && qstMiddleList.size() > 0) {
                    // Positions restart in each section. With sections of 3 and 2 questions, the
                    // fifth page is question 2 of 2, while its fragment's "position" argument is
                    // its flat index 4.
                    for (int j = 0; j < qstMiddleList.size(); j++) {
                        EntityExam entityExam = qstMiddleList.get(j);
                        entityExam.setQuestionPosition(j + 1);
                        entityExam.setQuestionSize(qstMiddleList.size());
                        questionList.add(entityExam);
                        answerList.add(entityExam.getUserAnswer());

                        ParserFragment parserFragment = new ParserFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("entity", entityExam);
                        // Read after the add, so size minus one is this question's index in the
                        // flat list.
                        bundle.putInt("position", answerList.size() - 1);
                        parserFragment.setArguments(bundle);
                        fragmentList.add(parserFragment);
                    }
                }
            }

            viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(viewPagerAdapter);
            // The listener is attached only after setCurrentItem, so the first header comes from
            // the direct setTypeAndPosition call below rather than from onPageSelected.
            viewPager.setCurrentItem(number);
            viewPager.addOnPageChangeListener(this);
            setTypeAndPosition(number);
        } catch (Exception e) {
        }
    }

    /**
     * 设置数据
     *
     * @param position
     */
    private void setTypeAndPosition(int position) {
        // With no questions loaded, the header is left untouched.
        if (questionList.isEmpty()) return;
        int qstType = questionList.get(position).getQstType();
        // Type codes 1, 2, 3, 5 and 6 choose the label; any other code, such as 4, leaves the
        // previous label in place.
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
        }

        currentQuestionPosition.setVisibility(View.VISIBLE);
        totalQuestionPosition.setVisibility(View.VISIBLE);
        // MessageFormat applies locale number formatting, so 1000 would show as 1,000. At flat
        // index 4 in the earlier example, the header reads 2 and /2) for the section, and 5 and /5
        // for the exam.
        currentQuestionPosition.setText(MessageFormat.format("{0}", questionList.get(position).getQuestionPosition()));
        totalQuestionPosition.setText("/" + questionList.get(position).getQuestionSize() + ")");
        currentQuestionsPosition.setText(MessageFormat.format("{0}", position + 1));
        totalQuestionsPosition.setText(MessageFormat.format("/{0}", questionList.size()));
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_look_parser;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header in step with whichever page the user swipes to.
        setTypeAndPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.back_layout)
    public void back(){
        finish();
    }
}
