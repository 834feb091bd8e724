/*
 * Binds a second-level book category to a single text row, rendering its title as HTML so that
 * markup in the title shows as styled text rather than as tags.
 */
package com.talrivel.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:书库所有分类第二级adapter
 */
public class BookTypeAllLv1Adapter extends BaseQuickAdapter<BookTypeEntity.UserBean, BaseViewHolder> {
    public BookTypeAllLv1Adapter() {
        super(R.layout.item_book_type_lv1);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTypeEntity.UserBean item) {
        helper.setText(R.id.item_type_lv1_tv, Html.fromHtml(item.getTitle()));
    }
}
