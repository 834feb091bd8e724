/*
 * Paged list of training plans for one status, loaded from Address.USER_PLAN_LIST and shown
 * through TrainChildListAdapter with an empty-state view. Every load goes through getTrainList,
 * which is reached from lazyLoad, pull-to-refresh, load-more and EventBus strings about course,
 * exam or questionnaire refreshes. Refreshes reset currentPage to 1, and load-more advances it
 * before the request. The reply replaces the list for page 1 and appends otherwise. The fragment
 * registers with EventBus in initComponent and unregisters in onDestroy.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.talrivel.entity.TrainListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TrainChildFragment extends NXBaseFragment {

    @BindView(R.id.train_list_view)
    RecyclerView trainListView;
    @BindView(R.id.train_refresh)
    SwipeRefreshLayout trainRefresh;
    private TrainChildListAdapter trainChildAdapter;
    /**
     * Sent as the status parameter, so setType must be called before the first load; without that
     * call it stays 0.
     */
    private int type;
    /**
     * Starts at 1. If the first page fails, it becomes 0, and the next load-more raises it back to
     * 1 and asks for page 1 again.
     */
    private int currentPage = 1;
    private int userId;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_train_child;
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    @Override
    protected void initComponent() {
        EventBus.getDefault().register(this);
        trainListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        trainChildAdapter = new TrainChildListAdapter();
        //适配器绑定空布局
        trainChildAdapter.setEmptyView(R.layout.book_list_empty_layout, trainListView);
        // The empty view is looked up after setEmptyView so its text and top icon can be set.
        // setBounds is needed because setCompoundDrawables draws with the bounds the drawable
        // already has.
        TextView empty = (TextView) trainChildAdapter.getEmptyView().findViewById(R.id.empty_tv);
        empty.setText("暂无我的培训");
        Drawable emptyDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.sys_message_null);
        emptyDrawable.setBounds(0, 0, emptyDrawable.getMinimumWidth(), emptyDrawable.getMinimumHeight());
        empty.setCompoundDrawables(null, emptyDrawable, null, null);
        trainListView.setAdapter(trainChildAdapter);
    }

    @Override
    protected void lazyLoad(boolean state) {
        super.lazyLoad(state);
        // Loads whatever page currentPage holds, which is 1 on the first call.
        getTrainList(currentPage);
    }

    @Override
    protected void addListener() {
        trainChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrainListEntity.EntityBean.PlanListBean item = (TrainListEntity.EntityBean.PlanListBean) adapter.getItem(position);
                if (item != null) {
                    Intent intent = new Intent();
                    // planTime carries the raw end time string, and planProgress carries the raw
                    // progress value, not the percentage shown in the list.
                    intent.putExtra("planId", item.getPlanId());
                    intent.putExtra("planName", item.getPlanName());
                    intent.putExtra("planTime", item.getEndTime());
                    intent.putExtra("planProgress", item.getProgressPercentage());
                    intent.setClass(getActivity(),TrainDetailsActivity.class);
                    startActivity(intent);
                }
            }
        });
        //上拉加载监听
        trainChildAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                currentPage += 1;
                getTrainList(currentPage);
            }
        }, trainListView);
        trainRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            getTrainList(currentPage);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String event) {
        // Other strings, including "刷新" from the question form, are ignored.
        if (event.equals("课程刷新") || event.equals("考试刷新") || event.equals("问卷刷新")) {
            currentPage = 1;
            getTrainList(currentPage);
        }
    }

    private void getTrainList(int index) {
        if (trainRefresh!=null){
            // The spinner is shown for every load, including load-more, and is hidden again in
            // both callbacks.
            trainRefresh.setRefreshing(true);
        }
        HashMap<String, String> map = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(map);
        params.put("userId", String.valueOf(userId));
        params.put("page.currentPage", String.valueOf(index));
        params.put("status", String.valueOf(type));
        OkHttpUtils.post()
                .params(params)
                .url(Address.USER_PLAN_LIST)
                .build()
                .connTimeOut(8000)
                .execute(new Callback<TrainListEntity>() {
                    @Override
                    public TrainListEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsed with Gson before onResponse runs; a parse failure is reported
                        // through onError.
                        return new Gson().fromJson(response.body().string(), TrainListEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (trainRefresh != null) {
                            trainRefresh.setRefreshing(false);
                        }
                        // Steps back the page that the failed request had advanced to, so the next
                        // load-more asks for that page again.
                        currentPage--;
                        trainChildAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(TrainListEntity response, int id) {
                        if (trainRefresh != null) {
                            trainRefresh.setRefreshing(false);
                        }
                        // Errors while reading the reply, such as a missing entity or page, are
                        // handled like a failed load.
                        try {
                            // A response that is not successful stops the spinner, steps the page
                            // back and marks the load-more as failed.
                            if (response.isSuccess()) {
                                int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                                // With totalPageSize 3, page 2 leaves load-more open, and page 3
                                // ends it with loadMoreEnd.
                                boolean isNext = totalPageSize > index;
                                // Page 1 replaces the whole list, so a refresh drops the rows that
                                // earlier load-more calls appended.
                                if (index == 1) {
                                    trainChildAdapter.setNewData(response.getEntity().getPlanList());
                                } else {
                                    trainChildAdapter.addData(response.getEntity().getPlanList());
                                }
                                if (isNext) {
                                    trainChildAdapter.loadMoreComplete();
                                } else {
                                    trainChildAdapter.loadMoreEnd();
                                }
                            } else {
                                currentPage--;
                                trainChildAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            currentPage--;
                            trainChildAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initComponent, so the bus keeps no reference to the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
