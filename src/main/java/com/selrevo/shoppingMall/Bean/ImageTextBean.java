/*
 * Only context is read; any level missing from the JSON leaves its getter returning null, so
 * callers must check each step.
 */
package com.selrevo.shoppingMall.Bean;

/**
 * Goods text and picture answer: entity.good.context.
 */
public class ImageTextBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private GoodBean good;

        public GoodBean getGood() {
            return good;
        }

        public static class GoodBean {
            private String context;

            public String getContext() {
                return context;
            }
        }
    }
}
