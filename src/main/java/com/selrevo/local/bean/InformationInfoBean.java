/*
 * Holds a detail answer with the same entity and toInfoList nesting as the list answer. Each entry
 * here adds the customer's name and phone, the information text and a screenshots string alongside
 * the introduction. Only getters are declared.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Purchase information detail answer: entity.toInfoList.
 */
public class InformationInfoBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ToInfoListBean> toInfoList;

        public List<ToInfoListBean> getToInfoList() {
            return toInfoList;
        }

        public static class ToInfoListBean {
            private String customerName;
            private String customerPhone;
            private String information;
            private String introduction;
            /**
             * A single String, whatever the number of screenshots.
             */
            private String screenshots;

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerPhone() {
                return customerPhone;
            }

            public String getInformation() {
                return information;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getScreenshots() {
                return screenshots;
            }
        }
    }
}
