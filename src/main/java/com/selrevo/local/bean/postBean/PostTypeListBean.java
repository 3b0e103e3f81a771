/*
 * Holds a result made of a message string, a boolean flag and one EntityBean that wraps a list of
 * ShopWantTypeListBean entries, each with three ints and a name string. As in MyReleaseColumnBean,
 * setters store references as given and getters return them unchanged, so the tree is built and
 * read purely through these accessors.
 */
package com.selrevo.local.bean.postBean;

import java.util.List;

public class  PostTypeListBean {

    private String message;
    /**
     * Unlike MyReleaseColumnBean, entity is a single EntityBean rather than a list; the list sits
     * one level down, so readers go through getEntity().getShopWantTypeList(), and either step can
     * return null.
     */
    private EntityBean entity;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class EntityBean {
        private List<ShopWantTypeListBean> shopWantTypeList;

        public List<ShopWantTypeListBean> getShopWantTypeList() {
            return shopWantTypeList;
        }

        public void setShopWantTypeList(List<ShopWantTypeListBean> shopWantTypeList) {
            this.shopWantTypeList = shopWantTypeList;
        }

        public static class ShopWantTypeListBean {

            /**
             * wantType, wantTypeId and wantTypeStatus are independent ints that default to 0, and
             * the enclosing list keeps duplicates, so two entries with the same wantTypeId can
             * coexist.
             */
            private int wantType;
            private int wantTypeId;
            private String wantTypeName;
            private int wantTypeStatus;

            public int getWantType() {
                return wantType;
            }

            public void setWantType(int wantType) {
                this.wantType = wantType;
            }

            public int getWantTypeId() {
                return wantTypeId;
            }

            public void setWantTypeId(int wantTypeId) {
                this.wantTypeId = wantTypeId;
            }

            public String getWantTypeName() {
                return wantTypeName;
            }

            public void setWantTypeName(String wantTypeName) {
                this.wantTypeName = wantTypeName;
            }

            public int getWantTypeStatus() {
                return wantTypeStatus;
            }

            public void setWantTypeStatus(int wantTypeStatus) {
                this.wantTypeStatus = wantTypeStatus;
            }
        }
    }
}
