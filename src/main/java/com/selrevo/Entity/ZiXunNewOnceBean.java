/*
 * Response with a success flag and a list of message entries, each with orderid, objectName,
 * content and msgTimestamp. The timestamp is kept as a String, so ordering by time needs parsing
 * first.
 */
package com.selrevo.Entity;

import java.util.List;

public class ZiXunNewOnceBean {

    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int orderid;
        private String objectName;
        private String content;
        private String msgTimestamp;

        public int getOrderid() {
            return orderid;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getContent() {
            return content;
        }

        public String getMsgTimestamp() {
            return msgTimestamp;
        }
    }
}
