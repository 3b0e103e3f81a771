/*
 * Holds a response envelope for bargain help as plain Java Beans: a message, a success flag and an
 * entity. The entity carries three lists, for all bargain records, per-helper bargain records and
 * initiator records, plus an integer errorPrompt. Every nested class implements Serializable, so
 * the whole tree can be written out with Java serialization. No getter or setter adds logic, so
 * null lists and zero numbers pass through as received.
 */
package com.selrevo.specialEvents.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Fields are read and written only through the accessors below; unset reference fields stay null.
 */
public class BargainHelpBean implements Serializable {

    private String message;
    private EntityBean entity;
    /**
     * success defaults to false, so isSuccess returns false until it is set.
     */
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
     * Groups the three record lists with errorPrompt; each list is null until set, so callers must
     * check before iterating or reading its size.
     */
    public static class EntityBean implements Serializable {
        private List<AllBargainBean> allBargain;
        /**
         * Entries of this list are what BargainHelpUserRecordAdapter02 binds, reading showName,
         * bargainMoney and picImg.
         */
        private List<BargainListBean> bargainList;
        private List<InitiatorListBean> initiatorList;
        /**
         * errorPrompt is a plain int that defaults to 0; this class does not interpret its values.
         */
        private int errorPrompt;

        public int getErrorPrompt() {
            return errorPrompt;
        }

        public void setErrorPrompt(int errorPrompt) {
            this.errorPrompt = errorPrompt;
        }

        public List<AllBargainBean> getAllBargain() {
            return allBargain;
        }

        public void setAllBargain(List<AllBargainBean> allBargain) {
            this.allBargain = allBargain;
        }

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
         * A bargain record keyed by bargainId with the helper and initiator user ids; unlike
         * BargainListBean it has userName instead of showName and no percentage or image path.
         */
        public static class AllBargainBean implements Serializable {

            private int bargainId;
            /**
             * Money here is a float, while the same field in BargainListBean is a double;
             * assigning that double to this float needs an explicit cast.
             */
            private float bargainMoney;
            private int bargainStatus;
            private int bargainUserId;
            private String createTime;
            private int goodBargainId;
            private int initiatorUserId;
            private String userName;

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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }

        /**
         * Record type bound by BargainHelpUserRecordAdapter02; it shares its name with
         * BargainInfoBean.EntityBean.BargainListBean but is a separate class, so an instance of
         * one cannot be passed where the other is expected.
         */
        public static class BargainListBean implements Serializable {

            private int bargainId;
            /**
             * Held as a double; the adapter prints it by string concatenation, so 2.5 shows as 2.5
             * and 3 as 3.0.
             */
            private double bargainMoney;
            private int bargainStatus;
            private int bargainUserId;
            private String createTime;
            private int goodBargainId;
            private int initiatorUserId;
            /**
             * percentage is kept as a String here but as a float in InitiatorListBean, so any
             * arithmetic on it needs parsing first.
             */
            private String percentage;
            /**
             * picImg is a path that the adapter appends to a fixed host to build the avatar URL.
             */
            private String picImg;
            private String showName;

            public int getBargainId() {
                return bargainId;
            }

            public void setBargainId(int bargainId) {
                this.bargainId = bargainId;
            }

            public double getBargainMoney() {
                return bargainMoney;
            }

            public void setBargainMoney(double bargainMoney) {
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
         * One bargain started on a goods item: name, logo, ids, status codes and prices, with the
         * monetary values split between int and double.
         */
        public static class InitiatorListBean implements Serializable {

            /**
             * currentPrice is an int, so it cannot hold a fractional price, whereas
             * BargainInfoBean's version uses float.
             */
            private int currentPrice;
            private double goodConsumptionMoney;
            private String goodName;
            private int goodNumId;
            private int initiatorId;
            private String initiatorPassword;
            private int initiatorStatus;
            private String logo;
            private float percentage;
            private int productBargainStatus;
            private double productSurplusMoney;
            private int userId;

            public int getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(int currentPrice) {
                this.currentPrice = currentPrice;
            }

            public double getGoodConsumptionMoney() {
                return goodConsumptionMoney;
            }

            public void setGoodConsumptionMoney(double goodConsumptionMoney) {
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
             * productBargainStatus and initiatorStatus are separate int codes that default to 0;
             * this class does not interpret either one.
             */
            public int getProductBargainStatus() {
                return productBargainStatus;
            }

            public void setProductBargainStatus(int productBargainStatus) {
                this.productBargainStatus = productBargainStatus;
            }

            public double getProductSurplusMoney() {
                return productSurplusMoney;
            }

            public void setProductSurplusMoney(double productSurplusMoney) {
                this.productSurplusMoney = productSurplusMoney;
            }

            /**
             * userId is a primitive int, so an absent value reads back as 0 rather than null.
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
