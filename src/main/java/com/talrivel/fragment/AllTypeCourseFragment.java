/*
 * Shows a paged list of courses from the course-area endpoint, with pull-to-refresh, load-more and
 * a tap that opens course details. initComponent builds the adapter over the shared courseList and
 * registers a receiver for "COURSETYPE" broadcasts. The receiver, onRefresh and onLoadMore each
 * set currentPage and, where needed, clear the list before calling getData, which posts the page
 * and an optional subject filter and appends the results. A generation counter, bumped by each
 * subject change, makes callbacks from older requests return early. The receiver is registered on
 * the activity in initComponent and unregistered in onDestroy.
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
public class AllTypeCourseFragment extends BaseFragment {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.course_list_view)
    NoScrollListView courseListView;
    /**
     * 1-based page sent as page.currentPage; a failed load-more lowers it again so the same page
     * is retried.
     */
    private int currentPage = 1;//当前页
    private List<EntityCourse> courseList;
    private CourseOnlineAdapter courseListAdapter;
    @BindView(R.id.message_default)
    LinearLayout defaultMessage;
    private MytReceiver myReceiver;
    /**
     * 0 means no subject filter is sent; any other value goes into queryCourse.subjectId.
     */
    private int subjectId;
    /**
     * Counts subject changes; getData captures it so a response for an earlier subject is ignored.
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
        // Registered on the activity, so onDestroy must unregister through the same activity.
        getActivity().registerReceiver(myReceiver, filter);
    }

    /**
     * Resets to page 1 and empties the list before fetching, so the new subject's courses replace
     * the old ones instead of being appended to them.
     */
    class MytReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            subjectId = intent.getIntExtra("subjectId", 0);
            subjectId = subjectId;
            // Example: a request starts at generation 3, a broadcast moves it to 4, and that
            // request's callback then returns without touching the list.
            subjectGeneration++;
            currentPage = 1;
            courseList.clear();
            courseListAdapter.notifyDataSetChanged();
            getData();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.course_list_view:
                // The position indexes courseList directly because the adapter was built over this
                // same list.
                int courseId = courseList.get(position).getId();
                Intent intent = new Intent();
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                break;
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
        // Clearing first makes the reloaded first page replace the list; the callbacks also stop
        // the refresh indicator.
        currentPage = 1;
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        getData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Example: loading page 3 fails, onError brings currentPage back to 2, and the next
        // load-more asks for page 3 again.
        currentPage++;
        getData();
    }


    /**
     * 获取在线课程数据
     */
    public void getData() {
        showLoading(getActivity());
        // Snapshot compared in both callbacks against the current counter.
        final int generation = subjectGeneration;
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(currentPage));
        // Falls back to -1 when no userId is stored.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        if (subjectId != 0) {
            map.put("queryCourse.subjectId", "" + subjectId);
        }
        OkHttpUtils.post().params(map).url(Address.COURSEAREA).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // cancelLoading runs first so the spinner is hidden even for a discarded response.
                if (generation != subjectGeneration) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Only undoes a load-more increment; page 1 is never lowered.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                cancelLoading();
                if (generation != subjectGeneration) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (null != entity) {
                    // A response without a body leaves the list and the load-more state unchanged.
                    if (null == entity.getEntity()) {
                        return;
                    }
                    int totalPageSize = entity.getEntity().getPage().getTotalPageSize();
                    // Example: with totalPageSize 3, page 2 keeps load-more on and page 3 turns it
                    // off; a total of 0 also turns it off at page 1.
                    if (currentPage >= totalPageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }

                    List<EntityCourse> pageCourses = entity.getEntity().getCourseList();
                    // A page that comes back unsuccessful or empty hides the list and shows the
                    // default message only when no courses are loaded.
                    if (entity.isSuccess() && null != pageCourses && pageCourses.size() > 0) {
                        defaultMessage.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        // Appends rather than replaces; a reset to page 1 clears the list
                        // beforehand.
                        courseList.addAll(entity.getEntity().getCourseList());
                        courseListAdapter.notifyDataSetChanged();
                    } else if (courseList.isEmpty()) {
                        defaultMessage.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, while getActivity still returns the activity.
        getActivity().unregisterReceiver(myReceiver);
        super.onDestroy();
    }
}
