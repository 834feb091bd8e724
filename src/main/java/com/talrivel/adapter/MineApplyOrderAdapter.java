/*
 * ListView adapter for enrollment orders. Each row shows the course picture and name, order
 * number, enrollment count, amount, a status label and a creation time cut to minutes. The
 * transaction status string sets the label text and colour and decides whether the pay and cancel
 * controls are shown. Taps are passed on: the pay area starts OfflinePaymentConfirmOrderActivity
 * with the order id, and the cancel button calls cannelOrder on the host MineApplyOrderActivity
 * with the id and the row position.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mob.MobSDK;
import com.talrivel.entity.OrderEntity;
import com.talrivel.ningxia.MineApplyOrderActivity;
import com.talrivel.ningxia.OfflinePaymentConfirmOrderActivity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;
import com.talrivel.utils.GlideUtil;

import java.util.List;

// 报名订单
public class MineApplyOrderAdapter extends BaseAdapter {
    private Context context;
    private List<OrderEntity> orderList;

    /**
     * One Intent is created per adapter and reused for every pay tap, so each tap overwrites the
     * class and the orderId extra set by the one before.
     */
    private Intent intent;

    public MineApplyOrderAdapter(Context context, List<OrderEntity> orderList) {
        this.context = context;
        this.orderList = orderList;
        this.intent = new Intent();
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // View holder recycling: a new row is inflated and its children are looked up once, then
        // the holder travels as the view's tag for later calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_apply_order, null);
            holder.orderNumber = convertView.findViewById(R.id.orderNumber);
            holder.titleText = convertView.findViewById(R.id.titleText);
            holder.undetermined_text = convertView.findViewById(R.id.undetermined_text);
            holder.paystatus = convertView.findViewById(R.id.paystatus);
            holder.goPay = convertView.findViewById(R.id.goPay);
            holder.amountText = convertView.findViewById(R.id.amountText);
            holder.timeText = convertView.findViewById(R.id.timeText);
            holder.cancel = convertView.findViewById(R.id.cancel);
            // This view is found with an id from the xpopup library's R class, so the row layout
            // must contain a view with that id.
            holder.image = convertView.findViewById(com.lxj.xpopup.R.id.image);
            holder.allNumber = convertView.findViewById(R.id.allNumber);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The order id is stored as text in the cancel button's tag and read back below as
        // orderIds. For example, id 42 becomes "42".
        holder.cancel.setTag(orderList.get(position).getId() + "");

        holder.allNumber.setText(orderList.get(position).enrollNum + "人");

        GlideUtil.loadImage(MobSDK.getContext(), Address.IMAGE_NET + orderList.get(position).coursePic, holder.image);
        holder.titleText.setText(orderList.get(position).courseName);
        holder.orderNumber.setText(orderList.get(position).getRequestId());
        final String trxStatus = orderList.get(position).getTrxStatus();

        // Only APPROVE, INIT, SUCCESS and CANCEL are handled, and only INIT shows the pay and
        // cancel controls. Any other status, null included, changes nothing, so a recycled row
        // keeps its previous label, colour and buttons.
        if ("APPROVE".equals(trxStatus)) {
            holder.paystatus.setText(context.getResources().getString(R.string.APPROVE));
            holder.goPay.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.paystatus.setTextColor(context.getResources().getColor(R.color.Red));
        } else if ("INIT".equals(trxStatus)) {
            Log.i("xm", trxStatus);
            holder.cancel.setVisibility(View.VISIBLE);
            holder.paystatus.setText(context.getResources().getString(R.string.INIT));
            holder.goPay.setVisibility(View.VISIBLE);
            holder.paystatus.setTextColor(context.getResources().getColor(R.color.Red));
        } else if ("SUCCESS".equals(trxStatus)) {
            holder.paystatus.setText(context.getResources().getString(R.string.SUCCESS));
            holder.cancel.setVisibility(View.GONE);
            holder.goPay.setVisibility(View.GONE);
            holder.paystatus.setTextColor(context.getResources().getColor(R.color.order_pay_success));
        } else if ("CANCEL".equals(trxStatus)) {
            holder.paystatus.setText(context.getResources().getString(R.string.CANCEL));
            holder.goPay.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.paystatus.setTextColor(context.getResources().getColor(R.color.color_7f));
        }
        holder.amountText.setText("¥ " + orderList.get(position).getAmount());
        String createTime = orderList.get(position).getCreateTime();
        // Splitting on colons and joining the first two pieces drops the seconds, so an HH:mm:ss
        // time becomes HH:mm. createTime must contain at least one colon, or split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = createTime.split(":");
        String dateAndHour = split[0];
        String minutes = split[1];
        holder.timeText.setText(dateAndHour + ":" + minutes);

        ViewHolder finalHolder = holder;
        orderList.get(position).getOrderDetailsList();

        holder.undetermined_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trxStatus is captured when the row is bound, so a tap opens the payment page
                // only if the order was INIT at that moment.
                if ("INIT".equals(trxStatus)) {
                    intent.setClass(context, OfflinePaymentConfirmOrderActivity.class);
                    intent.putExtra("orderId", orderList.get(position).getId());
                    context.startActivity(intent);
                }
            }
        });

        String orderIds = (String) finalHolder.cancel.getTag();

        // The cast needs the adapter's context to be a MineApplyOrderActivity; any other host
        // throws ClassCastException when cancel is tapped.
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MineApplyOrderActivity) context).cannelOrder(orderIds, position);
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView orderNumber;//订单编号
        private TextView titleText;
        private LinearLayout undetermined_text;
        private TextView paystatus;
        private ImageView goPay;
        private TextView amountText;
        private TextView timeText;
        private TextView cancel;
        private ImageView image;
        private TextView allNumber;
    }

}
