/*
 * Models a response whose entity is a bare list of procurement records. Each record has ids, a
 * content type, a name, a specification, a quantity, a mobile number, a city and a creation time,
 * all read through getters only.
 */
package com.selrevo.Entity;

import java.util.List;

public class ProcurementPushEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private int userId;
        private String contentType;
        private String name;
        private String specification;
        /**
         * quantity is a String, so it is shown or compared as text; no numeric parsing or range
         * check happens in this class.
         */
        private String quantity;
        private String mobile;
        private String city;
        private String createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getName() {
            return name;
        }

        public String getSpecification() {
            return specification;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCity() {
            return city;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
