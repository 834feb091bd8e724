/*
 * Shows a paged list of sign-in records for the plan id from the intent and the user id from
 * shared preferences, with pull-to-refresh and load-more. All pages accumulate in signList, the
 * list the adapter was built with, so each response appends to it and notifies the adapter.
 * onRefresh resets currentPage to 1 and clears the list before requesting, and onLoadMore advances
 * the page before requesting. Each successful response decides whether load-more stays enabled and
 * whether the list or the empty text is shown.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.SignInListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.SignEntity;
import com.talrivel.entity.SignEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignInListActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Page most recently requested. onLoadMore advances it before the request, and onError may
     * roll it back.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int planId;
    private int userId;
    private SignInListAdapter adapter;
    /**
     * The same instance is handed to the adapter in initComponent, so it is changed in place
     * rather than replaced, which keeps the adapter seeing the changes.
     */
    private List<SignEntity.EntityBean.SigncheckListBean>  signList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_in_list;
    }

    @Override
    protected void initData() {
        // Passes the planId and userId fields, which initComponent fills.
        getSignInList(planId, userId, currentPage, pageSize);
    }

    @Override
    protected void initComponent() {
        titleText.setText("签到记录");
        // A missing PLAN_ID extra yields -1, which is still sent as planId.
        planId = getIntent().getIntExtra("PLAN_ID", -1);
        // The (int) cast unboxes the returned Object as an Integer, so a stored value of another
        // type would throw ClassCastException.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);

        swipeTarget.setLayoutManager(new LinearLayoutManager(this));
        signList = new ArrayList<>();
        adapter = new SignInListAdapter(signList);
        swipeTarget.setAdapter(adapter);
    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        backLayout.setOnClickListener(view -> finish());
    }


    /**
     * 获取签到记录列表
     */
    private void getSignInList(int planId, int userId, int currentPage, int pageSize) {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        // The map returned by SignUtil.addSign replaces the empty one, and the query fields are
        // then put into it.
        params = SignUtil.getInstance().addSign(params);
        params.put("planId", String.valueOf(planId));
        params.put("userId", String.valueOf(userId));
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("page.pageSize", String.valueOf(pageSize));
        XLog.i(Address.SIGN_IN + "?" + params + "---签到列表");

        OkHttpUtils.post().params(params).url(Address.SIGN_IN).build().execute(new SignEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                cancelLoading();
                // The parameters shadow the fields, so this compares the failed page with the
                // field. For example, if a load-more from page 2 to page 3 fails, the field goes
                // back to 2 and the next load-more asks for page 3 again. Page 1 is never rolled
                // back, and the field is left alone if a later refresh or load has already moved
                // it.
                if (currentPage > 1 && SignInListActivity.this.currentPage == currentPage) {
                    SignInListActivity.this.currentPage = currentPage - 1;
                }
            }

            @Override
            public void onResponse(SignEntity response, int id) {
                cancelLoading();
                try {
                    //请求成功
                    if (response.isSuccess()) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        //判断是否 还有更多数据
                        int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                        //判断是否有下一页
                        if (totalPageSize <= currentPage) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else {
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        }
                        // This local list shadows the field, hence the explicit
                        // SignInListActivity.this qualifier when appending.
                        List<SignEntity.EntityBean.SigncheckListBean> signList = response.getEntity().getSigncheckList();
                        if (signList != null && signList.size() > 0) {
                            int size = signList.size();
                            for (int i = 0; i < size; i++) {
                                SignInListActivity.this.signList.add(signList.get(i));
                            }

                            adapter.notifyDataSetChanged();
                        }

                        // Visibility is decided from the whole accumulated list, so an empty later
                        // page keeps earlier records on screen.
                        if (SignInListActivity.this.signList.size() > 0) {
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            nullText.setVisibility(View.GONE);
                        } else {
                            swipeToLoadLayout.setVisibility(View.GONE);
                            nullText.setVisibility(View.VISIBLE);
                        }
                    }else {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        IToast.show(SignInListActivity.this, response.getMessage());
                    }
                } catch (Exception e) {
                    // Exceptions are only logged, with no message to the user.
                    Log.i("wtf", "签到列表—Exception:" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The list is emptied and the adapter notified before the request, so the first page then
        // refills it through the same append path.
        currentPage = 1;
        signList.clear();
        adapter.notifyDataSetChanged();
        getSignInList(planId, userId, currentPage, pageSize);
    }

    @Override
    public void onLoadMore() {
        currentPage = currentPage + 1;
        getSignInList(planId, userId, currentPage, pageSize);
    }
}
