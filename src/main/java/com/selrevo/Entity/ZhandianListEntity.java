/*
 * Response listing sites, each with siteId, domain and the allow and expired flags as received.
 * selected is the only field with a setter, so a picker can mark rows without touching the
 * response values. Single choice is not enforced here.
 */
package com.selrevo.Entity;

import java.util.List;

public class ZhandianListEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String siteId;
        private String domain;
        private boolean allow;
        private boolean expired;
        private boolean selected;

        public String getSiteId() {
            return siteId;
        }

        public String getDomain() {
            return domain;
        }

        public boolean isAllow() {
            return allow;
        }

        public boolean isExpired() {
            return expired;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
