/*
 * Shows the user's course list page by page, pulling each page from Address.NXMINE_COURSE into a
 * RequiredAdapter. initData reads the stored user id, and initComponent sets up the list and
 * registers with EventBus. lazyLoad, pull-to-refresh, load-more and the "课程刷新" event all go
 * through getCourseList. They share one page counter: refresh and the event reset it to 1,
 * load-more raises it first, and a failed request lowers it again. Tapping a course opens its
 * details.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.entity.RequiredListEntity;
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

/**
 * 必修课列表
 */
public class RequiredChildFragment extends NXBaseFragment {

    @BindView(R.id.required_list_view)
    RecyclerView requiredListView;
    @BindView(R.id.required_refresh)
    SwipeRefreshLayout requiredRefresh;
    private RequiredAdapter courseListAdapter;
    private int type = 1;
    private int currentPage = 1;
    /**
     * Read from shared preferences in initData. It is -1 when nothing is stored, and that value is
     * then sent as "-1".
     */
    private int userId;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_required_child;
    }

    @Override
    protected void initComponent() {
        // Registered here and unregistered in onDestroy, so onEveMain receives events for the
        // whole life of this fragment instance.
        EventBus.getDefault().register(this);
        requiredListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseListAdapter = new RequiredAdapter();
        courseListAdapter.setEmptyView(R.layout.book_list_empty_layout, requiredListView);
        TextView textView = courseListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        textView.setText("暂无我的课程");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.sys_message_null);
        // setCompoundDrawables draws nothing without bounds, so the icon is given its minimum size
        // before being placed above the empty message.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        requiredListView.setAdapter(courseListAdapter);
    }

    @Override
    protected void lazyLoad(boolean isVisible) {
        super.lazyLoad(isVisible);
        // Requests whatever page currentPage holds, regardless of isVisible.
        getCourseList(null, currentPage);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        // Only this exact message reloads from the first page. Every other String event is
        // ignored.
        if (msg.equals("课程刷新")) {
            currentPage = 1;
            getCourseList(null, currentPage);
        }
    }

    /**
     * 获取课程列表
     */
    private void getCourseList(String courseName, int currentPage) {
        if (requiredRefresh != null) requiredRefresh.setRefreshing(true);
        HashMap<String, String> maps = new HashMap<>();
        Map<String, String> params = SignUtil.getInstance().addSign(maps);
        // These entries go into the map returned by addSign, after it has run on the empty map.
        params.put("userId", String.valueOf(userId));
        params.put("companySellType", "INNER");
        params.put("state", String.valueOf(2));
        // courseName is optional, and every call shown here passes null, so it is never sent.
        if (!TextUtils.isEmpty(courseName)) params.put("courseName", courseName);
        params.put("page.currentPage", String.valueOf(currentPage));
        OkHttpUtils.post().params(params).url(Address.NXMINE_COURSE).build()
                .connTimeOut(8000).execute(new Callback<RequiredListEntity>() {
            @Override
            public RequiredListEntity parseNetworkResponse(Response response, int id) throws Exception {
                return new Gson().fromJson(response.body().string(), RequiredListEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (requiredRefresh != null) requiredRefresh.setRefreshing(false);
                // Undoes the increment made by load-more, so the next attempt asks for the same
                // page again.
                RequiredChildFragment.this.currentPage--;
                courseListAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RequiredListEntity response, int id) {

                if (requiredRefresh != null) requiredRefresh.setRefreshing(false);
                try {
                    if (response.isSuccess()) {
                        // Here currentPage is the method parameter, which shadows the field, so it
                        // holds the requested page. With 3 total pages, page 2 leaves more to load
                        // and page 3 ends loading.
                        boolean isMore = response.getEntity().getPage().getTotalPageSize() > currentPage;
                        // Page 1 replaces the whole list, as a refresh needs; later pages are
                        // appended.
                        if (currentPage == 1) {
                            courseListAdapter.setNewData(response.getEntity().getCourseList());
                        } else {
                            courseListAdapter.addData(response.getEntity().getCourseList());
                        }
                        if (isMore) {
                            courseListAdapter.loadMoreComplete();
                        } else {
                            courseListAdapter.loadMoreEnd();
                        }
                    } else {
                        RequiredChildFragment.this.currentPage--;
                        courseListAdapter.loadMoreFail();
                    }
                } catch (Exception e) {
                    RequiredChildFragment.this.currentPage--;
                    courseListAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    protected void addListener() {
        // Opens the course details screen, passing the tapped course's id under "courseId".
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RequiredListEntity.EntityBean.CourseListBean item = courseListAdapter.getItem(position);
            if (item != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NXCourseDetailsActivity.class);
                intent.putExtra("courseId", item.getId());
                startActivity(intent);
            }
        });
        requiredRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            getCourseList(null, currentPage);
        });
        // Load-more is tied to the RecyclerView and advances the shared page counter before
        // requesting.
        courseListAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getCourseList(null, currentPage);
        }, requiredListView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
