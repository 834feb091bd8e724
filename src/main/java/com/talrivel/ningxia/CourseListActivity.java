/*
 * Lists courses page by page, filtered by sell type, subject and sort order, with pull-to-refresh
 * and load-more. initComponent reads the starting filters from the launching intent. initData then
 * loads the subject list for the filter menu and the first page. Every filter change, refresh or
 * load-more calls getCourseList with the current filter fields. The page counter is shared:
 * filters and refresh reset it to 1, load-more raises it, and a failed request steps it back.
 * Tapping a course opens its details by id, and the back button or key first closes an open filter
 * menu.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.CourseZoneListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.CourseListEntity;
import com.talrivel.entity.CourseListTypeEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.CourseFilterDropMenu;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课程分类展示界面
 */
public class CourseListActivity extends BaseActivity {

    /**
     * Page of the most recent request, starting at 1.
     */
    private int currentPage = 1;
    private RecyclerView courseListView;
    private CourseZoneListAdapter listAdapter;
    private SwipeRefreshLayout refreshView;
    @BindView(R.id.course_list_title)
    TextView courseListTitle;
    /**
     * Filter state read by every reload. A value of 0 for subjectId or sortType means no filter,
     * because getCourseList only sends positive values.
     */
    private int subjectId;
    private int sortType;
    private String courseType = "";
    private String title;
    @BindView(R.id.course_filter_menu)
    CourseFilterDropMenu courseFilterMenu;
    /**
     * Read from the launch extras. A value of 38 or 39 adds a type parameter to every request, and
     * other values add none.
     */
    private int courseNum;

    @Override
    protected int initContentView() {
        return R.layout.activity_course_list_layout;
    }

