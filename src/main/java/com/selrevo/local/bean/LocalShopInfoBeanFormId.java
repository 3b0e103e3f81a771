/*
 * Holds a shop answer, nested as entity, then shopInfoList, then entries with the owner's name,
 * shop name and id, logo, text, product count, place name and company detail. All three levels
 * implement Serializable, so the whole answer or a single entry can be put in an Intent or Bundle.
 * A nested field whose type did not implement Serializable would make Java serialization throw
 * NotSerializableException. Only getters are declared, so values come from outside the class.
 */
package com.selrevo.local.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Shop info answer, fetched by shop id: entity.shopInfoList.
 */
public class LocalShopInfoBeanFormId implements Serializable {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private List<ShopInfoListBean> shopInfoList;

        public List<ShopInfoListBean> getShopInfoList() {
            return shopInfoList;
        }

        public static class ShopInfoListBean implements Serializable {
            private String shopPeoName;
            private String shopInfoName;
            private int shopInfoId;
            private String enterpriseLogo;
            private String context;
            /**
             * Kept as a String, not a number.
             */
            private String productNum;
            private String positionName;
            private String enterpriseDetail;

            public String getShopPeoName() {
                return shopPeoName;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public int getShopInfoId() {
                return shopInfoId;
            }

            public String getEnterpriseLogo() {
                return enterpriseLogo;
            }

            public String getContext() {
                return context;
            }

            public String getProductNum() {
                return productNum;
            }

            public String getPositionName() {
                return positionName;
            }

            public String getEnterpriseDetail() {
                return enterpriseDetail;
            }
        }
    }
}
