/*
 * Builds an order list header: a drop-down panel of four order types over a grey mask, and a
 * four-tab indicator bound to a ViewPager that callers fill through getViewPager. openMenu toggles
 * the panel and mask together, and closeMenu hides both. Tapping a type row highlights it, reports
 * a label and an ORDER_ code through OnFilterListener, swaps two extra order layouts in or out of
 * the first child FrameLayout, and then closes the panel. Tab titles and the indicator are set up
 * once, during construction, by initTabLayout.
 */
package com.talrivel.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.test.expertlib.QueryOrderLayout;
import com.test.expertlib.QuestionOrderLayout;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class OrderFilterDropMenu extends LinearLayout {

    private static final int ACTION_IN = 1;
    private static final int ACTION_OUT = 2;

    /**
     * Order codes sent through onTypeFilter. Type rows 0 to 3 send ORDER_COURSE, ORDER_TRAINING,
     * ORDER_QUERY and ORDER_QUESTION, so the codes do not follow row order.
     */
    public static final int ORDER_COURSE = 0, ORDER_BOOK = 1, ORDER_EXPERT = 2, ORDER_TRAINING = 3, ORDER_QUERY = 4, ORDER_QUESTION = 5;

    /**
     * Container of the order type list; openMenu and closeMenu toggle its visibility together with
     * the mask.
     */
    private LinearLayout mTypeView;

    /**
     * isVisibility reports its state, and tapping it calls closeMenu.
     */
    private View mMaskView;// 背景灰色

    private MagicIndicator mTabLayout;

    /**
     * Pager driven by the tabs; tapping title i shows page i.
     */
    private ViewPager mViewPager;

    /**
     * Null until setOnFilterListener is called.
     */
    private OnFilterListener mOnFilterListener;// 接口

    public OrderFilterDropMenu(Context context) {
        super(context);
        init(context);
    }

    public OrderFilterDropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OrderFilterDropMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs once per construction. initTabLayout must come after mTabLayout and mViewPager are
     * found, because it configures the one and binds it to the other.
     */
    private void init(Context context) {

        LayoutInflater.from(context).inflate(R.layout.order_filter_drop_menu_layout, this);

        mTypeView = findViewById(R.id.filter_order_type_view);
        mMaskView = findViewById(R.id.filter_order_mask_view);
        mViewPager = findViewById(R.id.order_viewpager);
        mTabLayout = findViewById(R.id.order_tab_layout);
        RecyclerView typeView = findViewById(R.id.type_order_list_view);

        initTabLayout();

        // Requires the first child of this view after inflation to be a FrameLayout, since the
        // extra order layouts are inserted into it.
        FrameLayout content = (FrameLayout) getChildAt(0);

        // Created once and captured by the row handler, so every tap adds and removes these same
        // two instances.
        FrameLayout questionOrderLayout = new QuestionOrderLayout(context);
        FrameLayout queryOrderLayout = new QueryOrderLayout(context);

        mMaskView.setOnClickListener(v -> closeMenu());

        typeView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Rows come from setFilterData with the first row preselected. The switch below maps by
        // position, so both lists must keep the same order.
        TypeAdapter typeAdapter = new TypeAdapter(setFilterData());
        typeView.setAdapter(typeAdapter);

        typeAdapter.setOnItemClickListener((adapter, view, position) -> {

            TypeEntity item = (TypeEntity) adapter.getItem(position);
            // The highlight change and layout swap run only when a listener is registered;
            // closeMenu runs for any non-null item.
            if (item != null) {
                if (mOnFilterListener != null) {
                    for (TypeEntity type : typeAdapter.getData()) {
                        type.setSelected(false);
                    }
                    item.setSelected(true);
                    typeAdapter.notifyDataSetChanged();
                    switch (position) {
                        case 0:
                            mOnFilterListener.onTypeFilter("课程订单", ORDER_COURSE);
                            // getParent checks turn removal into a no-op when the layout is not
                            // attached, so tapping the same row twice does nothing extra.
                            if (questionOrderLayout.getParent() != null) {
                                content.removeView(questionOrderLayout);
                            }
                            if (queryOrderLayout.getParent() != null) {
                                content.removeView(queryOrderLayout);
                            }
                            break;
                        case 1:
                            mOnFilterListener.onTypeFilter("培训班订单", ORDER_TRAINING);
                            if (questionOrderLayout.getParent() != null) {
                                content.removeView(questionOrderLayout);
                            }
                            if (queryOrderLayout.getParent() != null) {
                                content.removeView(queryOrderLayout);
                            }
                            break;
                        case 2:
                            mOnFilterListener.onTypeFilter("咨询订单", ORDER_QUERY);
                            if (questionOrderLayout.getParent() != null) {
                                content.removeView(questionOrderLayout);
                            }
                            // Adding a view that already has a parent throws, so the layout is
                            // added only while detached. Index 1 puts it right after the content's
                            // first child, and FrameLayout draws it above that child. The content
                            // must already hold at least one child, or addView rejects the index.
                            if (queryOrderLayout.getParent() == null) {
                                content.addView(queryOrderLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            break;
                        case 3:
                            mOnFilterListener.onTypeFilter("问题订单", ORDER_QUESTION);
                            // At most one of the two extra layouts is attached after any tap:
                            // showing one removes the other first, and rows 0 and 1 remove both.
                            if (queryOrderLayout.getParent() != null) {
                                content.removeView(queryOrderLayout);
                            }
                            if (questionOrderLayout.getParent() == null) {
                                content.addView(questionOrderLayout, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                            }
                            // Makes the layout visible every time this row is chosen, whatever
                            // visibility it had before.
                            questionOrderLayout.setVisibility(VISIBLE);
                            break;
                    }
                }
                closeMenu();
            }
        });
    }

    /**
     * Toggles: hides the panel and mask if the panel is showing, otherwise shows both with
     * entering animations.
     */
    public void openMenu() {
        if (mTypeView.getVisibility() == VISIBLE) {
            setViewAnimation(mTypeView, ACTION_OUT, false);
            setViewAnimation(mMaskView, ACTION_OUT, true);
        } else {
            setViewAnimation(mTypeView, ACTION_IN, false);

            setViewAnimation(mMaskView, ACTION_IN, true);
        }
    }

    /**
     * Hides the panel and mask without checking their state, so leaving animations are reattached
     * even when both are already closed.
     */
    public void closeMenu() {
            setViewAnimation(mTypeView, ACTION_OUT, false);

        setViewAnimation(mMaskView, ACTION_OUT, true);
    }

    /**
     * True while the mask is shown, which matches the panel being open.
     */
    public boolean isVisibility() {
        return mMaskView.getVisibility() == VISIBLE;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public MagicIndicator getTabLayout() {
        return mTabLayout;
    }

    /**
     * Draws each type row with the item_course_list_type_lv2_layout row; a selected row is red and
     * the others are color_33.
     */
    private static class TypeAdapter extends BaseQuickAdapter<TypeEntity, BaseViewHolder> {

        public TypeAdapter(@Nullable List<TypeEntity> data) {
            super(R.layout.item_course_list_type_lv2_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TypeEntity item) {
            helper.setText(R.id.lv2_title_tv, item.getName());
            if (item.isSelected()) {
                helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.red));
            } else {
                helper.setTextColor(R.id.lv2_title_tv, mContext.getResources().getColor(R.color.color_33));
            }
        }
    }

    /**
     * Fixed type rows with the first one preselected; row order must match the position switch in
     * init.
     */
    private List<TypeEntity> setFilterData() {
        List<TypeEntity> data = new ArrayList<>();
        data.add(new TypeEntity("课程订单", true));
        data.add(new TypeEntity("培训班订单", false));
        data.add(new TypeEntity("咨询订单", false));
        data.add(new TypeEntity("问题订单", false));
        return data;
    }

    /**
     * Same show and hide helper as the course menu: mask picks the filter_mask_ animations instead
     * of the filter_menu_ ones, and visibility is set before the animation is attached.
     */
    private void setViewAnimation(View view, int action, boolean mask) {
        if (mask) {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_mask_out));
            }
        } else {
            if (action == ACTION_IN) {
                view.setVisibility(VISIBLE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_in));
            } else {
                view.setVisibility(GONE);
                view.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_menu_out));
            }
        }
    }

    /**
     * Replaces any earlier listener. With null, type taps no longer change the highlight or the
     * extra layouts and only close the panel.
     */
    public void setOnFilterListener(OnFilterListener l) {
        mOnFilterListener = l;
    }

    /**
     * Mutable row model; the row handler flips isSelected and TypeAdapter.convert reads it.
     */
    private static class TypeEntity {
        private String name;
        private boolean isSelected;

        public TypeEntity(String name, boolean isSelected) {
            this.name = name;
            this.isSelected = isSelected;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }

    /**
     * str is the tapped row's label and value is its ORDER_ code.
     */
    public interface OnFilterListener {
        void onTypeFilter(String str, int value);
    }

    /**
     * Builds four tab titles in page order; adjust mode spreads them across the indicator's width.
     */
    private void initTabLayout() {
        List<String> mTabTitles = new ArrayList<>();
        mTabTitles.add("全部");
        mTabTitles.add("未支付");
        mTabTitles.add("已支付");
        mTabTitles.add("已取消");
        mTabLayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(mTabTitles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_686C73));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(14);
                // Tapping a title selects the pager page with the same index.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Underline sized to the title text, 2 dp high with a 2 dp offset, in the selected
                // title colour. Its leading edge accelerates and its trailing edge decelerates as
                // it slides.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });

        mTabLayout.setNavigator(commonNavigator);
        // Keeps the indicator in step with pager scrolling and page changes, so swiping moves the
        // highlight too.
        ViewPagerHelper.bind(mTabLayout, mViewPager);
    }
}
