/*
 * Holds a bargain status result made of a message, a success flag and an entity that wraps one
 * list of initiator entries, each with price, goods, status and user numbers. Every class here
 * only stores and returns values through getters and setters, with nothing checked or derived.
 * Callers read isSuccess and getMessage, then walk getEntity().getAllInitiatorList(). Until a
 * setter runs, object fields stay null and int fields stay 0, so an absent entity or list appears
 * as null rather than as an empty value.
 */
package com.selrevo.specialEvents.beans;

import java.util.List;

public class BargainStatusBean {

    private String message;
    /**
     * message and success are separate fields, so a false success does not mean message was set,
     * and the reverse.
     */
    private boolean success;
    /**
     * Null until setEntity runs, so callers have to check it before calling getAllInitiatorList on
     * it.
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
     * Wrapper whose only field is the initiator list. setAllInitiatorList stores the reference it
     * is given, so later changes to that list show through getAllInitiatorList.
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
         * One initiator entry. All numbers are int, so a value that is never set reads as 0 and
         * cannot be told apart from a real 0 price, status or id.
         */
        public static class AllInitiatorListBean {

            private int currentPrice;
            private String goodName;
            private int goodNumId;
            private int initiatorId;
            private String initiatorPassword;
            private int initiatorStatus;
            private String logo;
            /**
             * percentage is an int here, while the same-named field in the entries of
             * CutOneKnifeBean and PollingBargainMsgBean is a String. Code that moves values
             * between these beans has to convert between the two types.
             */
            private int percentage;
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

            public int getPercentage() {
                return percentage;
            }

            public void setPercentage(int percentage) {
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
