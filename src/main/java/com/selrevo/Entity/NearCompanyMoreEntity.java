/*
 * Holds a flat list of companies, each a shop summary with a display distance, without the
 * industry grouping or phone list of NearCompanyEntity. All fields are read-only.
 */
package com.selrevo.Entity;

import java.util.List;

public class NearCompanyMoreEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private ShopBean shop;
        private String distanceDisplay;

        public ShopBean getShop() {
            return shop;
        }

        public String getDistanceDisplay() {
            return distanceDisplay;
        }

        public static class ShopBean {

            private int shopInfoId;
            private String shopInfoName;
            private String companyThumbnail;
            /**
             * productNum is an int and reads as 0 when missing, the same as a real count of zero.
             */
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
    }
}
