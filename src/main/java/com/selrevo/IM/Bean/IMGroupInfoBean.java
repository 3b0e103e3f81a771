/*
 * Response holding a success flag and an entity with the group's info and member list. Every
 * nested class implements Serializable because Java serialization walks into each field. If any
 * reachable object were not serializable, writing this bean out would throw at run time. The
 * member list also relies on its runtime List class being serializable.
 */
package com.selrevo.IM.Bean;

import java.io.Serializable;
import java.util.List;

/**
 * Group chat info answer: the group and its members. Passed between screens in intents.
 */
public class IMGroupInfoBean implements Serializable {
    private EntityBean entity;
    private boolean success;

    public EntityBean getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean implements Serializable {
        /**
         * Written with the fully qualified nested name, but it is the same
         * GroupChatMennberListBean type declared below.
         */
        private List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> groupChatMennberList;
        private GroupChatInfoBean groupChatInfo;

        public List<IMGroupInfoBean.EntityBean.GroupChatMennberListBean> getGroupChatMennberList() {
            return groupChatMennberList;
        }

        public GroupChatInfoBean getGroupChatInfo() {
            return groupChatInfo;
        }

        public static class GroupChatMennberListBean implements Serializable {
            private String username;
            private String userselfnickname;
            private int userid;
            private String picImg;
            private String showname;

            public String getUsername() {
                return username;
            }

            public String getUserselfnickname() {
                return userselfnickname;
            }

            public int getUserid() {
                return userid;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getShowname() {
                return showname;
            }
        }

        public static class GroupChatInfoBean implements Serializable {
            /**
             * The owner id is an int like each member's userid, while groupid is a String, so the
             * two kinds of id are not interchangeable.
             */
            private int groupownerid;
            private String groupname;
            private String groupid;

            public int getGroupownerid() {
                return groupownerid;
            }

            public String getGroupname() {
                return groupname;
            }

            public String getGroupid() {
                return groupid;
            }
        }
    }
}