    @Override
    protected void initComponent() {
        // The list and refresh views live inside the filter menu, so they come from it rather than
        // from the layout bindings.
        courseListView = courseFilterMenu.getListView();
        refreshView = courseFilterMenu.getRefreshView();
        courseListView.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new CourseZoneListAdapter();
        // The adapter shows this view when it has no items, for example when the first page
        // returns no courses.
        listAdapter.setEmptyView(R.layout.book_list_empty_layout, courseListView);
        TextView emptyView = listAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyView.setText("暂无数据");
        courseListView.setAdapter(listAdapter);
        // Missing int extras default to 0, which getCourseList treats as no subject or sort
        // filter.
        subjectId = getIntent().getIntExtra("subId", 0);
        sortType = getIntent().getIntExtra("sort", 0);
        courseType = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without an extras bundle, courseNum stays 0 and no type parameter is sent.
            courseNum = bundle.getInt("currentNum");
        }
        // getStringExtra returns null when the extra is absent, so this swaps null for an empty
        // string and keeps a non-null value in the request map.
        if (TextUtils.isEmpty(courseType)) {
            courseType = "";
        }
        if (!TextUtils.isEmpty(title)) {
            courseListTitle.setText(title);
        }
        Log.i("wtf", "courseType：" + courseNum);
    }

    @Override
    protected void initData() {
        getKindList();
        // The loading indicator shown here is dismissed by cancelLoading in both callbacks of
        // getCourseList.
        showLoading(this);
        getCourseList(courseType, subjectId, sortType, currentPage, courseNum);
    }

    @Override
    protected void addListener() {
        courseFilterMenu.setOnFilterListener(new CourseFilterDropMenu.OnFilterListener() {
            @Override
            public void onTypeFilter(String courseType) {
                CourseListActivity.this.courseType = courseType;
                // Each filter change restarts at page 1, so setNewData replaces the list instead
                // of appending to it.
                currentPage = 1;
                refreshView.setRefreshing(true);
                getCourseList(CourseListActivity.this.courseType, subjectId, sortType, currentPage, courseNum);
            }

            @Override
            public void onKindFilter(int kindId) {
                // The chosen kind is stored so that later refreshes and load-more pages keep the
                // same subject.
                subjectId = kindId;
                currentPage = 1;
                refreshView.setRefreshing(true);
                getCourseList(courseType, kindId, sortType, currentPage, courseNum);
            }

            @Override
            public void onSortFilter(int sortId) {
                sortType = sortId;
                currentPage = 1;
                refreshView.setRefreshing(true);
                getCourseList(courseType, subjectId, sortId, currentPage, courseNum);
            }
        });
        // Refresh reloads page 1 with the current filters, and the spinner is cleared in either
        // callback.
        refreshView.setOnRefreshListener(() -> {
            currentPage = 1;
            getCourseList(courseType, subjectId, sortType, currentPage, courseNum);
        });
        listAdapter.setOnLoadMoreListener(() -> {
            // The page goes up before the request is sent, and onError steps it back so the next
            // load-more asks for the same page again.
            currentPage += 1;
            getCourseList(courseType, subjectId, sortType, currentPage, courseNum);
        }, courseListView);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The null check skips the click when the adapter returns no item for the position, so
            // no details screen opens without a course.
            CourseListEntity.EntityBean.CourseListBean listBean = (CourseListEntity.EntityBean.CourseListBean) adapter.getItem(position);
            if (listBean != null) {
                Intent intent = new Intent();
                intent.setClass(this, CourseDetailsActivity.class);
                intent.putExtra("courseId", listBean.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 加载页面课程列表数据
     *
     * @param currentPage 从第几页开始加载
     */

    public void getCourseList(String sellType, int subjectId, int orderId, final int currentPage, int currentNum) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(currentPage));
        // Sends the saved user id, or -1 when none is stored.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId",-1)));
        params.put("queryCourse.sellType", sellType);
        // Only positive ids are sent, so 0 from a missing extra or an unfiltered choice leaves the
        // parameter out.
        if (subjectId > 0) {
            params.put("queryCourse.subjectId", String.valueOf(subjectId));
        }
        if (orderId > 0) {
            params.put("queryCourse.order", String.valueOf(orderId));
        }
        // Values other than 38 and 39 match no case and add no type.
        switch (currentNum) {
            case 38:
                params.put("type", "course_38");
                break;
            case 39:
                params.put("type", "course_39");
                break;
        }

        OkHttpUtils.post().params(params).url(Address.COURSEAREA).build().execute(new Callback<CourseListEntity>() {
            @Override
            public CourseListEntity parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole response body with Gson into a CourseListEntity before
                // onResponse runs.
                return new Gson().fromJson(response.body().string(), CourseListEntity.class);
            }

            @Override
            public void onResponse(CourseListEntity response, int id) {
                cancelLoading();
                refreshView.setRefreshing(false);
                // When isSuccess is false, only the spinners are hidden and the current list stays
                // as it was.
                if (response.isSuccess()) {
                    // currentPage here is this request's parameter, not the field. For example,
                    // with 3 total pages, page 2 gives hasMore true and loadMoreComplete, while
                    // page 3 gives false and loadMoreEnd.
                    boolean hasMore = response.getEntity().getPage().getTotalPageSize() > currentPage;
                    // On page 1 a null or empty list is passed to setNewData, which leaves the
                    // adapter showing the "暂无数据" empty view; on later pages load-more ends.
                    if (response.getEntity().getCourseList() == null || response.getEntity().getCourseList().isEmpty()) {
                        if (currentPage == 1) {
                            listAdapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    } else {
                        if (currentPage == 1) {
                            listAdapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            // Later pages are appended after the items already shown.
                            listAdapter.addData(response.getEntity().getCourseList());
                        }
                        if (hasMore) {
                            listAdapter.loadMoreComplete();
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                refreshView.setRefreshing(false);
                // Moves the field back one page so the next load-more requests the failed page
                // again. For example, a failure on page 3 leaves the field at 2, and the next
                // load-more asks for 3.
                CourseListActivity.this.currentPage -= 1;
                // Puts the adapter's load-more footer into its failure state.
                listAdapter.loadMoreFail();
            }
        });
    }

    /**
     * 获取课程列表类型集合数据
     */

    private void getKindList() {
        Map<String, String> params = new HashMap<>();
        // Requests only subjects of the COURSE function type, which fill the kind filter.
        params.put("querySubject.functionTypee", "COURSE");
        OkHttpUtils.post().params(params).tag("课程分类").url(Address.QUERYALLSUBJECTLIST).build().execute(new Callback<CourseListTypeEntity>() {
            @Override
            public CourseListTypeEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), CourseListTypeEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed subject request only logs the stack trace, and the menu keeps whatever
                // data it had.
                e.printStackTrace();
            }

            @Override
            public void onResponse(CourseListTypeEntity response, int id) {
                if (response.isSuccess() && response.getEntity().getAllSubjectList() != null && !response.getEntity().getAllSubjectList().isEmpty()) {
                    List<CourseListTypeEntity.EntityBean.AllSubjectListBean> subjectList = response.getEntity().getAllSubjectList();
                    // Marks the first subject selected before the list goes to the menu, so it
                    // appears chosen. The guard above ensures index 0 exists.
                    subjectList.get(0).setSelected(true);
                    courseFilterMenu.setFilterData(subjectList);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the menu is open, any key closes it and super is skipped, so back does not finish
        // the activity.
        if (courseFilterMenu.isVisibility()) {
            courseFilterMenu.closeMenu();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @OnClick(R.id.course_list_back)
    public void onViewClicked() {
        // The on-screen back button follows the same rule: it closes an open menu first and
        // finishes the activity otherwise.
        if (courseFilterMenu.isVisibility()) {
            courseFilterMenu.closeMenu();
        } else {
            finish();
        }
    }
}
