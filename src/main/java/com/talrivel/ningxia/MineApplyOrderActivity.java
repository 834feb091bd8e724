/*
 * Shows the user's enrollment orders in a paged list fetched by POST from
 * Address.QUERYUSERENROLLORDER, with a drop-down panel of status filters above it. Three fields
 * shared by all handlers (currentPage, trxStatus and orderList) decide what getData asks for and
 * where results go. Choosing a filter or pulling to refresh resets to page 1 and clears the list
 * before fetching, while load-more bumps the page and appends. Tapping an order routes by its own
 * status, and cannelOrder marks a row cancelled in place once the server accepts it.
 */
package com.talrivel.ningxia;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talrivel.adapter.MineApplyOrderAdapter;
import com.talrivel.adapter.OrderSortAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.course.CourseDetailsActivity;
import com.talrivel.entity.OrderEntity;
import com.talrivel.entity.PublicEntity;
import com.talrivel.entity.PublicEntityCallback;
import com.talrivel.utils.Address;
import com.talrivel.utils.IToast;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.XLog;
import com.talrivel.widget.NoScrollListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MineApplyOrderActivity extends BaseActivity {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_status_image)
    ImageView statusImage;
    @BindView(R.id.order_null_layout)
    LinearLayout orderNullLayout;
    @BindView(R.id.selectStatucLayout)
    LinearLayout selectStatucLayout;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.Organization_list_view)
    NoScrollListView organizationListView;
    @BindView(R.id.statucLayout)
    LinearLayout statucLayout;
    @BindView(R.id.statucListView)
    NoScrollListView statucListView;
    /**
     * One-based page number sent as page.currentPage. It is reset to 1 on refresh or filter
     * change, incremented by onLoadMore, and rolled back by onError when it is above 1.
     */
    private int currentPage = 1;
    /**
     * Read once from preferences, with -1 when no value is stored, and sent unchanged with every
     * list request.
     */
    private int userId;
    /**
     * True while the status panel is shown. Only showLayout and hintLayout change it, and onclick
     * reads it to decide which of the two to call.
     */
    private boolean isSelect;
    /**
     * Backing list of organizationAdapter. The same instance is cleared and appended to rather
     * than replaced, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<OrderEntity> orderList;
    private MineApplyOrderAdapter organizationAdapter;
    /**
     * Status filter sent as enrollOrder.trxStatus. It starts empty, matching the first entry of
     * orderStatusList.
     */
    private String trxStatus = "";
    /**
     * Parallel to orderStatusList: label i shown in the panel maps to code i sent to the server,
     * so both arrays must keep the same length and order.
     */
    private String[] statusList = {"全部订单","未支付订单","已支付订单","已取消订单"};
    private String[] orderStatusList = {"","INIT","SUCCESS","CANCEL"};
    private OrderSortAdapter statucAdapter;
    /**
     * One Intent is reused for every navigation from onItem, and setClass and putExtra overwrite
     * it per tap. Extras with other keys set on earlier taps stay on it.
     */
    private Intent intent;

    @Override
    protected int initContentView() {
        return R.layout.act_mine_apply_order;
    }

    @Override
    protected void initComponent() {
        // The cast assumes the stored value is an int.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
        intent = new Intent();
        orderList = new ArrayList<>();
        organizationAdapter = new MineApplyOrderAdapter(this, orderList);
        organizationListView.setAdapter(organizationAdapter);
        statucAdapter = new OrderSortAdapter(this,statusList);
        statucListView.setAdapter(statucAdapter);
        // The first page is requested with an empty filter, and only after both adapters are
        // attached so the results have a list to land in.
        getData();
    }

    @Override
    protected void initData() {

    }

    /**
     * Back closes the screen. The status header toggles the filter panel according to isSelect.
     */
    @OnClick({R.id.back_layout, R.id.selectStatucLayout})
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.selectStatucLayout:
                if (isSelect) {
                    hintLayout();
                } else {
                    showLayout();
                }
                break;
        }
    }

    @Override
    protected void addListener() {
        // Passing this requires the activity to implement the refresh, load-more and item-click
        // interfaces. Taps on statucListView reach onItemClick below, while order-row taps reach
        // onItem through the binding.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        statucListView.setOnItemClickListener(this);
    }

    /**
     * Routes a tapped order by its status. INIT opens payment confirmation with the order id,
     * CANCEL only shows a toast, and any other value, including SUCCESS, opens course details with
     * courseId.
     */
    @OnItemClick(R.id.Organization_list_view)
    void onItem(AdapterView<?> parent, View view, int position, long id) {
        // This local shadows the filter field and holds the tapped order's own status.
        String trxStatus = orderList.get(position).getTrxStatus();
        int courseId = orderList.get(position).courseId;
        if ("INIT".equals(trxStatus)){
            XLog.i("。。。待支付。。。");
            intent.setClass(MineApplyOrderActivity.this, OfflinePaymentConfirmOrderActivity.class);
            intent.putExtra("orderId", orderList.get(position).getId());
            startActivity(intent);
        }else if("CANCEL".equals(trxStatus)){
            Toast.makeText(MineApplyOrderActivity.this,"订单已取消",Toast.LENGTH_SHORT).show();
        }else {
            intent.setClass(MineApplyOrderActivity.this, CourseDetailsActivity.class);
            intent.putExtra("courseId", courseId);
            startActivity(intent);
        }
    }
    /**
     * Applies a filter chosen in the panel. For example, position 3 shows the fourth label and
     * sends "CANCEL". The panel is then hidden and page 1 is fetched into an emptied list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        trxStatus = orderStatusList[position];
        orderStatus.setText(statusList[position]);
        statucAdapter.setPostion(position);
        statucAdapter.notifyDataSetChanged();
        hintLayout();
        currentPage = 1;
        // The list is cleared before getData because getData only appends, so without this the new
        // filter's rows would follow the old ones.
        orderList.clear();
        organizationAdapter.notifyDataSetChanged();
        getData();
    }

    /**
     * Restarts from page 1. The spinner is stopped as soon as the request is queued, not when it
     * answers.
     */
    @Override
    public void onRefresh() {
        currentPage =1;
        orderList.clear();
        organizationAdapter.notifyDataSetChanged();
        getData();
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request so getData sends the next page. onError
        // undoes this if the request fails.
        currentPage++;
        getData();
    }

    /**
     * POSTs page, user id and status filter, and appends the returned orders to orderList. The ""
     * + concatenation turns each value into the string the params map needs.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("page.currentPage", "" + currentPage);
        params.put("userId", userId + "");
        params.put("enrollOrder.trxStatus", "" + trxStatus);
        OkHttpUtils
                .post()
                .params(params)
                .tag("报名订单")
                .url(Address.QUERYUSERENROLLORDER)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        cancelLoading();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Keeps the page in step after a failure. If loading page 3 fails,
                        // currentPage returns to 2, so the next load-more asks for 3 again. Page 1
                        // is never decremented.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        IToast.show(MineApplyOrderActivity.this, "加载失败");
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        if (!TextUtils.isEmpty(publicEntity.toString())) {
                            try {
                                cancelLoading();
                                String message = publicEntity.getMessage();
                                if (publicEntity.isSuccess()) {
                                    swipeToLoadLayout.setRefreshing(false);
                                    swipeToLoadLayout.setLoadingMore(false);

                                    // Stops load-more on the last page. With totalPageSize 3,
                                    // currentPage 3 disables further loads, while currentPage 2
                                    // keeps them enabled.
                                    if (publicEntity.getEntity().getPage().getTotalPageSize() <= currentPage) {
                                        swipeToLoadLayout.setLoadMoreEnabled(false);
                                    } else {
                                        swipeToLoadLayout.setLoadMoreEnabled(true);
                                    }
                                    // Appended, not replaced. A first-page load relies on the
                                    // caller having cleared the list.
                                    orderList.addAll(publicEntity.getEntity().enrollOrderList);
                                    organizationAdapter.notifyDataSetChanged();
                                    // The placeholder appears only when the list is still empty
                                    // after appending, that is, when the first page returned no
                                    // orders.
                                    if (orderList.isEmpty()) {
                                        orderNullLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        orderNullLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    IToast.show(MineApplyOrderActivity.this, message);
                                }
                            } catch (Exception e) {
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                IToast.show(MineApplyOrderActivity.this, "加载失败");
                            }
                        }
                    }
                });
    }

    /**
     * Public so code outside this activity can trigger it. position must index the orderList row
     * that orderId came from. On success the row is switched to CANCEL locally without a refetch,
     * so later taps on it only show a toast.
     */
    public void cannelOrder(String orderId, final int position){
        showLoading(this);
        Map<String,String> params = new HashMap<>();
        params.put("orderId",orderId);
        OkHttpUtils.post()
                .params(params)
                .tag("去消订单")
                .url(Address.CANCELORDER)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        cancelLoading();
                        IToast.show(MineApplyOrderActivity.this,"加载失败");
                    }

                    @Override
                    public void onResponse(PublicEntity publicEntity, int i) {
                        cancelLoading();
                        String message = publicEntity.getMessage();
                        if (publicEntity.isSuccess()){
                            // position is resolved only when the response arrives, so this assumes
                            // the list has not been reloaded since the call.
                            orderList.get(position).setTrxStatus("CANCEL");
                            organizationAdapter.notifyDataSetChanged();
                            Toast.makeText(MineApplyOrderActivity.this,message,Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(MineApplyOrderActivity.this,"订单取消失败",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Slides the filter panel up into view, swaps the arrow image and sets isSelect, so the next
     * header tap hides it.
     */
    private void showLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        statucLayout.setVisibility(View.VISIBLE);
        statucLayout.setAnimation(animation);
        isSelect = true;
        statusImage.setBackgroundResource(R.drawable.btn_withdrawn);
    }

    /**
     * Mirror of showLayout: hides the panel with the slide-down animation, restores the arrow and
     * clears isSelect.
     */
    private void hintLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        statucLayout.setVisibility(View.GONE);
        statucLayout.setAnimation(animation);
        isSelect = false;
        statusImage.setBackgroundResource(R.drawable.btn_open);
    }
}
