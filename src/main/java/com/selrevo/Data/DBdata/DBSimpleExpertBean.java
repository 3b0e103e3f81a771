/*
 * Holds the expert list reply that Gson reads: an entity object wrapping a list of expert entries,
 * each with id, name, picture path, user id and user name.
 */
package com.selrevo.Data.DBdata;

import java.util.List;

/**
 * Reply of the simple expert list (URLConstant.getSimpleExpertAllList), read with Gson;
 * WelcomeActivity copies each entry into a DBEpxertBean12 row.
 */
public class DBSimpleExpertBean {

    /**
     * success : true
     * entity : {"lists":[{"id":1,"name":"","picpath":"","userid":1,"username":""}]}
     */

    private EntityBean entity;

    /**
     * Gson sets the private fields by reflection, so there are no setters; entity or lists stay
     * null when the reply omits them.
     */
    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private int id;
            private String name;
            private String picpath;
            private int userid;
            private String username;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicpath() {
                return picpath;
            }

            public int getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
