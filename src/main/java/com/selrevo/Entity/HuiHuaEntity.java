/*
 * Models a response with a success flag and an entity holding two sets of an int id, a name string
 * and an image string, plus a list of IM groups. Every member is a getter, so unset ids read as 0,
 * names and images read as null, and the group list reads as null.
 */
package com.selrevo.Entity;

import java.util.List;

public class HuiHuaEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * These field names mix capitals and underscores, and no annotation maps them. Renaming
         * one changes which input key a name-based mapper writes into it.
         */
        private int XSuserid;
        private String bind_salesman;
        private String bind_salesman_image;
        private int KFuserid;
        private String bind_waiter;
        private String bind_waiter_image;
        private List<ImGroupListBean> imGroupList;

        public int getXSuserid() {
            return XSuserid;
        }

        public String getBind_salesman() {
            return bind_salesman;
        }

        public String getBind_salesman_image() {
            return bind_salesman_image;
        }

        public int getKFuserid() {
            return KFuserid;
        }

        public String getBind_waiter() {
            return bind_waiter;
        }

        public String getBind_waiter_image() {
            return bind_waiter_image;
        }

        public List<ImGroupListBean> getImGroupList() {
            return imGroupList;
        }

        /**
         * One IM group: groupid and groupname are strings, and flag is an int that defaults to 0
         * and is not interpreted here.
         */
        public static class ImGroupListBean {

            private String groupid;
            private String groupname;
            private int flag;

            public String getGroupid() {
                return groupid;
            }

            public String getGroupname() {
                return groupname;
            }

            public int getFlag() {
                return flag;
            }
        }
    }
}
