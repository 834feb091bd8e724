/*
 * Shows a paged list of organizations with pull-to-refresh and load-more, and opens an
 * organization's details page when a row is tapped. A static field holds one instance: getInstance
 * creates it on first use, initData overwrites it with the running fragment, and onDestroy clears
 * it only if it still points to this fragment. currentPage drives paging: refresh resets it and
 * empties entityPublicList, while load-more advances it. Each successful response appends a page,
 * switches load-more on or off and redraws the adapter.
 */
package com.talrivel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.talrivel.adapter.OrganizationAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.OrganizationEntity;
import com.talrivel.ningxia.OrganizationDetailsActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class OrganizationFragment extends BaseFragment {

    @BindView(R.id.Organization_list_view)
    NoScrollListView organizationListView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private OrganizationAdapter organizationAdapter;
    /**
     * One-based page number sent as page.currentPage. onError lowers it by one when a later page
     * fails.
     */
    private int currentPage = 1;
    /**
     * Items are appended and cleared in place, and each change is followed by notifyDataSetChanged
     * on the adapter built over this list. onItemClick indexes it by row position.
     */
    private List<OrganizationEntity.EntityBean.CompanyVoListBean> entityPublicList;
    /**
     * 单一实例
     */
    private static OrganizationFragment organizationFragment;


    @Override
    protected void initComponent() {
        entityPublicList = new ArrayList<>();
        //实例化适配器
        organizationAdapter = new OrganizationAdapter(getActivity(), entityPublicList);
        organizationListView.setAdapter(organizationAdapter);
        getData();
    }

    /*获取单一实例，不存在时新建*/
    public static OrganizationFragment getInstance() {
        // A new fragment is created only when none is stored, so repeated calls return the same
        // object until onDestroy clears the field.
        if (organizationFragment == null) {
            organizationFragment = new OrganizationFragment();
        }
        return organizationFragment;
    }

    /**
     * 记录当前实例
     */
    @Override
    protected void initData() {
        organizationFragment = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check stops the destruction of an older fragment from clearing a newer one
        // already stored in the field.
        if (organizationFragment == this) {
            organizationFragment = null;
        }
    }

    /**
     * 页面监听
     */
    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        organizationListView.setOnItemClickListener(this);

    }

    /**
     * 页面的每一项点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The organization's id is sent under the key "courseId", along with the whole list item
        // as a Serializable, so the details page receives both.
        int courseId = entityPublicList.get(position).getId();
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putSerializable("CompanyVoListBean", entityPublicList.get(position));
        openActivity(OrganizationDetailsActivity.class, bundle);
    }

    /**
     * 刷新操作
     */
    @Override
    public void onRefresh() {
        // Reset before getData so the refreshed request asks for page 1.
        currentPage = 1;
        //清空集合
        entityPublicList.clear();
        organizationAdapter.notifyDataSetChanged();
        //重新加集合数据
        getData();
        //刷新取消
        swipeToLoadLayout.setRefreshing(false);

    }

    /**
     * 加载更多操作
     */
    @Override
    public void onLoadMore() {
        // Advanced before the request. onError moves it back if the request fails.
        currentPage++;
        getData();
    }

    /**
     * 数据的加载
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", currentPage + "");
        showLoading(getActivity());
        OkHttpUtils.post()
                .params(map)
                .tag("机构首页")
                .url(Address.QUERYALLLIS)
                .build()
                .execute(new Callback<OrganizationEntity>() {
                    @Override
                    public OrganizationEntity parseNetworkResponse(Response response, int id) throws Exception {
                        String s = response.body().string();
                        return new Gson().fromJson(s, OrganizationEntity.class);
                    }

                    @Override
                    public void onResponse(OrganizationEntity response, int id) {
                        cancelLoading();
                        if (response.isSuccess()) {
                            //停止刷新
                            swipeToLoadLayout.setRefreshing(false);
                            //停止加载更多
                            swipeToLoadLayout.setLoadingMore(false);
                            //当前页是否大于等于数据总页数
                            if (currentPage >= response.getEntity().getPage().getTotalPageSize()) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            } else {
                                swipeToLoadLayout.setLoadMoreEnabled(true);
                            }
                            if (response.isSuccess()) {
                                //将数据加入到集合中
                                entityPublicList.addAll(response.getEntity().getCompanyVoList());
                            }
                            //刷新适配器
                            organizationAdapter.notifyDataSetChanged();
                        } else {
                            // For a response that reports failure only a toast is shown. The list,
                            // the page number and the load-more setting stay unchanged.
                            IToast.show(getActivity(), "机构加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network errors end the loading states, restore the page number and are
                        // printed to the log.
                        cancelLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Page 1 is never lowered to 0.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 获取layoutId
     */
    @Override
    protected int initContentView() {
        return R.layout.fragment_organization;
    }
}
