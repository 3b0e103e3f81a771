/*
 * Holds nearby companies grouped by industry: entity is an ArrayList of groups, each with an id,
 * an industry name, a company list and a hasMore flag. Each company entry pairs a shop summary
 * with a display distance and a list of phone numbers. All fields are read-only.
 */
package com.selrevo.Entity;

import java.util.ArrayList;
import java.util.List;

public class NearCompanyEntity {

    /**
     * Declared as ArrayList rather than List, so callers get ArrayList-typed results they can pass
     * wherever an ArrayList is required.
     */
    private ArrayList<EntityBean> entity;

    public ArrayList<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private IndustryBean industry;
        private ArrayList<CompanyListBean> companyList;
        /**
         * False when missing, so a group without this key looks complete.
         */
        private boolean hasMore;

        public int getId() {
            return id;
        }

        public IndustryBean getIndustry() {
            return industry;
        }

        public ArrayList<CompanyListBean> getCompanyList() {
            return companyList;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public static class IndustryBean {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class CompanyListBean {

            private ShopBean shop;
            private String distanceDisplay;
            private List<PhoneListBean> phoneList;

            public ShopBean getShop() {
                return shop;
            }

            public String getDistanceDisplay() {
                return distanceDisplay;
            }

            public List<PhoneListBean> getPhoneList() {
                return phoneList;
            }

            /**
             * Has the same four fields as NearCompanyMoreEntity's ShopBean but is a distinct type,
             * so an object of one cannot be passed where the other is expected.
             */
            public static class ShopBean {

                private int shopInfoId;
                private String shopInfoName;
                private String companyThumbnail;
                private int productNum;

                public int getShopInfoId() {
                    return shopInfoId;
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

            public static class PhoneListBean {

                private String phoneNumber;

                public String getPhoneNumber() {
                    return phoneNumber;
                }
            }
        }
    }
}
