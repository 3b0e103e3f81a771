/*
 * Holds a flat list of visitor records under entity and then data. Each record has an imUserId, a
 * name, a profile, a company id and name, and a creation time string.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyVisitorsEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String imUserId;
            private String userName;
            private String userProfile;
            /**
             * userCompanyId is an int, so a visitor whose value is missing reads as 0, and that
             * cannot be told apart from a stored 0.
             */
            private int userCompanyId;
            private String userCompanyName;
            private String createTime;

            public String getImUserId() {
                return imUserId;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserProfile() {
                return userProfile;
            }

            public int getUserCompanyId() {
                return userCompanyId;
            }

            public String getUserCompanyName() {
                return userCompanyName;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
