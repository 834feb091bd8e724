/*
 * Shows the caller's status strings as rows and colours one of them, the one whose index equals
 * postion, in col_da251d. All other rows use color_33.
 */
package com.talrivel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrivel.base.BaseAdapter;
import com.talrivel.ningxia.R;

import java.util.Arrays;

/**
 * Rows of an order-status picker; the row at setPostion (the status in force, the first at
 * start) is drawn in red.
 */
public class OrderSortAdapter extends BaseAdapter<String> {

    /**
     * Index of the highlighted row. It is not range-checked, so a value outside the list
     * highlights no row.
     */
    private int postion = 0;

    public OrderSortAdapter(Context context, String[] statusList) {
        // Arrays.asList gives a fixed-size list, so rows cannot be added or removed through
        // getList.
        super(context, Arrays.asList(statusList));
    }

    public void setPostion(int postion) {
        // Rows already on screen keep their old colour until the adapter is notified and getView
        // runs again.
        this.postion = postion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order_sort, parent, false);
        }
        TextView text = (TextView) convertView.findViewById(R.id.order_sort_text);
        text.setText(getItem(position));
        text.setTextColor(getContext().getResources().getColor(position == postion ? R.color.col_da251d : R.color.color_33));
        return convertView;
    }
}
