/*
 * PublicListTypeEntityCallback fills it with Gson; entity reuses OrganizationEntity's company row
 * class, so both responses share one row type.
 */
package com.talrivel.entity;

import java.util.List;

public class PublicListTypeEntity {

    private boolean success;
    private List<OrganizationEntity.EntityBean.CompanyVoListBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<OrganizationEntity.EntityBean.CompanyVoListBean> getEntity() {
        return entity;
    }
}
