/*
 * Lists a company's teachers page by page with pull-to-refresh and load-more, and opens a
 * teacher's details when a row is tapped. currenPage is the shared cursor: load-more advances it,
 * refresh resets it to 1 and empties the list, and getData posts the company id with that page
 * number. Each successful response appends that page's teachers to recommendList and redraws the
 * adapter. Once the last page has been reached, load-more is turned off.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.talrivel.adapter.OrganizationTeacherAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 机构详情页讲师
 */
public class OrganizationDetailsTeacherFragment extends BaseFragment {
    @BindView(R.id.course_list_view)
    NoScrollListView course_list_view;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.message_default)
    LinearLayout defaultMessage;
    //讲师的适配器
    private OrganizationTeacherAdapter teacherApater;
    /**
     * One-based page number sent as page.currentPage. onError steps it back after a failed later
     * page.
     */
    private int currenPage = 1;
    private int companyId;
    /**
     * Items are appended and cleared in place, and each change is followed by notifyDataSetChanged
     * on the adapter built over this list. onItemClick indexes it by row position.
     */
    private List<TeacherEntity> recommendList;

    @Override
    protected void initComponent() {
        recommendList = new ArrayList<>();
        companyId = getArguments().getInt("companyId");
        teacherApater = new OrganizationTeacherAdapter(getActivity(), recommendList);
        course_list_view.setAdapter(teacherApater);
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // All three listeners are this fragment, so BaseFragment must implement the item-click,
        // refresh and load-more listener interfaces.
        course_list_view.setOnItemClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 页面点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // The row position indexes recommendList directly, so the fourth row opens the teacher at
        // index 3.
        startActivity(new Intent(getActivity(), ExpertDetailsActivity.class).putExtra("teacherId", recommendList.get(position).getId()));
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request so getData asks for the next one. If that
        // request fails, onError moves the page back.
        currenPage++;
        //结束加载状态
        swipeToLoadLayout.setLoadingMore(false);
        getData();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // The list is emptied and redrawn before the request, so rows from earlier pages are not
        // kept under the new first page.
        recommendList.clear();
        teacherApater.notifyDataSetChanged();
        currenPage = 1;
        // Load-more is re-enabled here because an earlier response may have switched it off at the
        // last page.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setRefreshing(false);
        getData();

    }

    //获取讲师数据
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("companyId", companyId + "");
        map.put("page.currentPage", currenPage + "");
        // Shows the loading indicator, which both callbacks cancel.
        showLoading(getActivity());
        OkHttpUtils.post()
                .params(map)
                .tag("企业详情页讲师")
                .url(Address.QUERYTEACHERBYCOMPANYID)
                .build()
                .execute(new Callback<PublicEntity>() {
                    @Override
                    public PublicEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String s = response.body().string();
                        return new Gson().fromJson(s, PublicEntity.class);
                    }

                    @Override
                    public void onResponse(PublicEntity response, int id) {
                        cancelLoading();
                        if (response.isSuccess()) {
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                            if (response.isSuccess()) {
                                // Example: with 3 pages in total, the response for page 3 switches
                                // load-more off. Page 1 of 1 does the same at once.
                                if (currenPage >= response.getEntity().getPage().getTotalPageSize()) {
                                    //当加载的页数大于等于数据库中总的页数时
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                }
                                // A null teacher list hides the whole swipe layout and shows the
                                // default message. An empty non-null list keeps the layout visible
                                // and adds nothing.
                                if (null != response.getEntity().getTeacherList()) {
                                    defaultMessage.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                                    recommendList.addAll(response.getEntity().getTeacherList());
                                } else {
                                    defaultMessage.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                }
                            }
                            //刷新适配器
                            teacherApater.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        swipeToLoadLayout.setLoadingMore(false);
                        // Example: a failed request for page 2 leaves currenPage at 1, so the next
                        // load-more asks for page 2 again. Page 1 never drops to 0.
                        if (currenPage > 1) {
                            currenPage--;
                        }
                    }
                });

    }

    /**
     * 获取layoutId
     */
    @Override
    protected int initContentView() {
        return R.layout.fragment_organization_datails_teacher;

    }
}
