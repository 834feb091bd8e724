/*
 * Shows a paged list of questionnaires: unfinished ones when type is 1, finished ones when type is
 * 2. The first load comes from lazyLoad, and pull-to-refresh, load-more and the EventBus string
 * "问卷刷新" also start loads. Each load goes through getQAingList or getQAedList, which post the
 * signed userId and currentPage to the same address and write the returned rows into the shared
 * qaList before notifying the adapter. The type has to be set with setType before initComponent
 * runs, because the adapter receives it at construction. Tapping a row opens QAStartActivity or
 * QAReportActivity, depending on the type.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.entity2.EntityExam;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.ClickUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QAFragment extends NXBaseFragment {

    /**
     * The list is changed in place with clear and addAll and is never replaced; each change is
     * followed by notifyDataSetChanged on the adapter that was built with it.
     */
    private List<EntityExam> qaList;
    /**
     * Read in initData; it is -1 when no userId is stored, and that -1 is then sent as the string
     * "-1".
     */
    private int userId;
    /**
     * 1 selects the unfinished list and 2 the finished one; any other value loads nothing, and row
     * taps do nothing.
     */
    private int type;
    /**
     * 1-based page number shared by both request methods; onLoadMore raises it, onRefresh resets
     * it and onError rolls it back.
     */
    private int currentPage = 1;
    private QAListAdapter aqListAdapter;

    @BindView(R.id.list_view)
    NoScrollListView listView;
    //下拉刷新
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    //下拉刷新加载更多的滑动
    @BindView(R.id.swipe_target)
    ScrollView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.null_text)
    TextView nullText;

    /**
     * Must be called before initComponent, since the adapter copies the type when it is created
     * and later calls don't reach it.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_qa;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroy, so onEveMain only receives events while the
        // fragment exists.
        EventBus.getDefault().register(this);
        qaList = new ArrayList<>();
        aqListAdapter = new QAListAdapter(getActivity(), qaList, type);
        listView.setAdapter(aqListAdapter);

        // nullText is shown whenever qaList is empty, for example right after onRefresh clears it
        // and before the response arrives.
        listView.setEmptyView(nullText);

    }

    @Override
    protected void lazyLoad(boolean prepared) {
        super.lazyLoad(prepared);
        if (type == 1) {
            getQAingList();
        } else if (type == 2) {
            getQAedList();
        }
    }

    @Override
    protected void initData() {
        // The stored value is cast to Integer, with -1 as the fallback when nothing has been saved
        // under "userId".
        userId = (Integer) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String s) {
        // Only this exact string triggers a refresh; every other String posted on the bus is
        // ignored.
        if (s.equals("问卷刷新")) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Requests one page of unfinished questionnaires: the first page replaces qaList, later pages
     * append to it.
     */
    private void getQAingList() {
        // The null checks cover callbacks that run after the view fields were cleared by the
        // binding's unbind.
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("userId", String.valueOf(userId));
            params.put("page.currentPage", String.valueOf(currentPage));

            XLog.i(Address.TESTING_LIST + "?" + params + "--------------- 问卷");
            // Both lists use the same address and the same parameters; only the response field
            // read and the timeout differ.
            OkHttpUtils.post().params(params).url(Address.TESTING_LIST).build()
                    .connTimeOut(5000)
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Undoes onLoadMore's increment so the next load-more asks for the
                            // same page again; page 1 stays at 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setLoadingMore(false);
                                swipeToLoadLayout.setRefreshing(false);
                            }

                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setLoadingMore(false);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                            try {
                                if (response.isSuccess()) {
                                    // For example, with totalPageSize 3 and currentPage 3,
                                    // load-more is switched off, and only onRefresh turns it back
                                    // on.
                                    if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    if (response.getEntity().getTestingNotFinishList() != null) {
                                        // Page 1 replaces the rows, so a refresh or a repeated
                                        // first load doesn't duplicate them; later pages append.
                                        if (currentPage == 1) {
                                            qaList.clear();
                                        }
                                        qaList.addAll(response.getEntity().getTestingNotFinishList());
                                        aqListAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Same paging and request as getQAingList, with an 8000 ms timeout, for the finished list.
     */
    private void getQAedList() {
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(true);
        }
        try {
            Map<String, String> params = new HashMap<>();
            params = SignUtil.getInstance().addSign(params);
            params.put("userId", String.valueOf(userId));
            params.put("page.currentPage", String.valueOf(currentPage));


            OkHttpUtils.post().params(params).url(Address.TESTING_LIST).build()
                    .connTimeOut(8000)
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setLoadingMore(false);
                                swipeToLoadLayout.setRefreshing(false);
                            }

                        }

                        @Override
                        public void onResponse(PublicEntity response, int id) {
                            if (swipeToLoadLayout != null) {
                                swipeToLoadLayout.setLoadingMore(false);
                                swipeToLoadLayout.setRefreshing(false);
                            }
                            try {
                                if (response.isSuccess()) {
                                    if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    }
                                    // A null finished list leaves qaList as it was, even on page
                                    // 1.
                                    if (response.getEntity().getTestingFinishList() != null) {
                                        if (currentPage == 1) {
                                            qaList.clear();
                                        }
                                        qaList.addAll(response.getEntity().getTestingFinishList());
                                        aqListAdapter.notifyDataSetChanged();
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
        // The fragment itself handles refresh, load-more and row clicks; each handler first calls
        // the base class version.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        try {
            // A tap that isClickFast reports as too soon after the previous one is dropped.
            if (ClickUtil.isFastClick()) {
                return;
            }
            if (type == 1) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), QAStartActivity.class);
                // The row's id goes out as paperId here, but as recordId for finished rows,
                // together with paperName as "name"; QAReportActivity reads those two extras.
                intent.putExtra("paperId", qaList.get(position).getId());
                startActivity(intent);
            } else if (type == 2) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), QAReportActivity.class);
                intent.putExtra("recordId", qaList.get(position).getId());
                intent.putExtra("name", qaList.get(position).getPaperName());
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Raised before the request and lowered again on error, so the next load-more asks for the
        // same page again.
        currentPage++;
        if (type == 1) {
            getQAingList();
        } else if (type == 2) {
            getQAedList();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reset the page, re-enable load-more and clear the rows, then request page 1.
        currentPage = 1;
        // Re-enabled because the last page of an earlier load may have disabled it.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        qaList.clear();
        // The adapter is notified immediately, so the old rows disappear while page 1 is loading.
        aqListAdapter.notifyDataSetChanged();
        if (type == 1) {
            getQAingList();
        } else if (type == 2) {
            getQAedList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initComponent.
        EventBus.getDefault().unregister(this);
    }
}
