/*
 * Screen with two tabs of the user's training plans, in progress and ended, each shown by a
 * TrainChildFragment in a ViewPager. initComponent builds the two fragments with status types 1
 * and 2 and hands them to NXViewPagerAdapter. It then attaches a MagicIndicator whose
 * CommonNavigator takes its titles from tabTitle, and ViewPagerHelper.bind keeps the indicator in
 * step with swipes. Tapping the back layout closes the screen.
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

/**
 * 我的培训
 */

public class TrainActivity extends NXBaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * Titles are matched to fragmentList by index: tab 0 shows the type 1 fragment and tab 1 the
     * type 2 fragment, so the order of both lists must be changed together.
     */
    private String[] tabTitle = {"进行中", "已结束"};
    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_train;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        // Errors during setup are caught and dropped below, so a failure leaves the screen set up
        // only up to the step that failed.
        try {
            titleText.setText(R.string.train);
            fragmentList = new ArrayList<>();
            TrainChildFragment progressTrain = new TrainChildFragment();
            progressTrain.setType(1);
            fragmentList.add(progressTrain);
            TrainChildFragment endTrain = new TrainChildFragment();
            endTrain.setType(2);
            fragmentList.add(endTrain);
            mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            //设置等距离显示
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);
            //添加分割线
            final LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            //设置分割线的padding
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            // Forwards the pager's scroll and page-selection events to the indicator, so the
            // highlighted tab follows swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout})
    public void onclick(View view) {
        if (view.getId() == R.id.back_layout) {
            finish();
        }
    }
}
