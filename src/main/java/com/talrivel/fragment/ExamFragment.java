/*
 * Builds an exam screen with two tabbed pages and five statistics text views. The pages are two
 * com.talrivel.neixun.ExamFragment instances created with types 1 and 2 and held in a ViewPager. A
 * MagicIndicator strip shows one title per page, and ViewPagerHelper keeps strip and pager in
 * step. The statistics can be filled from strings by refreshInfo or from the server by
 * getUserExamInfo, which posts the userId read in initData. Both fill the same five views in the
 * same index order.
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
import butterknife.BindViews;
import butterknife.OnClick;

import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.neixun.NXViewPagerAdapter;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;

public class ExamFragment extends BaseFragment {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The order of ids here fixes each view's index: 0 ranking, 1 passed, 2 joined, 3 proportion,
     * 4 average.
     */
    @BindViews({R.id.exam_order, R.id.exam_pass_num, R.id.exam_total_num, R.id.exam_pass_rate, R.id.exam_score})
    List<TextView> textViewList;

    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;
    /**
     * Titles pair with fragmentList by index: the first title goes with the type 1 page and the
     * second with the type 2 page.
     */
    private String[] tabTitle = {"未完成考试", "历史考试"};
    private CommonNavigator commonNavigator;
    private int userId;

    @Override
    protected void initComponent() {
        // Any exception during setup ends it silently, leaving the remaining steps undone.
        try {
            titleText.setText(R.string.exam);
            fragmentList = new ArrayList<>();
            com.talrivel.neixun.ExamFragment fragment1 = new com.talrivel.neixun.ExamFragment();
            fragment1.setType(1);
            fragmentList.add(fragment1);
            com.talrivel.neixun.ExamFragment fragment2 = new com.talrivel.neixun.ExamFragment();
            fragment2.setType(2);
            fragmentList.add(fragment2);
            // The child fragment manager is used because the pages live inside this fragment.
            mViewPagerAdapter = new NXViewPagerAdapter(getChildFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);
            magicIndicator.setBackgroundColor(Color.parseColor("#F3F4F5"));
            commonNavigator = new CommonNavigator(getActivity());
            // With adjust mode off, each title keeps its own width and the strip scrolls rather
            // than stretching the titles to fill it.
            commonNavigator.setAdjustMode(false);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // getCount decides how many title views are made, so tabTitle and fragmentList
                    // must have the same length.
                    return tabTitle == null ? 0 : tabTitle.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    // Paddings are given in dp and converted to pixels for the screen: 20dp on the
                    // sides and 6dp top and bottom.
                    simplePagerTitleView.setPadding(UIUtil.dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 6), UIUtil.dip2px(getActivity(), 20), UIUtil.dip2px(getActivity(), 6));
                    simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_33));
                    simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.red));
                    simplePagerTitleView.setText(tabTitle[index]);
                    simplePagerTitleView.setTextSize(12f);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A tapped title moves the pager; the other direction, from swipe to
                            // strip, comes from ViewPagerHelper.bind below.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                    indicator.setFillColor(Color.parseColor("#f0dcdc"));
                    indicator.setHorizontalPadding(UIUtil.dip2px(getActivity(), 15));
                    // The radius 60 is passed as raw pixels, unlike the horizontal padding, which
                    // is converted from 15dp.
                    indicator.setRoundRadius(60);
                    return indicator;
                }
            });
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // The title container exists only after setNavigator, so dividers are set up after
            // that call.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(getActivity(), 3));
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {}
    }

    @Override
    protected void initData() {
        // The stored value is cast to int, so the preference must hold an Integer; with none
        // stored, userId is -1.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getUserExamInfo() {
        try {
            HashMap<String, String> tempMap = new HashMap<>();
            // addSign is applied to an empty map first, then userId is added and the map is signed
            // again; the request sends the second result.
            Map<String, String> signMap = SignUtil.getInstance().addSign(tempMap);
            signMap.put("userId", String.valueOf(userId));
            Map<String, String> map = SignUtil.getInstance().addSign(signMap);
            OkHttpUtils.post().params(map).url(Address.EXAM_USERRECORD_STATISTICS).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // A null response throws here and is caught by the empty catch, so the
                        // views keep their old text.
                        if (response.isSuccess()) {
                            // With "{0}", MessageFormat prints a number using the locale's
                            // grouping, for example 1234 as "1,234" in an English locale; strings
                            // pass through unchanged.
                            textViewList.get(0).setText(MessageFormat.format("{0}", response.getEntity().getRanking()));
                            textViewList.get(1).setText(MessageFormat.format("{0}", response.getEntity().getPassExam()));
                            textViewList.get(2).setText(MessageFormat.format("{0}", response.getEntity().getJoinExam()));
                            textViewList.get(3).setText(MessageFormat.format("{0}", response.getEntity().getProportion()));
                            textViewList.get(4).setText(MessageFormat.format("{0}", response.getEntity().getAverage()));
                        } else {
                            IToast.show(getActivity(), response.getMessage());
                        }
                    } catch (Exception e) {}
                }
                @Override
                public void onError(Call call, Exception e, int id) {}
            });
        } catch (Exception e) {}
    }

    public void refreshInfo(String ranking, String passExam, String joinExam, String proportion, String average) {
        textViewList.get(0).setText(MessageFormat.format("{0}", ranking));
        textViewList.get(1).setText(MessageFormat.format("{0}", passExam));
        textViewList.get(2).setText(MessageFormat.format("{0}", joinExam));
        textViewList.get(3).setText(MessageFormat.format("{0}", proportion));
        textViewList.get(4).setText(MessageFormat.format("{0}", average));
    }

    @OnClick(R.id.back_layout)
    public void back() {
        // Leaving this screen closes the whole host activity.
        getActivity().finish();
    }

    @Override
    protected void addListener() {}

    @Override
    protected int initContentView() {
        return R.layout.activity_exam2;
    }
}
