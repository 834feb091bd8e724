/*
 * Shows the course area as four swipeable pages: all, online, offline and post courses. They sit
 * under a tab strip with a red underline. initComponent reads subjectId and a boolean start flag
 * from the launching intent, builds the four fragments in a fixed order, and gives them to the
 * ViewPager through FragmentAdapter. initMagicIndicator then installs the tab navigator bound to
 * that pager and may jump to the last page. The back row closes the screen and the filter icon
 * opens CourseTypeActivity.
 */
package com.talrivel.ningxia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.adapter.viewholder.FragmentAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.fragment.AllTypeCourseFragment;
import com.talrivel.fragment.CourseLineFragment;
import com.talrivel.fragment.CourseOnlineTestFragment;
import com.talrivel.fragment.CoursePostFragment;

import java.util.ArrayList;
import java.util.Arrays;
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

/**
 * Description  课程专区
 */
public class NewCourseActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_text)
    TextView title;
    @BindView(R.id.right_btn)
    ImageView rightImg;
    @BindView(R.id.back_layout)
    LinearLayout back_layout;


    /**
     * Page order is 0 all, 1 online, 2 offline and 3 post course. This order must line up with
     * mTitleList index by index, because the tab at index i selects page i.
     */
    private List<Fragment> fragmentList;
    private FragmentAdapter mViewPagerAdapter;
    /**
     * Holds the titles for the navigator built in initMagicIndicator. initComponent fills this
     * list before that method reads it.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Holds -1 when the launching intent carries no subjectId extra.
     */
    private int subjectId;
    private CommonNavigator commonNavigator;
    /**
     * These titles feed the TabCommonNavigatorAdapter set up in initComponent.
     */
    private String[] tabTitle = {"全部", "线上", "线下", "岗位课"};
    private AllTypeCourseFragment alltaype;
    private CourseOnlineTestFragment courseFragment;
    private CourseLineFragment linedownCourseFragment;
    private CoursePostFragment packageCourseFragment;
    // 为真时初始显示岗位课页
    private boolean type;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_new;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initComponent() {
        Intent intent = getIntent();
        // A missing extra yields -1, and that value is passed on to the fragment unchanged.
        subjectId = intent.getIntExtra("subjectId", -1);
        // Only courseFragment, the online page, receives this bundle. The other three pages are
        // created without arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("subjectId", subjectId);

        // The key is used exactly as written. A launcher must put a boolean under this key to open
        // on the post-course page, and a missing key reads as false.
        type = intent.getBooleanExtra("aaaaa", false);

        title.setText("课程专区");
        rightImg.setVisibility(View.VISIBLE);
        rightImg.setBackground(getResources().getDrawable(R.drawable.shaixuan));
        fragmentList = new ArrayList<>();
        courseFragment = new CourseOnlineTestFragment();
        courseFragment.setArguments(bundle);
        linedownCourseFragment = new CourseLineFragment();
        alltaype = new AllTypeCourseFragment();
        packageCourseFragment = new CoursePostFragment();
        mTitleList.add("全部");
        mTitleList.add("线上");
        mTitleList.add("线下");
        mTitleList.add("岗位课");
        fragmentList.add(alltaype);
        fragmentList.add(courseFragment);
        fragmentList.add(linedownCourseFragment);
        fragmentList.add(packageCourseFragment);
        // The adapter receives the fragments in list order, so a page's index equals its position
        // in fragmentList.
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mViewPagerAdapter);


        commonNavigator = new CommonNavigator(NewCourseActivity.this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new TabCommonNavigatorAdapter(NewCourseActivity.this, Arrays.asList(tabTitle), viewPager));
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // This runs after the pager has its adapter, because the method binds the indicator to
        // viewPager and may call setCurrentItem.
        initMagicIndicator();

    }

    @Override
    protected void addListener() {
    }

    @OnClick({R.id.back_layout, R.id.right_btn})
    void back_layout(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.right_btn:
                // Opens the filter screen with no extras.
                startActivity(new Intent(this, CourseTypeActivity.class));
                break;
        }
    }


    /**
     * Builds the tab strip from mTitleList. Each title becomes one text tab, grey when idle and
     * red when selected, with an underline that follows the pager.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 instead of throwing. mTitleList is assigned at
                // construction, so here it holds the four titles.
                return mTitleList == null ? 0 : mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTitleList.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(16);
                // index is captured per tab. For example, tapping the third tab (index 2) selects
                // page 2, the offline course fragment.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the line as wide as the title text rather than the whole
                // tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.col_da251d));
                // An accelerating start edge and a decelerating end edge (factor 2.0) make the
                // line stretch and then shrink as it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Binding makes pager scrolls and page changes drive the indicator. Without it, the
        // underline and colours would not follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // When the start flag is true, both the pager and the indicator move to index 3, the
        // post-course page. Informing the indicator directly keeps its selected tab in step with
        // the pager.
        if (type) {
            viewPager.setCurrentItem(3);
            magicIndicator.onPageSelected(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
