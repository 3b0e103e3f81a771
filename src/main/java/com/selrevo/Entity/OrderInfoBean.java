/*
 * Holds one order summary with a success flag: an entity with an item name, a picture string, a
 * float price, and an OrderBean holding the order id, order number and creation time string.
 */
package com.selrevo.Entity;

public class OrderInfoBean {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String name;
        private String pic;
        /**
         * A float price; a missing value reads as 0.0, the same as a real zero price.
         */
        private float price;
        private OrderBean order;

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public float getPrice() {
            return price;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {

            private int orderId;
            private String orderNo;
            private String createTime;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
