/*
 * Models a paged list of questions: a success flag, a message, and an entity with the question
 * list and totalPageSize. Each question links one order, one user info object and a list of sender
 * entries. Most members are getters only. creattime and nowMessage on each question also have
 * setters, so a caller can rewrite them in place, and anyone holding the same object sees the
 * change.
 */
package com.selrevo.Entity;

import java.util.List;

public class ExpertMyCourseEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<HjquestionListBean> hjquestionList;
        /**
         * totalPageSize is a separate int, not computed from hjquestionList, and stays 0 when it
         * is absent.
         */
        private int totalPageSize;

        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        /**
         * One question entry. Its four id fields are ints that default to 0, qprice is a double,
         * and creattime is a raw string that is not parsed here.
         */
        public static class HjquestionListBean {

            private int id;
            private int orderid;
            private int saveuserid;
            private int senduserid;
            /**
             * isover is an int, not a boolean, so callers test it against a number.
             */
            private int isover;
            private double qprice;
            private String creattime;
            private String nowMessage;
            private OrderBean order;
            private HjuserinfoBean hjuserinfo;
            /**
             * edusenduserlist stays null when absent, so code iterating it must check for null
             * first.
             */
            private List<EdusenduserlistBean> edusenduserlist;

            public int getId() {
                return id;
            }

            public int getOrderid() {
                return orderid;
            }

            public int getSaveuserid() {
                return saveuserid;
            }

            public int getSenduserid() {
                return senduserid;
            }

            public int getIsover() {
                return isover;
            }

            public double getQprice() {
                return qprice;
            }

            public String getCreattime() {
                return creattime;
            }

            /**
             * Replaces the creation time text after mapping. The old value is overwritten, not
             * kept, and getCreattime then returns the new string.
             */
            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }

            public String getNowMessage() {
                return nowMessage;
            }

            /**
             * nowMessage can likewise be overwritten in place, and the previous string is lost
             * once it is set.
             */
            public void setNowMessage(String nowMessage) {
                this.nowMessage = nowMessage;
            }

            public OrderBean getOrder() {
                return order;
            }

            public HjuserinfoBean getHjuserinfo() {
                return hjuserinfo;
            }

            public List<EdusenduserlistBean> getEdusenduserlist() {
                return edusenduserlist;
            }

            public static class OrderBean {

                private String orderNo;

                public String getOrderNo() {
                    return orderNo;
                }
            }

            public static class HjuserinfoBean {

                private String username;

                public String getUsername() {
                    return username;
                }
            }

            /**
             * A sender entry holding userName, showName and picImg as separate strings. None is
             * derived from another, and any of them may be null.
             */
            public static class EdusenduserlistBean {

                private String userName;
                private String showName;
                private String picImg;

                public String getUserName() {
                    return userName;
                }

                public String getShowName() {
                    return showName;
                }

                public String getPicImg() {
                    return picImg;
                }
            }
        }
    }
}
