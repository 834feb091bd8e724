/*
 * Shows a two-tab question-and-answer screen: a ViewPager holding an all-questions fragment and a
 * my-questions fragment, with a MagicIndicator tab strip kept in step with it. The screen also has
 * a search box and a button for asking a new question. BaseActivity's hooks supply the layout,
 * then build the pager and tabs, then attach the search key listener. Pressing Enter in the search
 * field hides the keyboard and opens QuestionAndAnswerSearchActivity with the trimmed text in the
 * "text" extra. Empty text shows a toast instead.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.IToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class QuestionAndAnswerActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.home_search_layout)
    RelativeLayout homeSearchLayout;
    @BindView(R.id.question)
    ImageView question;
    @BindView(R.id.toQuestion)
    LinearLayout toQuestion;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.search_edit_text)
    EditText searchEditText;

    private CommonNavigator commonNavigator;
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    /**
     * Tab labels in display order; label i sits over page i of the pager, so this order must match
     * the order of fragmentList.
     */
    private String[] tabTitle = {"全部问答", "我的问答"};
    /**
     * Filled from the search field just before search runs; search reads this field, not the
     * EditText.
     */
    private String searchContext;
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.activity_question_and_answer;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.question_and_answer);
        fragmentList = new ArrayList<>();
        // The order of adding fixes the page order: page 0 lists all questions, page 1 the user's
        // own.
        AllQuestionFragment allQuestionFragment = new AllQuestionFragment();
        fragmentList.add(allQuestionFragment);
        MyQuestionFragment myQuestionFragment = new MyQuestionFragment();
        fragmentList.add(myQuestionFragment);
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll, so
        // each of the two tabs takes half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // The title container exists only after setNavigator has attached the navigator, so this
        // divider setup must come after the line above.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between tabs, not at the edges; the 10dp padding is converted to
        // pixels for the screen density.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        // Forwards the pager's scroll and selection events to the indicator, so the highlight
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        searchEditText.setEnabled(true);
    }

    @Override
    protected void addListener() {
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking for ACTION_DOWN makes one Enter press start one search rather than a
                // second one on key-up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    searchContext = searchEditText.getText().toString().trim();
                    search();
                }
                // Returning false leaves the event unconsumed, so the EditText still does its
                // default handling of Enter.
                return false;
            }
        });
    }

    private void search() {
        // Because the text was trimmed, input made only of spaces also counts as empty here and
        // gets the toast.
        if (TextUtils.isEmpty(searchContext)) {
            IToast.show(this,"请输入内容");
        } else {
            Intent intent = new Intent(this, QuestionAndAnswerSearchActivity.class);
            // The search screen reads this "text" extra as the title to filter on.
            intent.putExtra("text", searchContext);
            startActivity(intent);
        }
    }

    /**
     * One handler serves both views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.back_layout, R.id.toQuestion})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.toQuestion:
                startActivity(new Intent(this,ToQuestionActivity.class));
                break;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }
}
