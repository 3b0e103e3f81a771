/*
 * Describes one course in detail under an EntityBean: the course itself, two flags, its teachers
 * and related courses. EntityBean and every class it reaches are Serializable, because serializing
 * the bean writes the course, both lists and each related course's teacher list; the outer wrapper
 * is not Serializable. Only isFavorites and isok have setters, so these two flags can change on a
 * loaded bean while all other values stay as filled.
 */
package com.selrevo.Entity;

import java.io.Serializable;
import java.util.List;

public class NetSchoolCourseDetailsEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    /**
     * 课程详情：放进 Bundle 传给购买界面和介绍页，所以可序列化
     */
    public static class EntityBean implements Serializable {

        private CourseBean course;
        /**
         * Both flags default to false when missing. The setters flip them on an existing bean,
         * which also changes what a later serialization writes.
         */
        private boolean isFavorites;
        private boolean isok;
        private List<TeacherListBean> teacherList;
        /**
         * A null list is serialized as null and comes back as null, so code reading a passed bean
         * must still guard it.
         */
        private List<CourseRelevantBean> courseRelevant;

        public CourseBean getCourse() {
            return course;
        }

        public boolean isIsFavorites() {
            return isFavorites;
        }

        public void setIsFavorites(boolean isFavorites) {
            this.isFavorites = isFavorites;
        }

        public boolean isIsok() {
            return isok;
        }

        public void setIsok(boolean isok) {
            this.isok = isok;
        }

        public List<TeacherListBean> getTeacherList() {
            return teacherList;
        }

        public List<CourseRelevantBean> getCourseRelevant() {
            return courseRelevant;
        }

        /**
         * Must stay Serializable: course is a field of EntityBean, and a non-serializable value
         * there makes serialization throw NotSerializableException.
         */
        public static class CourseBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private String context;
            /**
             * Prices are floats, so a value like 19.9 is stored approximately and should be
             * formatted for display rather than compared for exact equality.
             */
            private float currentPrice;
            private float sourcePrice;
            private int pageBuycount;
            private String loseTime;
            /**
             * integral is a string here, unlike the numeric prices, so any arithmetic on it needs
             * parsing.
             */
            private String integral;

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getLogo() {
                return logo;
            }

            public String getContext() {
                return context;
            }

            public float getCurrentPrice() {
                return currentPrice;
            }

            public float getSourcePrice() {
                return sourcePrice;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public String getLoseTime() {
                return loseTime;
            }

            public String getIntegral() {
                return integral;
            }
        }

        public static class TeacherListBean implements Serializable {

            private int id;
            private String name;
            private String picPath;
            private String education;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPicPath() {
                return picPath;
            }

            public String getEducation() {
                return education;
            }
        }

        /**
         * Related courses keep their own teacher names in teacherListMap, separate from the
         * top-level teacherList.
         */
        public static class CourseRelevantBean implements Serializable {

            private int courseId;
            private String courseName;
            private String logo;
            private float currentPrice;
            private int pageViewcount;
            private List<TeacherListMapBean> teacherListMap;

            public int getCourseId() {
                return courseId;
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

            public List<TeacherListMapBean> getTeacherListMap() {
                return teacherListMap;
            }

            /**
             * Serializable because it is reached through teacherListMap when the bean is written.
             */
            public static class TeacherListMapBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
