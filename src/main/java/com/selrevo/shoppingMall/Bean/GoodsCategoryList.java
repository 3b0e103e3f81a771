/*
 * Gson target for one page of a goods category: the goods list, the category's picture and the
 * total page count.
 */
package com.selrevo.shoppingMall.Bean;

import java.util.List;

/**
 * Goods category answer: entity.goodslist, the catalog and the page count.
 */
public class GoodsCategoryList {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * totalPageSize tells a caller when to stop paging; it stays 0 if the answer omits it.
         */
        private int totalPageSize;
        private CatalogBean catalog;
        private List<GoodslistBean> goodslist;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public CatalogBean getCatalog() {
            return catalog;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        /**
         * One goods entry on the page, carrying its id, names, prices, sales count and picture
         * paths.
         */
        public static class GoodslistBean {
            private int goodId;
            private double rate;
            /**
             * Both prices are strings, so any arithmetic on them needs parsing first, whereas
             * GoodsDetailsBean reads the current price as a float.
             */
            private String sourcePrice;
            private String currentPrice;
            private String goodName;
            /**
             * pageBuycount stays 0 when absent, like the other int fields.
             */
            private int pageBuycount;
            private String thumbnail;
            private String logo;

            public int getGoodId() {
                return goodId;
            }

            public double getRate() {
                return rate;
            }

            public String getSourcePrice() {
                return sourcePrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class CatalogBean {
            /**
             * pictureUrl is the category picture's address, or null when the catalog has none.
             */
            private String pictureUrl;

            public String getPictureUrl() {
                return pictureUrl;
            }
        }
    }
}
