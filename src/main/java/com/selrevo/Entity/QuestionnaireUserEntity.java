/*
 * Pairs one option, held in entity.option with its key, content and vote count, with
 * entity.userList. userList holds user records, each with a name, a profile, a vip flag, an answer
 * text and a creation time.
 */
package com.selrevo.Entity;

import java.util.List;

public class QuestionnaireUserEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private OptionBean option;
        private List<UserListBean> userList;

        public OptionBean getOption() {
            return option;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class OptionBean {

            private String optionKey;
            private String content;
            /**
             * voteCount is a stored number, not counted from userList, so the two can differ.
             */
            private int voteCount;

            public String getOptionKey() {
                return optionKey;
            }

            public String getContent() {
                return content;
            }

            public int getVoteCount() {
                return voteCount;
            }
        }

        public static class UserListBean {

            private String userName;
            private String profile;
            private boolean vip;
            /**
             * answer is a per-user string, separate from the option's content, and is not checked
             * against it here.
             */
            private String answer;
            private String createTime;

            public String getUserName() {
                return userName;
            }

            public String getProfile() {
                return profile;
            }

            public boolean isVip() {
                return vip;
            }

            public String getAnswer() {
                return answer;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
