/*
 * Models a paged course list: a success flag and an entity with PageBean paging state and a list
 * of courses. Each course has an order id, a price, a view count, an availability int and its
 * teachers. Read-only getters return the stored values, so unset fields keep Java defaults of
 * null, 0, 0.0 or false.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyCourseEntity {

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
        private List<CourseListBean> courseList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * currentPage and last arrive together, and neither is derived from the course list size.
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
         * currentPrice is a float here, unlike the double in CourseListEntity, so mixing the two
         * types can change rounding. isavaliable is an int and is compared as a number.
         */
        public static class CourseListBean {

            private int courseId;
            private int orderid;
            private String courseName;
            private String logo;
            private float currentPrice;
            private int pageViewcount;
            private int isavaliable;
            private List<TeacherListBean> teacherList;

            public int getCourseId() {
                return courseId;
            }

            public int getOrderid() {
                return orderid;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public int getIsavaliable() {
                return isavaliable;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class TeacherListBean {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
