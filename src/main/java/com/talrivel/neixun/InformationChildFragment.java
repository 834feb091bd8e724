/*
 * Shows a paged list of information or notice articles, chosen by the type set before the view is
 * built, with pull to refresh and load more. Each request posts signed parameters with the current
 * page number and appends the returned articles to the list the adapter reads from. onRefresh
 * resets to page 1 and clears that list, onLoadMore advances the page, and a failed request steps
 * the page back. Tapping a row opens InfoDetailActivity with the tapped entity and a type flag.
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

public class InformationChildFragment extends BaseFragment {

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
    @BindView(R.id.null_text)
    TextView nullText;
    private List<EntityPublic> InformationList;
    private InformationListAdapter InformationAdapter;
    /**
     * 1 selects information and any other value selects notices; it must be set through setType
     * before initComponent, because the adapter receives the value once when it is built.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One-based page number sent with each request; the swipe handlers change it before calling
     * getInformationList.
     */
    private int currentPage = 1;


    @Override
    protected int initContentView() {
        return R.layout.fragment_information_child;
    }

    @Override
    protected void initComponent() {

        try {
            InformationList = new ArrayList<>();
            InformationAdapter = new InformationListAdapter(getActivity(), InformationList, type);
            listView.setAdapter(InformationAdapter);
        } catch (Exception e) {

        }

    }

    @Override
    protected void initData() {

        /** 请求咨询列表 **/
        getInformationList();
        // nullText is shown by the list whenever the adapter holds no rows, including while the
        // first request is still in flight.
        listView.setEmptyView(nullText);
    }

    private void getInformationList() {
        showLoading(getActivity());
        try {

            // A fresh map is passed to addSign, and the map it returns is the one extended with
            // page and type.
            Map<String, String> signFianl_params = SignUtil.getInstance().addSign(new HashMap<String, String>());
            signFianl_params.put("page.currentPage", String.valueOf(currentPage));

            // type 1 requests "info" articles; any other type requests "notice" articles.
            if (type == 1) {
                signFianl_params.put("type", "info");
            } else {
                signFianl_params.put("type", "notice");
            }
            OkHttpUtils
                    .post()
                    .params(signFianl_params)
                    .url(Address.INFORMA_LIST).build().execute(new PublicEntityCallback() {
                @Override
                public void onResponse(PublicEntity response, int id) {

                    try {
                        if (response.isSuccess()) {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            // Load-more is turned off once the current page reaches the total page
                            // count. A refresh turns it back on.
                            if (response.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                swipeToLoadLayout.setLoadMoreEnabled(false);
                            }

                            // Rows are appended, never replaced, so a refresh relies on onRefresh
                            // having cleared the list first; a null article list leaves the
                            // current rows as they are.
                            if (response.getEntity().getArticleList() != null) {
                                InformationList.addAll(response.getEntity().getArticleList());
                                InformationAdapter.notifyDataSetChanged();
                            }

                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                            swipeToLoadLayout.setRefreshing(false);
                            IToast.show(getActivity(), response.getMessage());
                        }
                        // Runs after either branch closes the loading dialog.
                        cancelLoading();
                    } catch (Exception e) {

                    }

                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Undoes the increment from onLoadMore so a retry asks for the same page. For
                    // example, a failed move from page 2 to 3 returns currentPage to 2, while page
                    // 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setRefreshing(false);
                    cancelLoading();
                }
            });

        } catch (Exception e) {

        }

    }

    @Override
    protected void addListener() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        // Both branches pass the tapped entity; only the type extra differs, "1" for information
        // and "2" for notices, which InfoDetailActivity uses to pick its title.
        if (type == 1) {
            Intent intent = new Intent();
            // position indexes InformationList directly, which assumes the list view adds no
            // header rows.
            intent.putExtra("entity", InformationList.get(position));
            intent.putExtra("type", "1");
            intent.setClass(getActivity(), InfoDetailActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("entity", InformationList.get(position));
            intent.putExtra("type", "2");
            intent.setClass(getActivity(), InfoDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // Turned back on because reaching the last page earlier switched load more off.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The null check covers a refresh that arrives before initComponent has built the list.
        if (InformationList != null) {
            InformationList.clear();
            InformationAdapter.notifyDataSetChanged();
        }
        getInformationList();
    }

    @Override
    public void onLoadMore() {
        // The page number is increased before the request and is rolled back if the request
        // fails.
        currentPage++;
        getInformationList();
    }
}
