/*
 * Shows a dialog where the user picks one return reason from a list of chips, types a remark, and
 * submits a return request for an order. The caller passes the reasons, the request type and the
 * order number through setData before the view is built. initComponent then hands that list to
 * ReasonListAdapter and keeps reasonId matched to the chip the user taps. Confirm sends a form
 * POST through applyReturn, and only a successful reply fires OnApplyListener and closes the
 * dialog; cancel closes it without a request.
 */
package com.talrivel.widget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.talrivel.entity.ApplyReturnEntity;
import com.talrivel.entity.ReasonEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.SharedPreferencesUtils;
import com.talrivel.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class RefundsDialog extends BaseDialogFragment {
    @BindView(R.id.refunds_list_view)
    RecyclerView refundsListView;
    @BindView(R.id.refunds_edit)
    EditText refundsEdit;

    /**
     * The list passed to setData. The adapter shows these same objects and changes their selected
     * flags in place, so the caller's list sees the selection too. This stays null if setData got
     * an empty list.
     */
    private List<ReasonEntity.EntityBean.ReturnReasonListBean> data;
    private ReasonListAdapter reasonListAdapter;
    /**
     * type and orderNo are sent unchanged in the request. reasonId is the id of the selected
     * reason: setData sets it first, and each chip tap then replaces it.
     */
    private int type;
    private String orderNo;
    private int reasonId;


    private OnApplyListener onApplyListener;

    public RefundsDialog() {
    }

    @Override
    protected void initComponent(View rootView, Bundle savedInstanceState) {
        // Lays the reasons out left to right in rows, packed at the start, so short reason names
        // sit side by side.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getActivity());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        refundsListView.setLayoutManager(layoutManager);

        reasonListAdapter = new ReasonListAdapter();
        refundsListView.setAdapter(reasonListAdapter);

        // Uses whatever data holds at this moment, so setData has to be called before the view is
        // created for the reasons to appear.
        reasonListAdapter.setNewData(data);
        // Single choice: the tap clears every selected flag, marks only the tapped item and
        // records its id. notifyDataSetChanged then redraws every row, so convert repaints both
        // the old and the new chip. Without clearing first, two chips would look selected while
        // reasonId named only one.
        reasonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ReasonEntity.EntityBean.ReturnReasonListBean returnReasonListBean = (ReasonEntity.EntityBean.ReturnReasonListBean) adapter.getItem(position);
            if (returnReasonListBean != null) {
                reasonId = returnReasonListBean.getId();
                for (ReasonEntity.EntityBean.ReturnReasonListBean bean : reasonListAdapter.getData()) {
                    bean.setSelected(false);
                }
                returnReasonListBean.setSelected(true);
                reasonListAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.refunds_confirm, R.id.refunds_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.refunds_confirm:
                // The remark is required even when a reason chip is chosen. Text made only of
                // spaces trims to empty, so it is refused with a toast and nothing is sent.
                String reason = refundsEdit.getText().toString().trim();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show("请填写理由", Toast.LENGTH_SHORT);
                } else {
                    applyReturn(type, orderNo, reason, reasonId);
                }
                break;
            case R.id.refunds_cancel:
                cancel();
                break;
        }
    }

    /**
     * data must be non-null, because size() is called on it. A non-empty list gets its first item
     * preselected and reasonId set to that item's id. An empty list leaves data and reasonId as
     * they were. For example, if the first reason has id 7, then 7 is sent when the user never
     * taps a chip.
     */
    public void setData(List<ReasonEntity.EntityBean.ReturnReasonListBean> data, int type, String orderNo) {
        this.type = type;
        this.orderNo = orderNo;
        if (data.size() != 0) {
            data.get(0).setSelected(true);
            reasonId = data.get(0).getId();
            this.data = data;
        }
    }

    private void applyReturn(int type, String orderNo, String userRemark, int reasonId) {
        Map<String, String> map = new HashMap<>();
        // userId comes from shared preferences with -1 as the default, so a missing id is sent as
        // "-1". Every field is sent as a string: type 2, order A100 and reason 7 become "2",
        // "A100" and "7".
        map.put("userId", String.valueOf(SharedPreferencesUtils.getParam(getActivity(), "userId", -1)));
        map.put("type", String.valueOf(type));
        map.put("orderNo", orderNo);
        map.put("userRemark", userRemark);
        map.put("returnReasonId", String.valueOf(reasonId));

        OkHttpUtils.post()
                .params(map)
                .url(Address.APPLY_RETURN)
                .build()
                .execute(new Callback<ApplyReturnEntity>() {
                    @Override
                    public ApplyReturnEntity parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the whole body as one string and maps it onto ApplyReturnEntity
                        // with a new Gson instance.
                        return new Gson().fromJson(response.body().string(), ApplyReturnEntity.class);
                    }

                    @Override
                    public void onResponse(ApplyReturnEntity response, int id) {
                        // Only a reply whose isSuccess is true notifies the listener and closes
                        // the dialog. Any other reply toasts the server's message and leaves the
                        // dialog open, so the user can submit again.
                        if (response.isSuccess()) {
                            if (onApplyListener != null) {
                                onApplyListener.onApply();
                            }
                            ToastUtil.show("申请提交成功", Toast.LENGTH_SHORT);
                            cancel();
                        } else
                            ToastUtil.show(response.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request shows a fixed toast and leaves the dialog open.
                        ToastUtil.show("申请失败", Toast.LENGTH_SHORT);
                    }
                });
    }

    public void setOnApplyListener(OnApplyListener onApplyListener) {
        this.onApplyListener = onApplyListener;
    }

    @Override
    protected int setContentView() {
        return R.layout.dialog_refunds_layout;
    }

    /**
     * Draws each reason as a chip whose look follows its selected flag; the adapter keeps no
     * selection state of its own.
     */
    static class ReasonListAdapter extends BaseQuickAdapter<ReasonEntity.EntityBean.ReturnReasonListBean, BaseViewHolder> {
        ReasonListAdapter() {
            super(R.layout.item_reason_list_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReasonEntity.EntityBean.ReturnReasonListBean item) {
            helper.setText(R.id.item_reason, item.getName());
            // Both branches set both the background and the text color, because rows are reused
            // and would otherwise keep the previous item's style. Selected chips get the filled
            // book_pay_bg with white text, and the others get the outlined background with
            // color_b0b0b0 text.
            if (item.isSelected()) {
                helper.setBackgroundRes(R.id.item_reason, R.drawable.book_pay_bg);
                helper.setTextColor(R.id.item_reason, mContext.getResources().getColor(R.color.white));
            } else {
                helper.setBackgroundRes(R.id.item_reason, R.drawable.stroke_b0b0b0_fillet);
                helper.setTextColor(R.id.item_reason, mContext.getResources().getColor(R.color.color_b0b0b0));
            }
        }
    }

    /**
     * Called after the server accepts the request and before the dialog closes.
     */
    public interface OnApplyListener {
        void onApply();
    }
}
