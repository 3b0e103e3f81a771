/*
 * Response for one vote option: its key, its content text, voteCount and the users who chose it.
 * Each user has a userName, a profile and a createTime string.
 */
package com.selrevo.Entity;

import java.util.List;

public class VoteUserEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String optionKey;
        private String content;
        /**
         * voteCount is its own field. Nothing here ties it to userList.size(), so the two can
         * differ if the response has them differ.
         */
        private int voteCount;
        private List<UserListBean> userList;

        public String getOptionKey() {
            return optionKey;
        }

        public String getContent() {
            return content;
        }

        public int getVoteCount() {
            return voteCount;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class UserListBean {

            private String userName;
            private String profile;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getProfile() {
                return profile;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
