/*
 * Loads every group once, in initData, with a GET to Address.QUERYGROUPLIST and shows them in a
 * grid through HomeGroupAdapter. A tap on a cell opens GroupDetailActivity with that group's id
 * under the GroupId key. A tap on the search box opens CommunitySearch. There is no refresh, so
 * the grid shows what that single request returned.
 */
package com.talrivel.community.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.talrivel.base.BaseFragment;
import com.talrivel.community.CommunitySearch;
import com.talrivel.community.GroupDetailActivity;
import com.talrivel.community.adapter.HomeGroupAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 圈子广场：全部圈子，点开圈子详情；顶部搜索框进入社区搜索。
 */
public class CommunitySquare extends BaseFragment {

    private TextView searchView;
    private GridView groupGrid;
    private HomeGroupAdapter groupAdapter;
    private List<EntityPublic> groupList = new ArrayList<>();

    @Override
    protected int initContentView() {
        return R.layout.fragment_community_square;
    }

    @Override
    protected void initComponent() {
        searchView = (TextView) findViewById(R.id.square_search);
        groupGrid = (GridView) findViewById(R.id.square_grid);
        groupAdapter = new HomeGroupAdapter(getActivity(), groupList);
        groupGrid.setAdapter(groupAdapter);
    }

    @Override
    protected void initData() {
        getGroupList();
    }

    @Override
    protected void addListener() {
        // The fragment itself handles grid taps, in onItemClick below.
        groupGrid.setOnItemClickListener(this);
        searchView.setOnClickListener(v -> openActivity(CommunitySearch.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position is used as an index into groupList, the same list object given to the adapter,
        // so the two stay in step as long as the list is refilled in place.
        bundle.putInt("GroupId", groupList.get(position).getId());
        openActivity(GroupDetailActivity.class, bundle);
    }

    /**
     * 全部圈子
     */
    private void getGroupList() {
        OkHttpUtils.get().url(Address.QUERYGROUPLIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                if (response.isSuccess()) {
                    // The list is cleared and refilled in place rather than replaced, which keeps
                    // the object the adapter was built with. A success with no group list leaves
                    // the grid empty, and an error or unsuccessful response leaves it unchanged.
                    groupList.clear();
                    List<EntityPublic> groups = response.getEntity().getGroupList();
                    if (groups != null) {
                        groupList.addAll(groups);
                    }
                    groupAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
