/*
 * Renders invoice history rows in a fixed layout: creation time, amount with a ¥ sign, an invoice
 * kind label, a purchase category label and a status icon. Each label or icon is chosen from a
 * numeric code on the entry.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.InvoicingHistoryEntity;
import com.talrivel.ningxia.R;

/**
 * 开票历史列表
 */
public class InvoicingHistoryListAdapter extends BaseQuickAdapter<InvoicingHistoryEntity.EntityBean.UserInvoiceListBean, BaseViewHolder> {

    public InvoicingHistoryListAdapter() {
        super(R.layout.item_invoicing_history_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoicingHistoryEntity.EntityBean.UserInvoiceListBean item) {
        helper.setText(R.id.item_history_time, item.getCreateTime());
        helper.setText(R.id.item_history_price, "¥" + item.getAmount());
        // Only code 1 gives the ordinary invoice label; every other value, including unknown ones,
        // gives 专用发票.
        if (item.getInvoiceType() == 1) {
            helper.setText(R.id.item_history_name, "普通发票");
        } else {
            helper.setText(R.id.item_history_name, "专用发票");
        }
        // Codes 1 to 4 map to course, book, expert and training class. Any other code sets
        // nothing, so a recycled row keeps the type text it showed before.
        switch (item.getDataType()) {
            case 1:
                helper.setText(R.id.item_history_type, "课程");
                break;
            case 2:
                helper.setText(R.id.item_history_type, "图书");
                break;
            case 3:
                helper.setText(R.id.item_history_type, "专家");
                break;
            case 4:
                helper.setText(R.id.item_history_type, "培训班");
                break;
            default:
                break;
        }
        // Progress 1 selects the drawable from the expertlib resources; any other value selects
        // the app's invoicinged drawable.
        if (item.getProgress() == 1) {
            helper.setImageResource(R.id.item_history_status, com.test.expertlib.R.drawable.invoicing);
        } else {
            helper.setImageResource(R.id.item_history_status, R.drawable.invoicinged);
        }
    }
}
