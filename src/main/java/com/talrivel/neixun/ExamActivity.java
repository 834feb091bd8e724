/*
 * Shows the exam screen as two ExamFragment pages in a ViewPager, one built with type 1 and one
 * with type 2. A MagicIndicator tab strip labels the pages and stays in step with the pager. The
 * fragments send their summary counts back through refreshInfo, which fills five statistic text
 * views. The user id is read from shared preferences and sent in a signed statistics request.
 */
package com.talrivel.neixun;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.talrivel.adapter.TabCommonNavigatorAdapter;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import okhttp3.Call;

/**
 * 考试
 */
public class ExamActivity extends NXBaseActivity {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private CommonNavigator commonNavigator;
    private List<Fragment> fragmentList;
    private NXViewPagerAdapter mViewPagerAdapter;

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindViews({R.id.exam_order, R.id.exam_pass_num, R.id.exam_total_num, R.id.exam_pass_rate, R.id.exam_score})
    List<TextView> textViewList;

    /**
     * Read from preferences in initData, with -1 as the default when no user id was saved.
     */
    private int userId;

    /**
     * Tab labels in the same order as the fragments added to fragmentList, so label i names page
     * i.
     */
    private String[] tabTitle = { "未完成考试","历史考试"};

    @Override
    protected void addListener() {
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_exam2;
    }

    @Override
    protected void initComponent() {
        // Any exception during this setup is swallowed, and the parts built before it stay in
        // place.
        try {
            titleText.setText(R.string.exam);
            fragmentList = new ArrayList<>();
            ExamFragment issuedFragment = new ExamFragment();
            // The type has to be set before the fragment runs its own initComponent, because that
            // method picks the adapter from it.
            issuedFragment.setType(1);
            fragmentList.add(issuedFragment);
            ExamFragment enrolledFragment = new ExamFragment();
            enrolledFragment.setType(2);
            fragmentList.add(enrolledFragment);
            mViewPagerAdapter = new NXViewPagerAdapter(getSupportFragmentManager(), fragmentList);
            viewPager.setAdapter(mViewPagerAdapter);

            magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
            commonNavigator = new CommonNavigator(this);
            // Adjust mode spreads the two tabs across the full indicator width instead of letting
            // them scroll.
            commonNavigator.setAdjustMode(true);
            commonNavigator.setScrollPivotX(0.25f);
            commonNavigator.setAdapter(new TabCommonNavigatorAdapter(this, Arrays.asList(tabTitle), viewPager));
            magicIndicator.setNavigator(commonNavigator);

            // The title container exists only after setNavigator has attached the navigator, so
            // the dividers are styled after that call.
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerPadding(UIUtil.dip2px(this, 10));
            titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));


            // Passes the pager's scroll and selection events to the indicator so the highlighted
            // tab follows swipes.
            ViewPagerHelper.bind(magicIndicator, viewPager);
        } catch (Exception e) {
        }
    }

    @Override
    protected void initData() {
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
    }


    @Override
    protected void onResume() {
        super.onResume();


    }

    //获取用户做题统计
    private void getUserExamInfo() {
        try {
            Map<String, String> params = new HashMap<>();
            // First the empty map is signed, then userId is added to the result, and then that
            // combined map is signed again before it is posted.
            Map<String, String> parms = SignUtil.getInstance().addSign(params);
            parms.put("userId", String.valueOf(userId));
            params = SignUtil.getInstance().addSign(parms);
            OkHttpUtils.post().params(params).url(Address.EXAM_USERRECORD_STATISTICS).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Only a failed response leads to any action, a toast with the server's
                        // message; network errors and exceptions are dropped silently.
                        if (!response.isSuccess()) {
                            IToast.show(ExamActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                }
            });
        } catch (Exception e) {
        }
    }

    public void refreshInfo(String ranking, String passNum, String totalNum, String passRate, String score) {
        textViewList.get(0).setText(MessageFormat.format("{0}", ranking));
        textViewList.get(1).setText(MessageFormat.format("{0}", passNum));
        textViewList.get(2).setText(MessageFormat.format("{0}", totalNum));
        textViewList.get(3).setText(MessageFormat.format("{0}", passRate));
        textViewList.get(4).setText(MessageFormat.format("{0}", score));
    }

    @OnClick({R.id.back_layout})
    public void back() {
        finish();
    }
}
