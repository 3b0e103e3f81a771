/*
 * Holds the result of a sign-in request in public fields: a message, a success flag and an Entity.
 * The Entity carries a balance, a days count, a today flag, an integral count array and a nested
 * Sign record. Item bundles a signed flag, an integral amount and an isToday flag, all set
 * together by its constructor.
 */
package com.selrevo.Entity;

public class SignInBean {

    public Entity entity;
    public String message;
    public boolean success;

    public static class Entity {

        /**
         * balance and integralNum are floats, so fractional amounts are kept, but only with float
         * precision.
         */
        public float balance;
        public Sign shopSign;
        public int userId;
        public int days;
        public boolean today;
        /**
         * The array reference is stored as is; it is null until assigned, and its length is
         * whatever the assigner chose.
         */
        public int[] integralCount;

        public static class Sign {

            public float integralNum;
            public String createTime;
            public String lastSignTime;
            public int signId;
            public int userId;
            public int signNum;
            public String signDetail;
        }
    }

    public static class Item {
        public boolean signed;
        public int integral;
        public boolean isToday;

        public Item(boolean signed, int integral, boolean isToday) {
            this.signed = signed;
            this.integral = integral;
            this.isToday = isToday;
        }
    }

}
