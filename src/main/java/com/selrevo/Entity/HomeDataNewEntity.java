/*
 * Holds a single banner type, nested two levels deep, that is built in code from an image path and
 * an int type. Only the path has a getter.
 */
package com.selrevo.Entity;

public class HomeDataNewEntity {

    public static class EntityBean {

        public static class ShopBannerListBean {

            private String shopBannerPath;
            private int type;

            public ShopBannerListBean(String shopBannerPath, int type) {
                this.shopBannerPath = shopBannerPath;
                this.type = type;
            }

            public String getShopBannerPath() {
                return shopBannerPath;
            }
        }
    }
}
