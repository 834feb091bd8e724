/*
 * One page of the community home: topics of one type across every group, loaded with POST requests
 * to Address.ALLTOPIC. newInstance stores the type in the arguments, and initComponent reads it
 * back, defaulting to 0 when there are no arguments. initData loads page 1, onRefresh resets to
 * page 1 and re-enables load-more, and onLoadMore advances page before asking for the next one.
 * Responses are written into topicList, the list GroupDetailsAdapter holds by reference.
 */
package com.talrivel.community.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseFragment;
import com.talrivel.community.adapter.GroupDetailsAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 社区首页的一页话题：全部圈子里某一类型（type）的话题，下拉刷新、上拉加载下一页。
 */
public class PageFragment extends BaseFragment {

    private static final String ARG_TYPE = "type";

    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView topicListView;
    private GroupDetailsAdapter topicAdapter;
    private List<EntityPublic> topicList = new ArrayList<>();
    private int type;
    private int page = 1;

    /**
     * Create pages through this method rather than the constructor, so the type is kept in the
     * arguments and survives the fragment being recreated.
     */
    public static Fragment newInstance(int type) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_community_page;
    }

    @Override
    protected void initComponent() {
        type = getArguments() != null ? getArguments().getInt(ARG_TYPE) : 0;
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        topicListView = (RecyclerView) findViewById(R.id.swipe_target);
        topicListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        topicAdapter = new GroupDetailsAdapter(getActivity(), topicList);
        topicListView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
        getTopicList();
    }

    @Override
    protected void addListener() {
        // The fragment is the layout's refresh and load-more listener, so the gestures reach
        // onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        page = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getTopicList();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent, and onError lowers it again if the request
        // fails.
        page++;
        getTopicList();
    }

    /**
     * Posts page, type and groupId 0 (every group) to ALLTOPIC; page 1 replaces the list, later
     * pages are appended.
     */
    private void getTopicList() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("type", String.valueOf(type));
        map.put("groupId", String.valueOf(0));
        OkHttpUtils.post().params(map).url(Address.ALLTOPIC).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                stopLoading();
                // Only pages above 1 roll back: a failed page 2 returns page to 1, so the next
                // pull asks for 2 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                stopLoading();
                if (!response.isSuccess()) {
                    return;
                }
                // page 1 means an initial load or a refresh, so earlier rows are dropped before
                // the new ones are added.
                if (page == 1) {
                    topicList.clear();
                }
                List<EntityPublic> topics = response.getEntity().getTopicList();
                if (topics != null) {
                    topicList.addAll(topics);
                }
                topicAdapter.notifyDataSetChanged();
                // When the server reports a totalPageSize at or below the page just loaded, for
                // example 2 pages when page 2 was loaded, load-more is turned off until the next
                // refresh.
                if (response.getEntity().getPage() != null
                        && response.getEntity().getPage().getTotalPageSize() <= page) {
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
            }
        });
    }

    /**
     * Stops both indicators because one request method serves both refresh and load-more.
     */
    private void stopLoading() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
