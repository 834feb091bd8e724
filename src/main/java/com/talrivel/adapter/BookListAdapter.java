/*
 * Binds each book-list entry to an item_book_list row, filling title, description, read count,
 * page count, cost and cover image. Every text field falls back to an empty or zero string when
 * its source is empty, so a recycled row never keeps text from an earlier entry.
 */
package com.talrivel.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.BookListEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

/**
 * Describe:书库书单Adapter
 */
public class BookListAdapter extends BaseQuickAdapter<BookListEntity.UserBean, BaseViewHolder> {
    public BookListAdapter() {
        super(R.layout.item_book_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookListEntity.UserBean item) {
        // The title wins over the name, and the row shows an empty string only when both are
        // empty.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.item_book_list_title_tv, item.getTitle());
        } else {
            if (!TextUtils.isEmpty(item.getName())) {
                helper.setText(R.id.item_book_list_title_tv, item.getName());
            } else {
                helper.setText(R.id.item_book_list_title_tv, "");
            }

        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.item_book_list_desc_tv, item.getDescription());
        } else {
            helper.setText(R.id.item_book_list_desc_tv, "");
        }

        // Counts arrive as strings and get a suffix, so "12" becomes "12人阅读"; an empty or null
        // count gives "0人阅读", and the page count below works the same way with "页".
        if (!TextUtils.isEmpty(item.getReadCount())) {
            helper.setText(R.id.item_book_list_read_num_tv, item.getReadCount() + "人阅读");
        } else {
            helper.setText(R.id.item_book_list_read_num_tv, "0人阅读");
        }

        if (!TextUtils.isEmpty(item.getFileCount())) {
            helper.setText(R.id.item_book_list_file_num_tv, item.getFileCount() + "页");
        } else {
            helper.setText(R.id.item_book_list_file_num_tv, "0页");
        }

        // A cost of 0 hides the score icon and shows 免费 in color_8c; any other value shows the
        // icon and the number itself in color_FE9403.
        if (item.getReadcost() == 0) {
            helper.setGone(R.id.item_book_score_image, false);
            helper.setTextColor(R.id.item_book_list_score_tv, mContext.getResources().getColor(R.color.color_8c));
            helper.setText(R.id.item_book_list_score_tv, "免费");
        } else {
            helper.setGone(R.id.item_book_score_image, true);
            helper.setTextColor(R.id.item_book_list_score_tv, mContext.getResources().getColor(R.color.color_FE9403));
            helper.setText(R.id.item_book_list_score_tv, String.valueOf(item.getReadcost()));
        }


        // With a temp path, the cover URL is BOOK_LIBRARY_IMAGE + the path with backslashes turned
        // into slashes + "/" + the picture name, so a path a\b and a file c.jpg end in a/b/c.jpg;
        // without one, picUrl is loaded as given, and both show book_pdf while loading.
        if (!TextUtils.isEmpty(item.getTempFilePath())) {
            Glide.with(mContext)
                    .load(Address.BOOK_LIBRARY_IMAGE + item.getTempFilePath().replace("\\", "/") + "/" + item.getPictrueUrl())
                    .placeholder(R.drawable.book_pdf)
                    .into((ImageView) helper.getView(R.id.item_book_list_image));
        } else {
            Glide.with(mContext)
                    .load(item.getPicUrl())
                    .placeholder(R.drawable.book_pdf)
                    .into((ImageView) helper.getView(R.id.item_book_list_image));
        }
    }

}
