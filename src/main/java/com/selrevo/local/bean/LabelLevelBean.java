/*
 * Holds a label answer in which entity.shopLabel is a single object, not a list. The label id in
 * it is kept as a String.
 */
package com.selrevo.local.bean;

/**
 * Service label answer: entity.shopLabel.
 */
public class LabelLevelBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private ShopLabelBean shopLabel;

        public ShopLabelBean getShopLabel() {
            return shopLabel;
        }

        public static class ShopLabelBean {
            private String shopLabelId;

            public String getShopLabelId() {
                return shopLabelId;
            }
        }
    }
}
