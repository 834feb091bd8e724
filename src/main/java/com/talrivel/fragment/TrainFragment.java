/*
 * Builds a training screen with a title bar, a two-page ViewPager and a MagicIndicator tab strip
 * above it. initComponent does the setup in a fixed order: it fills the pager with two
 * TrainChildFragment pages (type 1, then type 2), builds a CommonNavigator whose adapter makes one
 * title view per entry in tabTitle, attaches the navigator, styles its title container, and then
 * binds the indicator to the pager. Tapping a tab moves the pager to that page, and the back
 * layout finishes the host activity. If any step throws, the exception is caught and ignored, so
 * every step after it is skipped.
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
import com.talrivel.neixun.TrainChildFragment;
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
 *      培训
 */
public class TrainFragment extends BaseFragment {


    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private CommonNavigator commonNavigator;
    /**
     * Tab labels. Their count drives getCount, and label i names pager page i, so this order must
     * match the order of fragmentList.
     */
    private String[] tabTitle = new String[]{"进行中", "已结束"};
    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText(R.string.train);
            fragmentList = new ArrayList<>();
            TrainChildFragment trainChildFragment = new TrainChildFragment();
            // Type 1 is added first, so it sits at page 0 under the first label; type 2 sits at
            // page 1 under the second.
            trainChildFragment.setType(1);
            fragmentList.add(trainChildFragment);
            TrainChildFragment trainChildFragment2= new TrainChildFragment();
            trainChildFragment2.setType(2);
            fragmentList.add(trainChildFragment2);
            // The child fragment manager nests the pages under this fragment rather than under the
            // activity.
            mViewPagerAdapter = new NXViewPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            magicIndicator.setBackgroundColor(Color.parseColor("#F3F4F5"));
            commonNavigator = new CommonNavigator(getActivity());
            // With adjust mode off, tabs keep their own width and the strip can scroll, instead of
            // sharing the width evenly.
            commonNavigator.setAdjustMode(false);

            commonNavigator.setScrollPivotX(0.25f);

            CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {

                @Override
                public int getCount() {

                    // The null check returns 0 tabs. Because the field is set where it is
                    // declared, this returns 2.
                    return tabTitle == null ? 0 : tabTitle.length;

                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    SimplePagerTitleView simplePagerTitleView = new
                            SimplePagerTitleView(context);
                    // dip2px turns dp into pixels for the screen density. For example, at density
                    // 2.0 the 20dp sides become 40px and the 6dp top and bottom become 12px.
                    simplePagerTitleView.setPadding(UIUtil.dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 6), UIUtil
                          .dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 6));
                    simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_33));
                    simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.red));
                    simplePagerTitleView.setText(tabTitle[index]);
                    simplePagerTitleView.setTextSize(12);

                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            // index is captured per title view, so each tab's listener jumps to
                            // its own page.
                            viewPager.setCurrentItem(index);

                        }

                    });

                    return simplePagerTitleView;

                }

                @Override
                public IPagerIndicator getIndicator(Context context) {

                    // Draws a filled, rounded background behind the selected title, extended 15dp
                    // on each side, with a corner radius of 60.
                    WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                    wrapPagerIndicator.setFillColor(Color.parseColor("#f0dcdc"));
                    wrapPagerIndicator.setHorizontalPadding(UIUtil.dip2px(getActivity(), 15));
                    wrapPagerIndicator.setRoundRadius(60);
                    return wrapPagerIndicator;

                }

            };
            commonNavigator.setAdapter(commonNavigatorAdapter);

            magicIndicator.setNavigator(commonNavigator);

            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            // Dividers are drawn only between tabs, never before the first or after the last, and
            // are inset by 3dp.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 3));

            // Forwards the pager's scroll and selection events to the indicator, so swiping moves
            // the highlight. Tab taps reach the pager through the click listeners above.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        }catch (Exception e){
        }



    }

    @OnClick({R.id.back_layout})
    public void onclick(View view){
        switch (view.getId()){     //返回键
            case R.id.back_layout:
                // Closes the whole hosting activity, not only this fragment.
                getActivity().finish();  // 关闭Activity
                break;
        }
    }


    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        // The layout must contain back_layout, title_text, magic_indicator and view_pager, or
        // binding fails.
        return R.layout.fragment_train;
    }
}
