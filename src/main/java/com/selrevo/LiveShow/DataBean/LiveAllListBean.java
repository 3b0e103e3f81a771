/*
 * Nested holders for the rows of the live list answer. Only the innermost class carries fields. No
 * setter or constructor fills them, so values come only from whatever deserializes into the class.
 * Each getter returns the raw field.
 */
package com.selrevo.LiveShow.DataBean;

/**
 * Live list answer of the live service: data.lists.
 */
public class LiveAllListBean {

    public static class DataBean {

        public static class ListsBean {
            private int status;
            private int pv;
            private String subject;
            /**
             * start_time stays a string and is not parsed here.
             */
            private String start_time;
            private String thumb;

            public int getStatus() {
                return status;
            }

            public int getPv() {
                return pv;
            }

            public String getSubject() {
                return subject;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getThumb() {
                return thumb;
            }
        }
    }
}
