/*
 * Binds a first-level book category to a row that shows its title, marking the checked entry with
 * a white background and every other entry with color_f5f7f9.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:书库所有分类第一级adapter
 */
public class BookTypeAllLv0Adapter extends BaseQuickAdapter<BookTypeEntity.UserBean, BaseViewHolder> {
    public BookTypeAllLv0Adapter() {
        super(R.layout.item_book_type_lv0);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTypeEntity.UserBean item) {
        helper.setText(R.id.item_type_lv0_tv,item.getTitle());
        // Both branches set a color, so a recycled row never keeps the previous item's highlight.
        if (!item.isCheck()){
            helper.setBackgroundColor(R.id.item_type_lv0_tv,mContext.getResources().getColor(R.color.color_f5f7f9));
        }else {
            helper.setBackgroundColor(R.id.item_type_lv0_tv,mContext.getResources().getColor(com.just.library.R.color.white));
        }
    }
}
