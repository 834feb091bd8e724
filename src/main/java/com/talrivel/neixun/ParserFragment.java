/*
 * Shows one already-answered exam question for review, starting with the question text. For type 6
 * it then shows the user's written answer; otherwise it shows the options, the correct answer, and
 * the user's answer marked right or wrong. The analysis comes last. The question and a position
 * come from the fragment arguments in initData. onAttach casts the host to LookParserActivity, so
 * the fragment can only be attached to that activity.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

import java.text.MessageFormat;

public class ParserFragment extends BaseFragment {

    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.option_list_view)
    RecyclerView optionListView;
    @BindView(R.id.question_parser)
    TextView questionParser;
    @BindView(R.id.option_right_answer)
    TextView optionRightAnswer;

    @BindView(R.id.question_parser_layout)
    LinearLayout questionParserLayout;

    @BindView(R.id.discuss_answer)
    TextView discussAnswer;

    @BindView(R.id.discuss_answer_layout)
    LinearLayout discuss_answer_layout;
    @BindView(R.id.option_answer_layout)
    LinearLayout option_answer_layout;

    @BindView(R.id.my_answer)
    TextView myAnswer;
    @BindView(R.id.my_answer_layout)
    LinearLayout myAnswerLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;


    private EntityExam entity; // 考试实体
    private int position;// 位置
    /**
     * Stays empty here and is handed to the option adapter, so no option label is highlighted;
     * "".equals("A") and "".contains("A") are both false.
     */
    private String answer = ""; //用户作答
    private int qstType;
    private LookParserActivity activity;

    @Override
    protected int initContentView() {
        return R.layout.fragment_parser;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host activity makes this cast throw ClassCastException.
        activity = (LookParserActivity) context;
    }

    @Override
    protected void initData() {
        try {
            // getArguments must return a bundle; with no entity the method stops and the layout
            // stays as inflated.
            Bundle bundle = getArguments();
            entity = (EntityExam) bundle.getSerializable("entity");
            position = bundle.getInt("position", 0);
            if (entity == null) {
                return;
            }
            RichText.from(entity.getQstContent()).into(questionName);
            qstType = entity.getQstType();
            // Type 6 has no options, so the option list and correct-answer rows are hidden and the
            // written answer is shown, with a placeholder when it is empty.
            if (qstType == 6) {// 简答题
                optionListView.setVisibility(View.GONE);
                discuss_answer_layout.setVisibility(View.VISIBLE);
                discussAnswer.setVisibility(View.VISIBLE);

                option_answer_layout.setVisibility(View.GONE);
                String userAnswer = entity.getUserAnswer();
                if (TextUtils.isEmpty(userAnswer)) {
                    discussAnswer.setText("无");
                }else {
                    discussAnswer.setText(userAnswer);
                }
            } else {
                discuss_answer_layout.setVisibility(View.GONE);
                discussAnswer.setVisibility(View.GONE);

                option_answer_layout.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.VISIBLE);
                optionListView.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Nested scrolling is turned off so the list does not scroll on its own inside the
                // page.
                optionListView.setNestedScrollingEnabled(false);

                NewOptionsAdapter optionsAdapter = new NewOptionsAdapter(answer, qstType);
                optionListView.setAdapter(optionsAdapter);
                // setNewData replaces the adapter's data with the entity's options and redraws.
                optionsAdapter.setNewData(entity.getOptionList());

                /***************** 正确答案 ****************************/
                String isAsr = entity.getIsAsr();

                // An empty isAsr shows the placeholder; otherwise it fills the pattern, e.g. "B"
                // yields the label followed by B.
                if (TextUtils.isEmpty(isAsr)) {
                    optionRightAnswer.setText("正确答案 : 无");
                } else {
                    optionRightAnswer.setText(MessageFormat.format("正确答案 : {0}", isAsr));
                }

                // 答题状态 0为正确
                String userAnswer = entity.getUserAnswer();
                // No answer is styled as wrong: error background, red text and error icon. With an
                // answer, status 0 means correct (green text, ok image) and any other value means
                // wrong.
                if (TextUtils.isEmpty(userAnswer)) {
                    myAnswerLayout.setBackgroundResource(R.mipmap.exam_parser_my_err_bg);
                    myAnswer.setText("您的答案 : 无");
                    myAnswer.setTextColor(Color.parseColor("#f16b6f"));
                    rightImage.setBackgroundResource(R.mipmap.exam_parser_err);
                }else {
                    if (entity.getStatus() == 0) {// 正确
                        myAnswerLayout.setBackgroundResource(R.mipmap.exam_parser_my_right_bg);
                        myAnswer.setText(MessageFormat.format("你的答案 : {0}", userAnswer));
                        myAnswer.setTextColor(Color.parseColor("#34c569"));
                        rightImage.setBackgroundResource(R.mipmap.exam_parser_ok);
                    } else {
                        myAnswerLayout.setBackgroundResource(R.mipmap.exam_parser_my_err_bg);
                        myAnswer.setText(MessageFormat.format("你的答案 : {0}", userAnswer));
                        myAnswer.setTextColor(Color.parseColor("#f16b6f"));
                        rightImage.setBackgroundResource(R.mipmap.exam_parser_err);
                    }
                }
            }

            /***************** 题目解析 ****************************/
            questionParserLayout.setVisibility(View.VISIBLE);
            // The analysis block is shown for every question type, with a placeholder when the
            // analysis is empty.
            if (TextUtils.isEmpty(entity.getQstAnalyze())) {
                questionParser.setText("无");
            } else {
                RichText.from(entity.getQstAnalyze()).into(questionParser);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {

    }
}
