/*
 * Shows the rating tab of the expert home page, with the same paging, refresh and row-tap flow as
 * the attention tab. It differs only in sending Constan.BYRATING as the gradeAndTeacherViewPlus
 * parameter. Responses accumulate into expertList, which the shared ExpertHomeAdapter renders, and
 * currentPage records the last page requested.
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

/**
 * 专家
 */

public class ExpertratingFragment extends BaseFragment {
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    List<TeacherEntity> expertList = null;
    ExpertHomeAdapter expertListAdapter = null;
    /**
     * Most recently requested page, starting at 1; it is incremented before a load-more and
     * restored when a request fails.
     */
    private int currentPage = 1;
    @Override
    protected void initComponent() {
        swipeTarget.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 50,
                getResources().getColor(com.just.library.R.color.white)));
        swipeTarget.setLayoutManager(new LinearLayoutManager(getActivity()));
        expertListAdapter = new ExpertHomeAdapter(R.layout.expert_reting_item, expertList);
        swipeTarget.setAdapter(expertListAdapter);
        // The adapter must be bound before setEmptyView(int), which inflates into the bound
        // RecyclerView; until experts arrive, that empty layout fills the list.
        expertListAdapter.bindToRecyclerView(swipeTarget);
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

    @Override
    protected void addListener() {
        swipeTarget.addOnItemTouchListener(new ItemClickListener(swipeTarget, (view, position) -> {
            // Rows are indexed like expertList, which backs the adapter; the bounds check skips
            // taps on the empty view when nothing is loaded.
            if (position >= 0 && position < expertList.size()) {
                startActivity(new Intent(getActivity(), ExpertDetailsActivity.class).putExtra("teacherId",
                        expertList.get(position).getId()));
            }
        }));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    public void getExpertList(int currentPage) {
        // The callback uses the parameter currentPage, the page this call asked for, so results
        // are judged by that page even if the field changes meanwhile.
        OkHttpUtils.get().url(Address.EXPERTLIST).addParams("teacher.gradeAndTeacherViewPlus", Constan.BYRATING).addParams("page.currentPage", String.valueOf(currentPage)).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                XLog.i("失敗" );
                // A failed load-more of page 2 puts the field back to 1, so the next swipe up
                // requests page 2 again; a failed page 1 leaves it at 1.
                if (currentPage > 1) {
                    ExpertratingFragment.this.currentPage = currentPage - 1;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
            @Override
            public void onResponse(PublicEntity response, int id) {
                // Both indicators are stopped first so the spinner ends whether or not the
                // response reports success.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (response.isSuccess()) {
                    int totalPageSize = response.getEntity().getPage().getTotalPageSize();
                    // With 5 pages in total, page 4 keeps load-more on and page 5 turns it off.
                    if (currentPage >= totalPageSize) {
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                    } else {
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                    }
                    if (response.getEntity().getTeacherList() != null) {
                        // Teachers are appended, so pages accumulate; only onRefresh empties the
                        // list.
                        expertList.addAll(response.getEntity().getTeacherList());
                    }
                    expertListAdapter.setNewData(expertList);
                    expertListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh restarts paging at page 1 and drops the old rows before the request, so the new
        // page 1 is not appended after them.
        currentPage = 1;
        if (expertList != null) {
            expertList.clear();
            expertListAdapter.notifyDataSetChanged();
        }
        getExpertList(currentPage);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currentPage++;
        getExpertList(currentPage);
    }
}
