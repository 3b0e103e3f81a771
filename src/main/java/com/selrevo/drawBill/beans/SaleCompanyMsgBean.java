/*
 * Holds a response made of a message, a success flag and an entity carrying an isExist int plus a
 * list of seller-unit records. Its classes only hold values through getters and setters, with no
 * checks. Unset Strings and the list read as null, and unset ints read as 0.
 */
package com.selrevo.drawBill.beans;

import java.util.List;

/**
 * No class here implements Serializable, so none can go into an Intent as a Serializable extra.
 */
public class SaleCompanyMsgBean {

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
         * An int, not a boolean, and nothing here restricts its range; an unset value reads as 0.
         * It and the list are stored independently, so one cannot be inferred from the other here.
         */
        private int isExist;
        private List<SaleUnitListBean> saleUnitList;

        public int getIsExist() {
            return isExist;
        }

        public void setIsExist(int isExist) {
            this.isExist = isExist;
        }

        public List<SaleUnitListBean> getSaleUnitList() {
            // Returns the stored list itself, so changes made through it affect this bean.
            return saleUnitList;
        }

        public void setSaleUnitList(List<SaleUnitListBean> saleUnitList) {
            this.saleUnitList = saleUnitList;
        }

        /**
         * Unlike the buyer invoice records, these have salesId and no invoice or status fields.
         * taxRegistrationNumber and userId are the only field names they share with them.
         */
        public static class SaleUnitListBean {

            private String salesAccountNumber;
            private String salesAccountOpeningBank;
            private String salesAddress;
            /**
             * salesId and userId are primitives, so an absent value cannot be told apart from 0.
             */
            private int salesId;
            private String salesTaxpayerName;
            private String salesUnitTelephone;
            private String taxRegistrationNumber;
            private int userId;

            public String getSalesAccountNumber() {
                return salesAccountNumber;
            }

            public void setSalesAccountNumber(String salesAccountNumber) {
                this.salesAccountNumber = salesAccountNumber;
            }

            public String getSalesAccountOpeningBank() {
                return salesAccountOpeningBank;
            }

            public void setSalesAccountOpeningBank(String salesAccountOpeningBank) {
                this.salesAccountOpeningBank = salesAccountOpeningBank;
            }

            public String getSalesAddress() {
                return salesAddress;
            }

            public void setSalesAddress(String salesAddress) {
                this.salesAddress = salesAddress;
            }

            public int getSalesId() {
                return salesId;
            }

            public void setSalesId(int salesId) {
                this.salesId = salesId;
            }

            public String getSalesTaxpayerName() {
                return salesTaxpayerName;
            }

            public void setSalesTaxpayerName(String salesTaxpayerName) {
                this.salesTaxpayerName = salesTaxpayerName;
            }

            public String getSalesUnitTelephone() {
                return salesUnitTelephone;
            }

            public void setSalesUnitTelephone(String salesUnitTelephone) {
                this.salesUnitTelephone = salesUnitTelephone;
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
