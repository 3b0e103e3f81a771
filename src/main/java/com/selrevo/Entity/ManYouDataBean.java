/*
 * Models a list of message records, each with an int id and four strings: sender id, object name,
 * content and timestamp. msgTimestamp is kept as a string, so ordering by time needs the caller to
 * parse it first.
 */
package com.selrevo.Entity;

import java.util.List;

public class ManYouDataBean {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private String fromUserId;
        private String objectName;
        private String content;
        private String msgTimestamp;

        public int getId() {
            return id;
        }

        public String getFromUserId() {
            return fromUserId;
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
