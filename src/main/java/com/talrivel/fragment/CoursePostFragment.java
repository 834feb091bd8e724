/*
 * Shows a paged list of courses of sell type PACKAGE and opens a course's details when a row is
 * tapped. The subject filter is not read from arguments. It arrives by a "COURSETYPE" broadcast
 * whose receiver is registered on the host activity in initComponent and unregistered in
 * onDestroy. Each broadcast resets the page and rows and fetches again. subjectGeneration tags
 * every request, so callbacks from a request sent before the last subject change are ignored.
 * Paging works as elsewhere: refresh resets currentPage to 1, load-more increments it, and the
 * response appends rows and turns load-more on or off against the total page count.
 */
package com.talrivel.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.CourseOnlineAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

@SuppressLint("ValidFragment")
public class CoursePostFragment extends BaseFragment {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.course_list_view)
    NoScrollListView courseListView;
    private List<EntityCourse> courseList;
    private CourseOnlineAdapter courseListAdapter;
    private int currentPage = 1;
    private int subjectId;
    @BindView(R.id.message_default)
    LinearLayout defaultMessage;
    /**
     * Registered on the host activity, not the fragment, so onDestroy must unregister this same
     * instance.
     */
    private MytReceiver myReceiver;
    /**
     * Counts subject changes; a request compares the value it captured with this one to tell
     * whether its result is still wanted.
     */
    private int subjectGeneration;

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_online;
    }

    @Override
    protected void initComponent() {
        courseList = new ArrayList<>();
        courseListAdapter = new CourseOnlineAdapter(getActivity(), courseList);
        courseListView.setAdapter(courseListAdapter);
        myReceiver = new MytReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("COURSETYPE");
        // Until a broadcast arrives subjectId stays 0, so the first load is unfiltered.
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.course_list_view:
                int courseId = courseList.get(position).getId();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        courseListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        // getData only queues the request, so the refresh indicator is stopped before any response
        // arrives.
        getData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch; onError steps it back on failure.
        currentPage++;
        getData();
    }

    public void getData() {
        // Every request opens the loading dialog, and both callbacks close it.
        showLoading(getActivity());
        // For example, a request sent at generation 0 whose answer comes after a broadcast has
        // raised the counter to 1 sees 0 != 1 and returns without touching the list or indicators.
        final int generation = subjectGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", "" + currentPage);
        map.put("queryCourse.sellType", "PACKAGE");
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(),"userId",-1)));
        // A subjectId of 0 means no subject filter, so the key is left out.
        if (subjectId != 0) {
            map.put("queryCourse.subjectId", "" + subjectId);
        }
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.COURSEAREA)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is closed before the generation check, so a stale request
                        // still closes the dialog it opened.
                        cancelLoading();
                        if (generation != subjectGeneration) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // currentPage never drops below 1.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        if (generation != subjectGeneration) {
                            return;
                        }
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (response != null && response.getEntity() != null) {
                            // For example, with a total of 3 pages, page 3 disables load-more and
                            // page 2 enables it.
                            int pageSize = response.getEntity().getPage().getTotalPageSize();
                            if (currentPage >= pageSize) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            // An empty or unsuccessful page hides the list and shows the default
                            // message only when no rows are loaded.
                            if (response.isSuccess() && response.getEntity().getCourseList() != null && response.getEntity().getCourseList().size() > 0) {
                                defaultMessage.setVisibility(View.GONE);
                                swipeToLoadLayout.setVisibility(View.VISIBLE);
                                courseList.addAll(response.getEntity().getCourseList());
                                courseListAdapter.notifyDataSetChanged();
                            } else if (courseList.isEmpty()) {
                                defaultMessage.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 广播接收者
     */

    class MytReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra sets subjectId to 0, which clears the subject filter.
            subjectId = intent.getIntExtra("subjectId", 0);
            CoursePostFragment.this.subjectId = subjectId;
            // The counter is raised before the list is cleared and the new request sent, so any
            // request still in flight for the old subject is dropped when it answers.
            subjectGeneration++;
            currentPage = 1;
            courseList.clear();
            courseListAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, while the receiver is still registered on
        // the activity.
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroy();
    }
}
