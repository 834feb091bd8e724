/*
 * Binds pushed messages to rows showing update time and rich-text content. Each row also has a
 * selection image whose visibility follows an edit-mode flag held by the adapter. The image is set
 * from the bean's isCheck value on every bind, even while hidden, so switching edit mode on
 * reveals each row's current selection.
 */
package com.talrivel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.NewMessageEntity;
import com.talrivel.ningxia.R;
import com.zzhoujay.richtext.RichText;

public class PushMessageListAdapter extends BaseQuickAdapter<NewMessageEntity.EntityBean.LetterListBean, BaseViewHolder> {
    private boolean isEdit;

    public PushMessageListAdapter() {
        super(R.layout.item_push_message_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessageEntity.EntityBean.LetterListBean bean) {
        //判断是否处于编辑模式
        if (isEdit){
            helper.setGone(R.id.item_push_edit_image,true);
        }else {
            helper.setGone(R.id.item_push_edit_image,false);
        }
        //判断是否选中
        if(bean.isCheck()){
            helper.setImageResource(R.id.item_push_edit_image, com.test.expertlib.R.drawable.pay_book_selected);
        }else {
            helper.setImageResource(R.id.item_push_edit_image,com.test.expertlib.R.drawable.pay_book_select);
        }
        helper.setText(R.id.item_push_time_tv,bean.getUpdateTime());
        // RichText parses the message content and renders it into the row's content TextView.
        RichText.from(bean.getContent()).into((TextView) helper.getView(R.id.item_push_content_tv));
    }

    //设置是否处于编辑状态
    public void edit(boolean isEdit){
        // Only the flag is stored. Rows already on screen keep their old visibility until they are
        // rebound, so the caller must refresh the adapter after calling this.
        this.isEdit = isEdit;
    }
}
