/*
 * Lists order lines that can be chosen for invoicing, with one adapter instance per purchase
 * category. The category given to the constructor is fixed and decides which getters fill the
 * time, name, unit-price-and-quantity and total fields. The checkbox handling is the same for
 * every category and follows the entry's makeInvoice flag and its selection state.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.InvoicingListEntity;
import com.talrivel.ningxia.R;

/**
 * 开票类表
 */
public class InvoicingListAdapter extends BaseQuickAdapter<InvoicingListEntity.EntityBean.OrderDetailsListBean, BaseViewHolder> {

    /**
     * Expected to be one of the TYPE_ constants below; any other value leaves all four text fields
     * unset by convert.
     */
    private int type;
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_BOOK = 2;
    public static final int TYPE_EXPERT = 3;
    public static final int TYPE_TRAIN = 4;


    public InvoicingListAdapter(int type) {
        super(R.layout.item_invoicing_list_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoicingListEntity.EntityBean.OrderDetailsListBean item) {
        switch (type) {
            case TYPE_COURSE:
                helper.setText(R.id.item_invoicing_time, item.getCreateTime());
                helper.setText(R.id.item_invoicing_name, item.getShopName());
                helper.setText(R.id.item_invoicing_num, "单价：¥" + item.getOriginalPrice() + "  数量：" + item.getBuyNum());
                helper.setText(R.id.item_invoicing_price, "¥" + item.getPrice());
                break;
            case TYPE_BOOK:
                helper.setText(R.id.item_invoicing_time, item.getCreateTime());
                helper.setText(R.id.item_invoicing_name, item.getShopName());
                helper.setText(R.id.item_invoicing_num, "单价：¥" + item.getOriginalPrice() + "  数量：" + item.getBuyNum());
                helper.setText(R.id.item_invoicing_price, "¥" + item.getPrice());
                break;
            // Expert orders show the teacher's name, use price as the unit price with the quantity
            // fixed at 1, and use amount as the total. A price of 200 reads 单价：¥200  数量：1.
            case TYPE_EXPERT:
                helper.setText(R.id.item_invoicing_time, item.getCreateTime());
                helper.setText(R.id.item_invoicing_name, item.getTeacherName());
                helper.setText(R.id.item_invoicing_num, "单价：¥" + item.getPrice() + "  数量：1");
                helper.setText(R.id.item_invoicing_price, "¥" + item.getAmount());
                break;
            // Training orders use the course name, current price and enrollment count in place of
            // the shop fields used for courses and books.
            case TYPE_TRAIN:
                helper.setText(R.id.item_invoicing_time, item.getCreateTime());
                helper.setText(R.id.item_invoicing_name, item.getCourseName());
                helper.setText(R.id.item_invoicing_num, "单价：¥" + item.getCurrentprice() + "  数量：" + item.getEnrollNum());
                helper.setText(R.id.item_invoicing_price, "¥" + item.getAmount());
                break;
        }

        // The checkbox is shown only when makeInvoice is 1. Its checked state is set separately
        // from isSelected, so a hidden box still carries the selection.
        if (item.getMakeInvoice() == 1) {
            helper.setVisible(R.id.item_invoicing_cb, true);
        } else {
            helper.setVisible(R.id.item_invoicing_cb, false);
        }
        if (item.isSelected()) {
            helper.setChecked(R.id.item_invoicing_cb, true);
        } else {
            helper.setChecked(R.id.item_invoicing_cb, false);
        }
    }
}
