package com.selrevo.drawBill.beans;

import java.util.List;

/**
 * Buyer company list answer: entity is the list of companies.
 */
public class NewBuyCompanyMsgBean {
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String companyName;

        public int getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }
    }
}
