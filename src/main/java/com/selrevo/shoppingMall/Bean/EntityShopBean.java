/*
 * Gson target holding only the shop list under entity; fields absent from the JSON stay null.
 */
package com.selrevo.shoppingMall.Bean;

import java.util.List;

/**
 * Shop list answer: entity.shopList.
 */
public class EntityShopBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * getShopList returns null, not an empty list, when the answer has no shopList.
         */
        private List<ShopListBean> shopList;

        public List<ShopListBean> getShopList() {
            return shopList;
        }

        public static class ShopListBean {
            private String shopName;
            private String shopAddress;
            private String phone;

            public String getShopName() {
                return shopName;
            }

            public String getShopAddress() {
                return shopAddress;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
