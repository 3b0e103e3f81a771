/*
 * Holds a message, a success flag and an entity that wraps one list of initiator entries. Its
 * shape matches BargainStatusBean except that percentage is a String here, so the two cannot share
 * an entry class and values moving between them need conversion. Everything is stored and returned
 * as is, with unset objects null and unset ints 0.
 */
package com.selrevo.specialEvents.beans;

import java.util.List;

public class PollingBargainMsgBean {

    private String message;
    /**
     * Null until setEntity runs. Callers have to check it before they read the list.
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

    /**
     * getAllInitiatorList returns the stored reference, or null if nothing was set. No empty list
     * is created by default, so check for null before iterating.
     */
    public static class EntityBean {
        private List<AllInitiatorListBean> allInitiatorList;

        public List<AllInitiatorListBean> getAllInitiatorList() {
            return allInitiatorList;
        }

        public void setAllInitiatorList(List<AllInitiatorListBean> allInitiatorList) {
            this.allInitiatorList = allInitiatorList;
        }

        /**
         * Each entry has the same eleven fields as BargainStatusBean's entry, and only percentage
         * differs in type.
         */
        public static class AllInitiatorListBean {

            private int currentPrice;
            private String goodName;
            private int goodNumId;
            /**
             * initiatorId and userId are separate ints that both default to 0, so a 0 can mean the
             * value was never set.
             */
            private int initiatorId;
            private String initiatorPassword;
            private int initiatorStatus;
            private String logo;
            /**
             * As a String, a missing percentage reads as null rather than 0. It must be parsed
             * before any comparing or computing with it.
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
