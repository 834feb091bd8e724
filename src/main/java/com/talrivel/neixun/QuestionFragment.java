/*
 * Shows one exam question, with its options or an input box, and reports the user's answer to the
 * hosting ExamStartActivity. initData reads the question from the arguments, renders its rich-text
 * content, builds the option adapter and restores any saved answer. addListener then wires option
 * clicks and text changes. Each change ends in setAnswerList on the activity, keyed by this page's
 * position. The question type decides whether the reported value is a single key, a comma-joined
 * key list or the typed text.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ClickUtil;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在线考试Fragment
 */
public class QuestionFragment extends BaseFragment {
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.option_list_view)
    RecyclerView optionListView;
    @BindView(R.id.edit_text)
    EditText editText;
    private EntityExam entity;
    private int position;
    /**
     * Current selection as held for the adapter. It starts as the saved answer string. Single
     * choice keeps one option key here, and multiple choice appends or removes keys with no
     * separator.
     */
    private String answer = "";
    private int qstType;//题目类型
    private NewOptionsAdapter optionsAdapter;
    private ExamStartActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast directly, so this fragment can only be attached to an
        // ExamStartActivity; any other host throws ClassCastException here.
        activity = (ExamStartActivity) context;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_question;
    }

    @Override
    protected void initComponent() {
    }


    /**
     * Selected option keys in click order for multiple-choice questions. upDateAnswer joins them
     * with commas, so ["A", "C"] is reported as "A,C".
     */
    private List<String> multipleAnswer;

    @Override
    protected void initData() {
        Log.e("vvvvvv", "vvvvvvvv");
        multipleAnswer = new ArrayList<>();
        // The arguments must carry the serialized question under "entity" and may carry its page
        // index under "position", which defaults to 0.
        entity = (EntityExam) getArguments().getSerializable("entity");
        position = getArguments().getInt("position", 0);
        // Without a question nothing else is set up, so optionsAdapter stays null and addListener
        // attaches no listeners at all.
        if (entity == null) return;
        optionListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lets the option list move with its scrolling parent instead of scrolling on its own.
        optionListView.setNestedScrollingEnabled(false);
        RichText.from(entity.getQstContent()).into(questionName);
        qstType = entity.getQstType();
        // A missing saved answer becomes "", so the later contains, split and concatenation calls
        // never see null.
        String userAnswer = TextUtils.isEmpty(entity.getUserAnswer()) ? "" : entity.getUserAnswer();
        optionsAdapter = new NewOptionsAdapter(userAnswer, qstType);
        optionListView.setAdapter(optionsAdapter);
        optionsAdapter.setNewData(entity.getOptionList());

        //判断填空题 与 选择题
        if (qstType == 6 || qstType == 7) {
            editText.setVisibility(View.VISIBLE);
            optionListView.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.GONE);
            optionListView.setVisibility(View.VISIBLE);
        }
        //答案
        if (!TextUtils.isEmpty(userAnswer)) {
            // Seeds the multiple-choice list from a saved comma-separated answer: "A,C" gives
            // ["A", "C"].
            multipleAnswer.addAll(Arrays.asList(userAnswer.split(",")));
        }
        // Choice types push the saved answer into the adapter so it can mark the chosen options,
        // and fill-in types put it into the edit box. Any other type leaves answer as "".
        switch (qstType) {
            case 1://单选题
            case 3:
                this.answer = userAnswer;
                optionsAdapter.setAnswer(answer);
                optionsAdapter.notifyDataSetChanged();
                break;
            case 2://多选题
            case 5:
                this.answer = userAnswer;
                optionsAdapter.setAnswer(answer);
                optionsAdapter.notifyDataSetChanged();
                break;
            case 6://填空题
            case 7:
                editText.setText(userAnswer);
                break;
        }
    }

    @Override
    protected void addListener() {
        // optionsAdapter is only created in initData once a question is present. Without it,
        // neither option listener nor the text watcher is attached.
        if (optionsAdapter == null) return;
        optionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Repeated taps that ClickUtil.isFastClick reports as fast are ignored.
                    if (ClickUtil.isFastClick()) return;
                    EntityExam bean = (EntityExam) adapter.getItem(position);
                    // The option's order key is what gets stored, e.g. "B".
                    String key = bean.getOptOrder();
                    switch (qstType) {
                        case 1://单选题
                        case 3:
                            // Tapping the already selected option clears the choice. Tapping
                            // another one asks the activity to move to the following page
                            // (position + 1) and then selects the new key.
                            if (TextUtils.equals(answer, key)) {
                                answer = "";
                            } else {
                                activity.switchNextPage(QuestionFragment.this.position + 1);
                                answer = key;
                            }
                            break;
                        case 2://多选题
                        case 5:
                            // Toggles the key in the answer string. With answer "AC", tapping "C"
                            // goes through del and leaves "A", while tapping "B" appends it to
                            // give "ACB".
                            if (answer != null && answer.contains(key)) {
                                answer = del(answer, key);
                            } else {
                                answer = answer + key;
                            }
                            //判断集合
                            if (multipleAnswer.contains(key)) {
                                multipleAnswer.remove(key);
                            } else {
                                multipleAnswer.add(key);
                            }
                            break;
                    }
                    // Redraws the options with the new selection, then reports it to the activity.
                    optionsAdapter.setAnswer(answer);
                    optionsAdapter.notifyDataSetChanged();
                    upDateAnswer();
                } catch (Exception e) {
                }

            }
        });

        // Clicks on a child view inside an option row take exactly the same steps as row clicks,
        // so answer and multipleAnswer change the same way on either path.
        optionsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (ClickUtil.isFastClick()) return;
                    EntityExam bean = (EntityExam) adapter.getItem(position);
                    String key = bean.getOptOrder();
                    switch (qstType) {
                        case 1://单选题
                        case 3:
                            if (TextUtils.equals(answer, key)) {
                                answer = "";
                            } else {
                                activity.switchNextPage(QuestionFragment.this.position + 1);
                                answer = key;
                            }
                            break;
                        case 2://多选题
                        case 5:
                            if (answer != null && answer.contains(key)) {
                                answer = del(answer, key);
                            } else {
                                answer = answer + key;
                            }
                            //判断集合
                            if (multipleAnswer.contains(key)) {
                                multipleAnswer.remove(key);
                            } else {
                                multipleAnswer.add(key);
                            }
                            break;
                    }
                    optionsAdapter.setAnswer(answer);
                    optionsAdapter.notifyDataSetChanged();
                    upDateAnswer();
                } catch (Exception e) {
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports every edit. upDateTextAnswer ignores it unless the question is a fill-in
                // type. Text set before this watcher is added is not reported.
                upDateTextAnswer();
            }
        });
    }


    /**
     * 删除指定字符
     *
     * @param s      原始字符
     * @param delstr 删除字符
     */
    public String del(String s, String delstr) {
        // Builds a copy of s that leaves out any character found in delstr, scanning one character
        // at a time: del("ABCB", "B") returns "AC".
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (!delstr.contains(s.charAt(i) + "")) {
                result += s.charAt(i);
            }
        }
        return result;
    }

    /**
     * 填空题更新答案
     */
    public void upDateTextAnswer() {
        if (qstType == 6 || qstType == 7) {
            String editAnswer = editText.getText().toString();
            // Sends the box's full current text as this page's answer.
            activity.setAnswerList(position, editAnswer);
        }
    }

    public void upDateAnswer() {
        // Multiple-choice types send multipleAnswer joined with commas, or "" when it is empty.
        // Every other type sends answer as it stands.
        String ans = "";
        switch (qstType) {
            case 2:
            case 5:
                StringBuilder joined = new StringBuilder();
                if (!multipleAnswer.isEmpty()) {
                    for (String s : multipleAnswer) {
                        // The first key goes in bare and each later one gets a leading comma, so
                        // ["B", "A"] becomes "B,A", keeping click order.
                        if (TextUtils.isEmpty(joined)) {
                            joined.append(s);
                        } else {
                            joined.append(",").append(s);
                        }
                    }
                    ans = joined.toString();
                } else {
                    ans = "";
                }
                break;
            default:
                ans = this.answer;
                break;
        }
        activity.setAnswerList(position, ans);
    }

    public String add(String answer, String key) {
        // Places key between the characters of answer. add("ABC", ",") builds ",A,B,C" and drops
        // the first character to return "A,B,C". Null or empty input gives "", and a single
        // character comes back unchanged.
        answer = TextUtils.isEmpty(answer) ? "" : answer;
        if (answer.length() <= 1) return answer;
        String ans = "";
        for (int i = 0; i < answer.length(); i++) {
            ans += (key + answer.charAt(i));
        }
        return ans.substring(1);
    }
}
