/*
 * Lists the user's courses page by page in a RecyclerView, with pull-to-refresh, load-more and an
 * empty placeholder. initComponent builds the adapter and subscribes to EventBus. initData loads
 * the user id sent with each request. lazyLoad, the swipe gesture, load-more and the "课程刷新" event
 * all call getCourseList. currentPage is shared state: callers set or advance it before a request,
 * and the response callback replaces or appends rows, or steps it back when the request fails.
 * Tapping a row starts the course detail screen with the course id.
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

public class RequiredFragment2 extends NXBaseFragment {

    @BindView(R.id.required_list_view)
    RecyclerView requiredListView;
    @BindView(R.id.required_refresh)
    SwipeRefreshLayout requiredRefresh;

    /**
     * Created in initComponent; addListener and the response callbacks use it without a null
     * check, so initComponent must run first.
     */
    private RequiredAdapter courseListAdapter;

    private int type = 1;
    /**
     * Page that the next request asks for, starting at 1. Refresh sets it to 1, load-more raises
     * it, and failures lower it again.
     */
    private int currentPage = 1;
    /**
     * Filled from shared preferences in initData, or -1 if nothing is stored; until then it is 0,
     * and that value would be sent.
     */
    private int userId;

    public RequiredFragment2() {
    }

    /**
     * 设置类型
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_required_child;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy, so events stop reaching a destroyed fragment.
        EventBus.getDefault().register(this);
        requiredListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        courseListAdapter = new RequiredAdapter();
        //设置空布局
        courseListAdapter.setEmptyView(R.layout.book_list_empty_layout, requiredListView);
        // Looked up inside the adapter's empty view, which exists only after setEmptyView above.
        TextView emptyTv = courseListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyTv.setText("暂无我的课程");
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.sys_message_null);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //使用setCompoundDrawables（）绘制图片，传入的drawable必须经过：setBounds，可以用来逻辑居中
        emptyTv.setCompoundDrawables(null, drawable, null, null);
        requiredListView.setAdapter(courseListAdapter);
    }

    @Override
    protected void lazyLoad(boolean isVisible) {
        super.lazyLoad(isVisible);
        // Loads the page currentPage holds, which is 1 on the first call.
        getCourseList(null, currentPage);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    /**
     * 刷新课程
     *
     * @param str
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String str) {
        // Only this exact text reloads from page 1; any other String event is ignored.
        if (str.equals("课程刷新")) {
            currentPage = 1;
            getCourseList(null, currentPage);
        }
    }

    /**
     * 获取课程列表
     *
     * @param courseName
     * @param currentPage
     */
    private void getCourseList(String courseName, int currentPage) {
        // The view fields are nulled when the bindings are cleared, so each spinner update is
        // guarded.
        if (requiredRefresh != null) {
            requiredRefresh.setRefreshing(true);
        }
        //--------------------给接口url添加签名--------------------
        HashMap<String, String> parms = new HashMap<>();
        // The parameters are added to the map returned by addSign, not to parms.
        Map<String, String> map = SignUtil.getInstance().addSign(parms);
        map.put("userId", String.valueOf(userId));
        // companySellType OUTTER together with state 3 selects the courses shown in this list.
        map.put("companySellType", "OUTTER");
        map.put("state", String.valueOf(3));
        if (!TextUtils.isEmpty(courseName))
            map.put("courseName", courseName);
        map.put("page.currentPage", String.valueOf(currentPage));
        // Sends a form POST with an 8000 ms connect timeout; the callback handles the reply on the
        // list.
        OkHttpUtils.post().params(map).url(Address.NXMINE_COURSE)
                .build()
                .connTimeOut(8000)
                .execute(new Callback<RequiredListEntity>() {
                    @Override
                    public RequiredListEntity parseNetworkResponse(Response response, int i) throws Exception {
                        // Reads the full body as a string and maps it onto RequiredListEntity with
                        // Gson.
                        return new Gson().fromJson(response.body().string(), RequiredListEntity.class);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (requiredRefresh != null) {
                            requiredRefresh.setRefreshing(false);
                        }
                        // In this anonymous class the plain name currentPage means the method
                        // parameter, hence RequiredFragment2.this for the field. For example, if
                        // page 3 fails, the field goes back to 2, so the next load-more requests
                        // page 3 again.
                        RequiredFragment2.this.currentPage--;
                        courseListAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(RequiredListEntity requiredListEntity, int i) {
                        if (requiredRefresh != null) {
                            requiredRefresh.setRefreshing(false);
                        }
                        try {
                            if (requiredListEntity.isSuccess()) {
                                // Uses the requested page. If totalPageSize is 4, page 3 gives
                                // true and loadMoreComplete, and page 4 gives false and
                                // loadMoreEnd.
                                boolean hasMoreData = requiredListEntity.getEntity().getPage().getTotalPageSize() > currentPage;
                                // The first page replaces every row, which clears the list on
                                // refresh; later pages append.
                                if (currentPage == 1) {
                                    courseListAdapter.setNewData(requiredListEntity.getEntity().getCourseList());
                                } else {
                                    courseListAdapter.addData(requiredListEntity.getEntity().getCourseList());
                                }
                                if (hasMoreData) {
                                    courseListAdapter.loadMoreComplete();
                                } else {
                                    courseListAdapter.loadMoreEnd();
                                }
                            } else {
                                RequiredFragment2.this.currentPage--;
                                courseListAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            // Any exception while walking the response, such as a null entity,
                            // rolls back the page the same way as a failed request.
                            RequiredFragment2.this.currentPage--;
                            courseListAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void addListener() {
        //设置item监听事件
        courseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            RequiredListEntity.EntityBean.CourseListBean item = courseListAdapter.getItem(position);
            // Only a real item starts NXCourseDetailsActivity, which receives its id as courseId.
            if (item != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), NXCourseDetailsActivity.class);
                intent.putExtra("courseId", item.getId());
                startActivity(intent);
            }
        });
        //设置下拉刷新监听事件
        requiredRefresh.setOnRefreshListener(() -> {
            // Returns to page 1 so the reply replaces the current rows.
            currentPage = 1;
            getCourseList(null, currentPage);
        });
        //设置加载更多监听事件
        courseListAdapter.setOnLoadMoreListener(() -> {
            // Moves to the next page before the request; the callbacks undo this if it fails.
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
