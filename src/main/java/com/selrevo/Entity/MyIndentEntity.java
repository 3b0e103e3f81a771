/*
 * Models a paged list of orders: a success flag, page state, and order records that each carry
 * course detail lines and teacher names. Most fields have only getters and no constructor sets
 * them, so they can only be filled by code that writes the private fields directly, such as a
 * reflection-based parser. A few order and detail fields do have setters. Absent numbers read as
 * 0, absent flags as false, and absent strings or lists as null, so callers must check lists
 * before iterating. OrderListBean and its two nested types are Serializable together, because an
 * order's lists hold them.
 */
package com.selrevo.Entity;

import java.io.Serializable;
import java.util.List;

public class MyIndentEntity {

    /**
     * Defaults to false when missing, so a payload without this key reads as a failure.
     */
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
         * Paging state for orderList; when it is null, getPage() returns null and callers must
         * guard before reading currentPage or last.
         */
        private PageBean page;
        private List<OrderListBean> orderList;

        public PageBean getPage() {
            return page;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class PageBean {

            private int currentPage;
            /**
             * True on the final page. It is false both when more pages exist and when the key is
             * missing, so those two cases cannot be told apart.
             */
            private boolean last;

            public int getCurrentPage() {
                return currentPage;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * 订单：放进 Intent/Bundle 传给支付界面，所以可序列化
         */
        public static class OrderListBean implements Serializable {

            private int orderId;
            private String orderNo;
            private String states;
            private String payType;
            private String createTime;
            /**
             * tuikuanStatus, isshangcheng and is_avaliable are plain ints passed through
             * unchecked; a missing key yields 0.
             */
            private int tuikuanStatus;
            private int isshangcheng;
            private int is_avaliable;
            private boolean agreement;
            private boolean integral;
            /**
             * quantity and sumMoney are strings, so any arithmetic needs parsing and must handle
             * null or non-numeric text.
             */
            private String quantity;
            private String sumMoney;
            private String remark;
            /**
             * Serializing an order also writes every detail and teacher in these lists, so their
             * elements must be Serializable; a null list is written as null.
             */
            private List<TrxorderDetailListBean> trxorderDetailList;
            private List<TeacherListBean> teacherList;

            public int getOrderId() {
                return orderId;
            }

            /**
             * Together with setStates and setTrxorderDetailList, this setter lets an order be
             * built or altered in code, not only filled from data.
             */
            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getStates() {
                return states;
            }

            public void setStates(String states) {
                this.states = states;
            }

            public String getPayType() {
                return payType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTuikuanStatus() {
                return tuikuanStatus;
            }

            public int getIsshangcheng() {
                return isshangcheng;
            }

            public int getIs_avaliable() {
                return is_avaliable;
            }

            public boolean isAgreement() {
                return agreement;
            }

            public boolean isIntegral() {
                return integral;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getSumMoney() {
                return sumMoney;
            }

            public String getRemark() {
                return remark;
            }

            public List<TrxorderDetailListBean> getTrxorderDetailList() {
                return trxorderDetailList;
            }

            public void setTrxorderDetailList(List<TrxorderDetailListBean> trxorderDetailList) {
                this.trxorderDetailList = trxorderDetailList;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            /**
             * Serializable because it is reached through trxorderDetailList when an order is
             * serialized; a non-serializable element would make that write throw.
             */
            public static class TrxorderDetailListBean implements Serializable {

                private int courseId;
                private String trxorderType;
                private String courseName;
                private String courseImgUrl;
                /**
                 * Both prices are strings while rate is a double, so comparing or combining them
                 * needs explicit conversion.
                 */
                private String currentPirce;
                private String sourcePrice;
                private double rate;

                public int getCourseId() {
                    return courseId;
                }

                /**
                 * Setters here cover only courseId, courseName, courseImgUrl and currentPirce;
                 * trxorderType, sourcePrice and rate stay as filled.
                 */
                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public String getTrxorderType() {
                    return trxorderType;
                }

                public String getCourseName() {
                    return courseName;
                }

                public void setCourseName(String courseName) {
                    this.courseName = courseName;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public void setCourseImgUrl(String courseImgUrl) {
                    this.courseImgUrl = courseImgUrl;
                }

                public String getCurrentPirce() {
                    return currentPirce;
                }

                public void setCurrentPirce(String currentPirce) {
                    this.currentPirce = currentPirce;
                }

                public String getSourcePrice() {
                    return sourcePrice;
                }

                public double getRate() {
                    return rate;
                }
            }

            /**
             * Serializable for the same reason as the detail class: it is reached through
             * teacherList.
             */
            public static class TeacherListBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
