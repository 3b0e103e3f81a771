/*
 * Holds an industry label answer, nested as entity, then industryList, then entries with an id, a
 * parent id and a name. Only getters are declared, so values come from outside the class.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Industry label answer: entity.industryList.
 */
public class IndustryKeyWordBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<IndustryListBean> industryList;

        public List<IndustryListBean> getIndustryList() {
            return industryList;
        }

        public static class IndustryListBean {
            /**
             * Both ids are ints, so each reads 0 when nothing sets it.
             */
            private int industryId;
            private int parentId;
            private String industryName;

            public int getIndustryId() {
                return industryId;
            }

            public int getParentId() {
                return parentId;
            }

            public String getIndustryName() {
                return industryName;
            }
        }
    }
}
