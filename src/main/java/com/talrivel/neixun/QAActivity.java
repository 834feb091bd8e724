/*
 * Hosts two QAFragment pages in a ViewPager with a tab strip above them. The first page is built
 * with type 1 and the first tab title, and the second with type 2 and the second title, so list
 * order alone pairs each tab with its page. The indicator and pager are then bound together so
 * swipes and tab taps stay in step.
 */
package com.talrivel.neixun;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/***
 * Q&A（问卷）主页
 */

public class QAActivity extends NXBaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragmentList;

    private NXViewPagerAdapter mViewPagerAdapter;
    /**
     * Order must match fragmentList: index 0 labels the type 1 fragment and index 1 labels the
     * type 2 fragment.
     */
    private String[] tabTitle = new String[]{"未完成", "已完成"};
    private CommonNavigator commonNavigator;

    @Override
    protected int initContentView() {
        return R.layout.activity_qa;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.question);
            fragmentList = new ArrayList<>();
            QAFragment unfinishedFragment = new QAFragment();
            unfinishedFragment.setType(1);
            fragmentList.add(unfinishedFragment);
            QAFragment finishedFragment = new QAFragment();
            finishedFragment.setType(2);
            fragmentList.add(finishedFragment);
            mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the tabs evenly across the width instead of letting them scroll.
            commonNavigator.setAdjustMode(true);
            // Scroll pivot at a quarter of the width; with adjust mode on and only two tabs, it
            // has little visible effect.
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);

            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // Dividers appear only between tabs, inset by 10dp converted to pixels for the screen
            // density.
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));

            // Without this bind, swiping the pager would not move the indicator.
            ViewPagerHelper.bind(magicIndicator, viewPager);

        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {

    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

}
