/*
 * Shows a horizontal row of hot groups above a pull-to-refresh list of hot topics, both filled
 * from GET requests. initData and onRefresh send both requests, while onLoadMore asks only for the
 * next topic page. page is the shared counter that the topic request reads and its callbacks
 * correct. Topic page 1 replaces topicList and later pages are appended; load-more is switched off
 * once the server's total page count is reached, and a refresh switches it back on. Tapping a hot
 * group opens GroupDetailActivity with its id under GroupId.
 */
package com.talrivel.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.adapter.GroupDetalisRecAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.community.GroupDetailActivity;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.GlideUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 热门话题：上方一排热门圈子（点开圈子详情），下方按热度排列的话题，下拉刷新、上拉加载。
 */
public class CommunityHotTopics extends BaseFragment {

    @BindView(R.id.hot_group_list)
    RecyclerView hotListview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    private BaseQuickAdapter<EntityPublic, BaseViewHolder> groupAdapter;
    private GroupDetalisRecAdapter topicAdapter;
    /**
     * topicList is handed to GroupDetalisRecAdapter at construction and is only cleared or
     * appended to, never replaced, before the adapter is notified.
     */
    private List<EntityPublic> topicList = new ArrayList<>();
    private int page = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_community_hot_topics;
    }

    @Override
    protected void initComponent() {
        hotListview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new BaseQuickAdapter<EntityPublic, BaseViewHolder>(R.layout.item_home_group) {
            @Override
            protected void convert(BaseViewHolder helper, EntityPublic item) {
                helper.setText(R.id.home_group_name, item.getName());
                GlideUtil.loadCircleImage(mContext, Address.IMAGE + item.getAvatar(),
                        (ImageView) helper.getView(R.id.home_group_avatar));
            }
        };
        hotListview.setAdapter(groupAdapter);
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter = new GroupDetalisRecAdapter(R.layout.item_group_detail_topic, topicList);
        swipeTarget.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        getHotGroup();
        getHotTopicList();
    }

    @Override
    protected void addListener() {
        // The fragment itself is the refresh and load-more listener, so the layout's gestures
        // arrive at onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        groupAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("GroupId", groupAdapter.getItem(position).getId());
            openActivity(GroupDetailActivity.class, bundle);
        });
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes the response clear the list; load-more is
        // re-enabled because loading the last page may have turned it off.
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getHotGroup();
        getHotTopicList();
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request is sent, so onError has to undo the step.
        page++;
        getHotTopicList();
    }

    /**
     * 热门圈子
     */
    private void getHotGroup() {
        OkHttpUtils.get().url(Address.HOTGROUP).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess()) {
                    // setNewData swaps in the whole hot group list; an error or an unsuccessful
                    // response leaves the row as it was.
                    groupAdapter.setNewData(response.getEntity().getHotGroupList());
                }
            }
        });
    }

    /**
     * 热门话题：第 1 页替换列表，之后的页追加。
     */
    private void getHotTopicList() {
        OkHttpUtils.get().addParams("page.currentPage", String.valueOf(page)).url(Address.HOTTOPICLIST)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Rolling the counter back keeps page at the last page that loaded: if page 3
                // fails, page returns to 2 and the next pull asks for 3 again. Page 1 is never
                // lowered.
                stopLoading();
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                stopLoading();
                // The views are unbound once the fragment's view is gone.
                if (!response.isSuccess() || swipeToLoadLayout == null) {
                    return;
                }
                if (page == 1) {
                    topicList.clear();
                }
                List<EntityPublic> topics = response.getEntity().getTopics();
                if (topics != null) {
                    topicList.addAll(topics);
                }
                topicAdapter.notifyDataSetChanged();
                // With totalPageSize 4, the response for page 4 turns load-more off; a response
                // without page info leaves it on.
                if (response.getEntity().getPage() != null
                        && response.getEntity().getPage().getTotalPageSize() <= page) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        });
    }

    /**
     * Stops both indicators, because the same request serves refresh and load-more; it is skipped
     * once the layout field has been unbound.
     */
    private void stopLoading() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
