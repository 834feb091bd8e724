/*
 * Loads the full question list from the server one page at a time and shows it with
 * pull-to-refresh and load-more. initComponent wires the adapter to data_list and registers on
 * EventBus, then initData fetches page one. Refresh resets currentPage to 1 and empties the list,
 * and load-more increments it. Both then call getQuestionAnswerList, which appends the result,
 * decides whether more pages may be loaded and steps the page back after a network error. A "刷新"
 * string posted on the bus triggers the same refresh until onDestroy unregisters.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.QuestionAndAnswer;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of everyone's questions ("全部问答"). Same page as MyQuestionFragment without the user
 * filter; a row opens the question's detail screen.
 */
public class AllQuestionFragment extends BaseFragment {
    /**
     * Grows page by page: each successful response appends its answers and only onRefresh clears
     * it. Its positions are the adapter's positions.
     */
    private List<QuestionAndAnswer> data_list;
    private NoScrollListView listView;
    private TextView nullText;
    private SwipeToLoadLayout swipeToLoadLayout;
    private AllQuestionAndAnswerAdapter allQuestionAndAnswerAdapter;
    /**
     * One-based page number sent with each request; it is raised before a load-more request and
     * lowered again when that request fails.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected void initComponent() {
        listView = (NoScrollListView) findViewById(R.id.list_view);
        nullText = (TextView) findViewById(R.id.null_text);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        // A new question ("刷新" from ToQuestionActivity) belongs to this list too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        data_list = new ArrayList<>();
        allQuestionAndAnswerAdapter = new AllQuestionAndAnswerAdapter(getActivity(), data_list);
        listView.setAdapter(allQuestionAndAnswerAdapter);
        // While data_list is empty the list shows nullText in its place.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void initData() {
        getQuestionAnswerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        // Any other string posted on the bus is ignored here.
        if (msg.equals("刷新")) {
            onRefresh();
        }
    }

    private void getQuestionAnswerList() {
        try {
            showLoading(getActivity());
            Map<String, String> params = new HashMap<>();
            params.put("page.currentPage", String.valueOf(currentPage));
            // The page parameter goes through SignUtil first, and the request sends the returned
            // signed map, not the raw one.
            Map<String, String> signParams = SignUtil.getInstance().addSign(params);
            OkHttpUtils.post()
                    .params(signParams)
                    .url(Address.QUESTION_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                cancelLoading();
                                if (publicEntity.isSuccess()) {
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                    // Load-more stays enabled only while pages remain: at page 2
                                    // of 3 it is on, at page 3 of 3 it is switched off.
                                    swipeToLoadLayout.setLoadMoreEnabled(currentPage < publicEntity.getEntity().getPage().getTotalPageSize());
                                    // A null answer list adds nothing, but the adapter is still
                                    // notified.
                                    if (publicEntity.getEntity().getAnswerList() != null) {
                                        data_list.addAll(publicEntity.getEntity().getAnswerList());
                                    }
                                    allQuestionAndAnswerAdapter.notifyDataSetChanged();
                                } else {
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);
                                    IToast.show(getActivity(), publicEntity.getMessage());
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            cancelLoading();
                            // Undoes onLoadMore's increment, so the next load-more asks for the
                            // same page again. A failed page 3 leaves currentPage at 2, which
                            // becomes 3 again on retry; page 1 is never lowered.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            swipeToLoadLayout.setRefreshing(false);
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        // The fragment itself is passed as the load-more, refresh and item-click listener.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), QAADetailActivity.class);
        // The position indexes data_list directly, since it backs the adapter. The detail screen
        // receives the question id under the key "id".
        intent.putExtra("id", data_list.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Clearing and notifying before the request keeps page one from being appended after the
        // old rows.
        data_list.clear();
        allQuestionAndAnswerAdapter.notifyDataSetChanged();
        getQuestionAnswerList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getQuestionAnswerList();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initComponent, so the bus stops delivering to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
