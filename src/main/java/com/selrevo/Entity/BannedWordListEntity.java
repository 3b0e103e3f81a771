/*
 * Read-only model of a list response nested as entity.taskList; each item pairs a url string with
 * a words string.
 */
package com.selrevo.Entity;

import java.util.List;

public class BannedWordListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Has no default value, so it stays null unless supplied.
         */
        private List<TaskListBean> taskList;

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        public static class TaskListBean {

            private String url;
            private String words;

            public String getUrl() {
                return url;
            }

            public String getWords() {
                return words;
            }
        }
    }
}
