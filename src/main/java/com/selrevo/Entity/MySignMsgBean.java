/*
 * Holds a sign response as nested mutable beans: an outer object with a message, a success flag
 * and an EntityBean wrapping one ShopSignBean. The only logic is getLastSignTime turning null into
 * the empty string; no class here overrides toString.
 */
package com.selrevo.Entity;

public class MySignMsgBean {
    /**
     * Null until set, and success defaults to false, so callers should check both before reading
     * shopSign.
     */
    private EntityBean entity;
    private String message;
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

        private ShopSignBean shopSign;

        public ShopSignBean getShopSign() {
            return shopSign;
        }

        public void setShopSign(ShopSignBean shopSign) {
            this.shopSign = shopSign;
        }

        public static class ShopSignBean {

            private String signDetail;
            private int signId;
            private int signNum;
            private int userId;
            /**
             * Starts empty; the setter accepts null and the getter then returns "" instead, so
             * callers never see null here.
             */
            private String lastSignTime = "";

            public String getLastSignTime() {
                return lastSignTime == null ? "" : lastSignTime;
            }

            public void setLastSignTime(String lastSignTime) {
                this.lastSignTime = lastSignTime;
            }

            public String getSignDetail() {
                return signDetail;
            }

            public void setSignDetail(String signDetail) {
                this.signDetail = signDetail;
            }

            public int getSignId() {
                return signId;
            }

            public void setSignId(int signId) {
                this.signId = signId;
            }

            public int getSignNum() {
                return signNum;
            }

            public void setSignNum(int signNum) {
                this.signNum = signNum;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
