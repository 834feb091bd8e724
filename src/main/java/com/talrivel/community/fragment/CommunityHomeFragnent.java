/*
 * Builds the community home screen: a header with a grid of hot groups and two action buttons for
 * posting and asking, above a tab strip linked to a three-page ViewPager. initData sets up the
 * pager and tabs, narrows each tab by reflection, then requests the hot-group list. The response
 * callback fills hotGroupList, which the grid's adapter and the item click handler share by
 * position. The two action buttons check the user id stored in preferences and open either group
 * selection or the login screen.
 */
package com.talrivel.community.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.talrivel.base.BaseFragment;
import com.talrivel.community.GroupDetailActivity;
import com.talrivel.community.HomeSelectGroupActivity;
import com.talrivel.community.adapter.HomeGroupAdapter;
import com.talrivel.community.adapter.ViewPagerAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.DensityUtil;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区首页
 */

public class CommunityHomeFragnent extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar_tab)
    TabLayout toolbarTab;
    @BindView(R.id.main_vp_container)
    ViewPager mainVpContainer;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;

    @BindView(R.id.gridView)
    NoScrollGridView gridView;
    @BindView(R.id.home_post)
    LinearLayout homePost;
    @BindView(R.id.home_question)
    LinearLayout homeQuestion;
    @BindView(R.id.home_post_img)
    ImageView homePostImg;
    @BindView(R.id.home_post_text)
    TextView homePostText;
    @BindView(R.id.home_question_img)
    ImageView homeQuestionImg;
    @BindView(R.id.home_question_text)
    TextView homeQuestionText;
    private HomeGroupAdapter groupAdapter;
    private List<EntityPublic> hotGroupList;
    /**
     * -1 means no logged-in user; onClick reloads it from preferences on every click, so its value
     * only matters inside that method.
     */
    private int userId = -1;

    @Override
    protected int initContentView() {
        return R.layout.act_community_home;
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initData() {
        hotGroupList = new ArrayList<>();
        collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
        mainVpContainer = (ViewPager) findViewById(R.id.main_vp_container);
        List<Fragment> list = new ArrayList<Fragment>();
        // The pages are created with arguments 0, 2, 1 in that order, so the second tab shows page
        // 2 and the third shows page 1; pager position and page argument differ.
        list.add(PageFragment.newInstance(0));
        list.add(PageFragment.newInstance(2));
        list.add(PageFragment.newInstance(1));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        mainVpContainer.setAdapter(adapter);
        // These two listeners keep pager and tabs in step both ways: swiping selects the matching
        // tab, and tapping a tab moves the pager.
        mainVpContainer.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(toolbarTab));
        toolbarTab.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mainVpContainer));
        // Gives every tab a 30 dip margin on each side, which shortens the indicator drawn under
        // it.
        setUpIndicatorWidth(toolbarTab, 30, 30);
        // Runs after hotGroupList is created, because the response callback appends into that
        // list.
        hotGroup();
    }

    @Override
    protected void addListener() {
        homePost.setOnClickListener(this);
        homeQuestion.setOnClickListener(this);
    }

    /**
     * 热门小组话题
     */
    private void hotGroup() {
        XLog.i("zoule..............");
        OkHttpUtils.get().url(Address.HOTGROUP)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                try {
                    if (publicEntity.isSuccess()) {
                        List<EntityPublic> homeGroupList = publicEntity.getEntity().getHotGroupList();
                        // A null or empty list from the server leaves the current grid and adapter
                        // untouched.
                        if (homeGroupList != null && homeGroupList.size() > 0) {
                            if (hotGroupList != null) {
                                // Clearing first keeps a repeated request from showing each group
                                // twice.
                                hotGroupList.clear();
                            }
                            for (int i = 0; i < homeGroupList.size(); i++) {
                                hotGroupList.add(homeGroupList.get(i));
                            }
                            // A new adapter is built over the same list on each nonempty load, and
                            // the item listener is only set here, so grid items can't be tapped
                            // before the first successful response.
                            groupAdapter = new HomeGroupAdapter(getActivity(), hotGroupList);
                            gridView.setAdapter(groupAdapter);
                            gridView.setOnItemClickListener(CommunityHomeFragnent.this);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null entity, is only
                    // logged, and the screen keeps its current state.
                    Logger.i(e.getMessage());
                }

            }
            // Request failures are ignored; the grid simply stays as it was.
            @Override
            public void onError(Call call, Exception e, int i) {
            }
        });
    }

    /**
     * Reads TabLayout's private field slidingTabIndicator by reflection and gives each of its
     * current children equal weight plus start and end margins of leftDip and rightDip converted
     * to pixels. If the field can't be found or read, a stack trace is printed and the tabs keep
     * their default layout. Tabs added after this call are not adjusted.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout layout = null;
        try {
            if (tabStrip != null) {
                layout = (LinearLayout) tabStrip.get(tabLayout);
            }
            if (layout == null) {
                return;
            }
            for (int i = 0; i < layout.getChildCount(); i++) {
                View tabView = layout.getChildAt(i);
                tabView.setPadding(0, 0, 0, 0);
                // Width 0 with weight 1 splits the row evenly, so with three tabs each gets a
                // third before margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 1);
                // setMarginStart and setMarginEnd only exist from API 17; older devices get even
                // widths but no margins.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    layoutParams.setMarginStart(DensityUtil.dip2px(getActivity(), leftDip));
                    layoutParams.setMarginEnd(DensityUtil.dip2px(getActivity(), rightDip));
                }
                tabView.setLayoutParams(layoutParams);
                tabView.invalidate();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes hotGroupList directly, which matches because the adapter was built on
        // this same list.
        int groupId = hotGroupList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("GroupId", groupId);
        openActivity(GroupDetailActivity.class, bundle);
    }

    @Override
    public void onClick(View v) {
        //判断用户登录
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // userId was just read with default -1; only values above 0 count as logged in, so 0 or
        // any negative id sends the user to login.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.home_post://去发帖
                if (userId > 0) {
                    intent.setClass(getActivity(), HomeSelectGroupActivity.class);
                    // The two buttons differ only in the releaseType extra, "post" or "problem";
                    // clicks on any other view fall through the switch and do nothing.
                    intent.putExtra("releaseType", "post");
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.home_question://去提问
                if (userId > 0) {
                    intent.setClass(getActivity(), HomeSelectGroupActivity.class);
                    intent.putExtra("releaseType", "problem");
                    startActivity(intent);
                } else {
                    openActivity(LoginActivity.class);
                }
                break;
        }
    }

}
