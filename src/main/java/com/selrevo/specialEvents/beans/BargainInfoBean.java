/*
 * Mirrors the response envelope of BargainHelpBean: a message, a success flag and an entity with a
 * list of helper bargain records and a list of initiator records. The nested classes are plain
 * Serializable beans with no logic in any accessor, so null lists, zero numbers and false flags
 * pass through as stored. Every monetary value here is a float, unlike the mixed int and double
 * fields of BargainHelpBean.
 */
package com.selrevo.specialEvents.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Each field defaults to null or false until a setter or Java deserialization fills it.
 */
public class BargainInfoBean implements Serializable {

    private String message;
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

    /**
     * Holds only two lists, with no allBargain list and no errorPrompt; both lists are null until
     * set.
     */
    public static class EntityBean implements Serializable {
        /**
         * Entries here are bound by BargainHelpUserRecordAdapter through showName, bargainMoney
         * and picImg.
         */
        private List<BargainListBean> bargainList;
        private List<InitiatorListBean> initiatorList;

        public List<BargainListBean> getBargainList() {
            return bargainList;
        }

        public void setBargainList(List<BargainListBean> bargainList) {
            this.bargainList = bargainList;
        }

        public List<InitiatorListBean> getInitiatorList() {
            return initiatorList;
        }

        public void setInitiatorList(List<InitiatorListBean> initiatorList) {
            this.initiatorList = initiatorList;
        }

        /**
         * Same field set as BargainHelpBean's BargainListBean, but a distinct class whose
         * bargainMoney is a float rather than a double.
         */
        public static class BargainListBean implements Serializable {

            private int bargainId;
            /**
             * As a float, 2.5 concatenates to 2.5 and 3 to 3.0, so the adapter's text never shows
             * a bare integer.
             */
            private float bargainMoney;
            private int bargainStatus;
            private int bargainUserId;
            private String createTime;
            private int goodBargainId;
            private int initiatorUserId;
            /**
             * percentage is a String here, while InitiatorListBean below stores its percentage as
             * a float.
             */
            private String percentage;
            /**
             * Relative image path; the adapter prefixes a fixed host to build the avatar URL.
             */
            private String picImg;
            private String showName;

            public int getBargainId() {
                return bargainId;
            }

            public void setBargainId(int bargainId) {
                this.bargainId = bargainId;
            }

            public float getBargainMoney() {
                return bargainMoney;
            }

            public void setBargainMoney(float bargainMoney) {
                this.bargainMoney = bargainMoney;
            }

            public int getBargainStatus() {
                return bargainStatus;
            }

            public void setBargainStatus(int bargainStatus) {
                this.bargainStatus = bargainStatus;
            }

            public int getBargainUserId() {
                return bargainUserId;
            }

            public void setBargainUserId(int bargainUserId) {
                this.bargainUserId = bargainUserId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getGoodBargainId() {
                return goodBargainId;
            }

            public void setGoodBargainId(int goodBargainId) {
                this.goodBargainId = goodBargainId;
            }

            public int getInitiatorUserId() {
                return initiatorUserId;
            }

            public void setInitiatorUserId(int initiatorUserId) {
                this.initiatorUserId = initiatorUserId;
            }

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public String getPicImg() {
                return picImg;
            }

            public void setPicImg(String picImg) {
                this.picImg = picImg;
            }

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }
        }

        /**
         * Initiator record whose prices and money amounts are all float, so a value like 9.9 fits
         * where BargainHelpBean's int currentPrice would not.
         */
        public static class InitiatorListBean implements Serializable {

            private float currentPrice;
            private float goodConsumptionMoney;
            private String goodName;
            private int goodNumId;
            private int initiatorId;
            private String initiatorPassword;
            private int initiatorStatus;
            private String logo;
            private float percentage;
            private int productBargainStatus;
            /**
             * A float keeps about seven significant digits, so large amounts with cents can lose
             * precision.
             */
            private float productSurplusMoney;
            private int userId;

            public float getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(float currentPrice) {
                this.currentPrice = currentPrice;
            }

            public float getGoodConsumptionMoney() {
                return goodConsumptionMoney;
            }

            public void setGoodConsumptionMoney(float goodConsumptionMoney) {
                this.goodConsumptionMoney = goodConsumptionMoney;
            }

            public String getGoodName() {
                return goodName;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public int getGoodNumId() {
                return goodNumId;
            }

            public void setGoodNumId(int goodNumId) {
                this.goodNumId = goodNumId;
            }

            public int getInitiatorId() {
                return initiatorId;
            }

            public void setInitiatorId(int initiatorId) {
                this.initiatorId = initiatorId;
            }

            public String getInitiatorPassword() {
                return initiatorPassword;
            }

            public void setInitiatorPassword(String initiatorPassword) {
                this.initiatorPassword = initiatorPassword;
            }

            public int getInitiatorStatus() {
                return initiatorStatus;
            }

            public void setInitiatorStatus(int initiatorStatus) {
                this.initiatorStatus = initiatorStatus;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public float getPercentage() {
                return percentage;
            }

            public void setPercentage(float percentage) {
                this.percentage = percentage;
            }

            /**
             * Status codes are plain ints that default to 0, and this class does not interpret
             * them.
             */
            public int getProductBargainStatus() {
                return productBargainStatus;
            }

            public void setProductBargainStatus(int productBargainStatus) {
                this.productBargainStatus = productBargainStatus;
            }

            public float getProductSurplusMoney() {
                return productSurplusMoney;
            }

            public void setProductSurplusMoney(float productSurplusMoney) {
                this.productSurplusMoney = productSurplusMoney;
            }

            /**
             * Primitive int, so a missing user id reads back as 0 rather than null.
             */
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
