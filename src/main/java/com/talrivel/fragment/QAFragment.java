/*
 * Builds a two-tab question screen with one pager page per title, each page the neixun QAFragment
 * given a different type. initComponent sets up the pager adapter first. It then builds a
 * CommonNavigator whose adapter supplies a title view per tab and a rounded highlight behind the
 * selected one, and attaches it to the strip. Finally it binds the strip to the pager, so a swipe
 * moves the highlight and a tapped title moves the pager. The back row finishes the host activity.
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

/**
 * Hosts two com.talrivel.neixun.QAFragment pages in a ViewPager, with a MagicIndicator tab strip
 * that follows it.
 */
public class QAFragment extends BaseFragment {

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
     * Title order must match fragmentList: tapping title i shows page i, and getCount is read from
     * this array. A title added without a page, or a page without a title, leaves the strip and
     * the pager out of step.
     */
    private String[] tabTitle = {"未完成", "已完成"};

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.question);
            fragmentList = new ArrayList<>();
            // Page 0 gets type 1 and page 1 gets type 2, lining up with the first and second
            // entries of tabTitle.
            com.talrivel.neixun.QAFragment qaFragment = new com.talrivel.neixun.QAFragment();
            qaFragment.setType(1);
            fragmentList.add(qaFragment);
            com.talrivel.neixun.QAFragment qaFragment2 = new com.talrivel.neixun.QAFragment();
            qaFragment2.setType(2);
            fragmentList.add(qaFragment2);
            // The child fragment manager is used because the pages live inside this fragment, so
            // they belong to its lifecycle rather than the activity's.
            mViewPagerAdapter = new NXViewPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#F3F4F5"));
            commonNavigator = new CommonNavigator(getActivity());
            // With adjust mode off, each tab keeps its measured width and the strip scrolls when
            // the tabs overflow, instead of dividing the width evenly.
            commonNavigator.setAdjustMode(false);
            // When the selection changes, the strip scrolls so the selected tab sits about a
            // quarter of the way across.
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // Gives 2 here, the same as fragmentList's size.
                    return tabTitle == null ? 0 : tabTitle.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    // Called once per index. index is final so the click listener below can use it
                    // after this method returns.
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    // dip2px turns density-independent units into pixels: 20 dp on the left and
                    // right, 6 dp on top and bottom, giving the same spacing on any screen
                    // density.
                    simplePagerTitleView.setPadding(
                            UIUtil.dip2px(getActivity(), 20),
                            UIUtil.dip2px(getActivity(), 6),
                            UIUtil.dip2px(getActivity(), 20),
                            UIUtil.dip2px(getActivity(), 6));
                    // The title shows the normal colour until its page is selected, then the
                    // selected colour.
                    simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color
                            .color_33));
                    simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R
                            .color.red));
                    simplePagerTitleView.setText(tabTitle[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only the pager is moved here; the strip follows through the
                            // ViewPagerHelper binding set up below.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // The highlight wraps the selected title, extending 15 dp past the text on
                    // each side, and the 60 radius rounds its ends.
                    WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                    wrapPagerIndicator.setFillColor(Color.parseColor("#f0dcdc"));
                    wrapPagerIndicator.setHorizontalPadding(UIUtil.dip2px(getActivity(), 15));
                    wrapPagerIndicator.setRoundRadius(60.0f);
                    return wrapPagerIndicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            // The title container is read only after setNavigator, because the navigator builds
            // its layout when it is attached to the indicator.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // Dividers go only between tabs, not before the first or after the last, and are inset
            // 3 dp at their ends.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 3));
            // Forwards the pager's scroll and selection events to the strip, so the highlight
            // slides along during a swipe.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.back_layout)
    public void onclick(View view) {
        if (view.getId() == R.id.back_layout) {
            // Finishes the whole host activity rather than popping this fragment.
            getActivity().finish();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int initContentView() {
        // The layout must contain back_layout, title_text, magic_indicator and view_pager, because
        // the view binding looks each one up as required.
        return R.layout.activity_qa;
    }

    @Override
    protected void initData() {

    }

}
