/*
 * Shows the hot-topic list as a paged RecyclerView. initComponent creates hotTopicList, initData
 * requests page 1 from HOTTOPICLIST, and each onLoadMore bumps the page field and requests the
 * next page; every successful response appends its topics. The page field is the only paging
 * state. onError rolls it back, so a failed page is requested again on the next load-more.
 */
package com.talrivel.community.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.base.BaseFragment;
import com.talrivel.community.adapter.GroupDetailsAdapter;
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
 * @Description: (热点Fragment)
 */
public class HomeHotspotFragment extends BaseFragment {
    @BindView(R.id.hotspot_rec)
    RecyclerView hotspotRec;

    /**
     * This is the page number last loaded. It starts at 1, rises by one per load-more, and falls
     * back by one when that request fails.
     */
    private int page = 1;
    private List<EntityPublic> hotTopicList;
    private GroupDetailsAdapter groupDetailsAdapter;

    @Override
    protected int initContentView() {
        return R.layout.frg_community_hotspot;
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected void initComponent() {
        hotTopicList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        getHotTopicList(page);//获取热点话题数据
    }


    /**
     * The parameter page shadows the field of the same name, which is why onError reaches the
     * field through HomeHotspotFragment.this.
     */
    private void getHotTopicList(int page) {
        OkHttpUtils.get().addParams("page.currentPage", String.valueOf(page)).url(Address.HOTTOPICLIST).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    List<EntityPublic> topics = response.getEntity().getTopics();
                    // Topics are appended, never replaced, so the list grows by one page per
                    // successful load. A page with no topics adds nothing but still passes through
                    // the adapter branch below.
                    if (topics != null && topics.size() > 0) {
                        for (int i = 0; i < topics.size(); i++) {
                            hotTopicList.add(topics.get(i));
                        }
                    }
                    if (groupDetailsAdapter == null) {
                        hotspotRec.setLayoutManager(new LinearLayoutManager(getActivity()));
                        hotspotRec.setNestedScrollingEnabled(false);
                        groupDetailsAdapter = new GroupDetailsAdapter(getActivity(), hotTopicList);
                        hotspotRec.setAdapter(groupDetailsAdapter);
                    } else {
                        groupDetailsAdapter.addData(topics);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Example: a load-more raises page from 2 to 3; if that request fails, page
                // returns to 2, so the next load-more asks for 3 again. Page 1 is never rolled
                // back below 1.
                if (HomeHotspotFragment.this.page > 1) {
                    HomeHotspotFragment.this.page--;
                }
                // The fragment may have left its activity before the callback arrives, in which
                // case the toast is skipped.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onLoadMore() {
        page++;
        getHotTopicList(page);
    }
}
