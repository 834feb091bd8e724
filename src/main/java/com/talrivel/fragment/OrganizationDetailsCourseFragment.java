/*
 * Lists one organisation's courses in a grid, page by page, with three sort tabs. companyId comes
 * from the fragment arguments; getCourseList posts it with the page, the stored user id and the
 * sort code, showing a loading indicator until either callback runs. Choosing a tab sets order,
 * recolours the tabs and reloads from page 1. Page 1 replaces courseList and later pages append to
 * it; this is the same list the adapter shows and onItemClick indexes into.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.CourseOnlineAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 机构详情--全部课程: the organisation's courses by page, sorted by popularity (default), newest
 * or price; a course opens CourseDetailsActivity.
 */
public class OrganizationDetailsCourseFragment extends BaseFragment {

    /** queryCourse.order codes of the course zone: 1 热度, 2 时间, 3 价格. */
    private static final int ORDER_HOT = 1;
    private static final int ORDER_NEW = 2;
    private static final int ORDER_PRICE = 3;

    @BindView(R.id.course_list_view)
    NoScrollGridView boutiqueGridview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.attention)
    TextView attention;
    @BindView(R.id.new_text)
    TextView new_text;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.message_default)
    LinearLayout defaultMessage;

    /**
     * Read from the arguments in initComponent; a missing key yields 0.
     */
    private int companyId;
    /**
     * Starts on popularity, so the first load and the first tab colours use ORDER_HOT.
     */
    private int order = ORDER_HOT;
    private int currentPage = 1;
    private List<EntityCourse> courseList;
    private CourseOnlineAdapter courseAdapter;

    @Override
    protected int initContentView() {
        return R.layout.fragment_organization_details_course;
    }

    @Override
    protected void initComponent() {
        // Requires arguments to have been set when the fragment was created.
        companyId = getArguments().getInt("companyId");
        courseList = new ArrayList<>();
        courseAdapter = new CourseOnlineAdapter(getActivity(), courseList);
        boutiqueGridview.setAdapter(courseAdapter);
        // Colours the tabs for the initial order before the first request.
        showOrder();
    }

    @Override
    protected void initData() {
        getCourseList();
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        boutiqueGridview.setOnItemClickListener(this);
    }

    /**
     * Any of the three tabs restarts the list from page 1 with the new order, even when the active
     * tab is tapped again.
     */
    @OnClick({R.id.attention, R.id.new_text, R.id.price})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.attention:
                order = ORDER_HOT;
                break;
            case R.id.new_text:
                order = ORDER_NEW;
                break;
            case R.id.price:
                order = ORDER_PRICE;
                break;
        }
        showOrder();
        onRefresh();
    }

    private void showOrder() {
        // The active tab is drawn in col_da251d and the other two in color_33.
        attention.setTextColor(getResources().getColor(order == ORDER_HOT ? R.color.col_da251d : R.color.color_33));
        new_text.setTextColor(getResources().getColor(order == ORDER_NEW ? R.color.col_da251d : R.color.color_33));
        price.setTextColor(getResources().getColor(order == ORDER_PRICE ? R.color.col_da251d : R.color.color_33));
    }

    private void getCourseList() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", String.valueOf(currentPage));
        // A logged-out user is sent as userId -1, the fallback given to getParam.
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        map.put("queryCourse.companyId", String.valueOf(companyId));
        map.put("queryCourse.order", String.valueOf(order));
        // The loading indicator is closed in both callbacks, so every request ends it.
        showLoading(getActivity());
        OkHttpUtils.post().params(map).url(Address.COURSEAREA).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                // Undoes the load-more increment so the same page is asked for next time; a failed
                // page 4 leaves currentPage at 3.
                if (currentPage > 1) {
                    currentPage--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity entity, int id) {
                cancelLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (!entity.isSuccess()) {
                    IToast.show(getActivity(), entity.getMessage());
                    return;
                }
                if (currentPage == 1) {
                    courseList.clear();
                }
                // A null course list leaves the current items in place; on page 1 that means an
                // empty list.
                if (entity.getEntity().getCourseList() != null) {
                    courseList.addAll(entity.getEntity().getCourseList());
                }
                // With totalPageSize 5, load-more stays on through page 4 and turns off at page 5.
                swipeToLoadLayout.setLoadMoreEnabled(currentPage < entity.getEntity().getPage().getTotalPageSize());
                courseAdapter.notifyDataSetChanged();
                defaultMessage.setVisibility(courseList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
        // position indexes courseList directly, which is the list the adapter was built on.
        intent.putExtra("courseId", courseList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes the response replace courseList instead of appending.
        currentPage = 1;
        getCourseList();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onError lowers it again if the request fails.
        currentPage++;
        getCourseList();
    }
}
