/*
 * Lists courses of a configurable sell type, "COURSE" unless the constructor is given another,
 * page by page from the COURSEAREA endpoint, and opens CourseDetailsActivity for a tapped row.
 * Refresh and COURSETYPE broadcasts empty the shared courseList and restart at page 1, load-more
 * bumps currentPage, and each successful response appends to the list the adapter shows.
 * subjectGeneration tags each request so responses arriving after a subject change are dropped.
 * initComponent creates the list and adapter and registers the receiver, which onDestroy
 * unregisters.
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
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 在线课程list
 */
@SuppressLint("ValidFragment")
public class CourseOnlineFragment extends BaseFragment {

    /**
     * 1-based page sent as page.currentPage; onError rolls back a failed load-more so the same
     * page is requested again.
     */
    private int currentPage = 1;
    /**
     * Shared with the adapter and assigned only in initComponent, so it is changed in place and
     * each change is followed by notifyDataSetChanged.
     */
    private List<EntityCourse> courseList;
    private CourseOnlineAdapter courseListAdapter;
    private MytReceiver myReceiver;
    /**
     * 0 means no subject filter, and queryCourse.subjectId is then omitted.
     */
    private int subjectId;
    /**
     * Raised on each subject broadcast; callbacks of a request sent under an older value return
     * without touching the list or the swipe layout.
     */
    private int subjectGeneration;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.course_list_view)
    NoScrollListView courseListView;
    //课程分类type
    private String sellType = "COURSE";
    @BindView(R.id.message_default)
    LinearLayout defaultMessage;
	public CourseOnlineFragment() {
	}

	/**
	 * When the system recreates the fragment it uses the no-argument constructor, so sellType then
	 * returns to "COURSE".
	 */
	public CourseOnlineFragment(String sellType) {
		this.sellType = sellType;
	}

    @Override
    protected int initContentView() {
        return R.layout.fragment_course_online;
    }

    @Override
    protected void initComponent() {
        this.courseList = new ArrayList<EntityCourse>();
        this.courseListAdapter = new CourseOnlineAdapter(getActivity(), courseList);
        courseListView.setAdapter(courseListAdapter);
        //动态注册广播
        myReceiver = new MytReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("COURSETYPE");
        // Registered on the host activity, so it stays active until onDestroy unregisters it
        // there.
        getActivity().registerReceiver(myReceiver, filter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.course_list_view:
                // position indexes courseList directly, the list the adapter was built on.
                int courseId = courseList.get(position).getId();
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
        currentPage = 1;
        // Emptying the list first keeps the new page 1 from being appended after the old rows.
        courseList.clear();
        courseListAdapter.notifyDataSetChanged();
        getData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; if page 4 fails, onError puts currentPage back to 3 so the
        // next load-more asks for 4 again.
        currentPage++;
        getData();
    }

    public void getData() {
        showLoading(getActivity());
        // Generation at send time; a broadcast arriving before the response makes both callbacks
        // return early.
        final int generation = subjectGeneration;
        Map<String, String> map = new HashMap<String, String>();
        map.put("page.currentPage", currentPage + "");
        map.put("queryCourse.sellType", sellType);
        // Example: subjectId 12 adds queryCourse.subjectId=12, while 0 sends only the page and
        // sell type.
        if (subjectId != 0)
            map.put("queryCourse.subjectId", subjectId + "");

        OkHttpUtils.post().params(map).url(Address.COURSEAREA).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Dismissed before the staleness check, so a discarded callback still ends the
                // loading indicator.
                cancelLoading();
                if (generation != subjectGeneration) {
                    return;
                }
                swipeToLoadLayout.setLoadingMore(false);
                // The guard keeps currentPage at 1 or above when the first page fails.
                if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onResponse(PublicEntity publicEntity,int id) {
                cancelLoading();
                if (generation != subjectGeneration) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (publicEntity != null && publicEntity.getEntity() != null) {
                    // Load-more is enabled only while currentPage is below the total: total 5 at
                    // page 4 enables it, page 5 disables it, and a total of 0 disables it at page
                    // 1.
                    int totalPageSize = publicEntity.getEntity().getPage().getTotalPageSize();
                    if (currentPage >= totalPageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }

                    // Results are appended. An unsuccessful or empty page hides the list and
                    // shows defaultMessage only when no courses are loaded.
                    if (publicEntity.isSuccess() && publicEntity.getEntity().getCourseList() != null && publicEntity.getEntity().getCourseList().size() > 0) {
                        defaultMessage.setVisibility(View.GONE);
                        swipeToLoadLayout.setVisibility(View.VISIBLE);
                        courseList.addAll(publicEntity.getEntity().getCourseList());
                        courseListAdapter.notifyDataSetChanged();
                    } else if (courseList.isEmpty()) {
                        defaultMessage.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    // 动态广播用于刷新界面
    class MytReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra yields 0 and clears the subject filter.
            subjectId = intent.getIntExtra("subjectId", 0);
            CourseOnlineFragment.this.subjectId = subjectId;
            // Bumped before getData so responses still in flight for the old subject are
            // discarded.
            subjectGeneration++;
            currentPage = 1;
            courseList.clear();
            courseListAdapter.notifyDataSetChanged();
            getData();
        }
    }

	@Override
	public void onDestroy() {
		// Pairs with the registration in initComponent and uses the same activity.
		getActivity().unregisterReceiver(myReceiver);//关闭广播
		super.onDestroy();
	}


}
