/*
 * Read-only model of an experts list response: entity.data holds expert records with an id, name,
 * profile, and the time and title of a post, all exposed by getters only.
 */
package com.selrevo.Entity;

import java.util.List;

public class AllExpertsEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Has no default value, so it stays null unless the response fills it; check before
         * iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String profile;
            private String postTime;
            private String postTitle;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProfile() {
                return profile;
            }

            public String getPostTime() {
                return postTime;
            }

            public String getPostTitle() {
                return postTitle;
            }
        }
    }
}
