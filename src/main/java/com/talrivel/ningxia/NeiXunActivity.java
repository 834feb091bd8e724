/*
 * Runs the personal-centre screen of the training section. It supplies the layout and a fixed
 * title, and makes the back row close the screen. Taps on the menu rows named in the click
 * annotation all go through onViewClicked. That method maps the tapped view's id to one target
 * activity class and starts it with an explicit intent that carries no extras.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.neixun.AdviceActivity;
import com.talrivel.neixun.ExamActivity;
import com.talrivel.neixun.MyCollectActivity;
import com.talrivel.neixun.NXBaseActivity;
import com.talrivel.neixun.NXInformationActivity;
import com.talrivel.neixun.QAActivity;
import com.talrivel.neixun.QuestionAndAnswerActivity;
import com.talrivel.neixun.RequiredActivity;
import com.talrivel.neixun.TrainActivity;

/**
 * initData and addListener dereference titleText and backLayout. The views must therefore be bound
 * before those hooks run, or setText and setOnClickListener throw NullPointerException.
 */
public class NeiXunActivity extends NXBaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.my_train_layout)
    LinearLayout myTrainLayout;
    @BindView(R.id.my_question_layout)
    LinearLayout myQuestionLayout;
    @BindView(R.id.question_answer_layout)
    LinearLayout questionAnswerLayout;
    @BindView(R.id.my_test_layout)
    LinearLayout myTestLayout;
    @BindView(R.id.my_collect_layout)
    LinearLayout myCollectLayout;
    @BindView(R.id.my_idea_layout)
    LinearLayout myIdeaLayout;
    @BindView(R.id.my_information_layout)
    LinearLayout myInformationLayout;
    @BindView(R.id.my_personal_layout)
    LinearLayout myPersonalLayout;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.required_course_layout)
    LinearLayout requiredCourseLayout;


    @Override
    protected int initContentView() {
        // This layout must contain every id bound by @BindView and every id listed in @OnClick.
        // ButterKnife treats these views as required and fails the binding if one is missing.
        return R.layout.activity_nei_xun;
    }

    @Override
    protected void initData() {
        // The header is a fixed label and is set once, at data setup.
        titleText.setText("个人中心");
    }

    @Override
    protected void addListener() {
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this screen and returns to whichever activity launched it.
                finish();
            }
        });
    }

    @Override
    protected void initComponent() {

    }

    /**
     * Only views whose ids are listed here reach this method.
     */
    @OnClick({R.id.sign_up_layout, R.id.my_train_layout, R.id.required_course_layout, R.id.my_test_layout, R.id.my_question_layout, R.id.my_collect_layout, R.id.question_answer_layout, R.id.my_idea_layout, R.id.my_information_layout})
    public void onViewClicked(View view) {
        try {
            // One Intent is built per tap, and the matching case points it at its target with
            // setClass. Nothing else is put into it, so no target gets any data from this screen.
            Intent intent = new Intent();
            // For example, a tap on required_course_layout matches the first case and opens
            // RequiredActivity. Ids such as my_personal_layout are bound but absent from the
            // annotation, so they never reach this switch. An unmatched id falls to default and
            // nothing happens.
            switch (view.getId()) {
                case R.id.required_course_layout:
                    intent.setClass(this, RequiredActivity.class);
                    startActivity(intent);
                    break;

                // sign_up_layout has no bound field in this class and is wired only through the
                // click annotation. The layout must still contain that id.
                case R.id.sign_up_layout:
                    intent.setClass(this, SignUpTaskActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_train_layout:
                    intent.setClass(this, TrainActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_question_layout:
                    intent.setClass(this, QAActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_test_layout:
                    intent.setClass(this, ExamActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_collect_layout:
                    intent.setClass(this, MyCollectActivity.class);
                    startActivity(intent);
                    break;

                case R.id.question_answer_layout:
                    intent.setClass(this, QuestionAndAnswerActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_idea_layout:
                    intent.setClass(this, AdviceActivity.class);
                    startActivity(intent);
                    break;

                case R.id.my_information_layout:
                    intent.setClass(this, NXInformationActivity.class);
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        } catch (Exception ignored) {

        }
    }
}
