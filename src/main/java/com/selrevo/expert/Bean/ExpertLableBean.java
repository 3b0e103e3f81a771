/*
 * Holds a reply carrying a single label object with its id, tag name and description; there are
 * only getters, and an unset entity reads as null.
 */
package com.selrevo.expert.Bean;

/**
 * Answer with one expert label (entity).
 */
public class ExpertLableBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String tagname;
        private String description;

        public int getId() {
            return id;
        }

        public String getTagname() {
            return tagname;
        }

        public String getDescription() {
            return description;
        }
    }
}
