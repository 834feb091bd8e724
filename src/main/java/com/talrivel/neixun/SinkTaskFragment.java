/*
 * Shows a paged list of sign-up tasks for the stored user, fetched by POST from Address.SIGN_TASK,
 * with pull-to-refresh and load-more handled by SwipeToLoadLayout. onRefresh runs on every
 * onResume. It clears the list, resets the page to 1, re-enables load-more and calls getTrainList.
 * onLoadMore raises the page number first and then calls the same method. Each request carries a
 * sequence number, so only the newest request's callback touches the UI. Replies are appended to
 * trainList, which the adapter reads by reference. Tapping a row opens SignTaskDetailsActivity
 * with that task's id, name and register status.
 */
package com.talrivel.neixun;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.SignTaskEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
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

public class SinkTaskFragment extends NXBaseFragment {
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Backing list handed to signTaskAdapter by reference. It is only changed in place, by clear
     * or addAll, so the adapter keeps showing it after each notifyDataSetChanged.
     */
    private List<SignTaskEntity> trainList;
    private SignTaskAdapter signTaskAdapter;
    /**
     * Page number, starting at 1, sent as page.currentPage. onLoadMore raises it before the
     * request, and a failed request lowers it again.
     */
    private int currentPage = 1;
    /**
     * Read once in initData, with -1 passed as the default when no value is stored.
     */
    private int userId;//用户id
    /**
     * Raised once per request. Callbacks compare it with the value they captured, so a reply to an
     * older request is ignored, for example a load-more that a refresh has overtaken.
     */
    private int requestSeq;


    @Override
    protected int initContentView() {
        return R.layout.fragment_sink_task;
    }


    @Override
    protected void initComponent() {
        trainList = new ArrayList<>();
        signTaskAdapter = new SignTaskAdapter(getActivity(), trainList);
        listView.setAdapter(signTaskAdapter);
        // nullText shows whenever trainList is empty, including the gap between a refresh clearing
        // the list and the first reply.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        // The cast to int matches the int default -1 given to getParam.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 each time the fragment resumes, so the list is rebuilt rather than
        // kept.
        onRefresh();
    }

    /**
     * 获取数据
     */
    private void getTrainList() {
        try {
            // Captured for the callbacks below. A later call to getTrainList makes this request
            // stale.
            final int seq = ++requestSeq;
            showLoading(getActivity());
            Map<String, String> map = new HashMap<>();
            // The map returned by addSign is the one that gets userId, the page number and is
            // sent, so the reassignment matters.
            map = SignUtil.getInstance().addSign(map);
            map.put("userId", String.valueOf(userId));
            map.put("page.currentPage", String.valueOf(currentPage));
            XLog.i(Address.SIGN_TASK + "?" + map + "----------------任务可报名");
            OkHttpUtils.post().params(map).url(Address.SIGN_TASK).build().execute(new PublicEntityCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A stale reply changes nothing, including the loading dialog and currentPage,
                    // because the newer request owns them.
                    if (seq != requestSeq) {
                        return;
                    }
                    cancelLoading();
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    // Undoes the increment from onLoadMore, so the next load-more asks for the
                    // same page again. For example, page 3 fails, the counter goes back to 2, and
                    // the next load-more requests 3.
                    currentPage = currentPage - 1;
                }

                @Override
                public void onResponse(PublicEntity entity, int id) {
                    if (seq != requestSeq) {
                        return;
                    }
                    try {
                        if (entity.isSuccess()) {
                            cancelLoading();
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            // Turns off load-more once the last page is reached. For example, with
                            // totalPageSize 3, it happens when page 3 arrives. A totalPageSize of
                            // 0 disables it already on page 1.
                            if (entity.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            // Rows are appended, never replaced. A null list leaves the rows
                            // already shown as they are.
                            if (entity.getEntity().getPlanRegisterList() != null) {
                                trainList.addAll(entity.getEntity().getPlanRegisterList());
                                signTaskAdapter.notifyDataSetChanged();
                            }
                        } else {
                            cancelLoading();
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            // On a reply that is not a success, paging state stays as it is and
                            // the server message is shown as a toast.
                            IToast.show(getActivity(), entity.getMessage());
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
        // The fragment itself is passed as the refresh, load-more and item-click listener, so
        // onRefresh, onLoadMore and onItemClick below receive these events.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        switch (parent.getId()) {
            case R.id.list_view:
                try {
                    // position indexes trainList directly. This matches the adapter's rows because
                    // the adapter was built on this same list.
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
        // Incremented before fetching, so getTrainList sends the next page. onError reverts it if
        // the request fails.
        currentPage = currentPage + 1;
        getTrainList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Old rows are cleared and the adapter notified before the request, so they disappear at
        // once instead of when the reply arrives.
        trainList.clear();
        signTaskAdapter.notifyDataSetChanged();
        currentPage = 1;
        // Re-enables load-more, which an earlier last-page reply may have turned off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getTrainList();
    }

    /**
     * The single dialog in use. showLoading replaces it and cancelLoading dismisses it.
     */
    private ProgressDialog dialog = null;

    @Override
    public void showLoading(Context context) {
        // Each call closes the previous dialog, then makes a new one and replaces the reference.
        cancelLoading();
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍后...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void cancelLoading() {
        // Only a dialog that is still showing is dismissed and dropped. A dialog that is no longer
        // showing stays referenced until the next showLoading replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
