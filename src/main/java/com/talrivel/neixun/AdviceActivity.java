/*
 * Shows a paged list of articles requested with type "notice" from Address.INFORMA_LIST, with an
 * empty-state text when no rows are present. currentPage is shared state: refresh resets it to 1
 * and clears the list, load-more increments it before fetching, and a network error steps it back.
 * Each successful response appends rows, and load-more is turned off once the reported total page
 * count is at or below the current page. Tapping a row opens InfoDetailActivity with that entity.
 * The activity itself serves as the refresh, load-more and item-click listener.
 */
package com.talrivel.neixun;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity2.EntityPublic;
import com.talrivel.entity2.PublicEntity;
import com.talrivel.entity2.PublicEntityCallback;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SignUtil;
import com.talrivel.widget.NoScrollListView;
import com.talrivel.widget.header.GoogleCircleProgressView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 我的建议
 */
public class AdviceActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_layout)
    LinearLayout rightLayout;
    @BindView(R.id.right_btn)
    ImageView rightBtn;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.email_text)
    TextView emailText;
    @BindView(R.id.null_text)
    TextView nullText;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.googleProgress)
    GoogleCircleProgressView googleProgress;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.list_view)
    NoScrollListView listView;

    private List<EntityPublic> InformationList;
    private InformationListAdapter InformationAdapter;
    /**
     * A 1-based page number, changed by onLoadMore, onRefresh and onError.
     */
    private int currentPage = 1;

    @Override
    protected int initContentView() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initData() {
        getInformationList();
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.my_advice);
        InformationList = new ArrayList<>();
        InformationAdapter = new InformationListAdapter(this, InformationList, 0x02);
        listView.setAdapter(InformationAdapter);
        // nullText appears whenever the list is empty, for example before the first response or
        // when the server returns no articles.
        listView.setEmptyView(nullText);
    }

    @Override
    protected void addListener() {
        // Passing this works because the callbacks below override versions that the base activity
        // already provides.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    //建议
    private void getInformationList() {
        try {
            showLoading(AdviceActivity.this);
            Map<String, String> map = new HashMap<>();
            map.put("page.currentPage", String.valueOf(currentPage));
            map.put("type", "notice");
            // The request is posted with the map that addSign returns, not the raw map.
            Map<String, String> sign = SignUtil.getInstance().addSign(map);
            OkHttpUtils.post().params(sign).url(Address.INFORMA_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {
                    try {
                        // Both spinners stop on every response, whether it succeeds or fails.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        if (response.isSuccess()) {
                            // Example: with 3 total pages and currentPage 3, load-more is switched
                            // off. A total of 0 at page 1 also switches it off.
                            if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }
                            if (response.getEntity().getArticleList() != null) {
                                // Rows are appended, so a refresh must clear the list first, as
                                // onRefresh does.
                                InformationList.addAll(response.getEntity().getArticleList());
                                InformationAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // On a server-side failure the message is shown, but currentPage is
                            // not rolled back the way it is in onError.
                            IToast.show(AdviceActivity.this, response.getMessage());
                        }
                        // This is reached only if nothing above threw; otherwise the catch below
                        // skips it and the loading indicator stays up.
                        cancelLoading();
                    } catch (Exception e) {

                    }

                }


                @Override
                public void onError(Call call, Exception e, int id) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    cancelLoading();
                    // The rollback lets the next load-more ask for the same page again. For
                    // example, if page 2 fails, currentPage returns to 1 and the next load-more
                    // asks for 2 again. It never goes below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                }

            });
        } catch (Exception e) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        Intent intent = new Intent();
        // position indexes InformationList directly. Passing EntityPublic as an extra requires it
        // to be Serializable or Parcelable.
        intent.putExtra("entity", InformationList.get(position));
        intent.putExtra("type", "2");
        intent.setClass(this, InfoDetailActivity.class);
        startActivity(intent);
    }


    @OnClick({R.id.back_layout})
    public void onclick(View view) {
        switch (view.getId()) {     //返回键
            case R.id.back_layout:
                finish();  // 关闭Activity
                break;
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The increment happens before the fetch, and onError undoes it if the request fails.
        currentPage++;
        getInformationList();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Old rows are cleared and shown as gone before the fetch, because responses only append.
        // Load-more is re-enabled in case the last page had turned it off.
        InformationList.clear();
        InformationAdapter.notifyDataSetChanged();
        currentPage = 1;
        swipeToLoadLayout.setLoadMoreEnabled(true);
        getInformationList();
    }
}
