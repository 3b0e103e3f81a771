/*
 * Describes a response whose payload, through BaseBean's type argument, is a list of Shop records.
 * Each Shop has public fields for its details, counters, channel code and status code. Shop also
 * defines the known status and channel codes as String constants, and getChannelName turns a
 * channel code into a Chinese display label.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

import java.util.List;

public class ShopListBean extends BaseBean<List<ShopListBean.Shop>>{

    /**
     * Public mutable fields with no accessors; the counters default to 0 and the Strings to null.
     */
    public static class Shop{
        public static final String STATUS_AUTHED = "AUTHED";
        public static final String STATUS_CANCELED = "CANCELED";
        public static final String STATUS_EXPIRED = "EXPIRED";
        public static final String STATUS_DELETED = "DELETED";
        public static final String CHANNEL_1688 = "ALIBABA";
        public static final String CHANNEL_PDD = "PIN_DUO_DUO";
        public static final String CHANNEL_TMALL = "TIAN_MAO";
        public static final String CHANNEL_TAO = "TAO_BAO";
        public static final String CHANNEL_JD = "JING_DONG";
        public static final String CHANNEL_YSBB = "BEI_BEI";

        /**
         * Matches the code against the six CHANNEL_ constants with a String switch, which compares
         * by equals and is case-sensitive. For example, CHANNEL_PDD yields its label, while a
         * lower-case variant or any other text falls through to the unknown-channel label.
         */
        public static String getChannelName(String code) {
            // Needed because switching on a null String throws NullPointerException; a null code
            // also gets the unknown-channel label.
            if (code != null) {
                switch (code) {
                    case CHANNEL_TAO:
                        return "淘宝";
                    case CHANNEL_TMALL:
                        return "天猫";
                    case CHANNEL_1688:
                        return "1688";
                    case CHANNEL_JD:
                        return "京东";
                    case CHANNEL_PDD:
                        return "拼多多";
                    case CHANNEL_YSBB:
                        return "益商贝贝";
                }
            }
            return "未知渠道";
        }

        public String id;
        public String name;
        public String url;
        public String logo;
        public String content;
        public int goodsCount;
        public int hitCount;
        public int orderCount;
        /**
         * Holds one of the CHANNEL_ codes in raw form; pass it to getChannelName to get its label.
         */
        public String channelType;
        /**
         * @see Shop#STATUS_AUTHED
         * @see Shop#STATUS_CANCELED
         * @see Shop#STATUS_DELETED
         * @see Shop#STATUS_EXPIRED
         */
        public String status;
    }
}
