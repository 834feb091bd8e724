/*
 * Binds partner entries into a BaseQuickAdapter list, one logo per row. The caller supplies the
 * layout resource and the initial data. Glide fetches each row's picture from a URL built by
 * prefixing the entry's logo path with Address.IMAGE_NET.
 */
package com.talrivel.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.entity.OrganizationEntity;
import com.talrivel.ningxia.R;
import com.talrivel.utils.Address;

import java.util.List;

/**
 * 合作伙伴
 *
 */
public class HomeCooperationRecAdapre extends BaseQuickAdapter<OrganizationEntity.EntityBean.CompanyVoListBean, BaseViewHolder> {

    public HomeCooperationRecAdapre(int layoutResId, @Nullable List<OrganizationEntity.EntityBean.CompanyVoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationEntity.EntityBean.CompanyVoListBean item) {
        ImageView articleImg = helper.getView(R.id.cooperation_img);
        // Glide ties the request to mContext and to the target view, so a recycled row's earlier
        // image request is replaced by this one.
        Glide.with(mContext).load(Address.IMAGE_NET + item.getLogo()).into(articleImg);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }
}
