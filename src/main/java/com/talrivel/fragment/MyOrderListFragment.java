/*
 * Shows one status filter of the current user's orders as a paged, pull-to-refresh list, with
 * orderType choosing course, book or signup orders and the adapter that shows them. First load,
 * switchOrder, refresh and load-more each call a request method that posts form parameters, parses
 * the JSON body with Gson, and replaces the rows on page 1 or appends them otherwise. All these
 * paths share currentPage, which is reset or raised before a request and lowered when one fails.
 * Item buttons cancel after confirmation, open a payment screen, or load reasons for a refund or
 * return dialog; successful changes ask the host MyNewOrderActivity to refresh.
 */
package com.talrivel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.talrivel.adapter.MyExpertOrderListAdapter;
import com.talrivel.adapter.MyOrderListAdapter;
import com.talrivel.adapter.MySignupOrderListAdapter;
import com.talrivel.base.BaseFragment;
import com.talrivel.entity.MyExpertOrderEntity;
import com.talrivel.entity.MyOrderEntity;
import com.talrivel.entity.MySignupOrderEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.entity.ReasonEntity;
import com.talrivel.ningxia.MyNewOrderActivity;
import com.talrivel.ningxia.OfflinePaymentConfirmOrderActivity;
import com.talrivel.ningxia.PaymentConfirmOrderActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.talrivel.widget.RefundsDialog;
import com.talrivel.widget.UsualDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The cancel and refund callbacks cast getActivity() to MyNewOrderActivity, so this fragment must
 * be hosted by that activity or those casts throw ClassCastException.
 */
public class MyOrderListFragment extends BaseFragment {
    @BindView(R.id.my_order_list_view)
    RecyclerView myOrderListView;
    @BindView(R.id.my_order_refresh)
    SwipeRefreshLayout myOrderRefresh;
    /**
     * Shared by course and book orders (orderType 0 and 1); the two lists differ only in the
     * orderDataType value sent with the request.
     */
    private MyOrderListAdapter orderListAdapter;
    /**
     * Filled only by getExpertOrder, which is called from this adapter's own load-more listener.
     */
    private MyExpertOrderListAdapter expertOrderListAdapter;
    private MySignupOrderListAdapter signupOrderListAdapter;
    /**
     * Page most recently asked for, starting at 1. Refresh and type switching reset it to 1,
     * load-more raises it before the request, and every failure path lowers it by one.
     */
    private int currentPage = 1;
    /**
     * Set by the first lazyLoad; once true, switchOrder fetches at once even when the fragment is
     * not the visible one.
     */
    private boolean isLoaded;
    /**
     * Status filter read from the arguments; for course and book orders an empty or null value
     * means no trxStatus parameter is sent at all.
     */
    private String orderStatus;
    /**
     * Values 0 (course), 1 (book) and 3 (signup) are handled by the switch statements; any other
     * value attaches no adapter and sends no request there.
     */
    private int orderType;
    private int lastOrderType;

    @Override
    protected int initContentView() {
        return R.layout.fragment_my_order_list_layout;
    }

