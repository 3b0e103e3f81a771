/*
 * Holds one list answer, nested as entity, then toInfoList, then entries with introduction,
 * createTime and infoId. Only getters are declared, so the fields get their values from outside
 * the class.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * Purchase information list answer: entity.toInfoList.
 */
public class AbleInformationListBean {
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
            private String introduction;
            private String createTime;
            /**
             * An int, so it reads 0 when nothing sets it.
             */
            private int infoId;

            public String getIntroduction() {
                return introduction;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getInfoId() {
                return infoId;
            }
        }
    }
}
