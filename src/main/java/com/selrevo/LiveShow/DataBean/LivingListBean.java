/*
 * Holders for the live list answer, nested as entity, data and lists, with one ListsBean per
 * webinar. Unlike the other live beans, the start time arrives as a nested object holding a long
 * rather than as a string. No setters exist, so deserialization alone fills these fields, and
 * every getter returns the raw value.
 */
package com.selrevo.LiveShow.DataBean;

import java.util.List;

/**
 * Live list answer: entity.data.lists, one row per webinar.
 */
public class LivingListBean {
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
            private List<ListsBean> lists;

            public List<ListsBean> getLists() {
                return lists;
            }

            public static class ListsBean {
                /**
                 * The webinar id is an int here, unlike the string webinar_id in LiveBackBean.
                 */
                private int prowebinarId;
                /**
                 * null when the answer has no start time object, so getProstartTime().getTime()
                 * would throw in that case.
                 */
                private ProstartTimeBean prostartTime;
                private String prothumb;
                /**
                 * These counters are ints, so a count the answer omits reads as 0 and cannot be
                 * told apart from a real 0.
                 */
                private int hasyuyuecount;
                private int prostatus;
                private int reservationNumber;
                private int watchingPeak;
                private String prosubject;

                public int getProwebinarId() {
                    return prowebinarId;
                }

                public ProstartTimeBean getProstartTime() {
                    return prostartTime;
                }

                public String getProthumb() {
                    return prothumb;
                }

                public int getHasyuyuecount() {
                    return hasyuyuecount;
                }

                public int getProstatus() {
                    return prostatus;
                }

                public int getReservationNumber() {
                    return reservationNumber;
                }

                public int getWatchingPeak() {
                    return watchingPeak;
                }

                public String getProsubject() {
                    return prosubject;
                }

                public static class ProstartTimeBean {
                    /**
                     * time is a long, so values beyond the int range fit.
                     */
                    private long time;

                    public long getTime() {
                        return time;
                    }
                }
            }
        }
    }
}
