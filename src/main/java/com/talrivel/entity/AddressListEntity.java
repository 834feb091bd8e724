/*
 * Holds a success flag and, under entity, a list of saved addresses with receiver, mobile,
 * address, postcode and region data. Region data comes in pairs: a numeric id and a display string
 * for each of province, city and town. Only isFirst can be changed after the object is filled.
 */
package com.talrivel.entity;

import java.util.List;

public class AddressListEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Wrapper whose single list is null when never set, so callers iterating it must check first.
     */
    public static class EntityBean {

        private List<UserAddressListBean> userAddressList;

        public List<UserAddressListBean> getUserAddressList() {
            return userAddressList;
        }

        public static class UserAddressListBean {

            private int id;
            private String receiver;
            private String mobile;
            private String address;
            private String postCode;
            /**
             * isFirst is an int flag, not a boolean; its values are not defined here, and unset it
             * reads 0.
             */
            private int isFirst;
            /**
             * Each numeric id pairs with the Str field of its level, for example provinceId with
             * provinceStr; the two are stored independently and nothing here keeps them
             * consistent.
             */
            private int provinceId;
            private int cityId;
            private int townId;
            private String provinceStr;
            private String cityStr;
            private String townStr;

            public int getId() {
                return id;
            }

            public String getReceiver() {
                return receiver;
            }

            public String getMobile() {
                return mobile;
            }

            public String getAddress() {
                return address;
            }

            public String getPostCode() {
                return postCode;
            }

            public int getIsFirst() {
                return isFirst;
            }

            /**
             * The only setter in the class; a caller can change isFirst on objects already in the
             * returned list without rebuilding it.
             */
            public void setIsFirst(int isFirst) {
                this.isFirst = isFirst;
            }

            public int getProvinceId() {
                return provinceId;
            }

            public int getCityId() {
                return cityId;
            }

            public int getTownId() {
                return townId;
            }

            public String getProvinceStr() {
                return provinceStr;
            }

            public String getCityStr() {
                return cityStr;
            }

            public String getTownStr() {
                return townStr;
            }
        }
    }
}
