package com.talrivel.ningxia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talrivel.adapter.PushMessageListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.NewMessageEntity;
import com.talrivel.utils.Address;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 系统消息（系统公告），分页加载
 */
public class SystemAcmActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private PushMessageListAdapter adapter;
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_system_acm;
    }

    @Override
    protected void initComponent() {
        ((TextView) findViewById(R.id.title_text)).setText("系统消息");
        refreshLayout = findViewById(R.id.acm_refresh);
        RecyclerView listView = findViewById(R.id.acm_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PushMessageListAdapter();
        adapter.setEmptyView(R.layout.book_list_empty_layout, listView);
        ((TextView) adapter.getEmptyView().findViewById(R.id.empty_tv)).setText("暂无消息");
        listView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getAnnouncement();
        }, listView);
    }

    @Override
    protected void initData() {
        refreshLayout.setRefreshing(true);
        getAnnouncement();
    }

    @Override
    protected void addListener() {
        findViewById(R.id.back_layout).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(() -> {
            currentPage = 1;
            getAnnouncement();
        });
    }

    private void getAnnouncement() {
        final int page = currentPage;
        OkHttpUtils.get().url(Address.SYSTEM_ANNOUNCEMENT)
                .addParams("userId", String.valueOf(userId))
                .addParams("page.currentPage", String.valueOf(page))
                .build().execute(new Callback<NewMessageEntity>() {
            @Override
            public NewMessageEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), NewMessageEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (page > 1) {
                    currentPage--;
                }
                adapter.loadMoreFail();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(NewMessageEntity response, int id) {
                refreshLayout.setRefreshing(false);
                if (!response.isSuccess()) {
                    return;
                }
                if (page == 1) {
                    adapter.setNewData(response.getEntity().getLetterList());
                } else {
                    adapter.addData(response.getEntity().getLetterList());
                }
                if (response.getEntity().getPage().getTotalPageSize() > page) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }
}
