/*
 * Shows three course tabs over a ViewPager, each page being a MyCourseListFragment told which
 * course type to list. initComponent builds a CommonNavigator whose title views and underline come
 * from an anonymous adapter. It then binds the indicator to the pager and installs a fragment
 * adapter. The titles list and the fragment list must keep the same order and length so that tab i
 * matches page i. The back view closes the activity.
 */
package com.talrivel.ningxia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseActivity;
import com.talrivel.community.adapter.ViewPagerAdapter;
import com.talrivel.fragment.MyCourseListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyCourseNewActivity extends BaseActivity {
    @BindView(R.id.my_course_tab_layout)
    MagicIndicator myCourseTabLayout;
    @BindView(R.id.my_course_view_pager)
    ViewPager myCourseViewPager;

    @Override
    protected int initContentView() {
        return R.layout.activity_my_course_new_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected void initComponent() {
        // Final because the anonymous adapter reads it in getCount and getTitleView. Index order
        // must match the fragments below: 0 is ALL, 1 is COURSE and 2 is PACKAGE.
        final List<String> titles = new ArrayList<>();
        titles.add("全部课程");
        titles.add("普通课程");
        titles.add("岗位课程");
        myCourseTabLayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles across the full strip width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_686C73));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title jumps the pager to the same index; position is final so the
                // lambda can capture it.
                simplePagerTitleView.setOnClickListener(v -> myCourseViewPager.setCurrentItem(position));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text width. Height and offset
                // are both 2dp, converted to pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                // Same colour as the selected title text, so the underline and the active title
                // match.
                indicator.setColors(MyCourseNewActivity.this.getResources().getColor(R.color.col_da251d));
                // Different interpolators for the line's start and end make its two edges move at
                // different rates during a swipe.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        myCourseTabLayout.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-change events to the indicator; the title click
        // listeners cover the other direction.
        ViewPagerHelper.bind(myCourseTabLayout, myCourseViewPager);

        // Each fragment gets its "type" argument before it is attached; the three values line up
        // with the titles by index.
        List<Fragment> list = new ArrayList<>();
        MyCourseListFragment myCourseListFragment1 = new MyCourseListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "ALL");
        myCourseListFragment1.setArguments(bundle1);
        MyCourseListFragment myCourseListFragment2 = new MyCourseListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "COURSE");
        myCourseListFragment2.setArguments(bundle2);
        MyCourseListFragment myCourseListFragment3 = new MyCourseListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "PACKAGE");
        myCourseListFragment3.setArguments(bundle3);
        list.add(myCourseListFragment1);
        list.add(myCourseListFragment2);
        list.add(myCourseListFragment3);
        // The list order defines the page order, so it must stay aligned with titles.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        myCourseViewPager.setAdapter(adapter);
    }

    /**
     * Bound to the back view; closing the activity is its only action.
     */
    @OnClick(R.id.my_course_back)
    public void onViewClicked() {
        finish();
    }
}
