/*
 * Holds a points summary of three int totals plus a list of point records, each with a source
 * string, an int amount and a creation time string. All fields are read-only and read as 0 or null
 * when missing.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyIntegralDetailsBean {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int integral;
        private int vipIntegral;
        /**
         * Stored separately from integral and vipIntegral; nothing here checks that it equals
         * their sum.
         */
        private int integralTotal;
        private List<IntegralsListBean> integralsList;

        public int getIntegral() {
            return integral;
        }

        public int getVipIntegral() {
            return vipIntegral;
        }

        public int getIntegralTotal() {
            return integralTotal;
        }

        public List<IntegralsListBean> getIntegralsList() {
            return integralsList;
        }

        public static class IntegralsListBean {

            private String source;
            private int integral;
            private String createTime;

            public String getSource() {
                return source;
            }

            public int getIntegral() {
                return integral;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
