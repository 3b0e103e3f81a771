/*
 * Models a response whose entity is a plain list of member records rather than a wrapper object.
 * Each record carries user ids, names, post data, two flags and a list of phone numbers. Nothing
 * here sets the fields, so they hold either values assigned from outside or Java defaults.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationMembersEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private int userId;
        private String userImId;
        private String name;
        private String nickname;
        /**
         * companyId is a boxed Integer, so a missing value reads as null rather than 0; unboxing
         * it into an int without a null check throws NullPointerException.
         */
        private Integer companyId;
        private String description;
        private String post;
        private int postLevel;
        private boolean masterFlag;
        private boolean vip;
        private List<String> mobiles;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserImId() {
            return userImId;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getDescription() {
            return description;
        }

        public String getPost() {
            return post;
        }

        public int getPostLevel() {
            return postLevel;
        }

        public boolean isMasterFlag() {
            return masterFlag;
        }

        public boolean isVip() {
            return vip;
        }

        public List<String> getMobiles() {
            return mobiles;
        }
    }
}
