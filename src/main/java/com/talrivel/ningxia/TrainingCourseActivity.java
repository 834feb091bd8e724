/*
 * Shows a paged list of offline training courses in a pull-to-refresh RecyclerView, and opens a
 * detail screen when a course is tapped. The framework hooks run in order: they build the list and
 * adapter, then request page 1, then attach the listeners. Every fetch goes through getTrainList,
 * whose callback replaces the adapter data for page 1 and appends it for later pages. The
 * currentPage field is shared by refresh, load-more and the callbacks: it is set or advanced
 * before a request and stepped back by one when a request fails.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.TrainingCourseListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.CourseListEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description:培训课程
 */

public class TrainingCourseActivity extends BaseActivity {

    @BindView(R.id.train_course_list_view)
    RecyclerView trainCourseListView;
    @BindView(R.id.train_course_refresh)
    SwipeRefreshLayout trainCourseRefresh;
    /**
     * Page number of the latest request, counting from 1. Refresh resets it to 1, and load-more
     * advances it before calling getTrainList.
     */
    private int currentPage = 1;
    private TrainingCourseListAdapter adapter;

    @Override
    protected int initContentView() {
        return R.layout.activity_training_course;
    }

    @Override
    protected void initComponent() {
        trainCourseListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TrainingCourseListAdapter();
        trainCourseListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getTrainList(currentPage);
    }

    @Override
    protected void addListener() {
        trainCourseRefresh.setOnRefreshListener(() -> {
            // Resetting to 1 makes the response replace the list instead of appending to it.
            currentPage = 1;
            getTrainList(currentPage);
        });
        adapter.setOnLoadMoreListener(() -> {
            // The page is advanced before the request so that the callback's failure branch can
            // step it back, and the next load-more retries the same page.
            currentPage = currentPage + 1;
            getTrainList(currentPage);
        }, trainCourseListView);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            CourseListEntity.EntityBean.CourseListBean bean =
                    (CourseListEntity.EntityBean.CourseListBean) adapter.getItem(position);
            // Nothing is opened when the adapter has no item at that position.
            if (bean != null) {
                Intent intent = new Intent();
                intent.setClass(this, TrainDetailActivity.class);
                intent.putExtra("courseId", bean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 获取培训课程列表
     */
    public void getTrainList(int currentPage) {
        // The parameter shadows the field, so inside the callback currentPage is the page this
        // request asked for, while the field is reached through TrainingCourseActivity.this.
        Map map = new HashMap();
        map.put("page.currentPage", String.valueOf(currentPage));
        // The stored user id is read with -1 as the default, so an absent id is sent as the string
        // "-1".
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        map.put("queryCourse.sellType", "LINEDOWN");   //线下课程
        OkHttpUtils.post().
                params(map).
                url(Address.COURSEAREA).
                build().execute(new Callback<CourseListEntity>() {
            @Override
            public CourseListEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                return new Gson().fromJson(string, CourseListEntity.class);
            }

            @Override
            public void onResponse(CourseListEntity response, int id) {
                cancelLoading();
                trainCourseRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    // Load-more stays enabled only while more pages exist. With totalPageSize 3,
                    // page 2 gives 3 > 2 and keeps it on, while page 3 gives 3 > 3, which is
                    // false, and turns it off.
                    adapter.setEnableLoadMore(response.getEntity().getPage().getTotalPageSize() > currentPage);
                    if (response.getEntity().getCourseList() != null &&
                            !response.getEntity().getCourseList().isEmpty()) {
                        // Page 1 replaces whatever the adapter held, so a refresh discards earlier
                        // pages; later pages are appended.
                        if (currentPage == 1) {
                            adapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            adapter.addData(response.getEntity().getCourseList());
                        }
                        if (response.getEntity().getPage().getTotalPageSize() > currentPage) {
                            adapter.loadMoreComplete();
                        } else {
                            // Tells the adapter that the last page has been shown, so it stops
                            // asking for more.
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // Undoes the increment made by load-more, so the failed page is requested
                    // again next time.
                    TrainingCourseActivity.this.currentPage = TrainingCourseActivity.this.currentPage - 1;
                    adapter.loadMoreFail();
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                trainCourseRefresh.setRefreshing(false);
                TrainingCourseActivity.this.currentPage = TrainingCourseActivity.this.currentPage - 1;
                adapter.loadMoreFail();
            }

        });
    }

    @OnClick(R.id.train_course_back)
    public void onViewClicked() {
        finish();
    }
}
