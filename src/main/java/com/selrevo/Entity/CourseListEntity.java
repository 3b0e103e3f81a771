/*
 * Models a course listing: a success flag and message, then an entity that bundles paging state,
 * the courses on the page, parent subjects and teachers. The three lists sit side by side and no
 * field links an entry in one to an entry in another. Every member is a getter over a private
 * field, so an instance is filled reflectively. Unset fields keep Java defaults: null for lists
 * and strings, 0 for ints, 0.0 for prices and false for flags.
 */
package com.selrevo.Entity;

import java.util.List;

public class CourseListEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * Getters return the stored lists themselves, so adding to or removing from a returned list
     * changes this entity for every other holder.
     */
    public static class EntityBean {

        private PageBean page;
        private List<CourseListBean> courseList;
        private List<ParentSubjectListBean> parentSubjectList;
        private List<TeacherListBean> teacherList;

        public PageBean getPage() {
            return page;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public List<ParentSubjectListBean> getParentSubjectList() {
            return parentSubjectList;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        /**
         * currentPage and last arrive together, and neither is computed from the course list size.
         * If the page block is present but lacks last, it reads as false.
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
         * One course row. logo and thumbnailimg are two separate image strings, and neither is
         * derived from the other. currentPrice is a double, while the two counts and
         * expertArticleId are ints that default to 0.
         */
        public static class CourseListBean {

            private int courseId;
            private String courseName;
            private String logo;
            private String thumbnailimg;
            private double currentPrice;
            private int pageViewcount;
            private int bogusBuycount;
            /**
             * isspecial is an int rather than a boolean, so callers compare it against a number
             * instead of testing it directly.
             */
            private int isspecial;
            private int expertArticleId;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public int getPageViewcount() {
                return pageViewcount;
            }

            public int getBogusBuycount() {
                return bogusBuycount;
            }

            public int getIsspecial() {
                return isspecial;
            }

            public int getExpertArticleId() {
                return expertArticleId;
            }
        }

        /**
         * A parent subject is only an int id and a name. A missing id reads as 0, which callers
         * cannot tell apart from a real 0.
         */
        public static class ParentSubjectListBean {

            private int subjectId;
            private String subjectName;

            public int getSubjectId() {
                return subjectId;
            }

            public String getSubjectName() {
                return subjectName;
            }
        }

        /**
         * A teacher entry holds only a name string, with no id to match it to a course.
         */
        public static class TeacherListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
