/*
 * Shows a paged list of the stored user's consultation records, lets the user confirm or reject a
 * record, and toggles an animated drop-down of order-status labels. Both the swipe layout's
 * refresh and load-more callbacks go through getDataListTeachre, which appends each page to
 * courseList and then builds or notifies the adapter. page and courseList are shared state:
 * refresh resets them, load-more advances page, and a failed load-more steps it back. Tapping an
 * item does one of three things: it toasts the payment state, opens MyRejectActivity, or opens a
 * dialog whose confirm button posts setConfrim, after which the list is reloaded.
 */
package com.talrivel.ningxia;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ConsultationForMeActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    //是否展开订单状态布局
    private boolean isSelect;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    private String trxStatus;
    @BindView(R.id.order_status)
    TextView titleText;
    //订单状态布局
    @BindView(R.id.statucLayout)
    LinearLayout statucLayout;
    @BindView(R.id.statucListView)
    NoScrollListView statucListView;
    @BindView(R.id.order_status_image)
    ImageView statusImage;
    //全部订单选择
    private OrderSortAdapter statucAdapter;
    @BindView(R.id.consultation_default)
    LinearLayout orderNullLayout;
    @BindView(R.id.consultation_rec)
    RecyclerView consultationRec;
    private int consultId;
    private MyConsultationAdapter adapter;
    /**
     * Current page, starting at 1: onRefresh resets it to 1, onLoadMore raises it before
     * requesting, and a failed load-more lowers it again.
     */
    private int page = 1;
    private Dialog dialog;
    /**
     * Accumulates every loaded page and is the same list the adapter was built on, so clearing or
     * appending here changes what the adapter shows once notified.
     */
    private List<EntityPublic> courseList = new ArrayList<>();
    /**
     * The four labels shown in the status drop-down through OrderSortAdapter.
     */
    private String[] statusList = new String[]{"全部订单", "待确认", "待支付", "已支付"};
    private String[] orderStatusList = new String[]{"", "INIT", "SUCCESS", "CANCEL"};
    /**
     * Status of the last tapped record: 1 and 2 are handled before the tapped view's id is looked
     * at, and any other value falls through to the confirm and reject buttons.
     */
    private int status = 0;

    @Override
    protected int initContentView() {
        return R.layout.act_consultation_forme;
    }

    @Override
    protected void initComponent() {
        titleText.setText(R.string.text_advisory);
        // The drop-down adapter is built once here; its list stays hidden until showLayout makes
        // statucLayout visible.
        statucAdapter = new OrderSortAdapter(this, statusList);
        statucListView.setAdapter(statucAdapter);
    }

    @Override
    protected void initData() {
        // The first load asks for page 1 with whatever userId holds at this point.
        getDataListTeachre(page, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads userId from preferences on every resume, defaulting to -1 when none is stored;
        // later refresh and load-more requests use this value.
        userId = (int) SharedPreferencesUtils.getParam(this, "userId", -1);
    }

    @Override
    protected void addListener() {
        // The activity itself listens for refresh, load-more and drop-down item clicks, so
        // onRefresh and onLoadMore below are the entry points for paging.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        statucListView.setOnItemClickListener(this);
    }

    //加载咨询记录
    public void getDataListTeachre(final int page, final int userId) {
        Map<String, String> map = new HashMap<>();
        // Both parameters are sent as strings in a form post, with the page number starting at 1.
        map.put("page.currentPage", page + "");
        map.put("userId", userId + "");
        XLog.i(Address.MY_TEACHER_CONSULTATION + "?" + map + "-------------------咨询记录");
        // onError logs, stops both swipe indicators and steps back the page of a failed load-more.
        OkHttpUtils.post().params(map).url(Address.MY_TEACHER_CONSULTATION).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("xiangyao", e.toString());
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // The page is stepped back only while it is still the one this request asked for;
                // a failure on page 3 after a refresh has reset page to 1 leaves page alone.
                if (page > 1 && ConsultationForMeActivity.this.page == page) {
                    ConsultationForMeActivity.this.page--;
                }
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                // The response is dropped only when its string form is empty; anything else goes
                // on to the success check.
                if (!TextUtils.isEmpty(publicEntity.toString())) {
                    if (publicEntity.isSuccess()) {
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        int totalPageSize = publicEntity.getEntity().getPage().getTotalPageSize();
                        EntityPublic entityPublic = publicEntity.getEntity();
                        // Load-more is switched off once the requested page reaches the server's
                        // total: page 3 of totalPageSize 3 disables it, while page 2 of 3 keeps it
                        // on.
                        if (page >= totalPageSize) {
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        } else
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                        // An empty or missing page shows the empty layout and hides the swipe
                        // layout, whatever courseList already holds.
                        if (entityPublic.getTeacherConsultList() != null && entityPublic.getTeacherConsultList().size() > 0) {
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            courseList.addAll(entityPublic.getTeacherConsultList());
                            // The adapter over the whole courseList is built on the first non-empty
                            // response and notified on later ones.
                            if (adapter == null) {
                                consultationRec.setLayoutManager(new LinearLayoutManager(ConsultationForMeActivity.this));
                                consultationRec.setNestedScrollingEnabled(false);
                                // The argument 2 is passed straight to MyConsultationAdapter; the
                                // listener set next routes child-view clicks back to
                                // onItemChildClick.
                                adapter = new MyConsultationAdapter(R.layout.item_my_consultation, courseList, 2, ConsultationForMeActivity.this);
                                consultationRec.setAdapter(adapter);
                                adapter.setOnItemChildClickListener(ConsultationForMeActivity.this);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            orderNullLayout.setVisibility(View.GONE);
                        } else {
                            orderNullLayout.setVisibility(View.VISIBLE);
                            swipeToLoadLayout.setVisibility(View.GONE);
                        }
                    } else {
                        // A server-side failure shows its message and also switches to the empty
                        // layout.
                        IToast.show(ConsultationForMeActivity.this, publicEntity.getMessage());
                        orderNullLayout.setVisibility(View.VISIBLE);
                        swipeToLoadLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_layout, R.id.selectStatucLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout://返回按钮
                ConsultationForMeActivity.this.finish();
                break;
            case R.id.selectStatucLayout://选择订单种类
                // isSelect tracks whether the drop-down is open, so tapping the same header
                // alternates between opening and closing it.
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
        // Clearing and notifying before the reload keeps the adapter in step with the empty list,
        // and the next response then appends to an empty list instead of duplicating rows.
        courseList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getDataListTeachre(page, userId);
    }


    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // page is raised before the request so that onError can check whether this load-more is
        // still the current one.
        page++;
        getDataListTeachre(page, userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any loading indicator still on screen, such as one from a setConfrim call that
        // has not yet answered.
        cancelLoading();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes courseList directly; this matches the adapter's rows because the
        // adapter was built on this same list.
        status = courseList.get(position).getStatus();
        String reason = courseList.get(position).getReason();
        // A status-1 record only toasts whether its trxStatus equals SUCCESS and returns before
        // the buttons below.
        if (status == 1) {
            if (courseList.get(position).getTrxStatus().equals("SUCCESS")) {
                IToast.show(ConsultationForMeActivity.this, "已支付");
            } else {
                IToast.show(ConsultationForMeActivity.this, "未支付");
            }
            return;
        }
        // A status-2 record opens MyRejectActivity with its id and reason, whichever child view
        // was tapped.
        if (status == 2) {
            Intent intent = new Intent(ConsultationForMeActivity.this, MyRejectActivity.class);
            intent.putExtra("id", courseList.get(position).getId());
            intent.putExtra("reason", reason);
            startActivity(intent);
            return;
        }
        // consultId is kept in a field because the dialog's confirm listener reads it later.
        consultId = courseList.get(position).getId();
        // For any other status the tapped child decides: the confirm button asks first in a
        // dialog, and the reject button opens MyRejectActivity with only the id.
        switch (view.getId()) {
            case R.id.consultation_confirm:
                showQuitDiaLog();
                break;
            case R.id.consultation_bohui:
                Intent intent = new Intent(ConsultationForMeActivity.this, MyRejectActivity.class);
                intent.putExtra("id", consultId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showQuitDiaLog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_consultaion_show, null);
        //获取屏幕宽度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Integer division runs left to right, so a 1080-pixel width gives 1080 / 3 = 360, then
        // 360 * 2 = 720.
        int width = wm.getDefaultDisplay().getWidth() / 3 * 2;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        linearParams.width = width;
        view.setLayoutParams(linearParams);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(view);
        // Non-cancelable, so back presses and outside taps do not close it; only the two buttons
        // wired below do.
        dialog.setCancelable(false);
        dialog.show();
        //确定按钮
        ImageView confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(v -> {
            // Sends the confirmation for the consultId captured when the item was tapped, then
            // closes the dialog without waiting for the answer.
            setConfrim(consultId);
            dialog.cancel();
        });
        //取消按钮
        LinearLayout close = view.findViewById(R.id.close);
        close.setOnClickListener(v -> dialog.cancel());
    }

    //确认咨询
    public void setConfrim(int consultId) {
        // The loading indicator is cancelled in onError or onResponse; onResponse then reloads the
        // list.
        showLoading(ConsultationForMeActivity.this);
        Map<String, String> map = new HashMap<>();
        map.put("teacherConsultId", consultId + "");
        // This call always sends status 1.
        map.put("status", "1");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Address.MY_CONSULTATION_CONFIRM);
        postFormBuilder.params(map).build().execute(new PublicEntityCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                cancelLoading();
            }

            @Override
            public void onResponse(PublicEntity publicEntity, int id) {
                cancelLoading();
                if (!TextUtils.isEmpty(publicEntity.toString())) {
                    String message = publicEntity.getMessage();
                    if (publicEntity.isSuccess()) {
                        IToast.show(ConsultationForMeActivity.this, message);
                    } else {
                        IToast.show(ConsultationForMeActivity.this, message);
                    }
                }
                // Any response, success or not, triggers a reload from page 1; an error does not
                // reload.
                onRefresh();
            }
        });
    }

    //展开订单状态布局
    private void showLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_up_in);
        statucLayout.setVisibility(View.VISIBLE);
        // The layout is made visible before the slide-in animation is attached, and the header
        // icon is switched to match the open state.
        statucLayout.setAnimation(animation);
        isSelect = true;
        statusImage.setBackgroundResource(R.drawable.btn_withdrawn);
    }

    //隐藏订单状态布局
    private void hintLayout() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_down_out);
        // Here the layout is hidden and then given the slide-out animation, and isSelect and the
        // icon return to the closed state.
        statucLayout.setVisibility(View.GONE);
        statucLayout.setAnimation(animation);
        isSelect = false;
        statusImage.setBackgroundResource(R.drawable.btn_open);
    }
}
