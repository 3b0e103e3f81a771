/*
 * Parsed bargain answer: one entity holding the list of goods under bargain and a list of
 * initiator records. Each initiator record has a user name, price, goods name and end time. Every
 * field except goodId and bargainStatus is kept as text.
 */
package com.selrevo.specialEvents.beans;

import java.util.List;

/**
 * Bargain answer: the goods on sale and the users who got one.
 */
public class BargainGoodsListBean {
    /**
     * Null when the answer has no entity. Each getter below likewise returns null for an absent
     * list.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<AllInitiatorListBean> allInitiatorList;
        private List<BargainGoodListBean> bargainGoodList;

        public List<AllInitiatorListBean> getAllInitiatorList() {
            return allInitiatorList;
        }

        public List<BargainGoodListBean> getBargainGoodList() {
            return bargainGoodList;
        }

        public static class BargainGoodListBean {
            private int goodId;
            /**
             * An int whose values are not defined in this class; it is 0 when unset.
             */
            private int bargainStatus;
            private String goodName;
            private String peopleNum;
            /**
             * Kept as text, so it is shown as sent and any numeric use needs parsing.
             */
            private String currentPrice;
            private String logo;

            public int getGoodId() {
                return goodId;
            }

            public int getBargainStatus() {
                return bargainStatus;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getPeopleNum() {
                return peopleNum;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getLogo() {
                return logo;
            }
        }

        public static class AllInitiatorListBean {
            private String userName;
            private String currentPrice;
            private String goodName;
            /**
             * Text with no format fixed here, so any time arithmetic needs parsing first.
             */
            private String endTime;

            public String getUserName() {
                return userName;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getEndTime() {
                return endTime;
            }
        }
    }
}
