/*
 * Holds a response made of a message, a success flag and an entity that wraps a list of
 * invoice-unit records. Every class here only stores values through getters and setters, with no
 * checks or conversion. Nothing in this code fills them, so a caller or a mapper working through
 * the setters or fields must do it. Unset String and List fields stay null and unset ints stay 0,
 * so readers must handle both.
 */
package com.selrevo.drawBill.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Only the nested InvoiceUnitListBean implements Serializable. This wrapper and EntityBean do not,
 * so Java serialization of them throws NotSerializableException.
 */
public class BuyCompanyMsgBean {

    private String message;
    private EntityBean entity;
    /**
     * A plain boolean, false until set. Nothing here ties it to entity being present.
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

    public static class EntityBean {
        /**
         * Null until set. Callers must treat an empty list and a null list as different states.
         */
        private List<InvoiceUnitListBean> invoiceUnitList;

        /**
         * Returns the stored list itself, not a copy, so edits through it change this bean.
         */
        public List<InvoiceUnitListBean> getInvoiceUnitList() {
            return invoiceUnitList;
        }

        public void setInvoiceUnitList(List<InvoiceUnitListBean> invoiceUnitList) {
            this.invoiceUnitList = invoiceUnitList;
        }

        /**
         * Being Serializable lets a single record travel in an Intent or Bundle extra. With no
         * serialVersionUID the JVM derives one from the class shape, so adding or renaming fields
         * breaks reading of older serialized forms.
         */
        public static class InvoiceUnitListBean implements Serializable {

            private int auditStatus;
            private String buyerTaxpayer;
            private String buyersAddress;
            private String buyersBank;
            private String buyersBankNumber;
            private String buyersTelephoneNumber;
            /**
             * Kept as a String, so no numeric parsing or rounding happens here.
             */
            private String invoiceAmount;
            /**
             * invoiceId, userId and the status ints are primitives, so a missing value reads as 0
             * rather than as absent.
             */
            private int invoiceId;
            private int invoiceType;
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
