/*
 * Hosts the required-course screen as a three-page ViewPager whose tabs are drawn by a
 * MagicIndicator. initComponent builds the fragments and pairs them with the titles by index. It
 * then binds the indicator to the pager so swipes and tab taps stay in step. Tapping the back area
 * closes the screen.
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
 * 必修课
 */
public class RequiredActivity extends NXBaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;
    /**
     * The tab order must match the order fragments are added to fragmentList in initComponent,
     * because the navigator adapter and the pager adapter are both indexed by position.
     */
    private String[] tabTitle = {"未完成", "已完成","选修"};
    private CommonNavigator commonNavigator;

    @Override
    protected int initContentView() {
        return R.layout.activity_required;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.text_required_course);
        fragmentList = new ArrayList<>();
        RequiredChildFragment requiredChildFragment = new RequiredChildFragment();
        fragmentList.add(requiredChildFragment);
        RequiredChildFragment1 fragment1 = new RequiredChildFragment1();
        fragmentList.add(fragment1);
        RequiredFragment2 fragment2 = new RequiredFragment2();
        fragmentList.add(fragment2);

        mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so no list is destroyed and
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable between neighbouring tabs only, inset by 10 dp at its ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Forwards the pager's scroll and selection events to the indicator so the highlighted tab
        // follows the page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
