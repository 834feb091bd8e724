/*
 * Hosts the expert home page: a ViewPager with two child fragment tabs, rating and attention, and
 * a MagicIndicator title strip bound to it, so tapping a title switches pages and swiping moves
 * the underline. initComponent fills the title and fragment lists in parallel and only then builds
 * the indicator, whose adapter reads titleList. A static reference lets other code reach the live
 * instance through getInstance.
 */
package com.talrivel.expert.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.ningxia.NewSearchActivity;
import com.talrivel.ningxia.R;
import com.talrivel.ningxia.TeacherTypeActivity;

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

public class ExpertHomeFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    ArrayList<String> titleList = null;
    private ArrayList<Fragment> fragmentList = null;
    private ExpertratingFragment expertRating = null;
    private ExpertattentionFragment expertAttention = null;
    private ViewPagerAdapter fragmentAdapter = null;
    /**
     * Returned by getInstance, set by initData and cleared in onDestroy, so it refers to the last
     * fragment that ran initData until that fragment is destroyed.
     */
    private static ExpertHomeFragment expertHomeFragment;

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        // titleList and fragmentList must stay index-aligned: index 0 is the rating tab and index
        // 1 the attention tab, and tapping the title at index i shows page i.
        titleList = new ArrayList<>();
        fragmentList = new ArrayList<>();
        expertRating = new ExpertratingFragment();
        titleList.add(getResources().getString(R.string.rating));
        fragmentList.add(expertRating);
        expertAttention = new ExpertattentionFragment();
        titleList.add(getResources().getString(R.string.attention));
        fragmentList.add(expertAttention);
        // getChildFragmentManager is used because the pages are nested inside this fragment, so
        // their lifecycle follows it.
        fragmentAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(fragmentAdapter);
        // Must run after titleList is filled, since getCount and getTitleView read it.
        initMagicIndicator();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_expert_home;
    }

    /**
     * 单例
     *
     * @return expertHomeFragment
     */
    public static ExpertHomeFragment getInstance() {
        // With no instance registered, a new fragment that is not yet attached is created and
        // cached; if another instance later runs initData, that one takes its place.
        if (expertHomeFragment == null) {
            expertHomeFragment = new ExpertHomeFragment();
        }
        return expertHomeFragment;
    }

    @Override
    protected void initData() {
        expertHomeFragment = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference only if it still points to this fragment, so destroying an older
        // instance does not drop a newer one registered by its own initData.
        if (expertHomeFragment == this) {
            expertHomeFragment = null;
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the two titles evenly across the strip's width instead of making it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(15);
                // index is captured per title, so tapping the second title selects page 1.
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text; the offset and
                // thickness are both 2dp, converted to pixels for the device density.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                // The start and end interpolators let the underline's two edges move at different
                // speeds while it slides between titles.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards ViewPager scroll and selection events to the indicator so the strip
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @OnClick({R.id.home_search, R.id.shaixuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shaixuan:
                openActivity(TeacherTypeActivity.class);
                break;
            case R.id.home_search:
                openActivity(NewSearchActivity.class);
                break;
            default:
                break;
        }
    }
}
