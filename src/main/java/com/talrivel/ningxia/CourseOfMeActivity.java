/*
 * Shows the user's own courses and consultation history as two swipeable tabs under a line
 * indicator. initComponent fills titleList and fragmentList together, so the title at index i
 * labels the fragment at index i. It then hands the fragments to the pager and builds the
 * indicator, whose adapter reads titleList when it needs titles. ViewPagerHelper ties the
 * indicator to the pager, so swiping moves the indicator and tapping a title changes the page.
 */
package com.talrivel.ningxia;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.MyCourseFragment;
import com.talrivel.fragment.MyZixunFragment;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的课程
 */
public class CourseOfMeActivity extends BaseActivity {
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept in step with fragmentList. The navigator adapter reads it, so it must be filled before
     * the indicator is built.
     */
    ArrayList<String> titleList = null;
    private ArrayList<Fragment> fragmentList = null;
    private MyCourseFragment myCourseFragment = null;
    private MyZixunFragment myZixunFragment = null;
    private ViewPagerAdapter fragmentAdapter = null;

    @Override
    protected void initComponent() {
        titleText.setText("我的课程");
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        //课程
        myCourseFragment = new MyCourseFragment();
        titleList.add(getResources().getString(R.string.sliding_course));
        fragmentList.add(myCourseFragment);
        //咨询
        myZixunFragment = new MyZixunFragment();
        titleList.add(getResources().getString(R.string.text_advisory_history));
        fragmentList.add(myZixunFragment);
        // The adapter gets the fragments in the order they were added, and that order must match
        // titleList.
        fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Called last because the navigator's count and titles come from titleList.
        initMagicIndicator();
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.back_layout)
    public void onClick(View view) {
        // Only back_layout is bound to this handler, so the switch has one case, which closes the
        // activity.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;

        }
    }

    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_course_of_me;
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting them
        // scroll, so each of the two tabs takes half.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList is still null, so the navigator shows no titles
                // instead of failing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(15);
                // Each title captures its own index, so a tap selects that title's page.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode makes the line as wide as the title text rather than the whole
                // tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Offset and height are given in dp and converted to pixels for the current
                // screen.
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                // Separate interpolators for the start and end edges let the line stretch and then
                // shrink as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would not move the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
