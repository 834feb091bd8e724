/*
 * Hosts the community screen: a three-page ViewPager of fragments with a custom tab strip on top,
 * where each tab swaps its icon and text colour when selected. initComponent builds the fragment
 * list, gives it to the pager, and then binds the tab strip to that pager, so the fragment order,
 * CHANNELS and the two icon arrays must stay index-aligned. Tapping the title_text view or
 * pressing Back both close the screen with result code 22.
 */
package com.talrivel.community;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.community.fragment.CommunityHomeFragnent;
import com.talrivel.community.fragment.CommunitySquare;
import com.talrivel.community.fragment.MySocialCircle;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ConmunityMainActivity extends BaseActivity {

    /**
     * Tab titles in page order; getCount uses this length, so it must match fragmentList and both
     * icon arrays.
     */
    private static final String[] CHANNELS = new String[]{"热点", "圈子", "我的"};
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_information)
    TextView titleInformation;
    @BindView(R.id.title_community)
    TextView titleCommunity;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Arrays.asList gives a fixed-size view of CHANNELS, so tabs cannot be added to this list at
     * run time.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Unselected icons by tab index; onDeselected reads imgs[index] directly, so a fourth title
     * without a fourth icon would throw ArrayIndexOutOfBoundsException.
     */
    private int[] imgs = {R.drawable.btn_hot, R.drawable.btn_find, R.drawable.btn_my};
    private int[] imgs_selected = {R.drawable.btn_hoted, R.drawable.btn_finded, R.drawable.btn_myed};
    private List<Fragment> fragmentList;
    private MySocialCircle mySocialCircle;
    //热点话题
    private CommunityHomeFragnent communityHotTopics;
    //圈子的广场
    private CommunitySquare communitySquare;
    private int userId;

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on every resume, so a value saved while another screen was in front is picked up;
        // it is -1 when no userId has been saved.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_conmunity_main;
    }

    @Override
    public void initComponent() {
        // Must run first: fragmentList is null until initFragment fills it, and the adapter takes
        // that list.
        initFragment();
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        initMagicIndicator1();
    }

    @Override
    protected void addListener() {

    }

    /**
     * The order of the add calls sets each fragment's page index: 0 = communityHotTopics, 1 =
     * communitySquare, 2 = mySocialCircle, matching the CHANNELS titles.
     */
    private void initFragment() {
        fragmentList = new ArrayList<>();
        communityHotTopics = new CommunityHomeFragnent();
        communitySquare = new CommunitySquare();
        mySocialCircle = new MySocialCircle();
        fragmentList.add(communityHotTopics);
        fragmentList.add(communitySquare);
        fragmentList.add(mySocialCircle);

    }

    @Override
    protected void initData() {
        titleCommunity.setVisibility(View.VISIBLE);
        titleInformation.setVisibility(View.GONE);
    }


    private void initMagicIndicator1() {
        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator1);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the navigator share its width among the titles instead of letting them
        // scroll, which suits a fixed count of three.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab gets its own inflated copy of the layout, so the final title_img and
                // title_text below belong to that one tab only.
                View customLayout_guess = LayoutInflater.from(context).inflate(R.layout.simple_pager_title_layout, null);
                final ImageView title_img = (ImageView) customLayout_guess.findViewById(R.id.title_img);
                // This local title_text hides the activity field of the same name; only the tab's
                // own text view is changed here.
                final TextView title_text = (TextView) customLayout_guess.findViewById(R.id.title_text);
                title_text.setText(mDataList.get(index));
                commonPagerTitleView.setContentView(customLayout_guess);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    // onEnter and onLeave do nothing, so during a swipe a tab's look changes all
                    // at once in onSelected or onDeselected rather than gradually.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // For tab 1 this sets imgs_selected[1] (btn_finded) and red text;
                        // onDeselected sets it back to imgs[1] and the gray colour.
                        title_img.setBackgroundResource(imgs_selected[index]);
                        title_text.setTextColor(getResources().getColor(R.color.Red));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        title_img.setBackgroundResource(imgs[index]);
                        title_text.setTextColor(getResources().getColor(R.color.text_gray595));
                    }
                });
                // A tap on a tab only moves the pager; the pager's page change then reaches the
                // navigator through ViewPagerHelper and fires onSelected.
                commonPagerTitleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn; selection is shown only by the
                // icon and colour swap.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // the pages also updates the tabs.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    @OnClick({R.id.title_information, R.id.title_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on title_information are accepted but do nothing.
            case R.id.title_information:
                break;
            case R.id.title_text:
                // Closes any loading dialog before finishing so it does not outlive the activity.
                cancelLoading();
                setResult(22);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here rather than in super so the caller gets the same result code 22 as
        // from a title tap.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelLoading();
            setResult(22);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
