/*
 * Read-only model of a response with two lists under entity, hot entries and industry entries;
 * each item is an id and a name.
 */
package com.selrevo.Entity;

import java.util.List;

public class CityIndustryListEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * The two item classes have identical fields but are separate types, so an item from one
         * list cannot go into the other without copying.
         */
        private List<HotListBean> hotList;
        private List<IndustryListBean> industryList;

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public List<IndustryListBean> getIndustryList() {
            return industryList;
        }

        public static class HotListBean {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class IndustryListBean {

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
}
