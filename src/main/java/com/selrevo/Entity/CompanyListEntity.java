/*
 * Read-only model of a company list: a list of entries, each with an id, a name and a VIP flag. It
 * has no setters or constructors, so values can only be written reflectively.
 */
package com.selrevo.Entity;

import java.util.List;

public class CompanyListEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private String name;
        private boolean vip;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isVip() {
            return vip;
        }
    }
}
