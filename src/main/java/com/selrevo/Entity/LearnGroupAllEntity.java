/*
 * Models a list of subjects, each grouping its own courses: subjectId and subjectname head a
 * courseList. All entries are read-only getters over private fields, so they are filled
 * reflectively. An absent courseList reads as null, not as an empty list.
 */
package com.selrevo.Entity;

import java.util.List;

public class LearnGroupAllEntity {

    private List<EntityBean> entity;

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int subjectId;
        private String subjectname;
        private List<CourseListBean> courseList;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectname() {
            return subjectname;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        /**
         * A course row where currentPrice is a float, unlike the double in CourseListEntity, so
         * the same price can round differently between the two. updateTime stays an unparsed
         * string.
         */
        public static class CourseListBean {

            private int courseId;
            private String courseName;
            private float currentPrice;
            private String updateTime;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public String getUpdateTime() {
                return updateTime;
            }
        }
    }
}
