/*
 * Shows the user's bought courses of one sell type, taken from the "type" argument, in a
 * pull-to-refresh list with an empty-state label. The list is fetched on each lazyLoad and on each
 * pull to refresh. Gson parses the body into MyCourseEntity; a successful response replaces the
 * adapter's rows, and every outcome stops the refresh spinner. Tapping a row opens course details
 * for that row's course id.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.adapter.MyCourseListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.MyCourseEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述：我学习的课程  课程列表
 */
public class MyCourseListFragment extends BaseFragment {

    @BindView(R.id.my_course_list_view)
    RecyclerView myCourseListView;
    @BindView(R.id.my_course_list_refresh)
    SwipeRefreshLayout myCourseListRefresh;
    private MyCourseListAdapter adapter;
    private String courseType;


    @Override
    protected int initContentView() {
        return R.layout.fragment_my_course_list_layout;
    }

    @Override
    protected void initComponent() {
        // Requires an arguments bundle; its "type" value is sent as sellType on every request.
        courseType = getArguments().getString("type");
        myCourseListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyCourseListAdapter();
        adapter.setEmptyView(R.layout.book_list_empty_layout, myCourseListView);
        // The label is found through the adapter after setEmptyView, so the empty layout's text
        // can be set.
        TextView emptyTv = (TextView) adapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无课程");
        myCourseListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void lazyLoad(boolean isVisibleToUser) {
        super.lazyLoad(isVisibleToUser);
        // Fetches on every lazyLoad call, whatever isVisibleToUser is.
        getAllCourse(courseType);
    }

    @Override
    protected void addListener() {
        myCourseListRefresh.setOnRefreshListener(() -> {
            getAllCourse(courseType);
        });
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // The item is null-checked before use, so a tap with no matching item does nothing.
            MyCourseEntity.EntityBean entity = (MyCourseEntity.EntityBean) adapter1.getItem(position);
            if (entity != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", entity.getCourseId());
                Log.i("wtf", "courseId：" + entity.getCourseId());
                startActivity(intent);
            }
        });

    }

    /**
     * 获取所有课程
     */
    private void getAllCourse(String sellType) {
        // The spinner is started here, so a lazy load also shows it, not only a pull.
        myCourseListRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // Falls back to -1 when no id is stored; String.valueOf accepts whatever type was stored.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        params.put("sellType", sellType);
        OkHttpUtils.get().params(params).url(Address.MY_BUY_COURSE).build().execute(new Callback<MyCourseEntity>() {

            @Override
            public MyCourseEntity parseNetworkResponse(Response response, int id) throws Exception {
                Gson gson = new Gson();
                return gson.fromJson(response.body().string(), MyCourseEntity.class);
            }

            @Override
            public void onResponse(MyCourseEntity response, int id) {
                myCourseListRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    // setNewData replaces all rows; a response not marked successful leaves the
                    // old rows shown.
                    adapter.setNewData(response.getEntity());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request only the spinner stops, and the rows already shown stay.
                myCourseListRefresh.setRefreshing(false);
            }
        });
    }
}
