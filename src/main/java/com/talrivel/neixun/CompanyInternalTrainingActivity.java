/*
 * Builds the internal-training screen as five fragment pages in a ViewPager under a tab indicator,
 * with a back button that closes the activity. initComponent creates the pages in a fixed order
 * and hands them to the pager adapter. It then builds a CommonNavigator from the titles and the
 * pager and binds the indicator to the pager, so tabs and pages stay in step. initData does
 * nothing.
 */
package com.talrivel.neixun;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.talrivel.fragment.ExamFragment;
import com.talrivel.fragment.QAFragment;
import com.talrivel.fragment.RequiredFragment;
import com.talrivel.fragment.SignUpTaskFragment;
import com.talrivel.fragment.TrainFragment;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 公司内训: the internal-training parts as tabs of one screen (required courses, my training,
 * sign-up, exams, questionnaires); tab i shows page i.
 */
public class CompanyInternalTrainingActivity extends NXBaseActivity {
    @BindView(R.id.neixun_indicator)
    MagicIndicator neixunIndicator;
    @BindView(R.id.neixun_view_pager)
    ViewPager neixunViewPager;
    @BindView(R.id.train_back)
    ImageView trainBack;

    /**
     * Titles are matched to pages by position, so their order must follow the order in which
     * initComponent adds the fragments.
     */
    private String[] tabTitle = {"必修课程", "我的培训", "培训报名", "我的考试", "我的问卷"};

    @Override
    protected int initContentView() {
        return R.layout.activity_company_internal_training;
    }

    @Override
    protected void initComponent() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new RequiredFragment());
        fragmentList.add(new TrainFragment());
        fragmentList.add(new SignUpTaskFragment());
        fragmentList.add(new ExamFragment());
        fragmentList.add(new QAFragment());
        neixunViewPager.setAdapter(new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        // A limit equal to the page count keeps all five fragments attached, so switching tabs
        // does not destroy and rebuild their views.
        neixunViewPager.setOffscreenPageLimit(fragmentList.size());
        neixunIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The navigator adapter receives the titles and the pager the tabs belong to.
        commonNavigator.setAdapter(new SignTabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), neixunViewPager));
        neixunIndicator.setNavigator(commonNavigator);
        // ViewPagerHelper forwards the pager's scroll and page-change events to the indicator, so
        // swiping moves the tab highlight.
        ViewPagerHelper.bind(neixunIndicator, neixunViewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        // Closing the activity is all the back image does; there is no other handling on this
        // screen.
        trainBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
