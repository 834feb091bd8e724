/*
 * Loads one page of topics from the ALLTOPIC endpoint during the fragment's data step and shows
 * them in a vertical RecyclerView. The request runs asynchronously. Its success callback refills
 * hotTopicList and, on the first success only, attaches the layout manager and a
 * GroupDetailsAdapter backed by that same list. The page and type fields stay at 1 and 0, since
 * nothing in this fragment changes them.
 */
package com.talrivel.community.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseFragment;
import com.talrivel.community.adapter.GroupDetailsAdapter;
import com.talrivel.community.utils.Address;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.hotspot_rec)
    RecyclerView hotspotRec;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Stays null until the first successful response creates it.
     */
    private GroupDetailsAdapter groupDetailsAdapter;
    private List<EntityPublic> hotTopicList = new ArrayList<>();
    private int type = 0;
    private int page = 1;

    @Override
    protected int initContentView() {
        return R.layout.frg_comm_home;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initData() {
        getHotTopicList(page, type);
    }

    @Override
    protected void initComponent() {

    }

    /**
     * Posts page, type and groupId 0 to ALLTOPIC. cancelLoading runs in onResponse and onError.
     */
    private void getHotTopicList(int page, int type) {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(page));
        map.put("type", String.valueOf(type));
        map.put("groupId", String.valueOf(0));
        // The log renders the map with its toString, so the parameters appear in braces rather
        // than as a real query string.
        XLog.i(Address.ALLTOPIC + "?" + map + "-----获取热点话题列表");
        showLoading(getActivity());
        OkHttpUtils.post().params(map).url(Address.ALLTOPIC).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                // When isSuccess is false, the list, the adapter and the RecyclerView are left
                // untouched, and only the loading indicator is dismissed.
                if (response.isSuccess()) {
                    if (hotTopicList != null) {
                        // The list is emptied before copying, so afterwards it holds only this
                        // response's topics.
                        hotTopicList.clear();
                    }
                    List<EntityPublic> topicList = response.getEntity().getTopicList();
                    if (topicList != null && topicList.size() > 0) {
                        for (int i = 0; i < topicList.size(); i++) {
                            hotTopicList.add(topicList.get(i));
                        }
                    }
                    // The layout manager, the nested-scrolling switch and the adapter are set up
                    // once. Nested scrolling is turned off so the RecyclerView does not scroll on
                    // its own inside an enclosing scrolling parent.
                    if (groupDetailsAdapter == null) {
                        hotspotRec.setLayoutManager(new LinearLayoutManager(getActivity()));
                        hotspotRec.setNestedScrollingEnabled(false);
                        groupDetailsAdapter = new GroupDetailsAdapter(getActivity(), hotTopicList);
                        hotspotRec.setAdapter(groupDetailsAdapter);
                    } else {
                        groupDetailsAdapter.addData(topicList);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }
        });
    }

}
