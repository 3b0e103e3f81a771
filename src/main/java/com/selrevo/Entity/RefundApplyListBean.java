/*
 * Models refund applications under entity.orderList, each order holding money, quantity, reason
 * texts and a list of course lines. Each order implements MultiItemEntity from
 * BaseRecyclerViewAdapterHelper, so a multi-layout adapter reads getItemType to pick the row
 * layout. setItemType must therefore run on each order before the list reaches that adapter.
 * Otherwise getItemType returns whatever the field already holds, 0 by default.
 */
package com.selrevo.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class RefundApplyListBean {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<OrderListBean> orderList;

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * 退款申请：按退款状态由界面设置 itemType，选择列表中的布局
         */
        public static class OrderListBean implements MultiItemEntity {

            private int orderId;
            private String orderNo;
            /**
             * tuikuanStatus can be changed locally through its setter. This does not recompute
             * itemType, so a row whose layout depends on the status also needs setItemType.
             */
            private int tuikuanStatus;
            private int isUrge;
            /**
             * sumMoney and quantity are Strings, so amounts are not parsed or summed here.
             */
            private String sumMoney;
            private String quantity;
            private String remark;
            private String school;
            private String bindSalesman;
            private String createTime;
            private String refundReason;
            private String refundExplain;
            private List<TrxorderDetailListBean> trxorderDetailList;
            private int itemType;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getTuikuanStatus() {
                return tuikuanStatus;
            }

            public void setTuikuanStatus(int tuikuanStatus) {
                this.tuikuanStatus = tuikuanStatus;
            }

            public int getIsUrge() {
                return isUrge;
            }

            public String getSumMoney() {
                return sumMoney;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getRemark() {
                return remark;
            }

            public String getSchool() {
                return school;
            }

            public String getBindSalesman() {
                return bindSalesman;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getRefundReason() {
                return refundReason;
            }

            public String getRefundExplain() {
                return refundExplain;
            }

            public List<TrxorderDetailListBean> getTrxorderDetailList() {
                return trxorderDetailList;
            }

            /**
             * getItemType is the MultiItemEntity method that the adapter calls for each position.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * Each detail line describes one course in the order, with its price kept as the
             * string currentPirce.
             */
            public static class TrxorderDetailListBean {

                private int courseId;
                private String courseName;
                private String courseImgUrl;
                private String currentPirce;

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseImgUrl() {
                    return courseImgUrl;
                }

                public String getCurrentPirce() {
                    return currentPirce;
                }
            }
        }
    }
}
