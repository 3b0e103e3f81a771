/*
 * Holds a result made of a message, a success flag and a list of EntityBean records. Each record
 * carries int ids for a seller, a shop, a product, a want-buy entry and its user, together with a
 * quantity, creation times, a product image path, a remark, and int evaluation and acceptance
 * markers. All members are private fields whose getters and setters store and return values
 * unchanged.
 */
package com.selrevo.Entity;

import java.util.List;

public class ValuationEntity {

    private String message;
    private boolean success;
    /**
     * A list, so a result may hold zero or many records. It is null until setEntity is called, and
     * the stored reference is returned as is rather than copied.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    public static class EntityBean {

        /**
         * beginCreateTime, endCreateTime and wantBuyPhone are typed Object, so they accept any
         * value, including null. Callers must check the runtime type before casting. createTime,
         * by contrast, is a String.
         */
        private Object beginCreateTime;
        /**
         * buyerIsEvaluate, sellerIsEvaluate and isAccept are int markers, not booleans. The class
         * gives no meaning to particular values, and 0 is both the default and a value that may be
         * set.
         */
        private int buyerIsEvaluate;
        private String createTime;
        private Object endCreateTime;
        private int isAccept;
        private String productImgPath;
        private String remark;
        private int sellerIsEvaluate;
        /**
         * The record links to other records only through these int ids. No lookup or validation
         * happens here, and an id never set reads as 0.
         */
        private int sellerUserId;
        private int shopInfoId;
        private int shopProductId;
        private String shopProductName;
        private int wantBuyId;
        /**
         * The quantity is a float, so it can be fractional but is subject to float rounding. For
         * example, 0.1f is held as roughly 0.100000001.
         */
        private float wantBuyNum;
        private Object wantBuyPhone;
        private int wantBuyUserId;

        public Object getBeginCreateTime() {
            return beginCreateTime;
        }

        public void setBeginCreateTime(Object beginCreateTime) {
            this.beginCreateTime = beginCreateTime;
        }

        public int getBuyerIsEvaluate() {
            return buyerIsEvaluate;
        }

        public void setBuyerIsEvaluate(int buyerIsEvaluate) {
            this.buyerIsEvaluate = buyerIsEvaluate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Object getEndCreateTime() {
            return endCreateTime;
        }

        public void setEndCreateTime(Object endCreateTime) {
            this.endCreateTime = endCreateTime;
        }

        public int getIsAccept() {
            return isAccept;
        }

        public void setIsAccept(int isAccept) {
            this.isAccept = isAccept;
        }

        public String getProductImgPath() {
            return productImgPath;
        }

        public void setProductImgPath(String productImgPath) {
            this.productImgPath = productImgPath;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getSellerIsEvaluate() {
            return sellerIsEvaluate;
        }

        public void setSellerIsEvaluate(int sellerIsEvaluate) {
            this.sellerIsEvaluate = sellerIsEvaluate;
        }

        public int getSellerUserId() {
            return sellerUserId;
        }

        public void setSellerUserId(int sellerUserId) {
            this.sellerUserId = sellerUserId;
        }

        public int getShopInfoId() {
            return shopInfoId;
        }

        public void setShopInfoId(int shopInfoId) {
            this.shopInfoId = shopInfoId;
        }

        public int getShopProductId() {
            return shopProductId;
        }

        public void setShopProductId(int shopProductId) {
            this.shopProductId = shopProductId;
        }

        public String getShopProductName() {
            return shopProductName;
        }

        public void setShopProductName(String shopProductName) {
            this.shopProductName = shopProductName;
        }

        public int getWantBuyId() {
            return wantBuyId;
        }

        public void setWantBuyId(int wantBuyId) {
            this.wantBuyId = wantBuyId;
        }

        public float getWantBuyNum() {
            return wantBuyNum;
        }

        public void setWantBuyNum(float wantBuyNum) {
            this.wantBuyNum = wantBuyNum;
        }

        public Object getWantBuyPhone() {
            return wantBuyPhone;
        }

        public void setWantBuyPhone(Object wantBuyPhone) {
            this.wantBuyPhone = wantBuyPhone;
        }

        public int getWantBuyUserId() {
            return wantBuyUserId;
        }

        public void setWantBuyUserId(int wantBuyUserId) {
            this.wantBuyUserId = wantBuyUserId;
        }
    }
}
