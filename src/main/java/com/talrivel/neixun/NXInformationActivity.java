/*
 * Shows information in two swipeable pages, each an InformationChildFragment given type 1 or 2,
 * under a MagicIndicator tab strip. initComponent first builds the fragments and the pager
 * adapter, then a CommonNavigator titled from tabTitle. It then styles the navigator's title
 * container and binds indicator and pager so swipes and tab taps stay in step. Tapping the back
 * bar finishes the activity.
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
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.ningxia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NXInformationActivity extends BaseActivity {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;

    /**
     * Titles are matched to pages by index: the first labels the type 1 page, the second the type
     * 2 page.
     */
    private String[] tabTitle = {"资讯","公告"};
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> fragmentList;
    private CommonNavigator commonNavigator;

    @Override
    protected int initContentView() {
        return R.layout.activity_information;
    }

    @Override
    protected void initComponent() {
        try {
            titleText.setText("资讯");

            fragmentList = new ArrayList<>();
            InformationChildFragment firstFragment = new InformationChildFragment();
            firstFragment.setType(1);
            fragmentList.add(firstFragment);
            InformationChildFragment sencondFragment = new InformationChildFragment();
            sencondFragment.setType(2);
            fragmentList.add(sencondFragment);

            mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));

            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the titles evenly across the strip instead of letting them
            // scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);

            // The title container is created when setNavigator attaches the navigator, so the
            // divider settings must follow that call.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // 10 dp is converted to pixels for the screen, e.g. 20 px at density 2.0.
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
            // Forwards pager scroll and page-selection events to the indicator so the highlight
            // follows swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.back_layout})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.back_layout:
                finish();
                break;
        }
    }
}
