/*
 * Renders a student table whose first row acts as a header. That row takes its number cell from
 * the bean's id and uses a grey background. Every other row shows its own layout position as its
 * number on white cells. Name and phone are written the same way for every row.
 */
package com.talrivel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.StudentEntity;
import com.talrivel.ningxia.R;

public class StudentAdapter extends BaseQuickAdapter<StudentEntity, BaseViewHolder> {

    public StudentAdapter() {
        super(R.layout.item_student_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentEntity bean) {
        // Position 0 shows bean.getId() in the number cell. Any other row shows its position, so
        // the row at position 3 reads "3".
        if(helper.getLayoutPosition() == 0){
            helper.setText(R.id.item_student_num,bean.getId());
            helper.setBackgroundColor(R.id.item_student_num,mContext.getResources().getColor(R.color.color_f8));
            helper.setBackgroundColor(R.id.item_student_name,mContext.getResources().getColor(R.color.color_f8));
            helper.setBackgroundColor(R.id.item_student_phone,mContext.getResources().getColor(R.color.color_f8));
        }else {
            helper.setText(R.id.item_student_num,String.valueOf(helper.getLayoutPosition()));
            // Both branches set all three backgrounds. A holder that once showed the header row
            // therefore loses the header colour when it is reused for a normal row.
            helper.setBackgroundColor(R.id.item_student_num,mContext.getResources().getColor(com.just.library.R.color.white));
            helper.setBackgroundColor(R.id.item_student_name,mContext.getResources().getColor(com.just.library.R.color.white));
            helper.setBackgroundColor(R.id.item_student_phone,mContext.getResources().getColor(com.just.library.R.color.white));
        }
        helper.setText(R.id.item_student_name,bean.getName());
        helper.setText(R.id.item_student_phone,bean.getPhone());
    }
}
