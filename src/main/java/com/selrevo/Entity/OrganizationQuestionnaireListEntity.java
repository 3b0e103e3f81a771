/*
 * Models a list of questionnaires under entity.data, each with an id, name, status, end time and
 * join count. status and endTime stay raw strings with no parsing or comparison here, so any check
 * on them happens in code that reads these getters.
 */
package com.selrevo.Entity;

import java.util.List;

public class OrganizationQuestionnaireListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String status;
            private String endTime;
            private int joinCount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getJoinCount() {
                return joinCount;
            }
        }
    }
}
