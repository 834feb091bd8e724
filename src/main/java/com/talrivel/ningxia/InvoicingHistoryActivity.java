/*
 * Lists the signed-in user's invoicing history in a vertical list with pull-to-refresh.
 * initComponent creates one adapter whose empty view reads "暂无开票历史". getInvoiceHistoryList refills
 * that adapter and runs from initData and from each pull on the refresh layout. It posts the
 * stored userId to the history endpoint and parses the reply with Gson. A successful reply
 * replaces the adapter's whole list. A failed request or an unsuccessful reply only stops the
 * spinner and leaves the list as it was.
 */
package com.talrivel.ningxia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.InvoicingHistoryListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.InvoicingHistoryEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描述  开票历史
 */
public class InvoicingHistoryActivity extends BaseActivity {


    @BindView(R.id.invoicing_history_list_view)
    RecyclerView invoicingHistoryListView;
    @BindView(R.id.invoicing_history_refresh)
    SwipeRefreshLayout invoicingHistoryRefresh;
    /**
     * Created once and reused across loads, with data replaced on each successful reply instead of
     * being appended.
     */
    private InvoicingHistoryListAdapter adapter;


    @Override
    protected int initContentView() {
        return R.layout.activity_invoicing_history;
    }

    @Override
    protected void initComponent() {
        invoicingHistoryListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoicingHistoryListAdapter();
        //空布局
        adapter.setEmptyView(R.layout.book_list_empty_layout, invoicingHistoryListView);
        TextView textView = adapter.getEmptyView().findViewById(R.id.empty_tv);
        textView.setText("暂无开票历史");
        invoicingHistoryListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getInvoiceHistoryList();
    }

    @Override
    protected void addListener() {
        // A pull runs the same load as the first open, and the callbacks below turn the spinner
        // off.
        invoicingHistoryRefresh.setOnRefreshListener(() -> {
            getInvoiceHistoryList();
        });
    }

    @OnClick({R.id.invoicing_history_back})
    public void onViewClicked() {
        finish();
    }

    private void getInvoiceHistoryList() {
        // Set explicitly so the first load, which does not come from a pull gesture, also shows
        // the spinner.
        invoicingHistoryRefresh.setRefreshing(true);
        Map<String, String> params = new HashMap<>();
        // The stored userId is sent as text, and the default passed is -1.
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this, "userId", -1)));
        OkHttpUtils.post().params(params).url(Address.INTEGRAL_HISTORY_LIST).build().execute(new Callback<InvoicingHistoryEntity>() {
            @Override
            public InvoicingHistoryEntity parseNetworkResponse(Response response, int i) throws Exception {
                return new Gson().fromJson(response.body().string(), InvoicingHistoryEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                invoicingHistoryRefresh.setRefreshing(false);
            }

            @Override
            public void onResponse(InvoicingHistoryEntity invoicingHistoryEntity, int i) {
                invoicingHistoryRefresh.setRefreshing(false);
                if (invoicingHistoryEntity.isSuccess()) {
                    // setNewData swaps in the reply's userInvoiceList as the full data set.
                    adapter.setNewData(invoicingHistoryEntity.getEntity().getUserInvoiceList());

                }
            }
        });
    }

}
