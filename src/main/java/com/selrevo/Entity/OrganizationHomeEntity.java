/*
 * Gathers an organization's home data in one EntityBean: an info block with a userId, a manager
 * flag, members, notices, news, and votes and papers split into in-progress and closed lists. Each
 * of the four split lists has its own element class, so in-progress and closed items are distinct
 * types with different fields, and code written for one type cannot take the other. Everything is
 * read-only; missing lists read as null, and missing numbers or flags read as 0 or false.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationHomeEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private InfoBean info;
        /**
         * False when missing, so a payload without this key reads as not a manager.
         */
        private boolean manager;
        private List<MemberListBean> memberList;
        private List<NoticeListBean> noticeList;
        private List<NewsListBean> newsList;
        /**
         * Votes and papers come as separate in-progress and closed lists. Code that shows both
         * must read and combine them itself, since nothing here links the two.
         */
        private List<VoteListInProgress> voteListInProgress;
        private List<VoteListClosed> voteListClosed;
        private List<PaperListInProgress> paperListInProgress;
        private List<PaperListClosed> paperListClosed;

        public InfoBean getInfo() {
            return info;
        }

        public boolean isManager() {
            return manager;
        }

        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public List<NewsListBean> getNewsList() {
            return newsList;
        }

        public List<VoteListInProgress> getVoteListInProgress() {
            return voteListInProgress;
        }

        public List<VoteListClosed> getVoteListClosed() {
            return voteListClosed;
        }

        public List<PaperListInProgress> getPaperListInProgress() {
            return paperListInProgress;
        }

        public List<PaperListClosed> getPaperListClosed() {
            return paperListClosed;
        }

        /**
         * Carries only a userId; a missing value reads as 0.
         */
        public static class InfoBean {

            private int userId;

            public int getUserId() {
                return userId;
            }
        }

        /**
         * Member entries hold display strings plus a vip flag; post and description are null when
         * missing.
         */
        public static class MemberListBean {

            private String name;
            private String profile;
            private String post;
            private String description;
            private boolean vip;

            public String getName() {
                return name;
            }

            public String getProfile() {
                return profile;
            }

            public String getPost() {
                return post;
            }

            public String getDescription() {
                return description;
            }

            public boolean isVip() {
                return vip;
            }
        }

        /**
         * Notices carry a read count that news items lack; otherwise both hold an id, a name and a
         * creation time string.
         */
        public static class NoticeListBean {

            private int id;
            private String name;
            private String createTime;
            private int countRead;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCountRead() {
                return countRead;
            }
        }

        public static class NewsListBean {

            private int id;
            private String name;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCreateTime() {
                return createTime;
            }
        }

        /**
         * An open vote. multiple, anonymous and voted are independent flags, and joinCount is
         * stored as given rather than summed from the options.
         */
        public static class VoteListInProgress {

            private int id;
            private String name;
            private String endTime;
            private boolean multiple;
            private boolean anonymous;
            private boolean voted;
            private int joinCount;
            private List<OptionListBean> optionList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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
             * Shares its name with the closed-vote option class, so code outside must qualify it
             * as VoteListInProgress.OptionListBean to get this one.
             */
            public static class OptionListBean {

                private int id;
                private int activityId;
                private String optionKey;
                private String content;
                /**
                 * voteCount and voted belong to each option; nothing here checks that voted is set
                 * on at most one option when multiple is false.
                 */
                private int voteCount;
                private boolean voted;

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
            }
        }

        /**
         * A closed vote has no voted flag of its own, unlike the in-progress class; only its
         * options carry voted.
         */
        public static class VoteListClosed {

            private int id;
            private String name;
            private String endTime;
            private boolean multiple;
            private boolean anonymous;
            private int joinCount;
            private List<OptionListBean> optionList;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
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

            public int getJoinCount() {
                return joinCount;
            }

            public List<OptionListBean> getOptionList() {
                return optionList;
            }

            /**
             * Differs from the in-progress option class: it has no id but adds max. Nothing here
             * computes max from voteCount, so it is used as given, and several options may carry
             * it at once.
             */
            public static class OptionListBean {

                private int activityId;
                private String optionKey;
                private String content;
                private int voteCount;
                private boolean voted;
                private boolean max;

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
            }
        }

        /**
         * An open paper has a name, while the closed class below has content instead, so code
         * handling both must call different getters.
         */
        public static class PaperListInProgress {

            private int id;
            private String name;
            private String endTime;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getEndTime() {
                return endTime;
            }
        }

        /**
         * Has the same id and endTime as the open paper class, but is a separate type with content
         * in place of name.
         */
        public static class PaperListClosed {

            private int id;
            private String content;
            /**
             * endTime is a string in both the vote and paper classes, so any ordering or deadline
             * check must parse it first.
             */
            private String endTime;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
