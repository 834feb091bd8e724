/*
 * Shows a two-page message screen, with notice messages on the first page and push messages on the
 * second, under a tab strip and with an edit and delete mode. initComponent builds the tab titles,
 * binds the MagicIndicator to the ViewPager, and gives each MessageFragment its type through
 * Constan.TYPE in its arguments. currentPage is updated by the page listener and decides which
 * fragment the edit toggle and the delete button act on. Changing pages always leaves edit mode.
 * Deleting asks the current fragment for its checked ids, sends them with the stored user id in a
 * GET request, and reports only failure.
 */
package com.talrivel.ningxia;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.ViewPagerAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.NewMessageEntity;
import com.talrivel.fragment.MessageFragment;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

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

import okhttp3.Call;
import okhttp3.Response;

public class NewMessageListActivity extends BaseActivity {

    @BindView(R.id.message_tab_layout)
    MagicIndicator messageTabLayout;
    @BindView(R.id.message_view_pager)
    ViewPager messageViewPager;
    @BindView(R.id.message_back)
    ImageView messageBack;
    @BindView(R.id.message_edit)
    TextView messageEdit;
    @BindView(R.id.message_del_tv)
    TextView messageDelTv;
    /**
     * Kept as fields so the page listener and the click handler can switch edit mode on the
     * current page's fragment: messageFragment is page 0 and messageFragment2 is page 1.
     */
    private MessageFragment messageFragment, messageFragment2;

    /**
     * Passed under Constan.TYPE to tell each MessageFragment which kind of message it lists.
     */
    public static final int MESSAGE_TYPE_NOTICE = 1;  //通知
    public static final int MESSAGE_TYPE_PUSH = 2;  //推送

    @Override
    protected int initContentView() {
        return R.layout.activity_new_message_list;
    }

    @Override
    protected void initComponent() {

        final List<String> titles = new ArrayList<>(2);
        titles.add("通知");
        titles.add("推送");

        messageTabLayout.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode makes the two titles share the strip's width rather than scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.col_a9a9a9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.col_da251d));
                simplePagerTitleView.setTextSize(15f);
                // Tapping a title moves the pager to that index; i is final so the lambda can
                // capture it.
                simplePagerTitleView.setOnClickListener(v -> messageViewPager.setCurrentItem(i));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setYOffset(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 2d));
                indicator.setColors(getResources().getColor(R.color.col_da251d));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        messageTabLayout.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator, so the line and the title colours follow swipes.
        ViewPagerHelper.bind(messageTabLayout, messageViewPager);

        //添加Fragment
        List<Fragment> fragments = new ArrayList<>(2);
        messageFragment = new MessageFragment();  //通知
        Bundle bundle = new Bundle();
        bundle.putInt(Constan.TYPE, MESSAGE_TYPE_NOTICE);
        messageFragment.setArguments(bundle);
        fragments.add(messageFragment);
        messageFragment2 = new MessageFragment();  //推送
        Bundle bundle1 = new Bundle();
        bundle1.putInt(Constan.TYPE, MESSAGE_TYPE_PUSH);
        messageFragment2.setArguments(bundle1);
        fragments.add(messageFragment2);

        // Page order follows the list: index 0 is the notice fragment and index 1 the push
        // fragment, matching the titles order and every currentPage == 0 check.
        messageViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        messageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The newly selected page's fragment is taken out of edit mode and the toggle is
                // reset to 编辑 with the delete button hidden, so the next tap on the edit label
                // starts editing this page. The page being left is not changed here.
                currentPage = i;
                messageEdit.setText("编辑");
                messageDelTv.setVisibility(View.GONE);
                if (currentPage == 0) {
                    messageFragment.editList(false);
                } else {
                    messageFragment2.editList(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Index of the selected page. It starts at 0, so before any page change the first fragment is
     * the one that is edited and deleted from.
     */
    private int currentPage;

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {

    }

    @OnClick({R.id.message_back, R.id.message_edit, R.id.message_del_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message_back:
                finish();
                break;
            case R.id.message_edit:
                // The label text serves as the edit-mode flag. 编辑 means not editing, so a tap
                // enters edit mode on the current fragment and shows the delete button; any other
                // text leaves edit mode and hides it.
                if (messageEdit.getText().equals("编辑")) {
                    messageEdit.setText("完成");
                    if (currentPage == 0) {
                        messageFragment.editList(true);
                    } else {
                        messageFragment2.editList(true);
                    }
                    messageDelTv.setVisibility(View.VISIBLE);
                } else {
                    messageEdit.setText("编辑");
                    if (currentPage == 0) {
                        messageFragment.editList(false);
                    } else {
                        messageFragment2.editList(false);
                    }
                    messageDelTv.setVisibility(View.GONE);
                }
                break;
            case R.id.message_del_tv:
                // removeChecked gives the current page's checked ids as one string. An empty
                // result means nothing was selected, so only a hint is shown and no request is
                // sent.
                String ids = (currentPage == 0 ? messageFragment : messageFragment2).removeChecked();
                if (ids.isEmpty()) {
                    ToastUtil.show("请选择要删除的消息", Toast.LENGTH_SHORT);
                } else {
                    // The loading indicator opened here is closed in both onError and onResponse
                    // of deleteMessage.
                    showLoading(this);
                    deleteMessage(ids);
                }
                break;
        }
    }

    private void deleteMessage(String ids) { // 删除消息
        // userId is read from shared preferences with a default of 0 and sent with the ids string
        // as query parameters. The body is parsed by Gson in parseNetworkResponse before
        // onResponse receives the entity.
        OkHttpUtils.get().url(Address.SYSTEM_ANNOUNCEMENT)
                .addParams("userId",String.valueOf(SharedPreferencesUtils.getParam(this,"userId",0)))
                .addParams("ids", ids)
                .build()
                .execute(new Callback<NewMessageEntity>() {
                    @Override
                    public NewMessageEntity parseNetworkResponse(Response response, int i) throws Exception {
                        return new Gson().fromJson(response.body().string(), NewMessageEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        cancelLoading();
                        ToastUtil.show("删除失败", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onResponse(NewMessageEntity newMessageEntity, int i) {
                        cancelLoading();
                        // Only failure is reported; a successful response shows nothing more.
                        if (!newMessageEntity.isSuccess()) {
                            ToastUtil.show("删除失败", Toast.LENGTH_SHORT);
                        }
                    }
                });
    }
}
