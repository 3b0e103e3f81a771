/*
 * Models a goods search result as an entity holding goodslist, where each item has an int id, a
 * name, two image strings and a double price. There are only read-only getters. Both the entity
 * and goodslist come back null when absent, so callers reach the goods through two levels that may
 * each be null.
 */
package com.selrevo.Entity;

import java.util.List;

public class GoodsSearchEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<GoodslistBean> goodslist;

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public static class GoodslistBean {

            private int goodId;
            private String goodName;
            private String logo;
            private String thumbnailimg;
            private double currentPrice;

            public int getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getLogo() {
                return logo;
            }

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }
        }
    }
}