    @Override
    protected void initComponent() {
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle that carries orderStatus.
        orderStatus = getArguments().getString("orderStatus");
        myOrderListView.setLayoutManager(new LinearLayoutManager(getActivity()));

        orderListAdapter = new MyOrderListAdapter();
        // Each adapter gets its own empty view with the same text, so whichever adapter is
        // attached later shows the empty state when it has no rows.
        orderListAdapter.setEmptyView(R.layout.book_list_empty_layout, myOrderListView);
        TextView emptyText = (TextView) orderListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyText.setText("暂无订单");

        expertOrderListAdapter = new MyExpertOrderListAdapter();
        expertOrderListAdapter.setEmptyView(R.layout.book_list_empty_layout, myOrderListView);
        emptyText = (TextView) expertOrderListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyText.setText("暂无订单");

        signupOrderListAdapter = new MySignupOrderListAdapter();
        signupOrderListAdapter.setEmptyView(R.layout.book_list_empty_layout, myOrderListView);
        emptyText = (TextView) signupOrderListAdapter.getEmptyView().findViewById(R.id.empty_tv);
        emptyText.setText("暂无订单");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void lazyLoad(boolean isVisible) {
        // Shows the spinner, attaches the adapter for the stored orderType and requests the page
        // held in currentPage; the spinner is stopped by the request's callback.
        super.lazyLoad(isVisible);
        isLoaded = true;
        myOrderRefresh.setRefreshing(true);
        switch (orderType) {
            case 0:
                myOrderListView.setAdapter(orderListAdapter);
                getOrderList(currentPage, orderStatus, "COURSE");
                break;
            case 1:
                myOrderListView.setAdapter(orderListAdapter);
                getOrderList(currentPage, orderStatus, "BOOK");
                break;
            case 3:
                myOrderListView.setAdapter(signupOrderListAdapter);
                getSignupOrder(currentPage, orderStatus);
                break;
        }
    }

    @Override
    protected void addListener() {
        // Pull-to-refresh restarts at page 1, so the response handler replaces the rows instead of
        // appending to them.
        myOrderRefresh.setOnRefreshListener(() -> {
            currentPage = 1;
            switch (orderType) {
                case 0:
                    getOrderList(currentPage, orderStatus, "COURSE");
                    break;
                case 1:
                    getOrderList(currentPage, orderStatus, "BOOK");
                    break;
                case 3:
                    getSignupOrder(currentPage, orderStatus);
                    break;
            }
        });
        // Load-more raises the page before the request and the handlers lower it again on failure,
        // so a retry asks for the same page. Example: with page 2 shown, a failed request for page
        // 3 leaves currentPage at 2.
        orderListAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            switch (orderType) {
                case 0:
                    getOrderList(currentPage, orderStatus, "COURSE");
                    break;
                case 1:
                    getOrderList(currentPage, orderStatus, "BOOK");
                    break;
                case 3:
                    getSignupOrder(currentPage, orderStatus);
                    break;
            }
        }, myOrderListView);
        // Consultation orders page through getExpertOrder only; this listener does not look at
        // orderType.
        expertOrderListAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getExpertOrder(currentPage, orderStatus);
        }, myOrderListView);
        signupOrderListAdapter.setOnLoadMoreListener(() -> {
            currentPage++;
            getSignupOrder(currentPage, orderStatus);
        }, myOrderListView);
        // Child clicks come from buttons inside a row; the row item is looked up by position and
        // the click is ignored when it is null.
        orderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyOrderEntity.EntityBean.OrderListBean orderListBean = (MyOrderEntity.EntityBean.OrderListBean) adapter.getItem(position);
            if (orderListBean != null) {
                switch (view.getId()) {
                    case R.id.item_order_cancel://取消订单
                        UsualDialog usualDialog = new UsualDialog();
                        usualDialog.setMessage("确定要取消订单吗？");
                        // The cancel request runs only after the user confirms; the negative
                        // button's handler does nothing.
                        usualDialog.setOnPositiveClickListener("确定", () -> {
                            MyOrderListFragment.this.cancelCourseOrder(orderListBean.getOrderId());
                        });
                        usualDialog.setOnNegativeClickListener("取消", () -> {
                        });
                        usualDialog.show(getChildFragmentManager(), "UsualDialog");
                        break;
                    case R.id.item_order_pay://支付
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PaymentConfirmOrderActivity.class);
                        // The payment screen receives only the order id, under the orderId extra.
                        intent.putExtra("orderId", orderListBean.getOrderId());
                        startActivity(intent);
                        break;
                    case R.id.item_order_refund://退款
                        // Refund passes reason type 2 and return passes 1; getReason hands that
                        // type and the order number on to the dialog.
                        getReason(2, orderListBean.getOrderNo());
                        break;
                    case R.id.item_order_returns://退货
                        getReason(1, orderListBean.getOrderNo());
                        break;
                }
            }
        });
        signupOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Signup rows carry their order id in getId(), unlike course and book rows, which use
            // getOrderId().
            MySignupOrderEntity.EntityBean.EnrollOrderListBean orderListBean = (MySignupOrderEntity.EntityBean.EnrollOrderListBean) adapter.getItem(position);
            if (orderListBean != null) {
                switch (view.getId()) {
                    case R.id.item_signup_order_cancel://取消订单
                        UsualDialog usualDialog = new UsualDialog();
                        usualDialog.setMessage("确定要取消订单吗？");
                        usualDialog.setOnPositiveClickListener("确定", () -> {
                            MyOrderListFragment.this.cancelSignupOrder(orderListBean.getId());
                        });
                        usualDialog.setOnNegativeClickListener("取消", () -> {
                        });
                        usualDialog.show(getChildFragmentManager(), "UsualDialog");
                        break;
                    case R.id.item_signup_order_pay://支付
                        Intent intent = new Intent();
                        // Signup orders open the offline payment screen rather than the one used
                        // for course and book orders.
                        intent.setClass(getActivity(), OfflinePaymentConfirmOrderActivity.class);
                        intent.putExtra("orderId", orderListBean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Posts the page, the data type (COURSE or BOOK), the user id read from preferences with -1 as
     * the default, and the status only when it is non-empty.
     */
    private void getOrderList(int currentPage, String orderStatus, String orderDataType) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("orderCondition.orderDataType", orderDataType);
        params.put("queryTrxorder.userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        if (!TextUtils.isEmpty(orderStatus)) {
            params.put("queryTrxorder.trxStatus", orderStatus);
        }
        OkHttpUtils.post().params(params).url(Address.MY_ORDER_LIST).build().execute(new Callback<MyOrderEntity>() {
            @Override
            public MyOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(string, MyOrderEntity.class);
            }

            @Override
            public void onResponse(MyOrderEntity response, int id) {
                // The spinner is stopped first so it ends whether the response succeeded or not.
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    // currentPage here is the method parameter captured by the callback, the page
                    // this request asked for, not the field. Example: totalPageSize 3 and page 2
                    // gives hasMore true and loadMoreComplete; page 3 gives 3 > 3 false and
                    // loadMoreEnd.
                    boolean hasMore = response.getEntity().getPage().getTotalPageSize() > currentPage;
                    // Page 1 replaces all rows, which is how refresh and type switching drop
                    // results from an earlier page or type.
                    if (currentPage == 1) {
                        orderListAdapter.setNewData(response.getEntity().getOrderList());
                    } else {
                        orderListAdapter.addData(response.getEntity().getOrderList());
                    }
                    if (hasMore) {
                        orderListAdapter.loadMoreComplete();
                    } else {
                        orderListAdapter.loadMoreEnd();
                    }
                } else {
                    // An unsuccessful response lowers the field so the next load-more asks for the
                    // same page again, marks load-more as failed and toasts the server message.
                    MyOrderListFragment.this.currentPage--;
                    orderListAdapter.loadMoreFail();
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                // Network or parse errors roll back the page the same way but show no toast.
                MyOrderListFragment.this.currentPage--;
                orderListAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Same paging and rollback rules as getOrderList, for consultation orders; trxStatus is sent
     * without an emptiness check, and status 1 is added only when the filter is INIT.
     */
    public void getExpertOrder(int currentPage, String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        params.put("trxStatus", orderStatus);
        if (TextUtils.equals(orderStatus, "INIT")) {
            params.put("status", "1");
        }
        OkHttpUtils.post().params(params).url(Address.MY_TEACHER_CONSULTATION).build().execute(new Callback<MyExpertOrderEntity>() {
            @Override
            public MyExpertOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(string, MyExpertOrderEntity.class);
            }

            @Override
            public void onResponse(MyExpertOrderEntity response, int id) {
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    boolean hasMore = response.getEntity().getPage().getTotalPageSize() > currentPage;
                    if (currentPage == 1) {
                        expertOrderListAdapter.setNewData(response.getEntity().getTeacherConsultList());
                    } else {
                        expertOrderListAdapter.addData(response.getEntity().getTeacherConsultList());
                    }
                    if (hasMore) {
                        expertOrderListAdapter.loadMoreComplete();
                    } else {
                        expertOrderListAdapter.loadMoreEnd();
                    }
                } else {
                    MyOrderListFragment.this.currentPage--;
                    expertOrderListAdapter.loadMoreFail();
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                MyOrderListFragment.this.currentPage--;
                expertOrderListAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Same paging and rollback rules as getOrderList, for signup orders; the status goes under
     * enrollOrder.trxStatus and is added without an emptiness check.
     */
    private void getSignupOrder(int currentPage, String orderStatus) {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", String.valueOf(currentPage));
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        params.put("enrollOrder.trxStatus", orderStatus);
        OkHttpUtils.post().params(params).url(Address.QUERYUSERENROLLORDER).build().execute(new Callback<MySignupOrderEntity>() {
            @Override
            public MySignupOrderEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(string, MySignupOrderEntity.class);
            }

            @Override
            public void onResponse(MySignupOrderEntity response, int id) {
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    boolean hasMore = response.getEntity().getPage().getTotalPageSize() > currentPage;
                    if (currentPage == 1) {
                        signupOrderListAdapter.setNewData(response.getEntity().getEnrollOrderList());
                    } else {
                        signupOrderListAdapter.addData(response.getEntity().getEnrollOrderList());
                    }
                    if (hasMore) {
                        signupOrderListAdapter.loadMoreComplete();
                    } else {
                        signupOrderListAdapter.loadMoreEnd();
                    }
                } else {
                    MyOrderListFragment.this.currentPage--;
                    signupOrderListAdapter.loadMoreFail();
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                MyOrderListFragment.this.currentPage--;
                signupOrderListAdapter.loadMoreFail();
            }
        });
    }

    public void switchOrder(int orderType) {
        // The type is stored in every case, so a lazyLoad that runs later uses it even when no
        // request is made here.
        this.orderType = orderType;
        // Fetching now needs the fragment to be visible or already lazily loaded; otherwise
        // nothing is requested until lazyLoad runs.
        if (getUserVisibleHint() || isLoaded) {
            lastOrderType = orderType;
            // Switching always starts again from page 1 so the new type's first response replaces
            // the old rows.
            currentPage = 1;
            myOrderRefresh.setRefreshing(true);
            switch (this.orderType) {
                case 0:
                    myOrderListView.setAdapter(orderListAdapter);
                    getOrderList(currentPage, orderStatus, "COURSE");
                    break;
                case 1:
                    myOrderListView.setAdapter(orderListAdapter);
                    getOrderList(currentPage, orderStatus, "BOOK");
                    break;
                case 3:
                    myOrderListView.setAdapter(signupOrderListAdapter);
                    getSignupOrder(currentPage, orderStatus);
                    break;
            }
        }
    }

    /**
     * Posts the user id and the order id; on success it toasts the server message and asks the
     * host activity to refresh, on any failure it only toasts.
     */
    private void cancelCourseOrder(int orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        params.put("orderId", String.valueOf(orderId));
        OkHttpUtils.post().params(params).url(Address.CANCEL_COURSE_ORDER).build().execute(new PublicEntityCallback() {
            @Override
            public void onResponse(PublicEntity response, int id) {
                // Stops the refresh spinner even though this request did not start it.
                MyOrderListFragment.this.myOrderRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    ((MyNewOrderActivity) MyOrderListFragment.this.getActivity()).refresh();
                } else {
                    ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show("取消失败", Toast.LENGTH_SHORT);
            }
        });
    }

    //获取退货/退款原因列表
    private void getReason(int status, String orderNo) {
        // Shows a loading dialog that both callbacks dismiss; an unsuccessful response shows
        // nothing further.
        showLoading(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        OkHttpUtils.post().params(params).url(Address.GET_REASON_LIST)
                .build().execute(new Callback<ReasonEntity>() {
            @Override
            public ReasonEntity parseNetworkResponse(Response response, int id) throws Exception {
                String string = response.body().string();
                Gson gson = new Gson();
                return gson.fromJson(string, ReasonEntity.class);
            }

            @Override
            public void onResponse(ReasonEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    // The dialog is shown and then handed the reason list, the reason type and the
                    // order number; applying from it triggers the host activity's refresh.
                    RefundsDialog refundsDialog = new RefundsDialog();
                    refundsDialog.show(getFragmentManager(), "RefundsDialog");
                    refundsDialog.setData(response.getEntity().getReturnReasonList(), status, orderNo);
                    refundsDialog.setOnApplyListener(() -> {
                        ((MyNewOrderActivity) getActivity()).refresh();
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }
        });
    }

    /**
     * Sends only the order id, with no user id; the host activity is refreshed only on success,
     * but the server message is toasted either way.
     */
    public void cancelSignupOrder(int id) {
        showLoading(getActivity());
        Map<String, String> params = new HashMap<>();
        params.put("orderId", String.valueOf(id));
        OkHttpUtils.post().params(params).url(Address.CANCELORDER)
                .build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or parse errors dismiss the loading dialog and show fixed failure text.
                cancelLoading();
                IToast.show(getActivity(), "取消失败");
            }

            @Override
            public void onResponse(PublicEntity response, int id) {
                cancelLoading();
                if (response.isSuccess()) {
                    ((MyNewOrderActivity) getActivity()).refresh();
                }
                IToast.show(getActivity(), response.getMessage());
            }
        });
    }
}
