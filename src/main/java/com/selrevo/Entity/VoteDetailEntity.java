/*
 * Response for one vote: the multiple flag, its options and a list of voters. Each option carries
 * its key, text, vote count and the voted and max flags as received. It also carries selected, the
 * only field in the file with a setter. Voters carry just a profile string and a vip flag.
 */
package com.selrevo.Entity;

import java.util.List;

public class VoteDetailEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private boolean multiple;
        private List<OptionListBean> optionList;
        private List<UserListBean> userList;

        public boolean isMultiple() {
            return multiple;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public static class OptionListBean {

            private int id;
            private String optionKey;
            private String content;
            private int voteCount;
            private boolean voted;
            private boolean max;
            /**
             * Java default false until set. It is the only option field that can change after
             * construction.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getOptionKey() {
                return optionKey;
            }

            public String getContent() {
                return content;
            }

            public int getVoteCount() {
                return voteCount;
            }

            public boolean isVoted() {
                return voted;
            }

            public boolean isMax() {
                return max;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * Callers toggle this per option. Nothing here limits how many options are true at
             * once, even when multiple is false.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }

        public static class UserListBean {

            private String profile;
            private boolean vip;

            public String getProfile() {
                return profile;
            }

            public boolean isVip() {
                return vip;
            }
        }
    }
}
