/*
 * Shows one exam question inside QAStartActivity and reports the user's answer back to it.
 * initData reads an EntityExam and the page position from the arguments and renders the question
 * text as HTML. A qstType of 6 shows a free-text field. Other types show an option list. Types 1
 * and 3 hold one option name at a time. Types 2 and 5 build a string of the chosen names joined
 * together. Every change is passed to activity.setAnswerList with this page's position.
 * Multi-choice answers are joined with commas before being passed on.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.EntityExam;
import com.talrivel.ningxia.R;
import com.talrivel.utils.ClickUtil;

public class TestFragment extends BaseFragment {
    @BindView(R.id.question_name)
    TextView questionName;
    @BindView(R.id.option_list_view)
    RecyclerView optionListView;
    @BindView(R.id.edit_text)
    EditText editText;
    private NewQuestionAdapter optionsAdapter;
    /**
     * Set in onAttach by casting the host. A host of another type throws ClassCastException there.
     */
    private QAStartActivity activity;
    private EntityExam entity;
    /**
     * Chosen option names joined without separators, for example "AC".
     */
    private String answer = "";
    /**
     * This question's index among the host's pages. It is used both to report the answer and to
     * move to the next page.
     */
    private int position;
    private int qstType;

    @Override
    protected int initContentView() {
        return R.layout.fragment_question;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (QAStartActivity) context;
    }

    @Override
    protected void initComponent() {
    }

    @Override
    protected void initData() {
        try {
            Bundle bundle = getArguments();
            // The EntityExam must have been stored in the arguments as a Serializable under
            // "entity".
            entity = (EntityExam) bundle.getSerializable("entity");
            position = bundle.getInt("position", 0);
            questionName.setText(Html.fromHtml(entity.getQstContent()));
            optionListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            optionListView.setNestedScrollingEnabled(false);
            qstType = entity.getQstType();
            // Type 6 is answered by typing, so only the text field is shown and no adapter is
            // created.
            if (qstType == 6) {
                editText.setVisibility(View.VISIBLE);
                optionListView.setVisibility(View.GONE);
            } else {
                editText.setVisibility(View.GONE);
                optionListView.setVisibility(View.VISIBLE);
                // The preset goes both to the answer field and to the adapter, without the commas
                // it was saved with ("A,C" becomes "AC").
                answer=TextUtils.isEmpty(entity.getOptName())?"":entity.getOptName().replace(",", "");
                // The adapter gets the preset answer and the question type so it can mark the
                // options already chosen.
                optionsAdapter = new NewQuestionAdapter(answer,qstType);
                optionListView.setAdapter(optionsAdapter);
                optionsAdapter.setNewData(entity.getOptions());
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // the option adapter only exists for non-text questions
        if (optionsAdapter != null) {
            optionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    try {
                        // Taps that ClickUtil reports as too fast are ignored before anything
                        // changes.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        //option选项
                        String option = entity.getOptions().get(position).getOptName();
                        // Single choice. Tapping the current choice clears it. Tapping another
                        // option selects it and asks the host to move to position + 1. For
                        // example, with answer "B", tapping B gives "" and tapping C gives "C".
                        if (qstType == 1 || qstType == 3) {
                            if (answer.equals(option)) {
                                answer = "";
                            } else {
                                activity.switchNextPage(TestFragment.this.position + 1);
                                answer = option;
                            }
                        } else if (qstType == 2 || qstType == 5) {
                            // Multi choice toggles each option. Names are appended in the order
                            // tapped, so with answer "AC", tapping B gives "ACB" and tapping C
                            // gives "A".
                            if (answer.contains(option)) {
                                answer = del(answer, option);
                            } else {
                                answer = answer + option;
                            }
                        }
                        // The adapter gets the new answer string before the refresh, so the
                        // highlighted options match it.
                        optionsAdapter.setAnswer(answer);
                        optionsAdapter.notifyDataSetChanged();
                        upDateAnswer();
                    } catch (Exception e) {
                    }
                }
            });
        }
        // The text watcher is added only when the text field is visible, which initData arranges
        // for type 6 only.
        if (editText.getVisibility() == View.VISIBLE) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit reports the whole current text, not just the change.
                    upDateAnswer();
                }
            });
        }
    }

    public void upDateAnswer() {
        String data = "";
        // Multi-choice answers get commas inserted, so "ACB" is reported as "A,C,B". Type 6
        // reports the typed text. Other types report answer as it is.
        switch (qstType) {
            case 2:
            case 5:
                data = add(answer, ",");
                break;
            case 6:
                data = editText.getText().toString();
                break;
            default:
                data = answer;
                break;
        }
        activity.setAnswerList(position, data);
    }

    /**
     * Returns text without any character that appears in chars, e.g. del("ABC", "B") gives "AC".
     */
    public String del(String text, String chars) {
        String result = "";
        for (int i = 0; i < text.length(); i++) {
            // Each character of text is tested on its own against chars, so the order of
            // characters in chars does not matter.
            String ch = "" + text.charAt(i);
            if (!chars.contains(ch)) {
                result += text.charAt(i);
            }
        }
        return result;
    }

    /**
     * Puts separator between the characters of text, e.g. add("ACD", ",") gives "A,C,D". Null or
     * empty input gives "", and a single character is returned unchanged.
     */
    public String add(String text, String separator) {
        String result = "";
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        // Nothing needs inserting between fewer than two characters.
        if (text.length() <= 1) {
            result = text;
        } else {
            for (int i = 0; i < text.length(); i++) {
                // Builds ",A,C,D" for "ACD". The substring below then drops the leading separator.
                result += separator + text.charAt(i);
            }
            // Drops the leading separator. This removes exactly one character, so it assumes
            // separator has length 1.
            result = result.substring(1);
        }
        return result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
