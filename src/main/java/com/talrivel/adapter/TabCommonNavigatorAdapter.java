/*
 * Gives the MagicIndicator CommonNavigator one SimplePagerTitleView per entry of titleList and a
 * single line indicator. Titles are col_a9a9a9 when idle and col_da251d when selected, and the
 * line uses the same red. Tapping a title moves the stored ViewPager to that title's index. Title
 * count and page count are never compared, so the caller must keep titleList in the same order and
 * length as the pager's pages.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talrivel.ningxia.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.List;

/**
 * Tab titles over a ViewPager: one text title per entry, a line under the selected one, and a tap
 * on a title switches the pager to its page.
 */
public class TabCommonNavigatorAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<String> titleList;
    private ViewPager viewPager;

    public TabCommonNavigatorAdapter(Context context, List<String> titleList, ViewPager viewPager) {
        this.context = context;
        this.titleList = titleList;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list gives no titles instead of an error.
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Views are built with the context argument, but colours are read from the context given
        // to the constructor.
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        titleView.setText(titleList.get(index));
        titleView.setTextSize(15);
        titleView.setNormalColor(this.context.getResources().getColor(R.color.col_a9a9a9));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.col_da251d));
        // index is final, so each listener keeps the position of its own title.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The line is only as wide as the title's content, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // Line height and its offset from the bottom are both 2dp, turned into pixels for the
        // screen's density.
        indicator.setLineHeight(UIUtil.dip2px(context, 2));
        indicator.setYOffset(UIUtil.dip2px(context, 2));
        indicator.setColors(this.context.getResources().getColor(R.color.col_da251d));
        // The two interpolators shape how the line's two edges move as it slides from title to
        // title.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }
}
