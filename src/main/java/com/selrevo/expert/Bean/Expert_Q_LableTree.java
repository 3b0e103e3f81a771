/*
 * Holds a parsed label-tree response: a success flag and a list of first-level labels, each with a
 * price, name, own id, parent id and a list of child labels that carry only a name, id and parent
 * id. The class has only getters, so every field keeps its default (null, false or 0) unless
 * something writes the fields directly.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Expert label tree answer: entity is the list of first level labels with their children.
 */
public class Expert_Q_LableTree {
    /**
     * Null when never filled, and iterating it then throws.
     */
    private List<EntityBean> entity;
    private boolean success;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class EntityBean {
        private float price;
        private String tagname;
        /**
         * Children are one level deep, since ChildlistBean has no list of its own, so the tree has
         * at most two levels.
         */
        private List<Expert_Q_LableTree.EntityBean.ChildlistBean> childlist;
        private int id;
        private int pid;

        public float getPrice() {
            return price;
        }

        public String getTagname() {
            return tagname;
        }

        public List<Expert_Q_LableTree.EntityBean.ChildlistBean> getChildlist() {
            return childlist;
        }

        public int getId() {
            return id;
        }

        public int getPid() {
            return pid;
        }

        public static class ChildlistBean {
            private String tagname;
            private int pid;
            private int id;

            public String getTagname() {
                return tagname;
            }

            public int getPid() {
                return pid;
            }

            public int getId() {
                return id;
            }
        }
    }
}
