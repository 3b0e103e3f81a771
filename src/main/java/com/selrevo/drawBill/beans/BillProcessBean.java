/*
 * Holds an invoice progress reply as plain data: a single entity with an audit status code, a time
 * string for each step and the courier details. Nothing in the class assigns its fields, so every
 * getter returns what was filled in from outside, or null and 0 when unset.
 */
package com.selrevo.drawBill.beans;

/**
 * Invoice progress answer: audit state and the time of each step.
 */
public class BillProcessBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int auditStatus;
        /**
         * Step times are kept as strings; nothing here parses them or checks their format, and a
         * step without a value reads as null.
         */
        private String commitTime;
        private String examineTime;
        private String invoiceTime;
        private String mailTime;
        private String courierName;
        private String courierNumber;

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getCommitTime() {
            return commitTime;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public String getInvoiceTime() {
            return invoiceTime;
        }

        public String getMailTime() {
            return mailTime;
        }

        public String getCourierName() {
            return courierName;
        }

        public String getCourierNumber() {
            return courierNumber;
        }
    }
}
