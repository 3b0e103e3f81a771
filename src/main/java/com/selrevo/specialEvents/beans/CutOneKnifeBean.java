/*
 * Holds the result of a single bargain cut: a message, a success flag and an entity with two
 * lists, one of bargain records and one of initiator entries. The classes only store and return
 * values through getters and setters, with no field checked. Callers get back exactly what was
 * set, or null for unset objects and 0 for unset ints. Bargain records carry initiatorUserId and
 * initiator entries carry userId, but nothing here links the two lists, so any pairing is done by
 * the code that reads them.
 */
package com.selrevo.specialEvents.beans;

import java.util.List;

public class CutOneKnifeBean {

    private String message;
    private boolean success;
    /**
     * Null until setEntity runs. Check it before reaching either of the two lists.
     */
    private EntityBean entity;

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
     * Both lists are held by reference and can be null independently, so one list being filled
     * says nothing about the other.
     */
    public static class EntityBean {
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
         * One bargain record. Every id and amount is a plain int that defaults to 0, so a record
         * built without all its setters carries zeros that look like real values.
         */
        public static class BargainListBean {

            private int bargainId;
            /**
             * bargainMoney is passed through unchanged. No scale or unit conversion is applied in
             * this class.
             */
            private int bargainMoney;
            private int bargainStatus;
            private int bargainUserId;
            /**
             * createTime is kept as a String, so no date parsing happens here. Any sorting or
             * comparing by time has to parse it first and handle text that does not parse.
             */
            private String createTime;
            private int goodBargainId;
            private int initiatorUserId;
            /**
             * percentage is a String in this record, unlike the int percentage of
             * BargainStatusBean entries. It must be parsed before any arithmetic, and parsing can
             * fail on text that is not a number; an unset value is null, not 0.
             */
            private String percentage;
            private String showName;

            public int getBargainId() {
                return bargainId;
            }

            public void setBargainId(int bargainId) {
                this.bargainId = bargainId;
            }

            public int getBargainMoney() {
                return bargainMoney;
            }

            public void setBargainMoney(int bargainMoney) {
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

            public String getShowName() {
                return showName;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }
        }

        /**
         * Initiator entry of this result. It has the same fields as PollingBargainMsgBean's entry
         * plus goodConsumptionMoney, and it also keeps percentage as a String.
         */
        public static class InitiatorListBean {

            private int currentPrice;
            /**
             * Only this initiator class has goodConsumptionMoney. Code that fills it from the
             * other beans' entries leaves it at 0 unless it sets the value itself.
             */
            private int goodConsumptionMoney;
            private String goodName;
            private int goodNumId;
            private int initiatorId;
            private String initiatorPassword;
            private int initiatorStatus;
            private String logo;
            /**
             * A String, as in PollingBargainMsgBean, so a value copied from there needs no
             * conversion, but one copied from BargainStatusBean's int field does.
             */
            private String percentage;
            private int productBargainStatus;
            private int productSurplusMoney;
            private int userId;

            public int getCurrentPrice() {
                return currentPrice;
            }

            public void setCurrentPrice(int currentPrice) {
                this.currentPrice = currentPrice;
            }

            public int getGoodConsumptionMoney() {
                return goodConsumptionMoney;
            }

            public void setGoodConsumptionMoney(int goodConsumptionMoney) {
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

            public String getPercentage() {
                return percentage;
            }

            public void setPercentage(String percentage) {
                this.percentage = percentage;
            }

            public int getProductBargainStatus() {
                return productBargainStatus;
            }

            public void setProductBargainStatus(int productBargainStatus) {
                this.productBargainStatus = productBargainStatus;
            }

            public int getProductSurplusMoney() {
                return productSurplusMoney;
            }

            public void setProductSurplusMoney(int productSurplusMoney) {
                this.productSurplusMoney = productSurplusMoney;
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
