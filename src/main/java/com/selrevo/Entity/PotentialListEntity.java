/*
 * Models a paged list of visitor records: entity.page carries the total result count and
 * entity.data carries the records themselves. Each record joins a visitor id with a user name, a
 * profile, company details and contact fields.
 */
package com.selrevo.Entity;

import java.util.List;

public class PotentialListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageBean page;
        private List<DataBean> data;

        public PageBean getPage() {
            return page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class PageBean {

            /**
             * totalResultSize is stored separately from data and is not derived from it, so it can
             * differ from data.size().
             */
            private int totalResultSize;

            public int getTotalResultSize() {
                return totalResultSize;
            }
        }

        public static class DataBean {

            private int visitorId;
            private String userName;
            private String userProfile;
            /**
             * userCompanyId is a primitive int, so an absent company reads as 0, not null;
             * companyOrgFlag and vip likewise default to false.
             */
            private int userCompanyId;
            private String userCompanyName;
            private boolean companyOrgFlag;
            private boolean vip;
            private String mobile;
            private String wechat;

            public int getVisitorId() {
                return visitorId;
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

            public boolean isCompanyOrgFlag() {
                return companyOrgFlag;
            }

            public boolean isVip() {
                return vip;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWechat() {
                return wechat;
            }
        }
    }
}
