/*
 * Models a paged favorites response: a success flag and an entity holding PageBean, with
 * currentPage and last, plus a list of favorite entries. Each entry is one flat bean carrying
 * course fields, availability flags, sellType, dataType, orgName, name, postTime and a teacher
 * list. Getters return the stored fields and lists directly, so changing a returned list changes
 * this object.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyCollectEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageBean page;
        private List<FavoriteListBean> favoriteList;

        public PageBean getPage() {
            return page;
        }

        public List<FavoriteListBean> getFavoriteList() {
            return favoriteList;
        }

        /**
         * If the page block is missing, getPage returns null. If the block is present but lacks
         * last, last reads as false, and currentPage reads as 0.
         */
        public static class PageBean {

            private int currentPage;
            private boolean last;

            public int getCurrentPage() {
                return currentPage;
            }

            public boolean isLast() {
                return last;
            }
        }

        /**
         * isshangcheng and is_avaliable are ints, while deleted and vip are booleans. Callers test
         * the ints against numbers and the booleans directly.
         */
        public static class FavoriteListBean {

            private int courseId;
            private int isshangcheng;
            private String sellType;
            private String dataType;
            private String courseName;
            private String logo;
            private double currentPrice;
            private int pageViewcount;
            /**
             * A missing is_avaliable reads as 0, the same as an explicit 0, so the two cases
             * cannot be told apart here.
             */
            private int is_avaliable;
            private boolean deleted;
            private boolean vip;
            private String orgName;
            private String name;
            private String postTime;
            private List<TeacherListBean> teacherList;

            public int getCourseId() {
                return courseId;
            }

            public int getIsshangcheng() {
                return isshangcheng;
            }

            public String getSellType() {
                return sellType;
            }

            public String getDataType() {
                return dataType;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public int getIs_avaliable() {
                return is_avaliable;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public boolean isVip() {
                return vip;
            }

            public String getOrgName() {
                return orgName;
            }

            public String getName() {
                return name;
            }

            public String getPostTime() {
                return postTime;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            /**
             * A teacher entry with only a name. teacherList stays null when absent, so callers
             * check it before iterating.
             */
            public static class TeacherListBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
