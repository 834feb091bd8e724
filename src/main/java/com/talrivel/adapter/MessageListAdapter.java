/*
 * Shows message rows with a selection marker, rich-text content, a score and the update time. The
 * isEdit flag, set through edit, decides whether the marker is visible. Each entry's check state
 * picks the selected or unselected drawable for the marker.
 */
package com.talrivel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.NewMessageEntity;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

/**
 * 消息列表
 */
public class MessageListAdapter extends BaseQuickAdapter<NewMessageEntity.EntityBean.LetterListBean, BaseViewHolder> {

    private boolean isEdit;

    public MessageListAdapter() {
        super(R.layout.item_message_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessageEntity.EntityBean.LetterListBean item) {
        if (isEdit) {
            // setGone with true makes the marker visible, and with false removes it from the
            // layout, so the marker takes space only in edit mode.
            helper.setGone(R.id.item_message_edit_image, true);
        } else {
            helper.setGone(R.id.item_message_edit_image, false);
        }
        if (item.isCheck()) {
            helper.setImageResource(R.id.item_message_edit_image, com.test.expertlib.R.drawable.pay_book_selected);
        } else {
            helper.setImageResource(R.id.item_message_edit_image, com.test.expertlib.R.drawable.pay_book_select);
        }
        TextView textView=helper.getView(R.id.item_message_title_tv);
        RichText.from(item.getContent()).into(textView);
        helper.setText(R.id.item_message_gold_tv, String.valueOf(item.getScore()));
        helper.setText(R.id.item_message_time_tv, item.getUpdateTime());
    }

    /**
     * Only stores the flag; rows that are already bound change only after the list is rebound, for
     * example with notifyDataSetChanged.
     */
    public void edit(boolean bol) {
        this.isEdit = bol;
    }
}
