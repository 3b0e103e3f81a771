package com.selrevo.local.bean;

/**
 * Answer with the price of purchase information (entity.toInfoList holds the price).
 */
public class InformationPriceBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private Float toInfoList;

        public Float getToInfoList() {
            return toInfoList;
        }
    }
}
