/*
 * Lists the user's sign-ups page by page, with pull-to-refresh and load-more. initData reads the
 * stored user id and loads page 1. onRefresh clears the list and reloads page 1; onLoadMore
 * advances page and fetches the next one. getDataList appends each page to courseList, which the
 * adapter shares, turns load-more off at the last page, and switches to the default layout when a
 * page has no courses. The page field is shared by the callbacks and the swipe handlers, and an
 * error rolls it back.
 */
package com.talrivel.ningxia;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MySignUpAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityCourse;
import com.talrivel.entity.EntityPublic;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的报名
 */
public class MySignUpActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.signUp_default)
    LinearLayout signUoDefault;
    @BindView(R.id.singnUp_rec)
    RecyclerView singnUpRec;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Page last requested. It starts at 1 and moves with refresh, load-more and the error
     * rollback.
     */
    private int page = 1;
    /**
     * Backing list handed to the adapter. It is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same list.
     */
    private List<EntityCourse> courseList = new ArrayList<>();
    private MySignUpAdapter adapter;
    private int userId;

    @Override
    protected int initContentView() {
        return R.layout.act_my_sign_up;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.apply_history);
    }

    @Override
    protected void initData() {
        // -1 when no user id is stored, and it is still sent as "-1".
        userId = (Integer) SharedPreferencesUtils.getParam(this, "userId", -1);
        getDataList(page, userId);
    }

    @Override
    protected void addListener() {
        // The activity is its own listener, so swipe events reach onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @OnClick(R.id.back_layout)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
        }
    }

    /**
     * The page parameter hides the field: the callbacks read the parameter, and only onError
     * writes the field.
     */
    public void getDataList(int page, int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", page + "");
        params.put("enrollOrder.userId", userId + "");
        showLoading(this);
        OkHttpUtils.post().params(params).url(Address.MY_SIGN_UP).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Undoes onLoadMore's increment. A failed page 3 sets page back to 2, so the next
                // load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    MySignUpActivity.this.page = page - 1;
                }
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (!TextUtils.isEmpty(response.toString())) {
                    // A failed result leaves the swipe indicators as they were; only a success
                    // stops them here.
                    if (response.isSuccess()) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                        EntityPublic entity = response.getEntity();
                        // Example: with 3 pages in total, loading page 3 turns load-more off,
                        // while pages 1 and 2 keep it on.
                        if (page >= totalPageSize) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // A page with no courses hides the list and shows the default layout
                        // instead.
                        if (entity.getCourseList().size() != 0) {
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            signUoDefault.setVisibility(View.GONE);
                            // Items are appended, so courseList holds every page loaded so far. The
                            // adapter is built once over the whole list and notified afterwards.
                            courseList.addAll(entity.getCourseList());
                            if (adapter == null) {
                                // The layout manager and the adapter are set up on the first
                                // non-empty page only.
                                singnUpRec.setLayoutManager(new LinearLayoutManager(MySignUpActivity.this));
                                singnUpRec.setNestedScrollingEnabled(false);
                                adapter = new MySignUpAdapter(R.layout.item_my_sign_up, courseList);
                                singnUpRec.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            swipeToLoadLayout.setVisibility(View.GONE);
                            signUoDefault.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is emptied and the adapter notified before page 1 is fetched, so the old rows
        // disappear while the request runs.
        courseList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getDataList(page, userId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is raised before the request, and onError lowers it again if the request fails.
        page++;
        getDataList(page, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading indicator if the screen ends while a request is pending.
        cancelLoading();
    }
}
