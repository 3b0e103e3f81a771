/*
 * Describes a response whose payload, through BaseBean's type argument, is one shop order. The
 * order keeps its amounts and counts as Strings and its state as a status code. Order lists twelve
 * status codes as constants, and getStatusText turns the current orderStatus into a Chinese label
 * for display.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

public class ShopOrderBean extends BaseBean<ShopOrderBean.Order> {
    public static class Order {

        public static final String STATUS_UNPAYED = "UNPAYED";

        public static final String STATUS_PAYED_UNCONFIRMED = "PAYED_UNCONFIRMED";

        public static final String STATUS_CONFIRMED_UNSENT = "CONFIRMED_UNSENT";

        public static final String STATUS_SENT_UNRECEIVED = "SENT_UNRECEIVED";

        public static final String STATUS_RECEIVED = "RECEIVED";

        public static final String STATUS_EVALUATED = "EVALUATED";

        public static final String STATUS_COMPLATED = "COMPLATED";

        public static final String STATUS_CANCELED = "CANCELED";

        public static final String STATUS_REFUND_UNCONFIRMED = "REFUND_UNCONFIRMED";
        public static final String STATUS_REFUND_CONFIRMED = "REFUND_CONFIRMED";
        public static final String STATUS_REFUNDED = "REFUNDED";
        public static final String STATUS_REFUNDED_CANCELED = "REFUNDED_CANCELED";
        /**
         * All order values, including amounts and goodsCount, are raw Strings; nothing here parses
         * or validates them.
         */
        public String id;
        public String orderCreateTime;
        public String payAmount;
        public String discountAmount;
        public String shopId;
        public String goodsCount;
        public String orderStatus;

        /**
         * Reads orderStatus at call time, so the label follows any later change to the field; the
         * match is exact and case-sensitive.
         */
        public String getStatusText(){
            // Guards the switch, which would throw NullPointerException on a null String; a null
            // status gets the unknown-status label.
            if (orderStatus != null) {
                switch (orderStatus) {
                    case STATUS_UNPAYED:
                        return "待付款";
                    case STATUS_PAYED_UNCONFIRMED:
                        return "已付款";
                    case STATUS_CONFIRMED_UNSENT:
                        return "待发货";
                    case STATUS_SENT_UNRECEIVED:
                        return "待签收";
                    case STATUS_RECEIVED:
                        return "已签收";
                    case STATUS_EVALUATED:
                        return "已评价";
                    // Both refund-request codes fall through to the same label, so getStatusText
                    // cannot tell REFUND_UNCONFIRMED and REFUND_CONFIRMED apart.
                    case STATUS_REFUND_UNCONFIRMED:
                    case STATUS_REFUND_CONFIRMED:
                        return "申请退款";
                    case STATUS_REFUNDED:
                        return "已退款";
                    case STATUS_REFUNDED_CANCELED:
                        return "取消退款申请";
                    case STATUS_COMPLATED:
                        return "已完成";
                    case STATUS_CANCELED:
                        return "已取消";
                    // Any code outside the twelve constants leaves the switch and reaches the
                    // final unknown-status return.
                    default:
                }
            }
            return "未知状态";
        }
    }
}
