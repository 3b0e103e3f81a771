/*
 * Gson target for one goods item's detail, with the item under entity.good and a boolean flag
 * beside it. Every nested level implements Serializable, since Java serialization fails on any
 * nested object that does not.
 */
package com.selrevo.shoppingMall.Bean;

import java.io.Serializable;

/**
 * Goods detail answer: entity.good and the collect flag. The goods is passed on in bundles.
 */
public class GoodsDetailsBean implements Serializable {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private GoodBean good;
        private boolean flag;

        public GoodBean getGood() {
            return good;
        }

        public boolean isFlag() {
            return flag;
        }

        public static class GoodBean implements Serializable {
            private String logo;
            private String goodName;
            /**
             * currentPrice is a float here while sourcePrice stays a String, so the two cannot be
             * compared without parsing.
             */
            private float currentPrice;
            private double rate;
            private String sourcePrice;
            private int goodId;
            /**
             * buyOnline is kept as a String; absent values stay null, and absent booleans and
             * numbers stay false or 0.
             */
            private String buyOnline;
            private int pageBuycount;
            private String context;
            /**
             * agreement defaults to false when the JSON omits it.
             */
            private boolean agreement;

            public String getLogo() {
                return logo;
            }

            public String getGoodName() {
                return goodName;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public double getRate() {
                return rate;
            }

            public String getSourcePrice() {
                return sourcePrice;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getBuyOnline() {
                return buyOnline;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public String getContext() {
                return context;
            }

            public boolean isAgreement() {
                return agreement;
            }
        }
    }
}
