/*
 * Lists the signed-in user's consultation requests page by page and lets the user act on each one.
 * getDataList posts the page number, user id and an optional payment filter, then appends the
 * returned rows to courseList, which backs the RecyclerView adapter. onRefresh and onLoadMore move
 * the page counter, and a failed request rolls it back. A slide-in list of payment states sets
 * trxStatus and the title. Tapping a row routes by its confirmation, payment and live states to
 * the live, payment or rejection screen, and a non-cancelable dialog can confirm the consultation
 * stored in consultId.
 */
package com.talrivel.ningxia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrivel.adapter.MyConsultationAdapter;
import com.talrivel.adapter.OrderSortAdapter;
import com.talrivel.base.BaseActivity;
import com.talrivel.entity.EntityPublic;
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

public class MyConsultationActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.consultation_rec)
    RecyclerView consultationRec;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Created on the first non-empty page and reused afterwards; it is null until then, which is
     * why onRefresh checks it before notifying.
     */
    private MyConsultationAdapter adapter;
    private Dialog dialog;
    @BindView(R.id.consultation_default)
    LinearLayout orderNullLayout;
    /**
     * Read from the launching intent; in this class it only appears in the request log line.
     */
    private int userType;
    private Boolean isTeacher;
    /**
     * One-based page counter shared by onRefresh, onLoadMore and the error rollback in
     * getDataList.
     */
    private int page = 1;
    private List<EntityPublic> courseList = new ArrayList<>();
    private int status; //0-待确认，1-已确认，2-被拒绝
    /**
     * Set on every row tap and read later by the confirm dialog's button.
     */
    private int consultId;
    //选择课程状态
    @BindView(R.id.statucListView)
    NoScrollListView statucListView;
    @BindView(R.id.statucLayout)
    LinearLayout statucLayout;
    private OrderSortAdapter statucAdapter;
    /**
     * True while the status picker is shown; only showLayout and hintLayout change it.
     */
    private boolean isSelect;
    @BindView(R.id.order_status_image)
    ImageView statusImage;
    /**
     * Payment filter sent with the request; a null or empty value leaves the filter out.
     */
    private String trxStatus;

    /**
     * Labels shown in the picker and the title; index i pairs with orderStatusList[i], so both
     * arrays must keep the same length and order.
     */
    private String[] statusList = new String[]{"全部订单", "待支付", "已支付", "已取消",};
    /**
     * Index 0 is empty so that the first label sends no filter; for example, index 2 sends SUCCESS
     * and shows the third label.
     */
    private String[] orderStatusList = new String[]{"", "INIT", "SUCCESS", "CANCEL",};

    @Override
    protected int initContentView() {
        getMessaget();
        return R.layout.act_my_consultation;
    }

    public void getMessaget() {
        Intent intent = getIntent();
        userType = intent.getIntExtra("userType", 0);
        isTeacher = intent.getBooleanExtra("isTeacher", false);
    }

    @Override
    protected void initComponent() {
        orderStatus.setText(R.string.text_advisory_history);
        statucAdapter = new OrderSortAdapter(this, statusList);
        statucListView.setAdapter(statucAdapter);
    }

    @Override
    protected void initData() {
        // Loads the first page with the current userId, which onResume reads from shared
        // preferences with -1 when absent.
        getDataList(page, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void addListener() {
        // The activity itself is passed as the refresh, load-more and picker click listener;
        // onRefresh, onLoadMore and onItemClick below are the callbacks.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        statucListView.setOnItemClickListener(this);
    }

    /**
     * The page argument is captured by the callback below, so the callback checks and rolls back
     * the page that was requested, not whatever the field holds when the response arrives.
     */
    public void getDataList(int page, int userId) {
        final Map<String, String> map = new HashMap<>();
        map.put("page.currentPage", page + "");
        map.put("userId", userId + "");
        map.put("status", userId + "");
        if (!TextUtils.isEmpty(trxStatus)) {
            map.put("queryTrxorder.trxStatus", trxStatus);
        }
        XLog.i(Address.MY_CONSULTATION + "?" + map + "-------------------咨询记录userType: " + userType);
        OkHttpUtils
                .post()
                .params(map)
                .url(Address.MY_CONSULTATION)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity entity, int id) {
                        // A response whose text form is empty is ignored without any view change.
                        if (!TextUtils.isEmpty(entity.toString())) {
                            if (entity.isSuccess()) {
                                swipeToLoadLayout.setRefreshing(false);
                                swipeToLoadLayout.setLoadingMore(false);
                                int totalPageSize = entity.getEntity().getPage().getTotalPageSize();
                                EntityPublic entity1 = entity.getEntity();
                                // Load more is turned off once the requested page reaches the
                                // server's total; with totalPageSize 3, a response for page 3
                                // disables it and one for page 2 keeps it on.
                                if (page >= totalPageSize) {
                                    swipeToLoadLayout.setLoadMoreEnabled(false);
                                } else {
                                    swipeToLoadLayout.setLoadMoreEnabled(true);
                                }
                                // A non-empty page is appended to courseList, which is why
                                // onRefresh clears the list first. The adapter is set over the
                                // whole list once and notified on later pages. An empty page shows
                                // the placeholder instead of the list.
                                if (entity1.getTeacherConsultList() != null && entity1.getTeacherConsultList().size() > 0) {
                                    orderNullLayout.setVisibility(View.GONE);
                                    swipeToLoadLayout.setVisibility(View.VISIBLE);

                                    courseList.addAll(entity1.getTeacherConsultList());
                                    if (adapter == null) {
                                        // The layout manager and adapter are set once, together,
                                        // the first time a page has rows.
                                        consultationRec.setLayoutManager(new LinearLayoutManager(MyConsultationActivity.this));
                                        consultationRec.setNestedScrollingEnabled(false);
                                        adapter = new MyConsultationAdapter(R.layout.item_my_consultation, courseList, 1, MyConsultationActivity.this);
                                        consultationRec.setAdapter(adapter);
                                        adapter.setOnItemChildClickListener(MyConsultationActivity.this);
                                    } else {
                                        adapter.notifyDataSetChanged();
                                    }
                                    orderNullLayout.setVisibility(View.GONE);
                                } else {
                                    orderNullLayout.setVisibility(View.VISIBLE);
                                    swipeToLoadLayout.setVisibility(View.GONE);
                                }
                            } else {
                                // On a server-side failure the message from the response is shown
                                // and the placeholder replaces the list.
                                IToast.show(MyConsultationActivity.this, entity.getMessage());
                                orderNullLayout.setVisibility(View.VISIBLE);
                                swipeToLoadLayout.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Both indicators are stopped because either a refresh or a load-more can
                        // have started the request.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again; page 1 is never lowered, so the counter stays at least
                        // 1.
                        if (page > 1) {
                            MyConsultationActivity.this.page = page - 1;
                        }
                    }
                });

    }

    @OnClick({R.id.back_layout, R.id.selectStatucLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.selectStatucLayout:
                // The same header toggles the picker, with isSelect choosing between hiding and
                // showing.
                if (isSelect) {
                    hintLayout();
                } else {
                    showLayout();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Starts again from the first page; the list is emptied first because getDataList only
        // appends.
        page = 1;
        courseList.clear();
        if (adapter != null) {
            // Notifies at once so the adapter does not keep rows for items just removed from its
            // list.
            adapter.notifyDataSetChanged();
        }
        getDataList(page, userId);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advanced before the request; onError in getDataList steps it back if the load fails.
        page++;
        getDataList(page, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with showLoading in setConfrim in case the activity closes before the confirm
        // callback runs.
        cancelLoading();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes courseList directly, since that list is the adapter's data.
        status = courseList.get(position).getStatus();
        // Kept for the confirm dialog, which posts it.
        consultId = courseList.get(position).getId();
        int liveStatus = courseList.get(position).getLiveStatus();
        String reason = courseList.get(position).getReason();
        // Status 0 only shows a toast; any value other than 0, 1 or 2 does nothing.
        if (status == 0) {
            IToast.show(this, "正在等待确认");
        } else if (status == 1) {
            //已确认
            if (courseList.get(position).getTrxStatus().equals("SUCCESS")) {
                //去上课
                if (liveStatus == 1) {
                    IToast.show(MyConsultationActivity.this, "未开始");
                } else if (liveStatus == 2) {
                    Intent intent = new Intent(this, LookLiveActivity.class);
                    intent.putExtra("id", courseList.get(position).getId());
                    intent.putExtra("type", "student");
                    startActivity(intent);
                } else if (liveStatus == 3) {
                    IToast.show(MyConsultationActivity.this, "已结束");
                }
            } else {
                //去支付
                Intent intent = new Intent(this, ConsultationPayActivity.class);
                // Any payment state other than SUCCESS sends the user to pay, with the row id
                // passed as tconId.
                intent.putExtra("tconId", courseList.get(position).getId());
                startActivity(intent);
            }
        } else if (status == 2) {
            //去看拒接
            Intent intent = new Intent(this, MyRejectActivity.class);
            intent.putExtra("id", courseList.get(position).getId());
            intent.putExtra("reason", reason);
            startActivity(intent);
        }
    }

    @Override
    public void showQuitDiaLog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_consultaion_show, null);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The integer division runs first, so the width is two thirds of the display rounded down;
        // for a 1000-pixel display, 1000 / 3 is 333 and times 2 gives 666.
        int width = display.getWidth() / 3 * 2;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        view.setLayoutParams(params);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        // Not cancelable, so only the confirm image or the close layout dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        ImageView confirm = (ImageView) view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            //确定
            setConfrim(consultId);
            dialog.cancel();
            // The list reload starts right after the confirm request is sent, not from its
            // callback.
            onRefresh();
        });
        LinearLayout cancel = (LinearLayout) view.findViewById(R.id.close);
        cancel.setOnClickListener(view1 -> dialog.cancel());
    }

    public void setConfrim(int teacherConsultId) {
        showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("teacherConsultId", teacherConsultId + "");
        // Status is always sent as 1, the confirmed value in the status scheme above.
        params.put("status", "1");
        OkHttpUtils.post().url(Address.MY_CONSULTATION_CONFIRM)
                .params(params)
                .build()
                .execute(new PublicEntityCallback() {
                    @Override
                    public void onResponse(PublicEntity entity, int id) {
                        // The loading indicator is closed on both the success and error paths,
                        // matching showLoading above.
                        cancelLoading();
                        if (!TextUtils.isEmpty(entity.toString())) {
                            String message = entity.getMessage();
                            if (entity.isSuccess()) {
                                IToast.show(MyConsultationActivity.this, message);
                            } else {
                                IToast.show(MyConsultationActivity.this, message);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        cancelLoading();
                        IToast.show(MyConsultationActivity.this, "网络请求失败");
                    }
                });
    }

    /**
     * 选择课程状态回调
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is the picker row and indexes both arrays; choosing a row only stores the filter, and
        // the next request carries it.
        trxStatus = orderStatusList[i];// INIT SUCCESS CANCEL 初始化，支付成功，取消
        orderStatus.setText(statusList[i]);
        statucAdapter.setPostion(i);
        statucAdapter.notifyDataSetChanged();
        hintLayout();
    }

    private void showLayout() {
        //显示动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        statucLayout.setVisibility(View.VISIBLE);
        statucLayout.setAnimation(animation);
        isSelect = true;
        statusImage.setBackgroundResource(R.drawable.btn_withdrawn);
    }

    private void hintLayout() {
        //隐藏动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        // Hidden at once while the slide-down animation is attached to it.
        statucLayout.setVisibility(View.GONE);
        statucLayout.setAnimation(animation);

        isSelect = false;
        statusImage.setBackgroundResource(R.drawable.btn_open);
    }
}
