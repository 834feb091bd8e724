/*
 * Shows a paged list of courses of sell type COURSE for one subject and opens a course's details
 * when a row is tapped. The subject comes from the fragment arguments. Each page is fetched by a
 * POST to Address.COURSEAREA. currentPage is the shared state: refresh sets it to 1 and clears the
 * rows, load-more increments it, and the response callback appends rows and turns load-more on or
 * off by comparing currentPage with the server's total page count. initComponent must have built
 * the list and adapter before getData runs, because the callback writes into them.
 */
package com.talrivel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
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
public class CourseOnlineTestFragment extends BaseFragment {
    private String sellType;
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

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_online;
    }

    @Override
    protected void initComponent() {
        // The argument is cast straight to int, so the arguments must hold an Integer under
        // "subjectId"; a missing key unboxes null and throws NullPointerException.
        subjectId = (int) getArguments().get("subjectId");
        courseList = new ArrayList<>();
        // The adapter is handed courseList itself; later code clears and appends to this same list
        // in place and then calls notifyDataSetChanged, rather than passing a new list.
        courseListAdapter = new CourseOnlineAdapter(getActivity(), courseList);
        courseListView.setAdapter(courseListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Only clicks from course_list_view are handled, and position is used directly as an index
        // into courseList.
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
        // The fragment itself is each listener; onRefresh, onLoadMore and onItemClick below are
        // the methods these calls route to.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        courseListView.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing before the request lets the response simply append page 1 to an empty list.
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        getData();
        // getData only queues the request, so the refresh indicator is stopped before any response
        // arrives.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the fetch; onError steps it back if the request fails.
        currentPage++;
        getData();
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", "" + currentPage);
        map.put("queryCourse.sellType", "COURSE");
        // With no stored user id the default -1 is sent as "-1".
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
                        // Failures dismiss the loading dialog, stop the load-more indicator and
                        // step the page counter back to the last loaded page. The list is left as it is.
                        cancelLoading();
                        swipeToLoadLayout.setLoadingMore(false);
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        if (response != null && response.getEntity() != null) {
                            // For example, with a total of 3 pages, page 3 disables load-more and
                            // page 2 enables it; a total of 0 also disables it, since 1 >= 0.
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
}
