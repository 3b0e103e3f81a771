/*
 * Response holding a list of visitor records, each with ip, city, pageNum and time. time stays a
 * raw String here, so any parsing or formatting is left to the caller.
 */
package com.selrevo.Entity;

import java.util.List;

public class VisitorListEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private String ip;
        private String city;
        private int pageNum;
        private String time;

        public String getIp() {
            return ip;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public String getTime() {
            return time;
        }
    }
}
