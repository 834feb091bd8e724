/*
 * Shows a company's two course grids, one filled from the newest courses and one from the popular
 * ones, and opens course details when a grid item is tapped. initComponent reads the company id
 * from the arguments and sends a single POST. The response callback fills each grid and its
 * backing list, or hides the grid and shows its placeholder text when that part is null or empty.
 * The backing lists sit next to the adapters so onItemClick can map a tapped position back to a
 * course id.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.adapter.viewholder.OrganizationDetailsHomeAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.OrganizationDetailsHomeEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollGridView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 机构详情页--精品课程
 */
public class OrganizationDetailsHomeFragment extends BaseFragment {

    @BindView(R.id.BoutiqueGridview)
    NoScrollGridView boutiqueGridview;
    @BindView(R.id.hotGridview)
    NoScrollGridView hotGridview;
    @BindView(R.id.default_hot)
    TextView defauleHot;
    @BindView(R.id.default_jing)
    TextView defauleJing;
    //精品课程的适配器
    private OrganizationDetailsHomeAdapter boutiqueAdapter;
    //热门课程的适配器
    private OrganizationDetailsHomeAdapter hotApater;
    private int companyId;
    /**
     * Holds the same items as the boutique adapter, in the same order, so position n in the grid
     * is element n here. hotList does the same for the hot grid.
     */
    private List<OrganizationDetailsHomeEntity.EntityBean.PopularBean> recommendList;
    private List<OrganizationDetailsHomeEntity.EntityBean.PopularBean> hotList;

    @Override
    protected void initComponent() {
        recommendList = new ArrayList<>();
        hotList = new ArrayList<>();
        XLog.i(companyId + "-----收------companyId");
        // Bundle.getInt yields 0 when the key is absent, so a missing argument sends companyId "0"
        // to the server.
        companyId = getArguments().getInt("companyId");
        getData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addListener() {
        // Both grids share this fragment as their listener, and onItemClick separates them by the
        // parent's id.
        boutiqueGridview.setOnItemClickListener(this);
        hotGridview.setOnItemClickListener(this);
    }

    /**
     * 页面点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Any other parent id falls through without starting an activity. Example: tapping
        // position 2 in the boutique grid opens CourseDetailsActivity with the id of the third
        // newest course.
        switch (parent.getId()) {
            case R.id.BoutiqueGridview://机构精品课程
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", recommendList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.hotGridview://机构热门课程
                intent.setClass(getActivity(), CourseDetailsActivity.class);
                intent.putExtra("courseId", hotList.get(position).getId());
                startActivity(intent);
                break;
        }
    }

    //获取课程页数据
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // Sent as a form parameter in decimal string form, so 12 becomes "12".
        map.put("companyId", companyId + "");
        OkHttpUtils.post()
                .params(map)
                .tag("企业详情页")
                .url(Address.QUERYBYID)
                .build()
                .execute(new Callback<OrganizationDetailsHomeEntity>() {

                    @Override
                    public OrganizationDetailsHomeEntity parseNetworkResponse(Response response, int i) throws Exception {
                        // Reads the whole body as text and maps it onto the entity with Gson. The
                        // object returned here is what onResponse receives.
                        String s = response.body().string();
                        return new Gson().fromJson(s, OrganizationDetailsHomeEntity.class);
                    }

                    @Override
                    public void onResponse(OrganizationDetailsHomeEntity courseEntity, int i) {
                        cancelLoading();
                        // When isSuccess is false nothing on screen changes, and the grids and
                        // placeholders keep whatever visibility they had.
                        if (courseEntity.isSuccess()) {
                            //精品课程
                            if (courseEntity.getEntity().getNewest() != null && courseEntity.getEntity().getNewest().size() > 0) {
                                boutiqueGridview.setVisibility(View.VISIBLE);
                                defauleJing.setVisibility(View.GONE);
                                // Items are appended, not replaced. getData is called only from
                                // initComponent, so this list is still empty here and ends up
                                // matching the adapter's items.
                                recommendList.addAll(courseEntity.getEntity().getNewest());
                                boutiqueAdapter = new OrganizationDetailsHomeAdapter(getActivity(), courseEntity.getEntity().getNewest());
                                boutiqueGridview.setAdapter(boutiqueAdapter);
                            } else {
                                boutiqueGridview.setVisibility(View.GONE);
                                defauleJing.setVisibility(View.VISIBLE);
                            }
                            //热门课程
                            if (courseEntity.getEntity().getPopular() != null && courseEntity.getEntity().getPopular().size() > 0) {
                                hotGridview.setVisibility(View.VISIBLE);
                                defauleHot.setVisibility(View.GONE);
                                hotList.addAll(courseEntity.getEntity().getPopular());
                                hotApater = new OrganizationDetailsHomeAdapter(getActivity(), courseEntity.getEntity().getPopular());
                                hotGridview.setAdapter(hotApater);
                            } else {
                                hotGridview.setVisibility(View.GONE);
                                defauleHot.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // On error the loading indicator is cancelled and both placeholders are shown.
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        cancelLoading();
                        boutiqueGridview.setVisibility(View.GONE);
                        defauleJing.setVisibility(View.VISIBLE);
                        hotGridview.setVisibility(View.GONE);
                        defauleHot.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 获取layoutId
     */
    @Override
    protected int initContentView() {
        // The layout must contain the four ids used by the binding class, because each one is
        // looked up as required.
        return R.layout.fragment_organization_datails_home;

    }
}
