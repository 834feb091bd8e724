/*
 * Lists gold-coin records one per row, showing the item name, the time and an amount whose sign
 * and colour are derived from the score string.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.MyGoldEntity;
import com.talrivel.ningxia.R;

/**
 * @description 我的金币记录
 */
public class MyGoldListAdapter extends BaseQuickAdapter<MyGoldEntity.InfoBean,BaseViewHolder> {
    public MyGoldListAdapter() {
        super(R.layout.item_my_gold_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoldEntity.InfoBean item) {
        helper.setText(R.id.item_gold_type,item.getScoreItem());
        helper.setText(R.id.item_gold_time,item.getCreateTime());

        // The score arrives as a string. A value containing a minus sign is shown unchanged in
        // color_33; any other gets a plus prefix in red, so "-20" stays "-20" and "15" becomes
        // "+15".
        if (item.getScore().contains("-")){
            helper.setText(R.id.item_gold_num,item.getScore());
            helper.setTextColor(R.id.item_gold_num,mContext.getResources().getColor(R.color.color_33));
        }else {
            helper.setText(R.id.item_gold_num,"+"+item.getScore());
            helper.setTextColor(R.id.item_gold_num,mContext.getResources().getColor(R.color.red));
        }

    }
}
