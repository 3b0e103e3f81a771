/*
 * Holds a response made of a message, a success flag and an entity that wraps a list of invoice
 * records. It has the same shape as BuyCompanyMsgBean, but the list is named invoiceAllUnitList.
 * Its classes only store values: every getter returns the field as stored and every setter
 * overwrites it with no validation. Unset Strings and the list stay null, and unset ints stay 0.
 */
package com.selrevo.drawBill.beans;

import java.util.List;

/**
 * Neither this class nor its nested types implement Serializable. None of them can be passed as a
 * Serializable extra or written with Java serialization.
 */
public class MyBillListBean {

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

    public static class EntityBean {
        /**
         * The list name differs from BuyCompanyMsgBean's invoiceUnitList, so the two entity
         * classes cannot substitute for each other even though their item fields match.
         */
        private List<InvoiceAllUnitListBean> invoiceAllUnitList;

        /**
         * Returns the stored list reference itself, so callers that sort or remove items change
         * the bean's contents.
         */
        public List<InvoiceAllUnitListBean> getInvoiceAllUnitList() {
            return invoiceAllUnitList;
        }

        public void setInvoiceAllUnitList(List<InvoiceAllUnitListBean> invoiceAllUnitList) {
            this.invoiceAllUnitList = invoiceAllUnitList;
        }

        /**
         * Has the same twelve fields as BuyCompanyMsgBean.EntityBean.InvoiceUnitListBean but is a
         * separate type. Converting between them means copying field by field.
         */
        public static class InvoiceAllUnitListBean {

            private int auditStatus;
            private String buyerTaxpayer;
            private String buyersAddress;
            private String buyersBank;
            private String buyersBankNumber;
            private String buyersTelephoneNumber;
            /**
             * A String, so the amount is kept exactly as set, with no numeric parsing.
             */
            private String invoiceAmount;
            private int invoiceId;
            private int invoiceType;
            /**
             * isCovered, like auditStatus and invoiceType, is a bare int with no range check, and
             * 0 also means never set.
             */
            private int isCovered;
            private String taxRegistrationNumber;
            private int userId;

            public int getAuditStatus() {
                return auditStatus;
            }

            public void setAuditStatus(int auditStatus) {
                this.auditStatus = auditStatus;
            }

            public String getBuyerTaxpayer() {
                return buyerTaxpayer;
            }

            public void setBuyerTaxpayer(String buyerTaxpayer) {
                this.buyerTaxpayer = buyerTaxpayer;
            }

            public String getBuyersAddress() {
                return buyersAddress;
            }

            public void setBuyersAddress(String buyersAddress) {
                this.buyersAddress = buyersAddress;
            }

            public String getBuyersBank() {
                return buyersBank;
            }

            public void setBuyersBank(String buyersBank) {
                this.buyersBank = buyersBank;
            }

            public String getBuyersBankNumber() {
                return buyersBankNumber;
            }

            public void setBuyersBankNumber(String buyersBankNumber) {
                this.buyersBankNumber = buyersBankNumber;
            }

            public String getBuyersTelephoneNumber() {
                return buyersTelephoneNumber;
            }

            public void setBuyersTelephoneNumber(String buyersTelephoneNumber) {
                this.buyersTelephoneNumber = buyersTelephoneNumber;
            }

            public String getInvoiceAmount() {
                return invoiceAmount;
            }

            public void setInvoiceAmount(String invoiceAmount) {
                this.invoiceAmount = invoiceAmount;
            }

            public int getInvoiceId() {
                return invoiceId;
            }

            public void setInvoiceId(int invoiceId) {
                this.invoiceId = invoiceId;
            }

            public int getInvoiceType() {
                return invoiceType;
            }

            public void setInvoiceType(int invoiceType) {
                this.invoiceType = invoiceType;
            }

            public int getIsCovered() {
                return isCovered;
            }

            public void setIsCovered(int isCovered) {
                this.isCovered = isCovered;
            }

            public String getTaxRegistrationNumber() {
                return taxRegistrationNumber;
            }

            public void setTaxRegistrationNumber(String taxRegistrationNumber) {
                this.taxRegistrationNumber = taxRegistrationNumber;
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
