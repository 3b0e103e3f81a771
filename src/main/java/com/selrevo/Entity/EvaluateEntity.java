/*
 * Holds a list of evaluation records together with a success flag and a message, as plain mutable
 * data. The outer EvaluateEntity keeps a List of EntityBean, each a flat set of fields for one
 * evaluation, with getters and setters that read or write the field directly. Nothing is validated
 * or derived, so callers must handle a null list and null or unexpected field values themselves.
 */
package com.selrevo.Entity;

import java.util.List;

public class EvaluateEntity {

    private String message;
    private boolean success;
    /**
     * Null until setEntity is called; an empty list and no list are different states that callers
     * must test separately.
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

    /**
     * Keeps the caller's list reference, so later changes made through either reference are
     * shared.
     */
    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so an EntityBean can be created without an enclosing EvaluateEntity.
     */
    public static class EntityBean {

        /**
         * beginCreateTime, endCreateTime and evaluatePhone are typed Object, so any value is
         * accepted and readers must check its runtime type before casting; createTime, by
         * contrast, is kept as an unparsed String.
         */
        private Object beginCreateTime;
        private int companyEvaluateId;
        private String createTime;
        private Object endCreateTime;
        /**
         * evaluateLevel and isRecommend are plain ints with no range check; any int value is
         * stored as given.
         */
        private int evaluateLevel;
        private Object evaluatePhone;
        private String evaluateText;
        private int evaluateUserId;
        private String evaluateUserName;
        private int isRecommend;
        private String picImg;
        private int shopInfoId;
        private int shopProductId;
        private String shopProductName;
        /**
         * A primitive boolean defaults to false, so isVip returns false when it was never set.
         */
        private boolean vip;
        private int wantBuyId;

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public Object getBeginCreateTime() {
            return beginCreateTime;
        }

        public void setBeginCreateTime(Object beginCreateTime) {
            this.beginCreateTime = beginCreateTime;
        }

        public int getCompanyEvaluateId() {
            return companyEvaluateId;
        }

        public void setCompanyEvaluateId(int companyEvaluateId) {
            this.companyEvaluateId = companyEvaluateId;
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

        public int getEvaluateLevel() {
            return evaluateLevel;
        }

        public void setEvaluateLevel(int evaluateLevel) {
            this.evaluateLevel = evaluateLevel;
        }

        public Object getEvaluatePhone() {
            return evaluatePhone;
        }

        public void setEvaluatePhone(Object evaluatePhone) {
            this.evaluatePhone = evaluatePhone;
        }

        public String getEvaluateText() {
            return evaluateText;
        }

        public void setEvaluateText(String evaluateText) {
            this.evaluateText = evaluateText;
        }

        public int getEvaluateUserId() {
            return evaluateUserId;
        }

        public void setEvaluateUserId(int evaluateUserId) {
            this.evaluateUserId = evaluateUserId;
        }

        public String getEvaluateUserName() {
            return evaluateUserName;
        }

        public void setEvaluateUserName(String evaluateUserName) {
            this.evaluateUserName = evaluateUserName;
        }

        public int getIsRecommend() {
            return isRecommend;
        }

        public void setIsRecommend(int isRecommend) {
            this.isRecommend = isRecommend;
        }

        public String getPicImg() {
            return picImg;
        }

        public void setPicImg(String picImg) {
            this.picImg = picImg;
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

        /**
         * Like the other setters, it overwrites the old value with no check.
         */
        public void setWantBuyId(int wantBuyId) {
            this.wantBuyId = wantBuyId;
        }
    }
}
