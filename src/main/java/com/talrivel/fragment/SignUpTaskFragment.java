/*
 * Shows a paged list of sign-up tasks for the stored user, fetched by POST from Address.SIGN_TASK.
 * Every resume and every pull-to-refresh clears the list, goes back to page 1, bumps
 * requestGeneration and fetches. Load-more raises currentPage and fetches the next page.
 * getTrainList appends each successful page to trainList, which backs the SignTaskAdapter.
 * Callbacks from before the latest refresh are ignored, so their rows never mix into the new list.
 * Tapping a row opens SignTaskDetailsActivity for that plan.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.SignTaskEntity;
import com.talrivel.neixun.SignTaskAdapter;
import com.talrivel.neixun.SignTaskDetailsActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class SignUpTaskFragment extends BaseFragment {
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    private SignTaskAdapter signTaskAdapter;
    /**
     * Shared with signTaskAdapter; rows are added or cleared here and then the adapter is
     * notified.
     */
    private List<SignTaskEntity> trainList;
    /**
     * The 1-based page sent with the next request; raised by load-more, lowered again when that
     * load fails, reset by refresh.
     */
    private int currentPage = 1;
    /**
     * -1 when no userId has been stored; it is then sent as "-1".
     */
    private int userId;
    /**
     * Raised on each refresh. Requests remember the value they started with and drop their
     * callback if it has changed since.
     */
    private int requestGeneration;

    @Override
    protected void initComponent() {
        titleText.setText("报名");

        trainList = new ArrayList<>();
        signTaskAdapter = new SignTaskAdapter(getActivity(), trainList);
        listView.setAdapter(signTaskAdapter);
        // nullText shows whenever trainList is empty, including the moment after a refresh clears
        // it.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Every return to this screen, such as coming back from the details activity, reloads the
        // list from page 1.
        onRefresh();
    }

    private void getTrainList() {
        // Both values are captured now; the callbacks later compare them with the fields to tell
        // whether this request is still current.
        final int generation = requestGeneration;
        final int page = currentPage;
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
        try {
            Map<String, String> param = new HashMap<>();
            // The signing parameters go into the map first; userId and the page number are put
            // into the returned map afterwards.
            Map<String, String> parameter = SignUtil.getInstance().addSign(param);
            parameter.put("userId", String.valueOf(userId));
            parameter.put("page.currentPage", String.valueOf(currentPage));
            XLog.i(Address.SIGN_TASK + "?" + parameter + "----------------任务可报名");
            OkHttpUtils.post().params(parameter).url(Address.SIGN_TASK)
                    .build().connTimeOut(8000).execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // Example: a load of page 2 is in flight under generation 4, and the user
                    // refreshes, making it 5. When page 2 answers, it is dropped here instead of
                    // being appended to the fresh page-1 list.
                    if (generation != requestGeneration) {
                        return;
                    }
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    // Example: load-more raised currentPage to 3 and that load failed, so
                    // currentPage goes back to 2 and the next load-more asks for page 3 again.
                    // Page 1 is never lowered.
                    if (page > 1 && currentPage == page) {
                        currentPage = page - 1;
                    }
                }

                @Override
                public void onResponse(PublicEntity response, int id) {
                    if (generation != requestGeneration) {
                        return;
                    }
                    if (swipeToLoadLayout != null) {
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    try {
                        if (response.isSuccess()) {
                            // Example: with 3 pages in total, once page 3 arrives load-more is
                            // switched off. onRefresh switches it back on.
                            if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // A null list adds no rows, but the spinners above have already
                            // stopped.
                            if (response.getEntity().getPlanRegisterList() != null) {
                                trainList.addAll(response.getEntity().getPlanRegisterList());
                                signTaskAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {

                    }

                }

            });
        } catch (Exception e) {

        }
    }

    @Override
    protected void addListener() {
        // The fragment itself receives these callbacks, which arrive in the onRefresh, onLoadMore
        // and onItemClick overrides below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        // Only clicks from list_view open details; clicks from any other parent do nothing.
        switch (parent.getId()) {
            case R.id.list_view:
                // If the position no longer matches an entry, for example after a refresh emptied
                // the list, the exception is caught and no screen opens.
                try {
                    intent.putExtra("planId", trainList.get(position).getId());
                    intent.putExtra("planName", trainList.get(position).getName());
                    intent.putExtra("status", trainList.get(position).getRegisterStatus());
                    intent.setClass(getActivity(), SignTaskDetailsActivity.class);
                    startActivity(intent);
                } catch (Exception e) {

                }
                break;
        }
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Raised before fetching, so getTrainList requests the new page; onError lowers it again
        // if that load fails.
        currentPage++;
        getTrainList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Old rows are removed and the adapter notified before the fetch, so they vanish at once
        // rather than when page 1 arrives.
        trainList.clear();
        signTaskAdapter.notifyDataSetChanged();
        currentPage = 1;
        // Bumping the generation makes any request still in flight drop its result.
        requestGeneration++;
        // Load-more may have been turned off after the last page, so it is re-enabled for the new
        // list.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getTrainList();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_sign_up_task;
    }

}
