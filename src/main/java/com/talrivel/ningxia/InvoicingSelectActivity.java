/*
 * Lets the user pick orders to invoice and then submit them. getInvoicingList fetches the list
 * once, using the dataType from the launching intent, and allNum counts the rows whose makeInvoice
 * is 1, the only rows a tap can toggle. Row taps and the select-all box both update selectedNum
 * and totalPrice in place and then refresh the count and price labels. The next button joins the
 * selected row ids and hands them to applyInvoice. When that succeeds, InvoicingInputActivity
 * opens with the server's amount, ids and dataType.
 */
package com.talrivel.ningxia;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talrivel.adapter.InvoicingListAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.ApplyInvoiceEntity;
import com.talrivel.entity.InvoicingListEntity;
import com.talrivel.utils.Address;
import com.talrivel.utils.MathUtils;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class InvoicingSelectActivity extends BaseActivity {
    @BindView(R.id.invoicing_list_view)
    RecyclerView invoicingListView;
    @BindView(R.id.invoicing_all_cb)
    CheckBox invoicingAllCb;
    @BindView(R.id.invoicing_list_num)
    TextView invoicingListNum;
    @BindView(R.id.invoicing_list_price)
    TextView invoicingListPrice;

    /**
     * Created in initComponent; addListener and both network callbacks use it, so they depend on
     * initComponent having run first.
     */
    private InvoicingListAdapter listAdapter;
    /**
     * Read from the launching intent, 0 when absent. Values 1 or 2 sum each row's price and 3 or 4
     * sum its amount; any other value still counts selections but leaves totalPrice unchanged.
     */
    private int dataType;

    /**
     * Number of rows with makeInvoice 1, added to on each successful list load; the select-all box
     * shows checked once selectedNum reaches it.
     */
    private int allNum;
    /**
     * Running count and sum of the selected rows, kept in step by the tap and select-all handlers
     * rather than recomputed from the list.
     */
    private int selectedNum;
    private double totalPrice;

    @Override
    protected int initContentView() {
        return R.layout.activity_select_invoicing;
    }

    @Override
    protected void initComponent() {
        dataType = getIntent().getIntExtra("dataType",0);
        invoicingListView.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator)invoicingListView.getItemAnimator()).setSupportsChangeAnimations(false);
        listAdapter = new InvoicingListAdapter(dataType);
        // The empty view shows while the adapter holds no data, and its text is replaced with this
        // screen's own message.
        listAdapter.setEmptyView(R.layout.book_list_empty_layout,invoicingListView);
        ((TextView)listAdapter.getEmptyView().findViewById(R.id.empty_tv)).setText("暂无发票");
        invoicingListView.setAdapter(listAdapter);
    }

    @Override
    protected void initData() {
        getInvoicingList(dataType);
    }

    @Override
    protected void addListener() {
        // Taps on rows whose makeInvoice is not 1 change nothing but still refresh the box and
        // labels. A selected row is deselected and its value subtracted; otherwise it is selected
        // and its value added, with 2 passed as MathUtils' last argument.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            InvoicingListEntity.EntityBean.OrderDetailsListBean item = (InvoicingListEntity.EntityBean.OrderDetailsListBean) adapter.getItem(position);
            if(item != null) {
                if(item.getMakeInvoice()==1) {
                    if(item.isSelected()) {
                        selectedNum--;
                        item.setSelected(false);
                        if(dataType==1 || dataType==2) {
                            totalPrice= MathUtils.subtract(totalPrice,item.getPrice(),2);
                        } else if(dataType==3 || dataType==4) {
                            totalPrice=MathUtils.subtract(totalPrice,item.getAmount(),2);
                        }
                    } else {
                        selectedNum++;
                        item.setSelected(true);
                        if(dataType==1 || dataType==2) {
                            totalPrice=MathUtils.add(totalPrice,item.getPrice(),2);
                        } else if(dataType==3 || dataType==4) {
                            totalPrice=MathUtils.add(totalPrice,item.getAmount(),2);
                        }
                    }
                    listAdapter.notifyItemChanged(position);
                }
                // For example, with allNum 3, selecting two rows gives 2 < 3 and unchecks the box;
                // selecting the third gives 3 >= 3 and checks it.
                if(selectedNum>=allNum) {
                    invoicingAllCb.setChecked(true);
                } else {
                    invoicingAllCb.setChecked(false);
                }
                invoicingListNum.setText(String.valueOf(selectedNum));
                // Formats the double as it stands, so a total of 12.5 shows as ¥12.5.
                invoicingListPrice.setText(String.format("¥%s",totalPrice));
            }
        });
        // The box has already toggled when this runs, so isChecked gives the new state. Checking
        // adds only rows not yet selected, so none is counted twice, and sets selectedNum to
        // allNum. Unchecking clears each invoiceable row and resets both counters to zero.
        invoicingAllCb.setOnClickListener(view -> {
            for(InvoicingListEntity.EntityBean.OrderDetailsListBean bean:listAdapter.getData()) {
                if(bean.getMakeInvoice()==1) {
                    if(invoicingAllCb.isChecked()) {
                        if(!bean.isSelected()) {
                            bean.setSelected(true);
                            if(dataType==1 || dataType==2) {
                                totalPrice=MathUtils.add(totalPrice,bean.getPrice(),2);
                            } else if(dataType==3 || dataType==4) {
                                totalPrice=MathUtils.add(totalPrice,bean.getAmount(),2);
                            }
                        }
                        selectedNum=allNum;
                    } else {
                        if(bean.isSelected()) {
                            bean.setSelected(false);
                        }
                        selectedNum=0;
                        totalPrice=0;
                    }
                }
            }
            listAdapter.notifyDataSetChanged();
            invoicingListPrice.setText(String.format("¥%s",totalPrice));
            invoicingListNum.setText(String.valueOf(selectedNum));
        });
    }

    @OnClick({R.id.invoicing_list_next, R.id.invoicing_select_back, R.id.invoicing_select_history, R.id.invoicing_all_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invoicing_list_next:
                // Builds a comma-separated list of every selected row's id; the comma is written
                // only before the second and later ids, so ids 7 and 9 give "7,9".
                StringBuffer stringBuffer=new StringBuffer();
                for (InvoicingListEntity.EntityBean.OrderDetailsListBean bean:listAdapter.getData()){
                    if(bean.isSelected()) {
                        if(TextUtils.isEmpty(stringBuffer)) {
                            stringBuffer.append(bean.getId());
                        } else {
                            stringBuffer.append(",");
                            stringBuffer.append(bean.getId());
                        }
                    }
                }
                // With nothing selected, a toast asks the user to choose orders and no request is
                // sent.
                if(TextUtils.isEmpty(stringBuffer)) {
                    ToastUtil.show("请选择需要开票的订单",Toast.LENGTH_SHORT);
                } else {
                    applyInvoice(dataType,stringBuffer.toString());
                }
                break;
            case R.id.invoicing_select_back:
                finish();
                break;
            case R.id.invoicing_select_history:
                openActivity(InvoicingHistoryActivity.class);
                break;
        }
    }

    /**
     *  获取可以开票的订单列表
     * @param dataType
     */
    private void getInvoicingList(int dataType) {
        showLoading(this);
        Map<String, String> map = new HashMap<String, String>();
        // The user id comes from shared preferences with -1 as the fallback and is sent as a
        // string together with the dataType.
        map.put("userId",String.valueOf(SharedPreferencesUtils.getParam(this,"userId",-1)));
        map.put("dataType",String.valueOf(dataType));
        OkHttpUtils.post().params(map).url(Address.INVOICE_LIST).build().execute(new Callback<InvoicingListEntity>() {
            @Override
            public InvoicingListEntity parseNetworkResponse(Response response, int id) throws Exception {
                // Parses the whole response body into the entity with Gson before onResponse
                // receives it.
                return new Gson().fromJson(response.body().string(),InvoicingListEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The loading dialog is dismissed on both the error and the success path.
                cancelLoading();
                ToastUtil.show("获取订单列表失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(InvoicingListEntity response, int id) {
                cancelLoading();
                if(response.isSuccess()) {
                    // Counts the invoiceable rows before handing the list to the adapter, which
                    // replaces whatever it held.
                    for(InvoicingListEntity.EntityBean.OrderDetailsListBean bean:response.getEntity().getOrderDetailsList()) {
                        if(bean.getMakeInvoice()==1) {
                            allNum++;
                        }
                    }
                    listAdapter.setNewData(response.getEntity().getOrderDetailsList());
                } else {
                    // A reply marked unsuccessful shows the server's message and leaves the list
                    // as it was.
                    ToastUtil.show(response.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * 开票 选择订单
     */
    private void applyInvoice(int dataType,String orderIds) {
        showLoading(this);
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(this,"userId",-1)));
        map.put("dataType", String.valueOf(dataType));
        // detailIds carries the comma-joined ids built in onViewClicked.
        map.put("detailIds",orderIds);
        OkHttpUtils.post().params(map).url(Address.SELECT_INVOICE).build().execute(new Callback<ApplyInvoiceEntity>() {
            @Override
            public ApplyInvoiceEntity parseNetworkResponse(Response response, int id) throws Exception {
                return  new Gson().fromJson(response.body().string(), ApplyInvoiceEntity.class);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
                ToastUtil.show("选择失败",Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(ApplyInvoiceEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    Bundle bundle = new Bundle();
                    // The next screen gets its amount from the server's reply, not from the
                    // locally summed totalPrice.
                    bundle.putString("amount",response.getEntity().getAmount());
                    bundle.putString("detailIds",response.getEntity().getDetailIds());
                    bundle.putInt("dataType",response.getEntity().getDataType());
                    openActivityAndCloseThis(InvoicingInputActivity.class, bundle);
                } else {
                    ToastUtil.show(response.getMessage(),Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
