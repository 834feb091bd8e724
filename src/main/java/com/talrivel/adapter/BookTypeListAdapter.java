/*
 * Binds a book category to a tag-style row whose title is rendered as HTML and whose look follows
 * the item's check flag: red text on book_type_bg when checked, and color_6D6B67 on book_type_bg2
 * otherwise.
 */
package com.talrivel.adapter;

import android.text.Html;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.BookTypeEntity;
import com.talrivel.ningxia.R;

/**
 * Describe:书库分类列表adapter
 */
public class BookTypeListAdapter extends BaseQuickAdapter<BookTypeEntity.UserBean, BaseViewHolder> {
    public BookTypeListAdapter() {
        super(R.layout.item_book_type_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookTypeEntity.UserBean item) {
        // An empty or null title is set as an empty string instead of going through Html.fromHtml,
        // which also clears text left behind by a recycled row.
        if (!TextUtils.isEmpty(item.getTitle())){
            helper.setText(R.id.item_type_tv, Html.fromHtml(item.getTitle()));
        }else {
            helper.setText(R.id.item_type_tv,"");
        }
        // Text color and background are both set in each branch, so the checked look is fully
        // replaced when a row is reused.
        if (item.isCheck()) {
            helper.setTextColor(R.id.item_type_tv, mContext.getResources().getColor(R.color.red));
            helper.setBackgroundRes(R.id.item_type_tv, R.drawable.book_type_bg);
        } else {
            helper.setTextColor(R.id.item_type_tv, mContext.getResources().getColor(R.color.color_6D6B67));
            helper.setBackgroundRes(R.id.item_type_tv, R.drawable.book_type_bg2);
        }
    }
}
