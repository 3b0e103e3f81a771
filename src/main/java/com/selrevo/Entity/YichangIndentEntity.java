/*
 * Paged response with a success flag, totalPageSize and a list of hjquestion entries. Each entry
 * holds ids for an order and two users, an isover code, a price and a creation time string. It
 * also holds one nested order summary and a list of edusenduser records with user and display
 * names and an image path. Everything is read-only.
 */
package com.selrevo.Entity;

import java.util.List;

public class YichangIndentEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int totalPageSize;
        private List<HjquestionListBean> hjquestionList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        public static class HjquestionListBean {

            private int id;
            private int orderid;
            private int saveuserid;
            private int senduserid;
            /**
             * isover is an int code, not a boolean, so checks must compare values rather than test
             * truth.
             */
            private int isover;
            /**
             * Price held as a double, so it is binary floating point and may show extra digits
             * unless it is rounded when formatted.
             */
            private double qprice;
            private String creattime;
            /**
             * A single nested object. Java leaves it null if it is never filled, so callers should
             * check it before reading orderNo.
             */
            private OrderBean order;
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

            public OrderBean getOrder() {
                return order;
            }

            public List<EdusenduserlistBean> getEdusenduserlist() {
                return edusenduserlist;
            }

            public static class OrderBean {

                private String orderNo;
                /**
                 * tuikuanStatus and istuikuan are both int codes whose values are not defined in
                 * this class.
                 */
                private int tuikuanStatus;
                private int istuikuan;

                public String getOrderNo() {
                    return orderNo;
                }

                public int getTuikuanStatus() {
                    return tuikuanStatus;
                }

                public int getIstuikuan() {
                    return istuikuan;
                }
            }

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
