/*
 * Nested holders mirroring the playback answer, from entity through data to the page list. Each
 * level is reached by its getter, and any level missing from the answer reads as null. Fields have
 * no setters or constructors, so only deserialization fills them.
 */
package com.selrevo.LiveShow.DataBean;

import java.util.List;

/**
 * Playback list answer: entity.data holds the total and one page of recorded webinars.
 */
public class LiveBackBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private DataBean data;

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

            public static class ListsBean {
                /**
                 * webinar_id is a string here, while LivingListBean carries its webinar id as an
                 * int.
                 */
                private String webinar_id;
                private String thumb;
                /**
                 * A count the answer lacks stays at its Java default of 0, and a missing string
                 * stays null.
                 */
                private int pv;
                private String subject;
                /**
                 * start_time is kept as the raw string without parsing.
                 */
                private String start_time;

                public String getWebinar_id() {
                    return webinar_id;
                }

                public String getThumb() {
                    return thumb;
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
            }
        }
    }
}
