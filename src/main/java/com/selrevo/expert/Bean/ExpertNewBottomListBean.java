/*
 * Holds one page of an expert list reply: an entity with the total page count and the rows of that
 * page. Each row carries a picture path, name, career text, two further string fields and an id.
 * There are only getters, and an unset list reads as null rather than empty, so it must be checked
 * before iterating.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Expert list page answer: entity.hjuserList and the page count.
 */
public class ExpertNewBottomListBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Total page count sent beside the current page's rows; as an int it reads 0 when not
         * filled, not null.
         */
        private int totalPageSize;
        private List<HjuserListBean> hjuserList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public List<HjuserListBean> getHjuserList() {
            return hjuserList;
        }

        public static class HjuserListBean {
            private String picpath;
            private String name;
            private String career;
            private String guanzhucount;
            private String jiedacishu;
            private int id;

            public String getPicpath() {
                return picpath;
            }

            public String getName() {
                return name;
            }

            public String getCareer() {
                return career;
            }

            public String getGuanzhucount() {
                return guanzhucount;
            }

            public String getJiedacishu() {
                return jiedacishu;
            }

            public int getId() {
                return id;
            }
        }
    }
}
