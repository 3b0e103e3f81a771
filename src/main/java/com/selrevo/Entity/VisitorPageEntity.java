/*
 * Response holding a list of visited pages with url, time and duration. All three are Strings, so
 * duration is not numeric here and must be parsed before any arithmetic.
 */
package com.selrevo.Entity;

import java.util.List;

public class VisitorPageEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String url;
        private String time;
        private String duration;

        public String getUrl() {
            return url;
        }

        public String getTime() {
            return time;
        }

        public String getDuration() {
            return duration;
        }
    }
}
