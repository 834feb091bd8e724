package com.talrivel.neixun;

import android.content.Context;

import com.talrivel.entity2.EntityPublic;

import java.util.List;

/**
 * 类释义：报名详情--培训资料适配器, the same rows as the training plan's materials.
 */
public class SignTrainMaterialsAdapter extends TrainMaterialsAdapter {
    public SignTrainMaterialsAdapter(Context context, List<EntityPublic> materials) {
        super(context, materials);
    }
}
