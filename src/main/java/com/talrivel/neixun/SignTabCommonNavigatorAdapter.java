/*
 * Builds one SimplePagerTitleView per title; tapping it moves the held ViewPager to that index.
 * Also builds a single line indicator that marks the selected tab. The tab count comes from titles
 * alone, so titles and the pager's pages must agree in number and order. A null titles list shows
 * no tabs. Colors are read from the constructor's context, not from the one the navigator passes
 * to each method.
 */
package com.talrivel.neixun;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.talrivel.ningxia.R;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab titles of a MagicIndicator over a ViewPager: tab i shows titles.get(i) and a tap on it shows
 * page i.
 */
public class SignTabCommonNavigatorAdapter extends CommonNavigatorAdapter {
    private Context context;
    private List<String> titles;
    private ViewPager viewPager;

    public SignTabCommonNavigatorAdapter(Context context, List<String> titles, ViewPager viewPager) {
        this.context = context;
        this.titles = titles;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so getTitleView is never called for it.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView titleView = new SimplePagerTitleView(context);
        // index runs from 0 to getCount()-1, so titles.get stays in range as long as the list is
        // not shrunk after the navigator is built.
        titleView.setText(titles.get(index));
        // Unselected tabs use col_a9a9a9; the selected tab uses col_da251d, the same color as the
        // indicator line below.
        titleView.setNormalColor(this.context.getResources().getColor(R.color.col_a9a9a9));
        titleView.setSelectedColor(this.context.getResources().getColor(R.color.col_da251d));
        titleView.setTextSize(15f);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is final, so each title's listener keeps its own page number.
                viewPager.setCurrentItem(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_WRAP_CONTENT makes the line as wide as the title text, not the whole tab.
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // The offset and the line height are both 2 dp converted to pixels.
        indicator.setYOffset(UIUtil.dip2px(context, 2));
        indicator.setLineHeight(UIUtil.dip2px(context, 2d));
        indicator.setColors(this.context.getResources().getColor(R.color.col_da251d));
        // One edge of the line accelerates and the other decelerates, so the line stretches during
        // a swipe and shrinks back when the swipe ends.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }
}
