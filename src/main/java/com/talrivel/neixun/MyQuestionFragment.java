/*
 * Shows the question-and-answer list for the stored user id in a pull-to-refresh, load-more list
 * that pages through a server endpoint. initComponent registers with EventBus and binds an adapter
 * over data_list. initData reads userId and requests the first page, while refresh and load-more
 * change currentPage before requesting again. Each successful reply appends its answers to the
 * shared data_list and redraws the adapter, and a sequence counter drops replies to any request
 * that a newer one has replaced. Tapping a row opens the detail screen with that row's id.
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
import com.talrivel.base.BaseFragment;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.entity2.QuestionAndAnswer;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.SignUtil;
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

public class MyQuestionFragment extends BaseFragment {
    /**
     * Backing list shared with the adapter by reference: pages are appended to it and onRefresh
     * clears it, so the adapter must be notified after each change.
     */
    private List<QuestionAndAnswer> data_list;
    /**
     * Read from shared preferences in initData, with -1 when none is stored, and sent with every
     * list request.
     */
    private int userId;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.list_view)
    NoScrollListView listView;
    @BindView(R.id.null_text)
    TextView nullText;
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
    private MyQuestionAndAnswerAdapter myQuestionAndAnswerAdapter;
    /**
     * Page number starting at 1 and sent as page.currentPage; onLoadMore raises it before
     * requesting, and onError lowers it again when it is above 1, so a failed load-more asks for
     * the same page next time.
     */
    private int currentPage = 1;
    /**
     * Raised once per request. Each callback compares the value it captured with this field and
     * ignores its reply if a newer request has started; for example, a refresh sent as seq 3 while
     * a load-more with seq 2 is pending makes the page-2 reply return early.
     */
    private int requestSeq;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_question;
    }

    @Override
    protected void initComponent() {
        // Paired with the unregister in onDestroyView, so each view lifetime holds one
        // registration; EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this);
        data_list = new ArrayList<>();
        myQuestionAndAnswerAdapter = new MyQuestionAndAnswerAdapter(getActivity(), data_list);
        listView.setAdapter(myQuestionAndAnswerAdapter);
        // The empty view is shown whenever the adapter has no rows, which includes the moment
        // after onRefresh clears the list and before the first page arrives.
        listView.setEmptyView(nullText);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void initData() {
        // The stored value is cast to int, so the preference must hold an Integer; -1 is the
        // default when none is stored.
        userId = (int) SharedPreferencesUtils.getParam(getActivity(), "userId", -1);
        getQuestionAnswerList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEveMain(String msg) {
        // Every String posted on the bus reaches this handler on the main thread, but only the
        // exact text 刷新 triggers a reload from page 1.
        if (msg.equals("刷新")) {
            onRefresh();
        }
    }

    private void getQuestionAnswerList() {
        try {
            // A loading indicator is shown for each request and dismissed in both callbacks; a
            // replaced request returns before cancelLoading, so the newest request's reply is what
            // dismisses it.
            showLoading(getActivity());
            Map<String, String> params = new HashMap<>();
            params.put("page.currentPage", String.valueOf(currentPage));
            params.put("userId", String.valueOf(userId));
            // The signed map is what gets posted, so any extra field must be put into params
            // before addSign is called.
            Map<String, String> signedParams = SignUtil.getInstance().addSign(params);
            // Captured as a final local so both callbacks can compare it with requestSeq when the
            // reply arrives.
            final int seq = ++requestSeq;

            OkHttpUtils.post()
                    .params(signedParams)
                    .url(Address.QUESTION_LIST)
                    .build()
                    .execute(new PublicEntityCallback() {
                        @Override
                        public void onResponse(PublicEntity publicEntity, int i) {
                            try {
                                if (seq != requestSeq) {
                                    return;
                                }
                                // Both spinners are stopped whichever gesture started the request.
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                if (publicEntity.isSuccess()) {
                                    int totalPageSize = publicEntity.getEntity().getPage().getTotalPageSize();
                                    // Load-more turns off once the current page reaches the
                                    // server's total page count; for example, page 3 of 3 disables
                                    // it, page 2 of 3 keeps it on, and a total of 0 also disables
                                    // it.
                                    if (currentPage >= totalPageSize) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    }
                                    // A null answer list leaves data_list unchanged, but the
                                    // adapter is still notified.
                                    if (publicEntity.getEntity().getAnswerList() != null) {
                                        data_list.addAll(publicEntity.getEntity().getAnswerList());
                                    }
                                    myQuestionAndAnswerAdapter.notifyDataSetChanged();
                                } else {
                                    // A failure reported by the server only shows its message;
                                    // currentPage stays at the requested value here.
                                    IToast.show(getActivity(), publicEntity.getMessage());
                                }
                                cancelLoading();
                            } catch (Exception e) {
                                // Any exception while applying the reply still dismisses the
                                // loading indicator.
                                cancelLoading();
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            try {
                                if (seq != requestSeq) {
                                    return;
                                }
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                // Undoes the increment from onLoadMore so the next load-more
                                // requests the same page; page 1 stays at 1.
                                if (currentPage > 1) {
                                    currentPage--;
                                }
                                cancelLoading();
                            } catch (Exception ex) {

                            }
                        }
                    });
        } catch (Exception e) {

        }


    }

    @Override
    protected void addListener() {
        // The fragment itself handles refresh, load-more and item clicks, through onRefresh,
        // onLoadMore and onItemClick below.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(), QAADetailActivity.class);
            // The position indexes data_list directly, matching the adapter's rows; any exception
            // here is caught and nothing opens.
            intent.putExtra("id", data_list.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the rows before requesting, so the list stays empty until
        // the first page arrives.
        currentPage = 1;
        if (data_list != null) {
            data_list.clear();
            myQuestionAndAnswerAdapter.notifyDataSetChanged();
        }
        getQuestionAnswerList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; onError rolls it back if the request fails.
        currentPage++;
        getQuestionAnswerList();
    }
}
