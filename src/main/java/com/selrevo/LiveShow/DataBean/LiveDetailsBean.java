/*
 * Holders for the webinar details answer, nested as entity and data. Every level implements
 * Serializable so the whole tree can travel in a Bundle. If a nested class dropped that interface,
 * serializing the outer bean would throw NotSerializableException. Values come only from
 * deserialization, as no setters exist.
 */
package com.selrevo.LiveShow.DataBean;

import java.io.Serializable;

/**
 * Webinar details answer (entity.data); handed to the detail fragments in a bundle.
 */
public class LiveDetailsBean implements Serializable {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            /**
             * type and verify are plain ints, and a missing one reads as 0.
             */
            private int type;
            private int verify;
            private String host;
            private String img_url;
            private String subject;
            private String introduction;
            /**
             * t_start is the raw start time string and is not parsed here.
             */
            private String t_start;

            public int getType() {
                return type;
            }

            public int getVerify() {
                return verify;
            }

            public String getHost() {
                return host;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getSubject() {
                return subject;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getT_start() {
                return t_start;
            }
        }
    }
}
