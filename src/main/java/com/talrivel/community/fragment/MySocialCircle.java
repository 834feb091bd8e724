/*
 * Shows the signed-in user's groups in a grid and their topics in a list, or only a login prompt
 * when no user id is stored. Nothing loads in initData: onResume reads userId from shared
 * preferences every time the fragment resumes. It then either clears both lists and shows the
 * prompt, or sends two GET requests keyed by userId. Each request refills its own list in place
 * and notifies its own adapter, so the two can finish in any order. Taps on a group cell and on a
 * topic row both go through openGroup, which starts GroupDetailActivity with the group id under
 * GroupId.
 */
package com.talrivel.community.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.talrivel.adapter.GroupDetalisRecAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.community.GroupDetailActivity;
import com.talrivel.community.adapter.HomeGroupAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.LoginActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的：我加入的圈子和我发表的话题（需登录），点开所在圈子的详情。
 */
public class MySocialCircle extends BaseFragment {

    private TextView loginView;
    private View contentView;
    private NoScrollGridView groupGrid;
    private RecyclerView topicListView;
    private HomeGroupAdapter groupAdapter;
    private GroupDetalisRecAdapter topicAdapter;
    private List<EntityPublic> groupList = new ArrayList<>();
    private List<EntityPublic> topicList = new ArrayList<>();
    /**
     * -1 means no user is signed in, and it matches the default that onResume passes when
     * preferences hold no userId.
     */
    private int userId = -1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_social_circle;
    }

    @Override
    protected void initComponent() {
        loginView = (TextView) findViewById(R.id.my_circle_login);
        contentView = findViewById(R.id.my_circle_content);
        groupGrid = (NoScrollGridView) findViewById(R.id.my_group_grid);
        topicListView = (RecyclerView) findViewById(R.id.my_topic_list);
        groupAdapter = new HomeGroupAdapter(getActivity(), groupList);
        groupGrid.setAdapter(groupAdapter);
        topicListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is off so the topic list moves with the surrounding content instead of
        // scrolling on its own.
        topicListView.setNestedScrollingEnabled(false);
        topicAdapter = new GroupDetalisRecAdapter(R.layout.item_group_detail_topic, topicList);
        topicListView.setAdapter(topicAdapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void addListener() {
        loginView.setOnClickListener(v -> openActivity(LoginActivity.class));
        // The fragment is the grid's item listener, so grid taps arrive at onItemClick below.
        groupGrid.setOnItemClickListener(this);
        // GroupDetalisRecAdapter reports a tap on a topic row as a child click on rootLayout.
        topicAdapter.setOnItemChildClickListener((adapter, view, position) ->
                openGroup(topicList.get(position).getGroupId()));
    }

    /**
     * Read again on every resume, so a login, a joined group or a new topic made elsewhere shows
     * when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        // Clearing both lists when no user is found keeps a previous user's groups and topics from
        // staying in the adapters behind the prompt.
        if (userId == -1) {
            loginView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            groupList.clear();
            topicList.clear();
            groupAdapter.notifyDataSetChanged();
            topicAdapter.notifyDataSetChanged();
        } else {
            loginView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            // The two requests run independently; if one fails, its list keeps its previous
            // contents.
            getMyGroupList();
            getMyTopicList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A grid cell opens the group itself, while a topic row opens the group the topic belongs
        // to, through getGroupId.
        openGroup(groupList.get(position).getId());
    }

    private void openGroup(int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt("GroupId", groupId);
        openActivity(GroupDetailActivity.class, bundle);
    }

    /**
     * 我加入的圈子
     */
    private void getMyGroupList() {
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.MYGROUPLIST)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess()) {
                    groupList.clear();
                    // A success with no group list leaves the grid empty rather than keeping the
                    // old groups.
                    if (response.getEntity().getGroupList() != null) {
                        groupList.addAll(response.getEntity().getGroupList());
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 我发表的话题
     */
    private void getMyTopicList() {
        OkHttpUtils.get().addParams("userId", String.valueOf(userId)).url(Address.MYTOPICLIST)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess()) {
                    topicList.clear();
                    // A success with no topic list leaves the topic list empty in the same way.
                    if (response.getEntity().getTopicList() != null) {
                        topicList.addAll(response.getEntity().getTopicList());
                    }
                    topicAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
