/*
 * Models a list of labels, each an int id and a name. getEntity returns null when the list is
 * absent.
 */
package com.selrevo.Entity;

import java.util.List;

public class LabelEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
