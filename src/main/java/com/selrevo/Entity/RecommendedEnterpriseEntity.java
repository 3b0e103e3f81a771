/*
 * Models a list of recommended companies under entity.companyList. Each one pairs a shop info id
 * and name with a userId, a thumbnail and a product count. All fields are read-only here and
 * default to 0 or null when not assigned.
 */
package com.selrevo.Entity;

import java.util.List;

public class RecommendedEnterpriseEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<CompanyListBean> companyList;

        public List<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public static class CompanyListBean {

            private int shopInfoId;
            private int userId;
            private String shopInfoName;
            private String companyThumbnail;
            /**
             * productNum is a stored count; it is not derived from any product list in this class.
             */
            private int productNum;

            public int getShopInfoId() {
                return shopInfoId;
            }

            public int getUserId() {
                return userId;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public String getCompanyThumbnail() {
                return companyThumbnail;
            }

            public int getProductNum() {
                return productNum;
            }
        }
    }
}
