/*
 * Shows the attention tab of the expert home page: a paged, pull-to-refresh list of experts from
 * Address.EXPERTLIST, requested with Constan.BYATTENTION. initData creates expertList and loads
 * page 1. onRefresh clears the list and reloads page 1, and onLoadMore asks for the next page.
 * Each response appends its teachers and rebinds the adapter to expertList, and tapping a row
 * opens that expert's details by teacher id.
 */
package com.talrivel.expert.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.TeacherEntity;
import com.talrivel.expert.activity.ExpertDetailsActivity;
import com.talrivel.expert.adapter.ExpertHomeAdapter;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.Constan;
import com.talrivel.utils.ItemClickListener;
import com.talrivel.utils.XLog;
import com.talrivel.widget.RecycleViewDivider;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExpertattentionFragment extends BaseFragment {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * 1-based number of the most recent page requested; onError rolls it back so a failed page is
     * asked for again.
     */
    private int currentPage = 1;
    List<TeacherEntity> expertList = null;
    ExpertHomeAdapter expertListAdapter = null;

    @Override
    protected void addListener() {
        swipeTarget.addOnItemTouchListener(new ItemClickListener(swipeTarget, (view, position) -> {
            // position indexes expertList, which is also the list the adapter shows, so the id
            // matches the tapped row. The empty view shown while no experts are loaded has none.
            if (position < expertList.size()) {
                startActivity(new Intent(getActivity(), ExpertDetailsActivity.class).putExtra("teacherId",
                        expertList.get(position).getId()));
            }
        }));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initComponent() {
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 50,
                getResources().getColor(com.just.library.R.color.white)));
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        expertListAdapter = new ExpertHomeAdapter(R.layout.expert_reting_item, expertList);
        expertListAdapter.bindToRecyclerView(swipeTarget);
        swipeTarget.setAdapter(expertListAdapter);
        // bindToRecyclerView comes first because the layout-id form of setEmptyView inflates the
        // empty view into the bound RecyclerView.
        expertListAdapter.setEmptyView(R.layout.default_no_date_layout);
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_expertrating;
    }


    @Override
    protected void initData() {
        expertList = new ArrayList<>();
        getExpertList(currentPage);
    }

    public void getExpertList(int currentPage) {
        // The currentPage parameter shadows the field, so the callbacks compare against the page
        // this request asked for, not the field's later value.
        OkHttpUtils.get().url(Address.EXPERTLIST).addParams("teacher.gradeAndTeacherViewPlus", Constan.BYATTENTION).addParams("page.currentPage", String.valueOf(currentPage)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.i("失敗" + e.toString());
                // Undoes the increment made by onLoadMore: a failed page 3 sets the field back to
                // 2, so the next load-more asks for 3 again; page 1 has nothing to undo.
                if (currentPage > 1) {
                    ExpertattentionFragment.this.currentPage = currentPage - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                    // Load-more is turned off once the fetched page is the last one, for example
                    // page 2 of 2, and also when the server reports 0 pages.
                    if (currentPage >= totalPageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    if (response.getEntity().getTeacherList() != null) {
                        expertList.addAll(response.getEntity().getTeacherList());
                    }
                    // setNewData points the adapter at expertList itself, so later appends to and
                    // clears of that list are what the rows show.
                    expertListAdapter.setNewData(expertList);
                    expertListAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        super.onRefresh();
        currentPage = 1;
        if (expertList != null) {
            // Rows are cleared at once so stale experts are not shown while page 1 reloads; the
            // null check covers a refresh before initData has created the list.
            expertList.clear();
            expertListAdapter.notifyDataSetChanged();
        }
        getExpertList(currentPage);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, and onError steps it back if the request fails.
        currentPage++;
        getExpertList(currentPage);
    }
}
