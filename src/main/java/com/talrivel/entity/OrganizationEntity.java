/*
 * Paged list of organisations: success and an entity block with a page block and company rows.
 * Only the company row class implements Serializable; the envelope and entity block do not. So one
 * row can be written through Java serialization on its own, while the whole response cannot.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

public class OrganizationEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageEntity page;
        private List<CompanyVoListBean> companyVoList;

        public PageEntity getPage() {
            return page;
        }

        public List<CompanyVoListBean> getCompanyVoList() {
            return companyVoList;
        }

        /**
         * Also the element type of PublicListTypeEntity, so a change to its fields affects both
         * responses.
         */
        public static class CompanyVoListBean implements Serializable {

            private int id;
            private String name;
            private String logo;
            private int courseNum;
            private String culture;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public String getCulture() {
                return culture;
            }
        }
    }
}
