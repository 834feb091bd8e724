/*
 * Shows paged search results for a question title passed in by QuestionAndAnswerActivity. Each
 * page is appended to one list, and pull-to-refresh and load-more come from SwipeToLoadLayout.
 * Each request posts the signed parameters with the current page and the title to the
 * question-list address. A successful reply appends the results and turns off load-more at the
 * last page. A failed reply moves the page counter back by one. Tapping a row opens
 * QAADetailActivity with that question's id.
 */
package com.talrivel.neixun;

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
import com.talrivel.base.BaseActivity;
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

public class QuestionAndAnswerSearchActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_btn)
    ImageView rightImage;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.list_view)
    NoScrollListView listView;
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

    private List<QuestionAndAnswer> data_list;
    private AllQuestionAndAnswerAdapter allQuestionAndAnswerAdapter;
    /**
     * A 1-based page counter: onLoadMore raises it before requesting, and onError lowers it, so a
     * failed page 3 returns it to 2 and the next load-more asks for page 3 again.
     */
    private int currentPage = 1;
    private int userId;
    private String searchText;

    @Override
    protected int initContentView() {
        return R.layout.activity_question_and_answer_search;
    }

    @Override
    protected void initData() {
        // The stored user id, or -1 when none is saved.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        getQuestionAnswerList();
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.search);
        data_list = new ArrayList<>();
        allQuestionAndAnswerAdapter = new AllQuestionAndAnswerAdapter(this, data_list);
        listView.setAdapter(allQuestionAndAnswerAdapter);
        searchText = getIntent().getStringExtra("text");
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getQuestionAnswerList() {
        try {
            HashMap<String, String> params = new HashMap<>();
            // addSign works on the empty map; the page and title are then added to the map it
            // returns before posting.
            Map<String, String> signedParams = SignUtil.getInstance().addSign(params);
            signedParams.put("page.currentPage", String.valueOf(currentPage));
            // Needs searchText to have been read from the intent in initComponent, otherwise the
            // title sent is not the user's query.
            signedParams.put("title", String.valueOf(searchText));
            OkHttpUtils.post().params(signedParams).url(Address.QUESTION_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        if (response.isSuccess()) {
                            // Both spinners are stopped, because a request may have been started
                            // by either gesture.
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            //监控是否上拉加载完成
                            if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                // Example: with totalPageSize 3 and currentPage 3, 3 <= 3 turns
                                // load-more off; a result with zero pages turns it off already on
                                // page 1.
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            List<QuestionAndAnswer> answerList = response.getEntity().getAnswerList();
                            // A null list leaves the data as it is, but the adapter is still
                            // notified below.
                            if (answerList != null) {
                                data_list.addAll(response.getEntity().getAnswerList());
                            }
                            allQuestionAndAnswerAdapter.notifyDataSetChanged();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            IToast.show(QuestionAndAnswerSearchActivity.this, response.getMessage());
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    // Undoes the increment made in onLoadMore so that the failed page is requested
                    // again next time.
                    currentPage -= 1;
                    IToast.show(QuestionAndAnswerSearchActivity.this, "加载失败，请稍后重试");
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void addListener() {
        //设置刷新监听接口
        swipeToLoadLayout.setOnRefreshListener(this);
        // The activity registers itself, and its overrides of onRefresh, onLoadMore and
        // onItemClick receive these events.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            Intent intent = new Intent();
            intent.setClass(this, QAADetailActivity.class);
            // The adapter was built on data_list, so a row's position indexes it directly.
            intent.putExtra("id", data_list.get(position).getId());
            startActivity(intent);
        } catch (Exception e) {
        }
    }


    /**
     * 上拉刷新
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page is advanced before the request, and that request reads the new value.
        currentPage += 1;
        getQuestionAnswerList();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clears the data before reset, re-enables load-more that the last page may have turned
        // off, then refetches from page 1, whose reply refills the list.
        data_list.clear();
        currentPage = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getQuestionAnswerList();
    }
}
