/*
 * Models a response with an int code and a data block holding a total count and a list of items.
 * total is its own field and is not computed from the list size, so the two can differ. For
 * example, total can be 40 while lists holds 10 entries.
 */
package com.selrevo.Entity;

import java.util.List;

public class LivePlayEntity {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int total;
        private List<ListsBean> lists;

        public int getTotal() {
            return total;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        /**
         * A list item with webinar_id, subject, thumb, a start_time string and an int status. The
         * status values are not interpreted here.
         */
        public static class ListsBean {

            private int webinar_id;
            private String subject;
            private String thumb;
            private String start_time;
            private int status;

            public int getWebinar_id() {
                return webinar_id;
            }

            public String getSubject() {
                return subject;
            }

            public String getThumb() {
                return thumb;
            }

            public String getStart_time() {
                return start_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
