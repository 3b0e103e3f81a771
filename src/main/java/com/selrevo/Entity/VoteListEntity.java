/*
 * Response for a list of votes, nested as entity then voteList. Each vote row has an id and a
 * name, a status string, and the creator's userName, profile and vip flag. It also has create and
 * end times as Strings, the multiple and anonymous settings, a voted flag, a joinCount and its own
 * options. Every field is read-only except selected on options.
 */
package com.selrevo.Entity;

import java.util.List;

public class VoteListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<VoteListBean> voteList;

        public List<VoteListBean> getVoteList() {
            return voteList;
        }

        /**
         * One vote in the list. createTime and endTime stay unparsed Strings, so comparing them as
         * times needs parsing first.
         */
        public static class VoteListBean {

            private int id;
            private String name;
            private String status;
            private String userName;
            private String profile;
            private boolean vip;
            private String createTime;
            private String endTime;
            private boolean multiple;
            private boolean anonymous;
            private boolean voted;
            /**
             * joinCount is a separate int from the response. Nothing in this class keeps it in
             * step with the options' voteCount values.
             */
            private int joinCount;
            private List<OptionListBean> optionList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getUserName() {
                return userName;
            }

            public String getProfile() {
                return profile;
            }

            public boolean isVip() {
                return vip;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public boolean isMultiple() {
                return multiple;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public boolean isVoted() {
                return voted;
            }

            public int getJoinCount() {
                return joinCount;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            /**
             * Has the same fields as VoteDetailEntity's option type plus activityId, but it is a
             * separate class. Moving an option between the two means copying it field by field.
             */
            public static class OptionListBean {

                private int id;
                private int activityId;
                private String optionKey;
                private String content;
                private int voteCount;
                private boolean voted;
                private boolean max;
                private boolean selected;

                public int getId() {
                    return id;
                }

                public int getActivityId() {
                    return activityId;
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
                 * The only setter in the file. It changes local state on this one option object
                 * and nothing else.
                 */
                public void setSelected(boolean selected) {
                    this.selected = selected;
                }
            }
        }
    }
}
