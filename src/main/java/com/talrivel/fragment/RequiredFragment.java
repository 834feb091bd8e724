/*
 * Builds a three-tab course screen: each tab has its own child fragment class in a ViewPager, with
 * a MagicIndicator strip of matching titles above it. initComponent fills the pager and keeps all
 * three pages alive. It then builds the navigator that draws each title and a rounded highlight,
 * attaches it, and binds strip and pager so swipes and title taps stay in step. The back row
 * finishes the host activity.
 */
package com.talrivel.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.base.BaseFragment;
import com.talrivel.neixun.NXViewPagerAdapter;
import com.talrivel.neixun.RequiredChildFragment;
import com.talrivel.neixun.RequiredChildFragment1;
import com.talrivel.neixun.RequiredFragment2;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RequiredFragment extends BaseFragment {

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


    private CommonNavigator commonNavigator;

    /**
     * Index i here names page i of fragmentList: 0 is RequiredChildFragment, 1 is
     * RequiredChildFragment1, 2 is RequiredFragment2. The strip's count comes from this array, so
     * the two must change together.
     */
    private String[] tabTitle = {"未完成", "已完成", "选修"};

    @Override
    protected void initComponent() {
        titleText.setText(R.string.text_required_course);
        fragmentList = new ArrayList<>();
        RequiredChildFragment requiredChildFragment = new RequiredChildFragment();
        fragmentList.add(requiredChildFragment);
        RequiredChildFragment1 requiredChildFragment1 = new RequiredChildFragment1();
        fragmentList.add(requiredChildFragment1);
        RequiredFragment2 requiredFragment2 = new RequiredFragment2();
        fragmentList.add(requiredFragment2);
        // Pages are added through the child fragment manager so they belong to this fragment's
        // lifecycle.
        mViewPagerAdapter = new NXViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // The limit is 3 here, more than enough for three pages, so no page is destroyed and
        // rebuilt when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        magicIndicator.setBackgroundColor(Color.parseColor("#F3F4F5"));
        commonNavigator = new CommonNavigator(getActivity());
        // Tabs keep their own widths and the strip scrolls if they overflow, instead of sharing
        // the width equally.
        commonNavigator.setAdjustMode(false);
        // The selected tab is scrolled to sit about a quarter of the way across the strip.
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 3, the same as fragmentList's size.
                return tabTitle == null ? 0 : tabTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Pads each title by 20 dp on each side and 6 dp top and bottom, converted to
                // pixels for the current screen.
                simplePagerTitleView.setPadding(
                        UIUtil.dip2px(getActivity(), 20),
                        UIUtil.dip2px(getActivity(), 6),
                        UIUtil.dip2px(getActivity(), 20),
                        UIUtil.dip2px(getActivity(), 6));
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color
                        .color_33));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R
                        .color.red));
                // index is final so the click listener can still use it after getTitleView
                // returns.
                simplePagerTitleView.setText(tabTitle[index]);
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves only the pager; the strip catches up through the ViewPagerHelper
                        // binding.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The filled highlight reaches 15 dp past the selected title's text on each side,
                // with ends rounded by the 60 radius.
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(Color.parseColor("#f0dcdc"));
                wrapPagerIndicator.setHorizontalPadding(UIUtil.dip2px(getActivity(), 15));
                wrapPagerIndicator.setRoundRadius(60.0f);
                return wrapPagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Read after setNavigator, because the navigator creates this container when it is
        // attached.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 3));
        // Forwards the pager's scroll and page events to the strip so the highlight tracks swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        if (view.getId() == R.id.back_layout) {
            // Closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        // The layout must provide every view id that the binding looks up as required.
        return R.layout.activity_required;
    }

    @Override
    protected void initData() {

    }

}
