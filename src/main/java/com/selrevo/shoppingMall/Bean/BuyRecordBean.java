/*
 * Gson target for a goods item's purchase records, holding for each buyer the name, pay time,
 * quantity and a picture path.
 */
package com.selrevo.shoppingMall.Bean;

import java.util.List;

/**
 * Buy record answer of a goods item: entity.recordsList.
 */
public class BuyRecordBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<RecordsListBean> recordsList;

        public List<RecordsListBean> getRecordsList() {
            return recordsList;
        }

        public static class RecordsListBean {
            private String userName;
            /**
             * paytime is read as an int while quantity is a String, so the JSON values must match
             * these types for Gson to parse them.
             */
            private int paytime;
            private String quantity;
            private String picImg;

            public String getUserName() {
                return userName;
            }

            public int getPaytime() {
                return paytime;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getPicImg() {
                return picImg;
            }
        }
    }
}
