/*
 * Builds a two-tab screen that shows the user's books in two modes, collected and bought, each as
 * its own MyBookListFragment. The mode reaches each fragment through a Bundle argument under
 * Constan.TYPE. initComponent creates both fragments and hands them to a ViewPager. It then builds
 * a MagicIndicator tab strip whose title taps switch pages, and ViewPagerHelper keeps the strip
 * and pager in step. The back control finishes the activity.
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

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.MyBookListFragment;
import com.talrivel.utils.Constan;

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

public class MyBookRoomActivity extends BaseActivity {

    /**
     * Set by MyBookRoomActivity_ViewBinding from R.id.my_book_indicator and set back to null by
     * its unbind, like the pager below.
     */
    @BindView(R.id.my_book_indicator)
    MagicIndicator myBookIndicator;
    @BindView(R.id.my_book_view_pager)
    ViewPager myBookViewPager;

    /**
     * Mode values put under Constan.TYPE: 1 goes to the first (collection) tab's fragment and 2 to
     * the second (purchase) tab's fragment.
     */
    public static final int MY_COLL = 1;
    public static final int MY_BUY = 2;

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {

        // Titles and fragments are parallel lists: index 0 is the collection tab and index 1 the
        // purchase tab, so navigator title i always maps to pager page i.
        final List<String> titles = new ArrayList<>(2);

        titles.add("我的收藏");
        titles.add("我的购买");

        List<Fragment> fragments = new ArrayList<>();

        MyBookListFragment bookListCollFragment = new MyBookListFragment();
        // Each fragment gets its own Bundle, so the two instances differ only in the TYPE value
        // they carry.
        Bundle collBundle = new Bundle();
        collBundle.putInt(Constan.TYPE, MY_COLL);
        bookListCollFragment.setArguments(collBundle);

        fragments.add(bookListCollFragment);


        MyBookListFragment bookListBuyFragment = new MyBookListFragment();
        Bundle buyBundle = new Bundle();
        buyBundle.putInt(Constan.TYPE, MY_BUY);
        bookListBuyFragment.setArguments(buyBundle);

        fragments.add(bookListBuyFragment);

        // An offscreen limit equal to the page count (2) keeps the other page retained while one
        // is shown, so switching tabs does not recreate either list.
        myBookViewPager.setOffscreenPageLimit(fragments.size());
        myBookViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));

        //  设置 indicator
        myBookIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the two titles across the full width rather than laying them out in
        // a scrollable row.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from titles, so a new tab needs both a title and a fragment at
                // the same index or the strip and pager fall out of step.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to the same index; the underline and colours
                // then follow through the ViewPagerHelper binding.
                simplePagerTitleView.setOnClickListener(clicked -> {
                    myBookViewPager.setCurrentItem(index);
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The underline is 2dp thick, offset 2dp from the bottom and drawn in the
                // selected-title colour. The two interpolators make its leading edge accelerate
                // and its trailing edge decelerate as it slides between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                return indicator;
            }
        });
        myBookIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator, so swiping pages also
        // moves the underline and recolours the titles.
        ViewPagerHelper.bind(myBookIndicator, myBookViewPager);

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_book_room;
    }

    /**
     * The back control closes the screen.
     */
    @OnClick(R.id.my_book_back)
    public void onViewClicked() {
        finish();
    }
}
