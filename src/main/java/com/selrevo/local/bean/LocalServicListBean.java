/*
 * Pairs a success flag with entity.shopProductList. Each product entry reuses
 * SearchLabelAndServiceBean.EntityBean.LabelListBean, so this answer and that one share an item
 * type.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Service list answer of a shop: entity.shopProductList.
 */
public class LocalServicListBean {
    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<SearchLabelAndServiceBean.EntityBean.LabelListBean> shopProductList;

        public List<SearchLabelAndServiceBean.EntityBean.LabelListBean> getShopProductList() {
            return shopProductList;
        }
    }
}
