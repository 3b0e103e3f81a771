/*
 * Holds visitor records in groups: entity is a list in which each element pairs one date string
 * with its own list of visitors. Each visitor carries a name, profile, company id, vip flag,
 * contact strings, and the page name and target title strings tied to the visit, all read-only.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyVisitorsListEntity {

    /**
     * Unlike MyVisitorsEntity, entity here is itself a list rather than an object wrapping data.
     */
    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String date;
        private List<VisitorListBean> visitorList;

        public String getDate() {
            return date;
        }

        public List<VisitorListBean> getVisitorList() {
            return visitorList;
        }

        public static class VisitorListBean {

            private String userName;
            private String userProfile;
            private int userCompanyId;
            private boolean vip;
            /**
             * mobile and wechat are plain strings and are null when missing, so display code must
             * guard both.
             */
            private String mobile;
            private String wechat;
            private String pageName;
            private String targetTitle;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getUserProfile() {
                return userProfile;
            }

            public int getUserCompanyId() {
                return userCompanyId;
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

            public String getPageName() {
                return pageName;
            }

            public String getTargetTitle() {
                return targetTitle;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
